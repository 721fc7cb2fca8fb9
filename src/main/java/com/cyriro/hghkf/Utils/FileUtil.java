/*
 * Merges a folder of stream segments into one file and provides the file helpers around it.
 * mergeTs takes segment order and AES-128 keys from the folder's M3U8Cacher playlist; without a
 * playlist it sorts .ts files by the digits in their names. It streams each segment, decrypted
 * where needed, into a .merge file that is renamed to the output only after every segment was
 * copied. Progress and the outcome arrive as text through OnMergeTsListener.
 */
package com.cyriro.hghkf.Utils;

import com.cyriro.hghkf.LocalServer.M3U8.M3U8Cacher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * File helpers of the download screen: merging a video's segments into one file.
 */
public class FileUtil {
    private static final Pattern KEY_METHOD = Pattern.compile("METHOD=([\\w-]+)");
    /**
     * The key URI is opened as a file inside the segment folder, so the key must be stored there.
     */
    private static final Pattern KEY_URI = Pattern.compile("URI=\"([^\"]+)\"");
    private static final Pattern KEY_IV = Pattern.compile("IV=0[xX]([0-9a-fA-F]+)");

    public interface OnMergeTsListener {
        void onResult(String result);
    }

    //把文件夹里的片段按本地m3u8的顺序合并成一个文件（加密的先用密钥解密）；没有m3u8时按文件名里的序号
    public static boolean mergeTs(File inputFolder, File outputFile, OnMergeTsListener listener) {
        // segments and keys stay index-aligned: keys.get(i) is null for a plain segment, and
        // otherwise holds {key, iv}.
        ArrayList<File> segments = new ArrayList<>();
        ArrayList<byte[][]> keys = new ArrayList<>();
        try {
            File m3u8 = new File(inputFolder, M3U8Cacher.M3U8_FILE_NAME);
            if (m3u8.isFile()) {
                byte[] key = null;
                byte[] iv = null;
                long sequence = 0;
                for (String line : readText(m3u8).split("\\r?\\n")) {
                    line = line.trim();
                    if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                        sequence = Long.parseLong(line.substring(line.indexOf(':') + 1).trim());
                    } else if (line.startsWith("#EXT-X-KEY")) {
                        Matcher method = KEY_METHOD.matcher(line);
                        Matcher uri = KEY_URI.matcher(line);
                        Matcher ivMatcher = KEY_IV.matcher(line);
                        // Each key line sets the key and IV for all following segments. A method
                        // other than AES-128, or a missing URI, turns decryption off.
                        key = method.find() && method.group(1).equals("AES-128") && uri.find() ? readBytes(new File(inputFolder, uri.group(1))) : null;
                        iv = ivMatcher.find() ? hexToBytes(ivMatcher.group(1)) : null;
                    } else if (!line.isEmpty() && !line.startsWith("#")) {
                        segments.add(new File(inputFolder, line));
                        //没有IV时以媒体序号为IV
                        byte[] segmentIv = iv != null ? iv : new byte[16];
                        for (int i = 0; iv == null && i < 8; i++) {
                            segmentIv[15 - i] = (byte) (sequence >> (8 * i));
                        }
                        keys.add(key == null ? null : new byte[][]{key, segmentIv});
                        sequence++;
                    }
                }
            } else {
                // For example, seg2.ts sorts before seg10.ts, which plain name order would put
                // first. Equal numbers fall back to the name.
                File[] files = inputFolder.listFiles((dir, name) -> name.endsWith(".ts"));
                if (files != null) {
                    Arrays.sort(files, Comparator.comparingLong(FileUtil::numberOf).thenComparing(File::getName));
                    segments.addAll(Arrays.asList(files));
                }
                for (int i = 0; i < segments.size(); i++) {
                    keys.add(null);
                }
            }
            // An empty or unreadable folder fails here, before any output is written.
            if (segments.isEmpty()) {
                throw new IOException("没有可以合并的片段");
            }
            File part = new File(outputFile.getPath() + ".merge");
            try (OutputStream out = new FileOutputStream(part)) {
                for (int i = 0; i < segments.size(); i++) {
                    if (listener != null) {
                        listener.onResult("正在合并 " + (i + 1) + "/" + segments.size());
                    }
                    // Each encrypted segment gets its own cipher because CBC decryption restarts
                    // with that segment's IV. Closing the cipher stream also closes the file.
                    InputStream in = new FileInputStream(segments.get(i));
                    if (keys.get(i) != null) {
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keys.get(i)[0], "AES"), new IvParameterSpec(keys.get(i)[1]));
                        in = new CipherInputStream(in, cipher);
                    }
                    try (InputStream segment = in) {
                        copy(segment, out);
                    }
                }
            }
            if (!part.renameTo(outputFile)) {
                part.delete();
                throw new IOException("无法写入 " + outputFile.getPath());
            }
            if (listener != null) {
                listener.onResult("合并完成：" + outputFile.getPath());
            }
            return true;
        } catch (Exception e) {
            if (listener != null) {
                listener.onResult("合并失败：" + e.getMessage());
            }
            return false;
        }
    }

    /**
     * Joins all digits of the name into one number, so "part_3_12.ts" gives 312. Names without
     * digits, or with more than 18 that might not fit a long, sort last.
     */
    private static long numberOf(File file) {
        String number = file.getName().replaceAll("\\D", "");
        return number.isEmpty() || number.length() > 18 ? Long.MAX_VALUE : Long.parseLong(number);
    }

    /**
     * Left-pads to 32 hex digits and keeps the last 32. "1F" becomes 15 zero bytes followed by
     * 0x1F, and longer input loses its leading digits.
     */
    private static byte[] hexToBytes(String hex) {
        String padded = String.format("%32s", hex).replace(' ', '0');
        padded = padded.substring(padded.length() - 32);
        byte[] bytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            bytes[i] = (byte) Integer.parseInt(padded.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    //删除文件或整个文件夹
    public static boolean deleteFile(File file) {
        // Children go first because a non-empty folder cannot be deleted. Also returns true when
        // the file was already gone.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete() || !file.exists();
    }

    //移动文件或文件夹：先改名，不在同一存储上时复制后删除
    public static boolean moveFile(File from, File to) {
        // A failing child stops the move, leaving what was already moved at the target and the
        // rest at the source.
        to.getParentFile().mkdirs();
        if (from.renameTo(to)) {
            return true;
        }
        try {
            if (from.isDirectory()) {
                to.mkdirs();
                File[] children = from.listFiles();
                for (File child : children == null ? new File[0] : children) {
                    if (!moveFile(child, new File(to, child.getName()))) {
                        return false;
                    }
                }
            } else {
                try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                    copy(in, out);
                }
            }
            // Reached only after copying succeeded, so a failed copy never deletes the source.
            return deleteFile(from);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies to the end of the stream in 8 KiB chunks and returns the byte count; neither stream
     * is closed.
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
            total += length;
        }
        return total;
    }

    public static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        }
    }

    /**
     * Always decodes as UTF-8, whatever the platform default.
     */
    public static String readText(File file) throws IOException {
        return new String(readBytes(file), StandardCharsets.UTF_8);
    }
}
