// Stand-in for the home tabs' outside data: the list pages of the home screen
// (/home/list, its spare copy /home/spare/list), covers and the reward picture (/home/*.png), the
// live channels' playlists (/tv/) and programme guides (/epg/), and the short-video guide site
// (/jingyan/search, /jingyan/list). It also puts the config keys the home tabs read (homePage,
// homeAd, blacklist, filter, info, reward, jingyan) and the subscription sections televisionList and
// fastVideoList. Every answer is computed from videos.json.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class HomeRoutes implements StandInServer.Routes {
    /** The original (org) page of a video on the suggestion site, where a home-screen card leads. */
    public static String detailUrl(int id) {
        return StandInServer.BASE + "sogou/detail/" + id + ".html";
    }

    @Override
    public void register(StandInServer server) {
        JSONObject home;
        try {
            home = JSON.parseObject(new String(Files.readAllBytes(new File(System.getProperty("basedir", "."),
                    "stubs/server/videos.json").toPath()), StandardCharsets.UTF_8)).getJSONObject("home");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JSONArray videos = server.videos();
        // 首页各页：全部，再按数据里出现的类型各一页；每页三个一翻
        Set<String> types = new LinkedHashSet<>();
        Set<String> tags = new LinkedHashSet<>();
        Set<String> years = new java.util.TreeSet<>(Comparator.reverseOrder());
        for (int i = 0; i < videos.size(); i++) {
            types.add(videos.getJSONObject(i).getString("type"));
            tags.addAll(videos.getJSONObject(i).getJSONArray("tags").toJavaList(String.class));
            years.add(videos.getJSONObject(i).getString("year"));
        }
        JSONArray pages = new JSONArray();
        pages.add(page("全部", ""));
        for (String type : types) {
            pages.add(page(type, type));
        }
        server.config().put("homePage", pages);
        server.config().put("homeAd", home.getJSONArray("notices"));
        server.config().put("blacklist", home.getJSONObject("blacklist"));
        JSONArray filter = new JSONArray();
        filter.add(filterRow("标签", "tag", tags));
        filter.add(filterRow("年份", "year", years));
        server.config().put("filter", filter);
        server.config().put("info", home.getJSONObject("info"));
        server.config().put("reward", new JSONObject(true).fluentPut("image", StandInServer.BASE + "home/reward.png"));
        server.config().put("jingyan", new JSONObject(true).fluentPut("url", ""));

        // 直播：频道按组，台标为空时显示文字
        JSONArray television = (JSONArray) server.subscriptionPart("televisionList");
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        JSONArray channels = server.channels();
        for (int i = 0; i < channels.size(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("name", channel.getString("name"));
            item.put("url", StandInServer.BASE + "tv/" + channel.getString("epg") + ".m3u8");
            item.put("logo", channel.getString("logo"));
            item.put("epg", StandInServer.BASE + "epg/" + channel.getString("epg"));
            groups.computeIfAbsent(channel.getString("group"), k -> new JSONArray()).add(item);
        }
        groups.forEach((name, list) -> television.add(new JSONObject(true).fluentPut("name", name).fluentPut("list", list)));

        // 速看：电影直接播放正片，其余打开详情页
        JSONArray fast = (JSONArray) server.subscriptionPart("fastVideoList");
        for (int i = 0; i < videos.size(); i++) {
            JSONObject video = videos.getJSONObject(i);
            boolean play = video.getString("type").equals("电影");
            fast.add(new JSONObject(true).fluentPut("name", video.getString("name"))
                    .fluentPut("url", play ? MediaRoutes.m3u8(video.getIntValue("id"), 1) : detailUrl(video.getIntValue("id")))
                    .fluentPut("type", play ? "play" : "detail"));
        }

        server.route("/home/list", request -> list(videos, request));
        server.route("/home/spare/list", request -> list(videos, request));
        server.route("/home/", request -> {
            String name = request.path.substring("/home/".length());
            if (name.equals("reward.png")) {
                return png(240, 120, new Color(0xff, 0x70, 0x43));
            }
            if (name.matches("cover/\\d+\\.png")) {
                int id = Integer.parseInt(name.replaceAll("\\D", ""));
                return server.video(id) == null ? null : png(120, 160, Color.getHSBColor(id / 7f, 0.5f, 0.9f));
            }
            return null;
        });
        server.route("/epg/", request -> {
            int index = channelIndex(channels, request.path.substring("/epg/".length()));
            if (index < 0) {
                return null;
            }
            JSONArray programs = new JSONArray();
            for (int slot = 0; slot < 12; slot++) {
                JSONObject video = programme(videos, index, slot);
                programs.add(new JSONObject(true).fluentPut("start", String.format("%02d:00", slot * 2))
                        .fluentPut("end", String.format("%02d:00", (slot * 2 + 2) % 24))
                        .fluentPut("title", video.getString("name")));
            }
            return StandInServer.Reply.json(new JSONObject(true).fluentPut("channel", channels.getJSONObject(index).getString("name"))
                    .fluentPut("programs", programs));
        });
        server.route("/tv/", request -> {
            // 直播流：正在播的节目的分片，按当前时间滑动
            String path = request.path.substring("/tv/".length());
            int index = path.endsWith(".m3u8") ? channelIndex(channels, path.substring(0, path.length() - 5)) : -1;
            if (index < 0) {
                return null;
            }
            JSONObject video = programme(videos, index, LocalTime.now().getHour() / 2);
            long sequence = System.currentTimeMillis() / 1000 / MediaRoutes.SEGMENT_SECONDS;
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + MediaRoutes.SEGMENT_SECONDS
                    + "\n#EXT-X-MEDIA-SEQUENCE:" + sequence + "\n");
            for (int k = 0; k < MediaRoutes.SEGMENTS; k++) {
                sb.append("#EXTINF:").append(MediaRoutes.SEGMENT_SECONDS).append(".0,\n").append(StandInServer.BASE).append("media/")
                        .append(video.getIntValue("id")).append("/1/seg").append((sequence + k) % MediaRoutes.SEGMENTS).append(".ts\n");
            }
            return StandInServer.Reply.text(200, "application/vnd.apple.mpegurl", sb.toString());
        });
        server.route("/jingyan/search", request -> {
            String word = request.param("word", "");
            String list = "/jingyan/list?word=" + java.net.URLEncoder.encode(word, StandardCharsets.UTF_8) + "&amp;pn=0";
            return StandInServer.Reply.html("<html><head><meta charset=\"utf-8\"><title>" + word + "</title></head><body>"
                    + "<div class=\"video-result\" data-list=\"" + list + "\">" + word + "的视频</div></body></html>");
        });
        server.route("/jingyan/list", request -> {
            String word = request.param("word", "");
            JSONArray list = new JSONArray();
            for (int i = 0; i < videos.size(); i++) {
                JSONObject video = videos.getJSONObject(i);
                int id = video.getIntValue("id");
                list.add(new JSONObject(true).fluentPut("title", "<em>" + video.getString("name") + "</em> " + video.getString("intro"))
                        .fluentPut("price", "播放 " + Math.round(video.getDoubleValue("score") * 1000) + " 次")
                        .fluentPut("gif", StandInServer.BASE + "home/cover/" + id + ".png")
                        .fluentPut("video", MediaRoutes.m3u8(id, 1)));
            }
            JSONObject topic = new JSONObject(true).fluentPut("title", "<em>" + word + "</em>")
                    .fluentPut("price", "共 " + list.size() + " 个视频").fluentPut("gif", StandInServer.BASE + "home/reward.png");
            return StandInServer.Reply.json(new JSONObject(true).fluentPut("errno", 0)
                    .fluentPut("data", new JSONObject(true).fluentPut("topic", topic).fluentPut("list", list)));
        });
    }

    private static JSONObject page(String name, String type) {
        String query = "list?limit=3" + (type.isEmpty() ? "" : "&type=" + java.net.URLEncoder.encode(type, StandardCharsets.UTF_8));
        return new JSONObject(true).fluentPut("name", name).fluentPut("url", StandInServer.BASE + "home/" + query)
                .fluentPut("urlSpare", StandInServer.BASE + "home/spare/" + query).fluentPut("type", type);
    }

    private static JSONObject filterRow(String name, String key, Set<String> values) {
        JSONArray list = new JSONArray();
        list.add("全部");
        list.addAll(values);
        return new JSONObject(true).fluentPut("name", name).fluentPut("key", key).fluentPut("list", list);
    }

    // 列表页：type/tag/year 过滤，sort 排序（U 默认、T 集数多、S 评分高、R 年份新），page 从 1 起
    private static StandInServer.Reply list(JSONArray videos, StandInServer.Request request) {
        String type = request.param("type", "");
        String tag = request.param("tag", "");
        String year = request.param("year", "");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            JSONObject video = videos.getJSONObject(i);
            if ((type.isEmpty() || video.getString("type").equals(type)) && (year.isEmpty() || video.getString("year").equals(year))
                    && (tag.isEmpty() || video.getJSONArray("tags").contains(tag))) {
                found.add(video);
            }
        }
        switch (request.param("sort", "U")) {
            case "T":
                found.sort(Comparator.comparingInt((JSONObject v) -> v.getJSONArray("episodes").size()).reversed());
                break;
            case "S":
                found.sort(Comparator.comparingDouble((JSONObject v) -> v.getDoubleValue("score")).reversed());
                break;
            case "R":
                found.sort(Comparator.comparing((JSONObject v) -> v.getString("year")).reversed());
                break;
            default:
                break;
        }
        int page = Integer.parseInt(request.param("page", "1"));
        int limit = Integer.parseInt(request.param("limit", "20"));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * limit; i >= 0 && i < Math.min(found.size(), page * limit); i++) {
            JSONObject video = found.get(i);
            data.add(new JSONObject(true).fluentPut("title", video.getString("name")).fluentPut("year", video.getString("year"))
                    .fluentPut("type", video.getString("type")).fluentPut("area", video.getString("area"))
                    .fluentPut("rate", video.getString("score"))
                    .fluentPut("cover", "/home/cover/" + video.getIntValue("id") + ".png")
                    .fluentPut("url", detailUrl(video.getIntValue("id"))));
        }
        return StandInServer.Reply.json(new JSONObject(true).fluentPut("page", page).fluentPut("total", found.size()).fluentPut("data", data));
    }

    private static int channelIndex(JSONArray channels, String epg) {
        for (int i = 0; i < channels.size(); i++) {
            if (channels.getJSONObject(i).getString("epg").equals(epg)) {
                return i;
            }
        }
        return -1;
    }

    // 频道 index 在第 slot 个两小时时段播的片子：各频道错开轮播
    private static JSONObject programme(JSONArray videos, int index, int slot) {
        return videos.getJSONObject((slot + index) % videos.size());
    }

    private static StandInServer.Reply png(int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StandInServer.Reply(200, "image/png", out.toByteArray());
    }
}
