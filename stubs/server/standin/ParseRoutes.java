// Stand-in for the parse APIs (解析接口) that a subscription's analysisApi names, and for the pages
// they parse: an "official site" episode page, a JSON parse API (page URL in, media URL
// out; it wants the Referer its analysisApi entry gives), a parse player page whose player requests
// the episode's m3u8 (MediaRoutes serves it) and a decoy ".m3u8" served as HTML. Paths are under
// /parse/; every answer is computed from videos.json (video id, 1-based episode number).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseRoutes implements StandInServer.Routes {
    /** An episode page of the official site: /parse/org/<video id>/<episode number>. */
    public static final String ORG = StandInServer.BASE + "parse/org/";
    private static final Pattern EPISODE = Pattern.compile("/parse/org/(\\d+)/(\\d+)");

    @Override
    public void register(StandInServer server) {
        JSONObject apis = (JSONObject) server.subscriptionPart("analysisApi");
        JSONObject json = new JSONObject(true);
        json.put("type", "json");
        json.put("url", StandInServer.BASE + "parse/api?url=");
        json.put("key", "url");
        json.put("org", "/parse/org/\\d+/\\d+");
        json.put("header", new JSONObject(true).fluentPut("Referer", StandInServer.BASE + "parse/"));
        apis.put("标准解析", json);
        JSONObject web = new JSONObject(true);
        web.put("type", "web");
        web.put("url", StandInServer.BASE + "parse/jx?url=");
        apis.put("网页解析", web);

        server.route("/parse/org/", request -> {
            String[] episode = episode(server, request.path);
            return episode == null ? null : page(episode[0] + " " + episode[1], "<p>本站视频需要登录会员后观看。</p>");
        });
        server.route("/parse/api", request -> {
            JSONObject reply = new JSONObject(true);
            String[] episode = episode(server, request.param("url", ""));
            if (!request.headers.getOrDefault("referer", "").startsWith(StandInServer.BASE + "parse/")) {
                reply.put("code", 403);
                reply.put("msg", "来源不正确");
            } else if (episode == null) {
                reply.put("code", 404);
                reply.put("msg", "不支持的链接");
            } else {
                reply.put("code", 200);
                reply.put("name", episode[0] + " " + episode[1]);
                reply.put("url", episode[2]);
            }
            return StandInServer.Reply.json(reply);
        });
        server.route("/parse/jx", request -> {
            String[] episode = episode(server, request.param("url", ""));
            if (episode == null) {
                return page("解析失败", "<p>不支持的链接</p>");
            }
            // 播放器请求视频的 m3u8；广告统计脚本也用 .m3u8 结尾，但返回的是网页
            return page(episode[0] + " " + episode[1], "<video id=\"player\" controls autoplay src=\"" + episode[2]
                    + "\"></video><script src=\"/parse/ad/" + episode[3] + ".m3u8\"></script>");
        });
        server.route("/parse/ad/", request -> page("广告", "<p>广告位招租</p>"));
    }

    /** {video name, episode name, media URL, "id-episode"} of an org address, or null. */
    private static String[] episode(StandInServer server, String address) {
        Matcher matcher = EPISODE.matcher(address);
        if (!matcher.find()) {
            return null;
        }
        JSONObject video = server.video(Integer.parseInt(matcher.group(1)));
        int number = Integer.parseInt(matcher.group(2));
        JSONArray episodes = video == null ? null : video.getJSONArray("episodes");
        if (episodes == null || number < 1 || number > episodes.size()) {
            return null;
        }
        return new String[]{video.getString("name"), episodes.getString(number - 1),
                MediaRoutes.m3u8(video.getIntValue("id"), number), video.getIntValue("id") + "-" + number};
    }

    private static StandInServer.Reply page(String title, String body) {
        return StandInServer.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }
}
