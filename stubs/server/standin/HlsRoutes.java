// Stand-in for the hosts the downloads and the player's ad removal read, under /hls/:
//   /hls/<id>/<episode>/index.m3u8         master playlist: one variant, video/index.m3u8
//   /hls/<id>/<episode>/video/index.m3u8   media playlist: AES-128 (key ../key.key, explicit IV), SEGMENTS segments
//                                          video/seg<k>.ts, and after the second one an ad segment /hls/ad/<id>/<episode>.ts
//                                          between two #EXT-X-DISCONTINUITY
//   /hls/<id>/<episode>/key.key            the 16-byte key: MD5 of "<name> <episode>"
//   /hls/<id>/<episode>/video/seg<k>.ts    MediaRoutes' MPEG-TS segment k, AES-128-CBC encrypted
//   /hls/ad/<id>/<episode>.ts              the ad: a segment labelled "广告", encrypted the same way
//   /hls/<id>/<episode>/big.mp4            a plain file of BIG_SIZE bytes (mp4 boxes); "Range: bytes=a-b" answers 206
// The subscription's videoManager names the ad: {"127.0.0.1:<port>/hls/": {"adRegex": "/hls/ad/"}}.
// <episode> counts from 1 in the video's "episodes"; anything else is 404.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HlsRoutes implements StandInServer.Routes {
    public static final int SEGMENTS = 4;
    public static final int BIG_SIZE = 1536 * 1024 + 77;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    public static String m3u8(int id, int episode) {
        return StandInServer.BASE + "hls/" + id + "/" + episode + "/index.m3u8";
    }

    public static String mp4(int id, int episode) {
        return StandInServer.BASE + "hls/" + id + "/" + episode + "/big.mp4";
    }

    @Override
    public void register(StandInServer server) {
        JSONObject rule = new JSONObject(true).fluentPut("adRegex", "/hls/ad/");
        ((JSONObject) server.subscriptionPart("videoManager")).put("127.0.0.1:" + StandInServer.PORT + "/hls/", rule);
        server.route("/hls/", request -> {
            String[] parts = request.path.substring("/hls/".length()).split("/");
            boolean ad = parts[0].equals("ad");
            if (ad) parts = new String[]{parts[1], parts.length > 2 ? parts[2].replace(".ts", "") : "", "ad"};
            if (parts.length < 3 || !parts[0].matches("\\d+") || !parts[1].matches("\\d+")) return null;
            String name = name(server, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
            if (name == null) return null;
            String file = String.join("/", Arrays.copyOfRange(parts, 2, parts.length));
            if (ad) {
                return ts(name, MediaRoutes.tsBytes(name + " 广告", 0));
            } else if (file.equals("index.m3u8")) {
                return StandInServer.Reply.text(200, "application/vnd.apple.mpegurl",
                        "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nvideo/index.m3u8\n");
            } else if (file.equals("video/index.m3u8")) {
                return StandInServer.Reply.text(200, "application/vnd.apple.mpegurl", playlist(name, parts[0] + "/" + parts[1]));
            } else if (file.equals("key.key")) {
                return new StandInServer.Reply(200, "application/octet-stream", key(name));
            } else if (file.matches("video/seg\\d+\\.ts") && Integer.parseInt(file.replaceAll("\\D", "")) < SEGMENTS) {
                return ts(name, MediaRoutes.tsBytes(name, Integer.parseInt(file.replaceAll("\\D", ""))));
            } else if (file.equals("big.mp4")) {
                byte[] all = bigMp4(name);
                Matcher range = RANGE.matcher(request.headers.getOrDefault("range", ""));
                if (!range.matches()) return new StandInServer.Reply(200, "video/mp4", all).header("Accept-Ranges", "bytes");
                int from = Integer.parseInt(range.group(1));
                int to = range.group(2).isEmpty() ? all.length - 1 : Math.min(all.length - 1, Integer.parseInt(range.group(2)));
                return new StandInServer.Reply(206, "video/mp4", Arrays.copyOfRange(all, from, to + 1))
                        .header("Accept-Ranges", "bytes").header("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
            }
            return null;
        });
    }

    private static String name(StandInServer server, int id, int episode) {
        JSONObject video = server.video(id);
        JSONArray episodes = video == null ? null : video.getJSONArray("episodes");
        return episodes == null || episode < 1 || episode > episodes.size() ? null : video.getString("name") + " " + episodes.getString(episode - 1);
    }

    static String playlist(String name, String idAndEpisode) throws Exception {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + MediaRoutes.SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-KEY:METHOD=AES-128,URI=\"../key.key\",IV=0x" + hex(iv(name)) + "\n");
        for (int k = 0; k < SEGMENTS; k++) {
            sb.append("#EXTINF:").append(MediaRoutes.SEGMENT_SECONDS).append(".0,\nseg").append(k).append(".ts\n");
            if (k == 1) {
                sb.append("#EXT-X-DISCONTINUITY\n#EXTINF:3.0,\n/hls/ad/").append(idAndEpisode).append(".ts\n#EXT-X-DISCONTINUITY\n");
            }
        }
        return sb.append("#EXT-X-ENDLIST\n").toString();
    }

    /** Segment k of an episode before encryption (what a merge must give back). */
    public static byte[] plainSegment(String name, int k) {
        return MediaRoutes.tsBytes(name, k);
    }

    public static byte[] key(String name) throws Exception {
        return MessageDigest.getInstance("MD5").digest(name.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] iv(String name) throws Exception {
        return MessageDigest.getInstance("MD5").digest(("iv " + name).getBytes(StandardCharsets.UTF_8));
    }

    private static StandInServer.Reply ts(String name, byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(name), "AES"), new IvParameterSpec(iv(name)));
        return new StandInServer.Reply(200, "video/mp2t", cipher.doFinal(plain));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // ftyp and moov from MediaRoutes, then an mdat that fills the file up to BIG_SIZE with bytes from the name
    public static byte[] bigMp4(String name) {
        byte[] head = MediaRoutes.mp4Bytes("");
        byte[] label = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream(BIG_SIZE);
        out.write(head, 0, head.length - 8);
        int size = BIG_SIZE - (head.length - 8);
        out.write(new byte[]{(byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size, 'm', 'd', 'a', 't'}, 0, 8);
        for (int i = 8; i < size; i++) out.write(label[i % label.length] ^ (i >> 10));
        return out.toByteArray();
    }
}
