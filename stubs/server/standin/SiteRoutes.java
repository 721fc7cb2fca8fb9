// Stand-in for two small video web sites that the WebPage and Sniffer source types scrape:
//   /site/search?wd=<word>               result list: videos with source "webpage" whose name contains the word
//   /site/detail/<id>.html               detail page: line tabs and, per line, the episode links
//   /site/play/<id>/<line>/<ep>.html     play page: the media address in its player script (line 1: the media file,
//                                        line 2: /site/go/<id>/<ep>, which redirects to it)
//   /site/go/<id>/<ep>                   302 to the media file
//   /site/sniff/search?wd=<word>         result list of the second site (source "sniffer"): titles with episode links
//   /site/sniff/play/<id>/<ep>.html      a page whose script loads an address without extension; only its type tells
//   /site/sniff/stream/<id>/<ep>         the HLS playlist there (application/vnd.apple.mpegurl)
// Every page is built from videos.json. The subscription gets one source of each type and a search-word rule.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class SiteRoutes implements StandInServer.Routes {
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        String base = StandInServer.BASE;
        JSONArray configs = (JSONArray) server.subscriptionPart("searchConfig");
        JSONObject web = new JSONObject(true);
        web.put("type", "WebPage");
        web.put("name", "网页源");
        web.put("searchUrl", base + "site/search?wd={word}");
        web.put("searchRangeRegex", "<li class=\"result\">([\\s\\S]*?)</li>");
        web.put("searchNameRegex", "class=\"title\"[^>]*>([^<]+)<");
        web.put("searchUrlRegex", "class=\"title\" href=\"([^\"]+)\"");
        web.put("searchTypeRegex", "class=\"type\">([^<]*)<");
        web.put("searchYearRegex", "class=\"year\">([^<]*)<");
        web.put("searchStateRegex", "class=\"state\">([^<]*)<");
        web.put("itemRangeRegex", "<div class=\"playlist\">([\\s\\S]*?)</div>");
        web.put("itemGroupSplit", "</ul>");
        web.put("itemNameRegex", "<a href=\"[^\"]*\">([^<]*)</a>");
        web.put("itemUrlRegex", "<a href=\"([^\"]*)\"");
        web.put("realTrigger", "/site/play/");
        web.put("realUrlRegex", "\"url\":\"([^\"]+)\"##unescape");
        web.put("realExtensionsRegex", "\\.m3u8|/site/go/");
        web.put("finalUrl", "/site/go/");
        configs.add(web);
        JSONObject sniff = new JSONObject(true);
        sniff.put("type", "Sniffer");
        sniff.put("name", "嗅探源");
        sniff.put("searchUrl", base + "site/sniff/search?wd={word}");
        sniff.put("searchRangeRegex", "<div class=\"video\">([\\s\\S]*?)</div>");
        sniff.put("searchNameRegex", "<h3>([^<]+)</h3>");
        sniff.put("searchUrlRegex", "<a class=\"ep\" href=\"([^\"]+)\"");
        sniff.put("itemNameRegex", "<a class=\"ep\" href=\"[^\"]*\">([^<]*)</a>");
        sniff.put("itemUrlRegex", "<a class=\"ep\" href=\"([^\"]*)\"");
        configs.add(sniff);
        // 匹配管理：这个名字改用另一个词搜索
        ((JSONObject) server.subscriptionPart("searchManager")).put("searchWord", new JSONObject().fluentPut("银河旅行", "星河漫游"));
        server.route("/site/", this::site);
    }

    private StandInServer.Reply site(StandInServer.Request request) {
        String[] p = request.path.substring("/site/".length()).replace(".html", "").split("/");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
        if (p[0].equals("search")) {
            html.append("<ul class=\"results\">");
            for (JSONObject video : found("webpage", request.param("wd", ""))) {
                int id = video.getIntValue("id");
                html.append("<li class=\"result\"><img src=\"/site/pic/").append(id).append(".png\"><a class=\"title\" href=\"/site/detail/")
                        .append(id).append(".html\">").append(video.getString("name")).append("</a><span class=\"type\">")
                        .append(video.getString("type")).append("</span><span class=\"year\">").append(video.getString("year"))
                        .append("</span><span class=\"state\">共").append(video.getJSONArray("episodes").size()).append("集</span></li>");
            }
            html.append("</ul>");
        } else if (p[0].equals("detail") && p.length == 2) {
            JSONObject video = server.video(Integer.parseInt(p[1]));
            if (video == null) return null;
            html.append("<h1>").append(video.getString("name")).append("</h1><div class=\"tabs\"><span>线路一</span><span>线路二</span></div><div class=\"playlist\">");
            for (int line = 1; line <= 2; line++) {
                html.append("<ul>");
                JSONArray episodes = video.getJSONArray("episodes");
                for (int e = 1; e <= episodes.size(); e++) {
                    html.append("<li><a href=\"/site/play/").append(p[1]).append('/').append(line).append('/').append(e).append(".html\">")
                            .append(episodes.getString(e - 1)).append("</a></li>");
                }
                html.append("</ul>");
            }
            html.append("</div>");
        } else if (p[0].equals("play") && p.length == 4) {
            int id = Integer.parseInt(p[1]), e = Integer.parseInt(p[3]);
            if (!exists(id, e)) return null;
            String url = p[2].equals("1") ? MediaRoutes.m3u8(id, e) : StandInServer.BASE + "site/go/" + id + "/" + e;
            html.append("<div id=\"player\"></div><script>var player_data={\"url\":\"").append(url.replace("/", "\\/")).append("\"};</script>");
        } else if (p[0].equals("go") && p.length == 3) {
            int id = Integer.parseInt(p[1]), e = Integer.parseInt(p[2]);
            return exists(id, e) ? StandInServer.Reply.text(302, "text/plain", "").header("Location", MediaRoutes.m3u8(id, e)) : null;
        } else if (p[0].equals("sniff") && p.length > 1 && p[1].equals("search")) {
            for (JSONObject video : found("sniffer", request.param("wd", ""))) {
                html.append("<div class=\"video\"><h3>").append(video.getString("name")).append("</h3>");
                JSONArray episodes = video.getJSONArray("episodes");
                for (int e = 1; e <= episodes.size(); e++) {
                    html.append("<a class=\"ep\" href=\"/site/sniff/play/").append(video.getIntValue("id")).append('/').append(e)
                            .append(".html\">").append(episodes.getString(e - 1)).append("</a>");
                }
                html.append("</div>");
            }
        } else if (p[0].equals("sniff") && p.length == 4 && p[1].equals("play")) {
            // the page names several addresses; which one is the video only its Content-Type tells
            html.append("<a href=\"/site/sniff/about\">关于</a><script>var api='/site/sniff/about';")
                    .append("player.load(['/site/sniff/stream','").append(p[2]).append("','").append(p[3]).append("'].join('/'));")
                    .append("player.src('/site/sniff/stream/").append(p[2]).append('/').append(p[3]).append("');</script>");
        } else if (p[0].equals("sniff") && p.length == 4 && p[1].equals("stream")) {
            int id = Integer.parseInt(p[2]), e = Integer.parseInt(p[3]);
            if (!exists(id, e)) return null;
            return StandInServer.Reply.text(200, "application/vnd.apple.mpegurl", MediaRoutes.playlist(server.video(id).getString("name"))
                    .replace("seg", StandInServer.BASE + "media/" + id + "/" + e + "/seg"));
        } else if (!(p[0].equals("sniff") && p.length == 2 && p[1].equals("about"))) {
            return null;
        }
        return StandInServer.Reply.html(html.append("</body></html>").toString());
    }

    private boolean exists(int id, int episode) {
        JSONObject video = server.video(id);
        return video != null && episode >= 1 && episode <= video.getJSONArray("episodes").size();
    }

    private java.util.List<JSONObject> found(String source, String word) {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (int i = 0; i < server.videos().size(); i++) {
            JSONObject video = server.videos().getJSONObject(i);
            if (!word.isEmpty() && video.getString("name").contains(word) && video.getJSONArray("sources").contains(source)) {
                list.add(video);
            }
        }
        return list;
    }
}
