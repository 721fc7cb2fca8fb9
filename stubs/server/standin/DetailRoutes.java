// Stand-in for the detail pages of the two title-suggestion sites, at the addresses the
// suggestion routes link to:
//   /sogou/detail/<id>.html   the first site: a page whose script holds the video as JSON (intro, tags, roles,
//                             comments, recommendations, and its play sites with their episodes)
//   /douban/subject/<id>/     the second site: an HTML page with the same parts in its markup; the play
//                             sites' episodes are in a script, each link through the site's redirect page
// Episodes link to the official site's pages (ParseRoutes), which the parse APIs resolve. Built from videos.json.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DetailRoutes implements StandInServer.Routes {
    private static final String SITE = "官方站";

    @Override
    public void register(StandInServer server) {
        server.route("/sogou/detail/", request -> {
            JSONObject video = video(server, request.path.replaceAll("^/sogou/detail/(\\d+)\\.html$", "$1"));
            return video == null ? null : StandInServer.Reply.html("<html><head><meta charset=\"utf-8\"><title>" + video.getString("name")
                    + "</title></head><body><div id=\"app\"></div>\n<script id=\"detail\" type=\"application/json\">"
                    + sogou(server, video).toJSONString() + "</script></body></html>");
        });
        server.route("/douban/subject/", request -> {
            JSONObject video = video(server, request.path.replaceAll("^/douban/subject/(\\d+)/?$", "$1"));
            return video == null ? null : StandInServer.Reply.html(douban(server, video));
        });
    }

    static String sogouDetail(int id) {
        return StandInServer.BASE + "sogou/detail/" + id + ".html";
    }

    static String doubanDetail(int id) {
        return StandInServer.BASE + "douban/subject/" + id + "/";
    }

    private static JSONObject video(StandInServer server, String id) {
        return id.matches("\\d+") ? server.video(Integer.parseInt(id)) : null;
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static List<String> cast(JSONObject video) {
        List<String> cast = new ArrayList<>();
        cast.add(video.getString("director"));
        cast.addAll(video.getJSONArray("actors").toJavaList(String.class));
        return cast;
    }

    private static List<JSONObject> others(StandInServer server, JSONObject video) {
        List<JSONObject> others = new ArrayList<>();
        for (int i = 0; i < server.videos().size(); i++) {
            if (server.videos().getJSONObject(i).getIntValue("id") != video.getIntValue("id")) {
                others.add(server.videos().getJSONObject(i));
            }
        }
        return others;
    }

    private static JSONArray comments(JSONObject video) {
        JSONArray comments = video.getJSONArray("comments");
        return comments == null ? new JSONArray() : comments;
    }

    private static JSONObject sogou(StandInServer server, JSONObject video) {
        JSONObject detail = new JSONObject(true);
        for (String key : new String[]{"name", "year", "type", "area", "score", "intro", "tags"}) {
            detail.put(key, video.get(key));
        }
        detail.put("picture", "");
        JSONArray roles = new JSONArray();
        for (String name : cast(video)) {
            roles.add(new JSONObject(true).fluentPut("name", name).fluentPut("picture", "")
                    .fluentPut("url", StandInServer.BASE + "sogou/search?query=" + encode(name)));
        }
        detail.put("roles", roles);
        detail.put("comments", comments(video));
        JSONArray recommend = new JSONArray();
        for (JSONObject other : others(server, video)) {
            recommend.add(new JSONObject(true).fluentPut("name", other.getString("name")).fluentPut("picture", "")
                    .fluentPut("score", other.getString("score")).fluentPut("url", sogouDetail(other.getIntValue("id"))));
        }
        detail.put("recommend", recommend);
        JSONArray items = new JSONArray();
        JSONArray episodes = video.getJSONArray("episodes");
        for (int i = 0; i < episodes.size(); i++) {
            items.add(new JSONObject(true).fluentPut("name", episodes.getString(i)).fluentPut("url", ParseRoutes.ORG + video.getIntValue("id") + "/" + (i + 1)));
        }
        JSONArray playType = new JSONArray();
        playType.add(new JSONObject(true).fluentPut("site", SITE).fluentPut("items", items));
        detail.put("playType", playType);
        return detail;
    }

    private static String douban(StandInServer server, JSONObject video) {
        int id = video.getIntValue("id");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(video.getString("name"))
                .append(" (豆瓣)</title></head><body>\n<h1><span property=\"v:itemreviewed\">").append(video.getString("name"))
                .append("</span> <span class=\"year\">(").append(video.getString("year")).append(")</span></h1>\n<img rel=\"v:image\" src=\"\"/>\n");
        for (Object tag : video.getJSONArray("tags")) {
            html.append("<span property=\"v:genre\">").append(tag).append("</span>\n");
        }
        html.append("<span property=\"v:summary\" class=\"\">").append(video.getString("intro")).append("</span>\n<ul class=\"celebrities-list\">\n");
        for (String name : cast(video)) {
            html.append("<li class=\"celebrity\"><a href=\"").append(StandInServer.BASE).append("douban/search?q=").append(encode(name))
                    .append("\" title=\"").append(name).append("\"><div class=\"avatar\" style=\"background-image: url()\"></div></a></li>\n");
        }
        html.append("</ul>\n");
        for (Object comment : comments(video)) {
            html.append("<div class=\"comment\"><span class=\"short\">").append(comment).append("</span></div>\n");
        }
        html.append("<div class=\"recommendations-bd\">\n");
        for (JSONObject other : others(server, video)) {
            String link = doubanDetail(other.getIntValue("id"));
            html.append("<dl><dt><a href=\"").append(link).append("\"><img src=\"\" alt=\"").append(other.getString("name"))
                    .append("\"/></a></dt><dd><a href=\"").append(link).append("\">").append(other.getString("name")).append("</a></dd></dl>\n");
        }
        html.append("</div>\n<div class=\"gray_ad\"><a class=\"playBtn\" data-cn=\"").append(SITE).append("\" data-source=\"0\" href=\"javascript:;\">")
                .append(SITE).append("</a></div>\n<script>var sources = {};\nsources[0] = ");
        JSONArray episodes = new JSONArray();
        for (int i = 0; i < video.getJSONArray("episodes").size(); i++) {
            episodes.add(new JSONObject(true).fluentPut("play_link", StandInServer.BASE + "douban/link?url=" + encode(ParseRoutes.ORG + id + "/" + (i + 1)))
                    .fluentPut("ep", video.getJSONArray("episodes").getString(i)));
        }
        return html.append(episodes.toJSONString()).append(";\n</script></body></html>").toString();
    }
}
