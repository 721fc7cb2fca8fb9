// Stand-in for subscriptions other than the app's own one, all computed from the
// subscription parts the other areas fill (StandInServer.subscriptionPart):
//   /sub/more/second.json   a second subscription: the parts' searchConfig and analysisApi entries, each named "<name>（二）"
//   /sub/more/main.json     the parts' subscription at revision N: the first N+1 searchConfig entries, named "… 第N版"
//   /sub/more/bump          raises N by one and answers the new N
//   config "subscribe"      the subscription the app offers when the user has none yet: /sub/main.json
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SubscribeRoutes implements StandInServer.Routes {
    private static final String[] SECTIONS = {"searchConfig", "analysisApi", "searchManager", "videoManager", "televisionList", "fastVideoList"};
    private final AtomicInteger revision = new AtomicInteger();

    @Override
    public void register(StandInServer server) {
        JSONObject offer = new JSONObject(true);
        offer.put("name", "官方订阅");
        offer.put("url", StandInServer.BASE + "sub/main.json");
        server.config().put("subscribe", offer);
        server.route("/sub/more/", request -> {
            String page = request.path.substring("/sub/more/".length());
            if (page.equals("bump")) {
                return StandInServer.Reply.text(200, "text/plain", String.valueOf(revision.incrementAndGet()));
            }
            if (!page.equals("second.json") && !page.equals("main.json")) {
                return null;
            }
            boolean second = page.equals("second.json");
            int n = revision.get();
            JSONObject subscribe = new JSONObject(true);
            subscribe.put("name", second ? "第二订阅" : "可更新订阅 第" + n + "版");
            subscribe.put("version", 6);
            for (String section : SECTIONS) {
                JSON part = (JSON) JSON.parse(server.subscriptionPart(section).toJSONString(), com.alibaba.fastjson.parser.Feature.OrderedField);
                if (second && part instanceof JSONArray && section.equals("searchConfig")) {
                    for (Object entry : (JSONArray) part) {
                        ((JSONObject) entry).put("name", ((JSONObject) entry).getString("name") + "（二）");
                    }
                } else if (second && section.equals("analysisApi")) {
                    JSONObject renamed = new JSONObject(true);
                    for (Map.Entry<String, Object> entry : ((JSONObject) part).entrySet()) {
                        renamed.put(entry.getKey() + "（二）", entry.getValue());
                    }
                    part = renamed;
                } else if (second) {
                    continue;
                } else if (section.equals("searchConfig")) {
                    JSONArray all = (JSONArray) part;
                    part = new JSONArray(all.subList(0, Math.min(all.size(), n + 1)));
                }
                subscribe.put(section, part);
            }
            return StandInServer.Reply.json(subscribe);
        });
    }
}
