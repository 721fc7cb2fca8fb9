// Stand-in for the danmaku server (UrlConfig.danmuServer = server_base + "danmu"):
//   /danmu?name=<video name>&item=<episode>  the comments of that episode, from the "danmu" entries
//   of videos.json ({ep: episode counted from 1, at: seconds, text, by: author, color: RGB hex}), as
//   {"code":0,"message":"ok","danmuList":[{"id","time" (ms),"type" (0: scrolling),"color" (RGB int),"text","author"}]}.
// The video is the first of that name whose episodes hold the item (no item: its first episode);
// with none, code is 1 and the message says why.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class DanmuRoutes implements StandInServer.Routes {
    @Override
    public void register(StandInServer server) {
        server.route("/danmu", request -> {
            String name = request.param("name", "");
            String item = request.param("item", "");
            JSONArray videos = server.videos();
            for (int i = 0; i < videos.size(); i++) {
                JSONObject video = videos.getJSONObject(i);
                int episode = item.isEmpty() ? 1 : video.getJSONArray("episodes").indexOf(item) + 1;
                if (!name.equals(video.getString("name")) || episode < 1) continue;
                JSONArray list = new JSONArray();
                JSONArray danmu = video.getJSONArray("danmu");
                for (int k = 0; danmu != null && k < danmu.size(); k++) {
                    JSONObject d = danmu.getJSONObject(k);
                    if (d.getIntValue("ep") != episode) continue;
                    JSONObject bean = new JSONObject(true);
                    bean.put("id", video.getIntValue("id") + "-" + episode + "-" + k);
                    bean.put("time", d.getLongValue("at") * 1000);
                    bean.put("type", 0);
                    bean.put("color", Integer.parseInt(d.getString("color"), 16));
                    bean.put("text", d.getString("text"));
                    bean.put("author", d.getString("by"));
                    list.add(bean);
                }
                JSONObject reply = new JSONObject(true);
                reply.put("code", 0);
                reply.put("message", "ok");
                reply.put("danmuList", list);
                return StandInServer.Reply.json(reply);
            }
            JSONObject reply = new JSONObject(true);
            reply.put("code", 1);
            reply.put("message", "没有这个视频：" + name + " " + item);
            return StandInServer.Reply.json(reply);
        });
    }
}
