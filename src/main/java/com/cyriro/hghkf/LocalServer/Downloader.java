/*
 * Runs one resumable HTTP download on its own thread. run either restores part boundaries from the
 * record, or probes the server for the length and byte-range support. It then starts one
 * PartThread per part, and each writes at its own offsets in the shared .download file. The
 * download thread wakes at least once a second to rewrite the record and report progress; when
 * every part is past its end, it renames the file into place. pauseDownload, resumeDownload and
 * stopDownload steer the part threads through lock, isWait and isStop.
 */
package com.cyriro.hghkf.LocalServer;

import android.content.Context;
import android.util.Log;

import com.cyriro.hghkf.Utils.FileUtil;
import com.cyriro.hghkf.WebCodeGetter.WebCodeDns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one plain media file in parts, on several threads, and can resume.
 * 分段多线程下载一个普通文件：下载中的数据在"文件.download"，各段的进度在"文件.parts"，暂停、停止后可以继续
 */
public class Downloader extends Thread {
    private static final String TAG = "Downloader";
    private final String url;
    private final File saveFile;
    private final File partFile;
    private final File recordFile;
    private final OkHttpClient client;
    /**
     * Monitor the part threads wait on while paused. resumeDownload and stopDownload notify it
     * after changing the flags.
     */
    private final Object lock = new Object();
    private Response response;
    private Map<String, String> header;
    private DownloadListener downloadListener;
    private int threadCount = 4;
    private boolean checkIntegrity = false;
    private boolean isWait = false;
    private boolean isStop = false;
    private boolean downloadFinish = false;
    /**
     * -1 until known; zero or less counts as unknown.
     */
    private long length = -1;
    //每段的起点、终点（含）和已写到的位置
    private long[][] parts;

