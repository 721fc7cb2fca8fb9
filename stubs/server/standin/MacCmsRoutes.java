// Stand-in for a MacCMS-style video site API (the "provide" interface the MacCms source type reads):
//   /maccms/api.php/provide/vod/?ac=list|detail&wd=<word>   videos of videos.json with source "maccms" whose name contains the word
//   /maccms/api.php/provide/vod/?ac=detail&ids=<id,id>      the same records by id
// ac=list leaves out the play lines (the client then asks for the details by id). Each record has two lines:
// "m3u8" and "mp4", whose episode addresses are the media files of /media/.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

public class MacCmsRoutes implements StandInServer.Routes {
    @Override
    public void register(StandInServer server) {
        String base = StandInServer.BASE;
        JSONObject entry = new JSONObject(true);
        entry.put("type", "MacCms");
        entry.put("name", "苹果CMS源");
        entry.put("searchUrl", base + "maccms/api.php/provide/vod/?ac=list&wd={word}");
        ((JSONArray) server.subscriptionPart("searchConfig")).add(entry);
        server.route("/maccms/api.php/provide/vod/", request -> {
            String word = request.param("wd", "");
            List<String> ids = Arrays.asList(request.param("ids", "").split(","));
            boolean detail = "detail".equals(request.param("ac", "list"));
            JSONArray list = new JSONArray();
            for (int i = 0; i < server.videos().size(); i++) {
                JSONObject video = server.videos().getJSONObject(i);
                // When no ids are given, an empty or missing wd matches nothing here. A MacCMS
                // site that gets no wd lists all of its videos.
                boolean hit = request.query.containsKey("ids") ? ids.contains(video.getString("id"))
                        : !word.isEmpty() && video.getString("name").contains(word);
                if (hit && video.getJSONArray("sources").contains("maccms")) {
                    list.add(record(video, detail));
                }
            }
            JSONObject reply = new JSONObject(true);
            reply.put("code", 1);
            reply.put("msg", "数据列表");
            // Page and pagecount are fixed at 1 and no pg parameter is read, so every match comes
            // back in one reply. A MacCMS site pages its list and takes the page number from pg.
            reply.put("page", 1);
            reply.put("pagecount", 1);
            reply.put("total", list.size());
            reply.put("list", list);
            return StandInServer.Reply.json(reply);
        });
    }

    private static JSONObject record(JSONObject video, boolean detail) {
        int id = video.getIntValue("id");
        String type = video.getString("type");
        JSONArray episodes = video.getJSONArray("episodes");
        JSONObject record = new JSONObject(true);
        record.put("vod_id", id);
        record.put("vod_name", video.getString("name"));
        record.put("type_id", Arrays.asList("电影", "剧集", "综艺", "动漫").indexOf(type) + 1);
        // the site's own category names: a movie is filed under its first tag
        record.put("type_name", type.equals("电影") ? video.getJSONArray("tags").getString(0) + "片" : type.equals("剧集") ? "国产剧" : type);
        record.put("vod_pic", "");
        record.put("vod_year", video.getString("year"));
        record.put("vod_remarks", episodes.size() > 1 ? "全" + episodes.size() + "集" : "HD");
        if (detail) {
            StringBuilder m3u8 = new StringBuilder(), mp4 = new StringBuilder();
            for (int e = 1; e <= episodes.size(); e++) {
                String sep = e == 1 ? "" : "#";
                m3u8.append(sep).append(episodes.getString(e - 1)).append('$').append(MediaRoutes.m3u8(id, e));
                mp4.append(sep).append(episodes.getString(e - 1)).append('$').append(MediaRoutes.mp4(id, e));
            }
            record.put("vod_play_from", "m3u8$$$mp4");
            record.put("vod_play_url", m3u8 + "$$$" + mp4);
        }
        return record;
    }
}
