/*
 * Serves files from the cache folder over HTTP on port 5555 using NanoHTTPD, taking the request
 * path as the file name. Playlists are rewritten line by line through the cacher, so every
 * relative link points back at this server using the request's Host header. Other files are
 * streamed with a type chosen by their extension. A request for a segment not yet on disk makes
 * the cacher restart its queue at that segment, even while paused, and the request polls up to 30
 * seconds for the file to appear.
 */
package com.cyriro.hghkf.LocalServer.M3U8;

import android.util.Log;

import com.cyriro.hghkf.LocalServer.NanoHTTPD.NanoHTTPD;
import com.cyriro.hghkf.Utils.FileUtil;

import ekan.pro;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import unnamed.VMP_Protected;

/**
 * 本地服务
 */
public class M3U8Server extends NanoHTTPD {
    private static final String TAG = "M3U8Server";
    private String url;
    private File saveFile;
    private M3U8Cacher cacher;
    public M3U8Server(String url, File saveFile, M3U8Cacher cacher) {
        super("0.0.0.0", 5555);
        this.url = url;
        this.saveFile = saveFile;
        this.cacher = cacher;
        Log.d(TAG, "create");
    }

    @Override
    @VMP_Protected
    public Response serve(IHTTPSession session) {
        //链接的路径就是保存目录里的文件名
        String name = session.getUri().replaceFirst("^/+", "");
        // Empty paths and any path containing .. get a 404, so names resolve only inside the cache
        // folder.
        if (name.isEmpty() || name.contains("..")) {
            return response404(session);
        }
        File file = new File(saveFile, name);
        if (file.isFile()) {
            return fileExists(session, file, name);
        }
        // Without a cacher, only files already on disk are served.
        return cacher == null ? response404(session) : fileNotExists(session, file);
    }

    @VMP_Protected
    private Response fileExists(IHTTPSession session,File file,String name) {
        try {
            if (name.endsWith(".m3u8")) {
                //列表里的链接换成本地服务的链接
                String host = "http://" + session.getHeaders().getOrDefault("host", "127.0.0.1:5555");
                StringBuilder code = new StringBuilder();
                for (String line : FileUtil.readText(file).split("\\r?\\n")) {
                    code.append(cacher == null ? line : cacher.recreateItemUrl(line, host)).append('\n');
                }
                return newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl", code.toString());
            }
            String mime = name.endsWith(".ts") ? "video/mp2t" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            return newFixedLengthResponse(Response.Status.OK, mime, new FileInputStream(file), file.length());
        } catch (IOException e) {
            Log.w(TAG, name, e);
            return response404(session);
        }
    }

    @VMP_Protected
    public Response fileNotExists(IHTTPSession session,File file) {
        //还没下载的片段：让缓存从这个片段开始下载，等它下完（m3u8 等缓存准备好）
        String name = file.getName();
        // Only names in the cacher's segment list, or index.m3u8, are waited for; anything else
        // gets a 404 at once.
        boolean isTs = cacher.getTsUrl(name) != null;
        if (!isTs && !name.equals(M3U8Cacher.M3U8_FILE_NAME)) {
            return response404(session);
        }
        if (isTs) {
            cacher.seekTo(name, true);
        }
        // Polls every 100 ms and stops early once the whole job has ended; a file still missing
        // then gives a 404.
        long end = System.currentTimeMillis() + 30000;
        while (!file.isFile() && !cacher.isDownloadFinish() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        return file.isFile() ? fileExists(session, file, name) : response404(session);
    }

    @VMP_Protected
    public String getLocalUrl() {
        // Always the loopback address, whatever Host a player later sends.
        return "http://127.0.0.1:5555/" + M3U8Cacher.M3U8_FILE_NAME;
    }

    @VMP_Protected
    public Response response404(IHTTPSession session){
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "404 Not Found: " + session.getUri());
    }
}