    public Downloader(String url, File saveFile, Context context) {
        this.url = url;
        this.saveFile = saveFile;
        this.partFile = new File(saveFile.getPath() + ".download");
        this.recordFile = new File(saveFile.getPath() + ".parts");
        saveFile.getParentFile().mkdirs();
        client = new OkHttpClient.Builder().proxy(Proxy.NO_PROXY).retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).dns(WebCodeDns.Instance(null)).build();
    }

    public Downloader(Response response, File saveFile, Context context) {
        this(response.request().url().toString(), saveFile, context);
        this.response = response;
    }

    public void setDownLoadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = Math.max(1, threadCount);
    }

    public void needCheckIntegrity(boolean need) {
        checkIntegrity = need;
    }

    public String getDownloadUrl() {
        return url;
    }

    public boolean isDownloadFinish() {
        return downloadFinish;
    }

    public boolean isPause() {
        return isWait;
    }

    public void pauseDownload() {
        synchronized (lock) {
            isWait = true;
        }
    }

    public void resumeDownload() {
        synchronized (lock) {
            isWait = false;
            lock.notifyAll();
        }
    }

    /**
     * Wakes paused part threads so they see isStop, closes a probe response that has not been used
     * yet, and interrupts the download thread so a pending join ends. The .download and .parts
     * files are kept, so a new Downloader for the same file can resume from the last saved record.
     */
    public void stopDownload() {
        synchronized (lock) {
            isStop = true;
            isWait = false;
            lock.notifyAll();
        }
        if (response != null) {
            response.close();
        }
        interrupt();
    }

    @Override
    public void start() {
        //线程只能启动一次
        if (getState() == State.NEW) {
            super.start();
        }
    }

    /**
     * Returns only successful responses, which the caller must close; any other status closes the
     * response and throws. The range argument replaces any Range entry from the header map.
     */
    private Response request(String range) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        if (range != null) {
            builder.header("Range", range);
        }
        Response rangeResponse = client.newCall(builder.build()).execute();
        if (!rangeResponse.isSuccessful()) {
            rangeResponse.close();
            throw new IOException("HTTP " + rangeResponse.code() + " " + url);
        }
        return rangeResponse;
    }

    @Override
    public void run() {
        // An existing target means an earlier run finished. Nothing is fetched, and
        // onProgress(100) and onFinish(true) are sent.
        boolean finish = saveFile.isFile();
        try {
            if (!finish && !readRecord()) {
                //第一次下载：按长度分段，不支持分段下载的一个线程从头下
                Response first = response != null ? response : request(null);
                response = null;
                length = first.body().contentLength();
                boolean range = length > 0 && "bytes".equalsIgnoreCase(first.header("Accept-Ranges"));
                first.close();
                // One part per 64 KiB, at least 1 and at most threadCount. With 4 threads, a 200
                // KiB file gets 3 parts and a 10 MB file gets 4.
                int count = range ? (int) Math.min(threadCount, Math.max(1, length / (64 * 1024))) : 1;
                parts = new long[count][];
                for (int i = 0; i < count; i++) {
                    // Bounds are inclusive, and the last part takes the remainder. For 1000 bytes
                    // in 3 parts this gives 0-332, 333-665 and 666-999. An unknown length gives
                    // one part from 0 to Long.MAX_VALUE.
                    parts[i] = new long[]{length / count * i, i == count - 1 ? (length > 0 ? length - 1 : Long.MAX_VALUE) : length / count * (i + 1) - 1, 0};
                    parts[i][2] = parts[i][0];
                }
                // Without this, an older and longer .download file would keep its extra trailing
                // bytes.
                partFile.delete();
            }
            if (!finish) {
                if (downloadListener != null) {
                    downloadListener.onReady(saveFile.getPath());
                }
                Thread[] threads = new Thread[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    // A single part sends no Range header, so a resumed single-part download
                    // starts over at byte 0.
                    threads[i] = new PartThread(parts[i], parts.length > 1);
                    threads[i].start();
                }
                for (Thread thread : threads) {
                    // join(1000) returns at least once a second, so the record and progress
                    // refresh while each part runs. Parts are joined in order, but they all run at
                    // the same time.
                    while (thread.isAlive()) {
                        thread.join(1000);
                        saveRecord();
                        onProgress();
                    }
                }
                if (isStop) {
                    return;
                }
                finish = true;
                for (long[] part : parts) {
                    finish &= part[2] > part[1];
                }
                //校验完整性：文件长度与服务器给的一致
                finish &= !checkIntegrity || length <= 0 || partFile.length() == length;
                if (finish && partFile.renameTo(saveFile)) {
                    recordFile.delete();
                } else {
                    finish = false;
                }
            }
        } catch (IOException | InterruptedException e) {
            Log.w(TAG, url + " " + e);
            if (isStop) {
                return;
            }
        }
        downloadFinish = finish;
        if (finish && downloadListener != null) {
            downloadListener.onProgress(100);
        }
        if (downloadListener != null) {
            downloadListener.onFinish(finish);
        }
    }

    /**
     * Sums the written bytes across parts as a percentage of length, capped at 100. For a
     * 1000-byte file with 100, 200 and 0 bytes written, it reports 30.
     */
    private void onProgress() {
        long done = 0;
        for (long[] part : parts) {
            done += part[2] - part[0];
        }
        if (downloadListener != null && length > 0) {
            downloadListener.onProgress(Math.min(100f, done * 100f / length));
        }
    }

    //进度记录：第一行总长度，其后每行一段 "起点 终点 已写到"
    private boolean readRecord() {
        // A missing file or malformed line returns false, which sends run back to a fresh start.
        // The record is also refused when the .download file is gone or the first part still ends
        // at Long.MAX_VALUE.
        try {
            String[] lines = FileUtil.readText(recordFile).trim().split("\n");
            long[][] record = new long[lines.length - 1][];
            for (int i = 1; i < lines.length; i++) {
                String[] values = lines[i].trim().split(" ");
                record[i - 1] = new long[]{Long.parseLong(values[0]), Long.parseLong(values[1]), Long.parseLong(values[2])};
            }
            if (record.length == 0 || !partFile.isFile() || record[0][1] == Long.MAX_VALUE) {
                return false;
            }
            length = Long.parseLong(lines[0].trim());
            parts = record;
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Rewrites the whole record from the live part arrays, which the part threads keep advancing,
     * so a saved position can lag the bytes on disk. A resume then fetches those bytes again into
     * the same offsets.
     */
    private void saveRecord() throws IOException {
        StringBuilder record = new StringBuilder().append(length).append('\n');
        for (long[] part : parts) {
            record.append(part[0]).append(' ').append(part[1]).append(' ').append(part[2]).append('\n');
        }
        try (OutputStream out = new FileOutputStream(recordFile)) {
            out.write(record.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    //下载一段：从已写到的位置续下，失败重试三次
    private class PartThread extends Thread {
        private final long[] part;
        private final boolean range;

        PartThread(long[] part, boolean range) {
            this.part = part;
            this.range = range;
        }

        @Override
        public void run() {
            // At most three attempts, ending early once the part is complete or the download is
            // stopped. With ranges, each attempt resumes at part[2]; for example, part 333-665
            // with 100 bytes written asks for bytes=433-665.
            for (int retry = 0; retry < 3 && !isStop && part[2] <= part[1]; retry++) {
                try (Response partResponse = request(range ? "bytes=" + part[2] + "-" + part[1] : null);
                     RandomAccessFile out = new RandomAccessFile(partFile, "rw")) {
                    // A server that ignores Range answers 200 with the full body, which would land
                    // at the wrong offset, so the attempt fails instead.
                    if (range && partResponse.code() != 206) {
                        throw new IOException("服务器不支持分段下载");
                    }
                    if (!range) {
                        part[2] = 0;
                    }
                    out.seek(part[2]);
                    InputStream in = partResponse.body().byteStream();
                    byte[] buffer = new byte[8192];
                    int count;
                    while (part[2] <= part[1] && (count = in.read(buffer)) != -1) {
                        synchronized (lock) {
                            while (isWait && !isStop) {
                                lock.wait();
                            }
                        }
                        if (isStop) {
                            return;
                        }
                        // Trims the last buffer at the part's end: with 10 bytes left and an
                        // 8192-byte read, only 10 bytes are written.
                        count = part[1] == Long.MAX_VALUE ? count : (int) Math.min(count, part[1] - part[2] + 1);
                        out.write(buffer, 0, count);
                        part[2] += count;
                    }
                    if (part[1] == Long.MAX_VALUE) {
                        //长度未知：读到结尾就是完成
                        part[1] = part[2] - 1;
                        length = part[2];
                    }
                } catch (IOException e) {
                    // Only logged; the loop retries, and after three failures the part stays
                    // incomplete, so run reports failure.
                    Log.w(TAG, url + " " + e);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
