// Stand-in for the outside pages the tools screen reads and for the app config's "activity"
// notice: /misc/page?id=<video id>&charset=<UTF-8|GBK> is a video's page from videos.json
// encoded in that charset, sent without naming it (the reader must choose); /misc/activity is the
// activity page that the config's "activity" entry points at.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MiscRoutes implements StandInServer.Routes {
    @Override
    public void register(StandInServer server) {
        JSONObject activity;
        try {
            activity = JSON.parseObject(new String(Files.readAllBytes(new File(System.getProperty("basedir", "."),
                    "stubs/server/videos.json").toPath()), StandardCharsets.UTF_8)).getJSONObject("app").getJSONObject("activity");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // 配置里的活动：说明、活动页、打开方式、卡密是否随机、活动标识和天数（没有卡密）
        JSONObject config = new JSONObject(true);
        for (String key : new String[]{"notice", "openInApp", "random", "key", "days"}) {
            config.put(key, activity.get(key));
        }
        config.put("url", StandInServer.BASE + "misc/activity");
        server.config().put("activity", config);
        server.route("/misc/", request -> {
            if (request.path.equals("/misc/activity")) {
                return html(activity.getString("notice"), activity.getString("page"), StandardCharsets.UTF_8);
            }
            JSONObject video = request.path.equals("/misc/page") ? server.video(Integer.parseInt(request.param("id", "1"))) : null;
            if (video == null) {
                return null;
            }
            return html(video.getString("name"), video.getString("type") + " " + video.getString("year") + "：" + video.getString("intro"),
                    Charset.forName(request.param("charset", "UTF-8")));
        });
    }

    private static StandInServer.Reply html(String title, String text, Charset charset) {
        String page = "<html><head><meta charset=\"" + charset.name() + "\"><title>" + title + "</title></head>\n<body>  <h1>"
                + title + "</h1>  <p>" + text + "</p></body></html>";
        return new StandInServer.Reply(200, "text/html", page.getBytes(charset));
    }
}
