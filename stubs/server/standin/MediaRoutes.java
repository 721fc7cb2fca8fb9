// Stand-in for the video hosts: small media files for every episode of videos.json, under /media/.
//   /media/<id>/<episode>/index.m3u8   an HLS playlist (application/vnd.apple.mpegurl) of a few segments
//   /media/<id>/<episode>/seg<k>.ts    one segment (video/mp2t): MPEG-TS packets
//   /media/<id>/<episode>/video.mp4    an mp4 (video/mp4): ftyp, moov and mdat boxes
//   /media/<id>/<episode>/play?type=m3u8|mp4  the same media without an extension (type only by Content-Type)
// <episode> counts from 1 in the video's "episodes"; anything else is 404.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class MediaRoutes implements StandInServer.Routes {
    public static final int SEGMENTS = 3;
    public static final int SEGMENT_SECONDS = 4;

    public static String m3u8(int id, int episode) {
        return StandInServer.BASE + "media/" + id + "/" + episode + "/index.m3u8";
    }

    public static String mp4(int id, int episode) {
        return StandInServer.BASE + "media/" + id + "/" + episode + "/video.mp4";
    }

    @Override
    public void register(StandInServer server) {
        server.route("/media/", request -> {
            String[] parts = request.path.substring("/media/".length()).split("/");
            if (parts.length != 3) return null;
            JSONObject video = server.video(Integer.parseInt(parts[0]));
            int episode = Integer.parseInt(parts[1]);
            JSONArray episodes = video == null ? null : video.getJSONArray("episodes");
            if (episodes == null || episode < 1 || episode > episodes.size()) return null;
            String name = video.getString("name") + " " + episodes.getString(episode - 1);
            String file = parts[2];
            if (file.equals("play")) file = "mp4".equals(request.param("type", "")) ? "video.mp4" : "index.m3u8";
            if (file.equals("index.m3u8")) {
                return StandInServer.Reply.text(200, "application/vnd.apple.mpegurl", playlist(name));
            } else if (file.equals("video.mp4")) {
                return new StandInServer.Reply(200, "video/mp4", mp4Bytes(name));
            } else if (file.matches("seg\\d+\\.ts") && Integer.parseInt(file.replaceAll("\\D", "")) < SEGMENTS) {
                return new StandInServer.Reply(200, "video/mp2t", tsBytes(name, Integer.parseInt(file.replaceAll("\\D", ""))));
            }
            return null;
        });
    }

    static String playlist(String name) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int k = 0; k < SEGMENTS; k++) {
            sb.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,").append(name).append('\n').append("seg").append(k).append(".ts\n");
        }
        return sb.append("#EXT-X-ENDLIST\n").toString();
    }

    // MPEG-TS: 188-byte packets (sync byte 0x47, PID, continuity counter); the payload names the segment.
    static byte[] tsBytes(String name, int index) {
        byte[] label = (name + " #" + index).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int p = 0; p < 16; p++) {
            byte[] packet = new byte[188];
            int pid = p == 0 ? 0 : 0x100;
            packet[0] = 0x47;
            packet[1] = (byte) ((p == 0 ? 0x40 : 0) | (pid >> 8));
            packet[2] = (byte) pid;
            packet[3] = (byte) (0x10 | (p & 0x0f));
            // Only the packet framing follows MPEG-TS. Packet 0 gets PID 0 and the
            // payload-unit-start flag, as a PAT would, but every payload is just the repeated
            // label. The segment therefore holds no PAT, PMT or PES data that a demuxer could
            // play.
            for (int i = 4; i < 188; i++) packet[i] = label[(i + p) % label.length];
            out.write(packet, 0, 188);
        }
        return out.toByteArray();
    }

    // ISO BMFF boxes: size (4 bytes, big endian), type, content.
    static byte[] mp4Bytes(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "ftyp", "isom\0\0\2\0isomiso2mp41".getBytes(StandardCharsets.ISO_8859_1));
        // The moov box is empty here. In a playable mp4 it carries the movie header and track
        // boxes, so a player can read the box layout and the ftyp box but finds no tracks.
        box(out, "moov", new byte[0]);
        box(out, "mdat", name.getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] content) {
        int size = 8 + content.length;
        out.write(new byte[]{(byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size}, 0, 4);
        out.write(type.getBytes(StandardCharsets.ISO_8859_1), 0, 4);
        out.write(content, 0, content.length);
    }
}
