// Stand-in for the title-suggestion sites the search screen reads: the hot searches and
// the ranking (index) page, the first engine's search (JSON; a person's name also gives a star card)
// and the second engine's search page (HTML, each result linked through a redirect page). The config
// key "search" names these addresses and the results to filter (videos marked "shield").
//   /sogou/hot  /sogou/index  /sogou/search?query=  /douban/search?q=  /douban/link?url=
// Detail pages (/sogou/detail/<id>.html, /douban/subject/<id>/) belong to the detail page's routes.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SuggestRoutes implements StandInServer.Routes {
    static String sogouDetail(int id) {
        return StandInServer.BASE + "sogou/detail/" + id + ".html";
    }

    static String doubanDetail(int id) {
        return StandInServer.BASE + "douban/subject/" + id + "/";
    }

    @Override
    public void register(StandInServer server) {
        JSONObject search = new JSONObject(true);
        search.put("hot", StandInServer.BASE + "sogou/hot");
        search.put("index", StandInServer.BASE + "sogou/index");
        search.put("sogou", StandInServer.BASE + "sogou/search?query=");
        search.put("douban", StandInServer.BASE + "douban/search?q=");
        JSONArray urls = new JSONArray();
        for (JSONObject video : sorted(server)) {
            if (video.getBooleanValue("shield")) {
                urls.add(sogouDetail(video.getIntValue("id")));
                urls.add(doubanDetail(video.getIntValue("id")));
            }
        }
        JSONObject blacklist = new JSONObject(true);
        blacklist.put("urls", urls);
        search.put("blacklist", blacklist);
        server.config().put("search", search);
        server.route("/sogou/", request -> sogou(server, request));
        server.route("/douban/", request -> douban(server, request));
    }

    // 按评分从高到低
    private static List<JSONObject> sorted(StandInServer server) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < server.videos().size(); i++) {
            list.add(server.videos().getJSONObject(i));
        }
        list.sort((a, b) -> Double.compare(b.getDoubleValue("score"), a.getDoubleValue("score")));
        return list;
    }

    // 名称含搜索词的影视；搜索词是人名时是他参与的影视
    private static List<JSONObject> find(StandInServer server, String word, Set<String> roles) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject video : sorted(server)) {
            boolean director = word.equals(video.getString("director"));
            boolean actor = video.getJSONArray("actors").contains(word);
            if (director) roles.add("导演");
            if (actor) roles.add("演员");
            if (!word.isEmpty() && (video.getString("name").contains(word) || director || actor)) {
                found.add(video);
            }
        }
        return found;
    }

    private StandInServer.Reply sogou(StandInServer server, StandInServer.Request request) {
        JSONObject reply = new JSONObject(true);
        switch (request.path) {
            case "/sogou/hot": {
                JSONArray hot = new JSONArray();
                Set<String> names = new LinkedHashSet<>();
                for (JSONObject video : sorted(server)) {
                    if (names.add(video.getString("name"))) {
                        JSONObject item = new JSONObject(true);
                        item.put("name", video.getString("name"));
                        item.put("href", sogouDetail(video.getIntValue("id")));
                        hot.add(item);
                    }
                }
                reply.put("hot", hot);
                return StandInServer.Reply.json(reply);
            }
            case "/sogou/index": {
                Map<String, JSONArray> groups = new LinkedHashMap<>();
                for (JSONObject video : sorted(server)) {
                    JSONObject item = new JSONObject(true);
                    item.put("name", video.getString("name"));
                    item.put("picture", "");
                    item.put("score", video.getString("score"));
                    item.put("info", video.getString("type") + " · " + video.getString("year") + " · " + video.getString("area"));
                    item.put("url", sogouDetail(video.getIntValue("id")));
                    groups.computeIfAbsent(video.getString("type"), k -> new JSONArray()).add(item);
                }
                JSONArray list = new JSONArray();
                groups.forEach((name, items) -> list.add(new JSONObject(true).fluentPut("name", name).fluentPut("items", items)));
                reply.put("groups", list);
                return StandInServer.Reply.json(reply);
            }
            case "/sogou/search": {
                String word = request.param("query", "").trim();
                Set<String> roles = new LinkedHashSet<>();
                JSONArray list = new JSONArray();
                List<JSONObject> found = find(server, word, roles);
                for (JSONObject video : found) {
                    JSONObject item = new JSONObject(true);
                    // 搜索引擎把命中的词标成 <em>
                    item.put("name", video.getString("name").replace(word, "<em>" + word + "</em>"));
                    item.put("type", video.getString("type"));
                    item.put("year", video.getString("year"));
                    item.put("director", video.getString("director"));
                    item.put("star", String.join(" ", video.getJSONArray("actors").toJavaList(String.class)));
                    item.put("score", video.getString("score"));
                    item.put("picture", "");
                    item.put("url", sogouDetail(video.getIntValue("id")));
                    list.add(item);
                }
                if (!roles.isEmpty()) {
                    List<String> works = new ArrayList<>();
                    found.forEach(video -> works.add(video.getString("name")));
                    JSONObject star = new JSONObject(true);
                    star.put("name", word);
                    star.put("picture", "");
                    star.put("info", "参与作品" + found.size() + "部：" + String.join("、", works));
                    star.put("flags", new JSONArray(new ArrayList<>(roles)));
                    reply.put("star", star);
                }
                reply.put("list", list);
                return StandInServer.Reply.json(reply);
            }
            default:
                return null;
        }
    }

    private StandInServer.Reply douban(StandInServer server, StandInServer.Request request) {
        if (request.path.equals("/douban/link")) {
            return StandInServer.Reply.text(302, "text/plain", "").header("Location", request.param("url", StandInServer.BASE));
        }
        if (!request.path.equals("/douban/search")) {
            return null;
        }
        String word = request.param("q", "").trim();
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>搜索：" + word + "</title></head><body>\n");
        for (JSONObject video : find(server, word, new LinkedHashSet<>())) {
            List<String> cast = new ArrayList<>();
            cast.add(video.getString("director"));
            cast.addAll(video.getJSONArray("actors").toJavaList(String.class));
            html.append("<div class=\"result\"><span class=\"type\">[").append(video.getString("type")).append("]</span>\n")
                    .append("<a class=\"title\" href=\"").append(StandInServer.BASE).append("douban/link?url=")
                    .append(URLEncoder.encode(doubanDetail(video.getIntValue("id")), StandardCharsets.UTF_8)).append("\">")
                    .append(video.getString("name")).append(" (").append(video.getString("year")).append(")</a>\n")
                    .append("<span class=\"rating\">").append(video.getString("score")).append("</span>\n")
                    .append("<p class=\"cast\">").append(String.join(" / ", cast)).append("</p></div>\n");
        }
        return StandInServer.Reply.html(html.append("</body></html>").toString());
    }
}
