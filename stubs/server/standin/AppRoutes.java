// Stand-in for the app's own backend: the config JSON, the subscription, the update
// page and version check, feedback and reports, the app's own pages, and the key check, which
// always refuses. Paths are those UrlConfig names under the address setting: /app/… and /sub/….
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppRoutes implements StandInServer.Routes {
    private static final String[] SECTIONS = {"searchConfig", "analysisApi", "searchManager", "videoManager", "televisionList", "fastVideoList"};
    /** What feedback and reports the app sent, by path. */
    private final Map<String, List<String>> received = new LinkedHashMap<>();

    @Override
    public void register(StandInServer server) {
        JSONObject app;
        try {
            app = JSON.parseObject(new String(Files.readAllBytes(new File(System.getProperty("basedir", "."),
                    "stubs/server/videos.json").toPath()), StandardCharsets.UTF_8)).getJSONObject("app");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // 更新信息：最新版本、说明和下载页
        JSONObject update = new JSONObject(true);
        update.put("version", app.getString("version"));
        update.put("message", app.getString("changes"));
        update.put("url", StandInServer.BASE + "app/download");
        server.config().put("update", update);
        server.route("/app/", request -> app(server, app, request));
        server.route("/sub/", request -> {
            if (!request.path.equals("/sub/main.json")) {
                return null;
            }
            JSONObject subscribe = new JSONObject(true);
            subscribe.put("name", app.getString("subscribeName"));
            subscribe.put("version", app.getIntValue("subscribeVersion"));
            for (String section : SECTIONS) {
                subscribe.put(section, server.subscriptionPart(section));
            }
            return StandInServer.Reply.json(subscribe);
        });
    }

    private StandInServer.Reply app(StandInServer server, JSONObject app, StandInServer.Request request) {
        String page = request.path.substring("/app/".length());
        switch (page) {
            case "config.json":
                return StandInServer.Reply.json(server.config());
            case "carmi": {
                // 卡密检查：一律不通过
                String key = request.method.equals("POST") ? request.form().getOrDefault("key", "") : request.param("key", "");
                JSONObject reply = new JSONObject(true);
                reply.put("code", 0);
                reply.put("msg", key.isEmpty() ? "请输入卡密" : "卡密无效：" + key);
                return StandInServer.Reply.json(reply);
            }
            case "version/stop": {
                // 低于最低版本的停用
                String version = request.param("version", "");
                JSONObject reply = new JSONObject(true);
                reply.put("stop", version.compareTo(app.getString("minVersion")) < 0);
                reply.put("minVersion", app.getString("minVersion"));
                return StandInServer.Reply.json(reply);
            }
            case "download":
                return page(app.getString("name") + " " + app.getString("version"), app.getString("changes"));
            case "suggest":
            case "report/subscribe":
            case "report/error":
            case "report/server": {
                List<String> list;
                synchronized (received) {
                    list = received.computeIfAbsent(page, k -> new ArrayList<>());
                    if (request.method.equals("POST")) {
                        list.add(request.bodyText());
                    }
                }
                if (page.equals("suggest")) {
                    return page("意见反馈", (request.method.equals("POST") ? "已收到您的反馈，共 " + list.size() + " 条。" : "")
                            + "<form method=\"post\"><textarea name=\"content\"></textarea><input name=\"contact\"/>"
                            + "<button type=\"submit\">提交</button></form>");
                }
                JSONObject reply = new JSONObject(true);
                reply.put("code", request.method.equals("POST") ? 1 : 0);
                reply.put("count", list.size());
                return StandInServer.Reply.json(reply);
            }
            default:
                String text = app.getJSONObject("pages").getString(page);
                return text == null ? null : page(app.getString("name"), text);
        }
    }

    private static StandInServer.Reply page(String title, String body) {
        return StandInServer.Reply.html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>");
    }
}
