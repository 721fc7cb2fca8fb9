// Stand-in for the video APIs of the source types Kunyu77, Pitaya, RedBean, ESJ, Kuaikan and
// LiteApple, each under its own prefix, in the format its client classes in
// VideoSearcher/<type>/ read: the same signatures are checked and the replies encrypted with the same
// keys. Kunyu77 also has a log-in page (ConfigLogin). Search, episodes and play addresses are computed
// from videos.json; media addresses point at /media/.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SourceTypesRoutes implements StandInServer.Routes {
    /** Pitaya's RSA public key, the one its client (PitayaTool.key) encrypts the time with. */
    private static final String PITAYA_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3VLHgbkFN0ebMaR4e0Dz6Z2mFexPBFKGqK0tuRhzu7XOrG92nKWfnublf2p1i22UN81whBLINjMttOuqW6fM9DCnAPTelud1zCXWYWIsv5Z19inJSG8vytJ7xg1dnfuRSRUkx11IE7bm0T/sM0sI4GgcktQJNSizyirHtuJjUUxxQabEhFkFeqQ5r+A69KjB5QkotCc4pG5lENyTARHGSsfaiJthaiH0yJ/8tUlyMgJ9H6/jbQg0wlLcEUzdfe2KuCPrTRzIzx4Cjm1JogT6JV2byvXpzAMC3O48LDiekJdVztg2Cj7E0cGrOsGs+IK6F7TWsKD/cIELTFhLz6dExQIDAQAB";
    /** RedBean's private key; its client (RedBeanTool) holds the public half. */
    private static final String REDBEAN_PRIVATE = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBAJRosHPIFpHOZMdDyxEObbCsCIUw53fNM5eawYPE52f8hbN1w06I4fk8auL0e4Uidvu4yfSzUgk+MkGfhQJs9jrr0BG/yUbOuJa0PgD6o73J5bmDlkZOgxnicB3bsdN+ikn6Rn8IR7U2rK03STwzTGu92b9ye6Oiw0rWIv5yBcpzAgMBAAECgYB5eP8Epb+jdHYUi67ItTCfLRCERDURYApcirTeL+rguFaPP1KvE2cy43rxbP81R7Jv8x6KhcQeAKSOBg2OoLUg4hE97cEN5e62eGSUmh2Ai5awY0nBqY1U5tZudqRqzmJhI9dK9qni0Fg18PvC86vdycn040W12AhyTKM9JFAsUQJBAMN+D8HZtDmH++CHs5ua+YmZW0y4B8SHH/y3SNS03V+4aoaZ9YEw5T6Vn+/IGCMtEuuocSl7uNe2Iqtjz8XQFd0CQQDCV/HT8ZkFUZvQeyEoFaYc957GcwOQsvTisxIIQ08VUS7h3bySwh/M5SaHb8nvPKIDDa54rEL1l0vvgTMfaKSPAkANhYmnedxqYkp8tEYrDCQYbWAQRWZcJJCE1VSXSc9KEKJlnv6JKg2hL445cpigzjxRynvRR7p4SSPKwQOdBhCNAkBcfCWlSxAbK98Os8nvnX3TwzNYFVvY/JD1YWpvbDiyWFQLQM6AuMkRZOuVAGoE48Hl2hjxbGjhHwMQE1gU1mOZAkBM479IPSztUdHGwmLqNSAKd/aHLhhW+IFWXzv0UJYaO96RSBreZw4CY39C3aG13q7aeNiuTzR6NxVRdxNhZcuP";
    public static final String REDBEAN_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCUaLBzyBaRzmTHQ8sRDm2wrAiFMOd3zTOXmsGDxOdn/IWzdcNOiOH5PGri9HuFInb7uMn0s1IJPjJBn4UCbPY669ARv8lGzriWtD4A+qO9yeW5g5ZGToMZ4nAd27HTfopJ+kZ/CEe1NqytN0k8M0xrvdm/cnujosNK1iL+cgXKcwIDAQAB";
    /** Kuaikan's signing key and version, the same as in its searchConfig entry. */
    static final String KUAIKAN_KEY = "kk2024";
    static final String KUAIKAN_VERSION = "3.2.1";

    /** ESJ: user id → token, and the count of log-ins, which numbers the user ids; LiteApple: device id → user id. */
    static final Map<Long, String> esjTokens = new ConcurrentHashMap<>();
    static final Map<String, String> liteAppleUsers = new ConcurrentHashMap<>();
    static final AtomicInteger esjLogins = new AtomicInteger();

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        String base = StandInServer.BASE;
        JSONArray configs = (JSONArray) server.subscriptionPart("searchConfig");
        configs.add(entry("Kunyu77", "searchUrl", base + "kunyu77/search?wd=", "itemUrl", base + "kunyu77/detail?ids=",
                "realUrl", base + "kunyu77/play?url=", "useRealUrl", true, "login", base + "kunyu77/login", "waitTime", "loginWait[500]"));
        configs.add(entry("Pitaya", "searchUrl", base + "pitaya/search?wd={word}", "itemUrl", base + "pitaya/detail?id="));
        configs.add(entry("RedBean", "searchUrl", base + "redbean/search?wd={word}", "itemUrl", base + "redbean/detail?id=",
                "realUrl", base + "redbean/play?id="));
        configs.add(entry("ESJ", "searchUrl", base + "esj/search?wd={word}"));
        configs.add(entry("Kuaikan", "searchUrl", base + "kuaikan/search?wd={word}", "key", KUAIKAN_KEY, "version", KUAIKAN_VERSION,
                "okhttpVersion", "4.12.0"));
        configs.add(entry("LiteApple", "searchUrl", base + "liteapple/search?wd={word}"));

        server.route("/kunyu77/", this::kunyu77);
        server.route("/pitaya/", this::pitaya);
        server.route("/redbean/", this::redBean);
        server.route("/esj/", this::esj);
        server.route("/kuaikan/", this::kuaikan);
        server.route("/liteapple/", this::liteApple);
    }

    private static JSONObject entry(String type, Object... keysAndValues) {
        JSONObject entry = new JSONObject(true);
        entry.put("type", type);
        entry.put("name", type + "源");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            entry.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return entry;
    }

    // ---- Kunyu77: sign = md5("name=value&" of every parameter before it), time within 5 minutes

    private StandInServer.Reply kunyu77(StandInServer.Request request) {
        String path = request.path.substring("/kunyu77/".length());
        if (path.equals("login")) {
            String session = md5(String.valueOf(System.nanoTime()));
            return StandInServer.Reply.html("<html><head><title>登录</title></head><body><form><input name=\"user\"/>"
                    + "<input type=\"password\" name=\"pass\"/><button>登录</button></form></body></html>")
                    .header("Set-Cookie", "k77session=" + session + "; Path=/kunyu77/");
        }
        StringBuilder text = new StringBuilder();
        request.query.forEach((k, v) -> text.append(k.equals("sign") ? "" : k + "=" + v + "&"));
        if (!md5(text.toString()).equals(request.query.get("sign")) || !fresh(request.query.get("time"))) {
            return error(403, "签名错误");
        }
        Object data;
        if (path.equals("search")) {
            data = new JSONObject().fluentPut("list", search(request.param("wd", "")));
        } else if (path.equals("detail")) {
            JSONObject video = video(request.param("ids", ""));
            if (video == null) {
                return error(404, "没有这部影片");
            }
            data = new JSONObject().fluentPut("lines", new JSONArray().fluentAdd(line(video, "线路A", "k77-A-")).fluentAdd(line(video, "线路B", "k77-B-")));
        } else if (path.equals("play")) {
            String media = media(request.param("url", "").replaceFirst("^k77-[AB]-", ""));
            if (media == null) {
                return error(404, "没有这一集");
            }
            data = new JSONObject().fluentPut("url", media);
        } else {
            return null;
        }
        return StandInServer.Reply.json(new JSONObject(true).fluentPut("code", 0).fluentPut("data", data));
    }

    // ---- Pitaya: key = RSA(time) with its public key, sign = md5(values in order); replies keyed by the reply time

    private StandInServer.Reply pitaya(StandInServer.Request request) throws Exception {
        String path = request.path.substring("/pitaya/".length());
        if (path.startsWith("hls/")) {
            // hls/<id>/<episode>/index.m3u8: a master list with one relative variant, the variant leads to the media
            String[] parts = path.split("/");
            if (parts.length == 4 && parts[3].equals("index.m3u8")) {
                return StandInServer.Reply.text(200, "application/vnd.apple.mpegurl",
                        "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1280x720\nhd/index.m3u8\n");
            }
            String media = parts.length == 5 ? media(parts[1] + "-" + parts[2]) : null;
            return media == null ? null : new StandInServer.Reply(302, "text/plain", new byte[0]).header("Location", media);
        }
        String time = request.query.get("time");
        StringBuilder values = new StringBuilder();
        request.query.forEach((k, v) -> values.append(k.equals("sign") ? "" : v));
        if (time == null || !fresh(time) || !md5(values.toString()).equals(request.query.get("sign"))
                || !rsaNoPadding(time).equals(request.query.get("key"))) {
            return error(403, "签名错误");
        }
        JSONObject data;
        if (path.equals("search")) {
            data = new JSONObject().fluentPut("list", search(request.param("wd", "")));
        } else if (path.equals("detail") && request.param("channel", "").startsWith("k0")) {
            JSONObject video = video(request.param("id", ""));
            if (video == null) {
                return error(404, "没有这部影片");
            }
            JSONArray lines = new JSONArray().fluentAdd(line(video, "火线", ""));
            for (Object episode : lines.getJSONObject(0).getJSONArray("episodes")) {
                JSONObject e = (JSONObject) episode;
                e.put("url", StandInServer.BASE + "pitaya/hls/" + e.getString("url").replace('-', '/') + "/index.m3u8");
            }
            data = new JSONObject().fluentPut("lines", lines);
        } else {
            return error(400, "参数错误");
        }
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        String hash = md5(now);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hash.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(hash.substring(16).getBytes(StandardCharsets.UTF_8)));
        return StandInServer.Reply.json(new JSONObject(true).fluentPut("code", 0).fluentPut("time", Long.parseLong(now))
                .fluentPut("data", Base64.getEncoder().encodeToString(cipher.doFinal(data.toJSONString().getBytes(StandardCharsets.UTF_8)))));
    }

    private static String rsaNoPadding(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PITAYA_KEY))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    // ---- RedBean: replies XOR-ed with the public key's bytes (StringFog), then RSA-encrypted in blocks with the private key

    private StandInServer.Reply redBean(StandInServer.Request request) throws Exception {
        String path = request.path.substring("/redbean/".length());
        JSONObject data;
        if (path.equals("search")) {
            data = new JSONObject().fluentPut("list", search(request.param("wd", "")));
        } else if (path.equals("detail")) {
            JSONObject video = video(request.param("id", ""));
            if (video == null) {
                return error(404, "没有这部影片");
            }
            data = new JSONObject(true).fluentPut("api", StandInServer.BASE + "redbean/play?id=")
                    .fluentPut("lines", new JSONArray().fluentAdd(line(video, "红线", "")));
        } else if (path.equals("play") && media(request.param("id", "")) != null) {
            data = new JSONObject().fluentPut("url", media(request.param("id", "")));
        } else {
            return error(404, "没有这一集");
        }
        byte[] key = Base64.getDecoder().decode(REDBEAN_PUBLIC);
        byte[] plain = data.toJSONString().getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < plain.length; i++) {
            plain[i] ^= key[i % key.length];
        }
        PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(REDBEAN_PRIVATE)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < plain.length; offset += 117) {
            out.write(cipher.doFinal(plain, offset, Math.min(117, plain.length - offset)));
        }
        return StandInServer.Reply.json(new JSONObject(true).fluentPut("code", 0).fluentPut("data", Base64.getEncoder().encodeToString(out.toByteArray())));
    }

    // ---- ESJ: log-in hands out a user id and token; sign = md5(values + t + token); replies AES with md5(token + t)

    private StandInServer.Reply esj(StandInServer.Request request) throws Exception {
        String path = request.path.substring("/esj/".length());
        if (path.equals("login")) {
            String t = request.form().get("t");
            if (t == null || !fresh(t)) {
                return error(400, "时间错误");
            }
            long u = 10000 + esjLogins.incrementAndGet();
            String token = md5(UUID.randomUUID().toString());
            esjTokens.put(u, token);
            return esjReply(new JSONObject(true).fluentPut("u", u).fluentPut("ue", token), t);
        }
        String t = request.param("t", "");
        String token = esjTokens.get(Long.parseLong(request.param("u", "0")));
        StringBuilder values = new StringBuilder();
        request.query.forEach((k, v) -> values.append(k.equals("u") || k.equals("t") || k.equals("sign") ? "" : v));
        if (token == null || !fresh(t) || !md5(values + t + token).equals(request.query.get("sign"))) {
            return error(401, "未登录或签名错误");
        }
        if (path.equals("search")) {
            return esjReply(new JSONObject().fluentPut("list", search(request.param("wd", ""))), token + t);
        }
        JSONObject video = video(request.param("id", ""));
        if (!path.equals("detail") || video == null) {
            return error(404, "没有这部影片");
        }
        StringBuilder urls = new StringBuilder();
        for (Object episode : line(video, "", "").getJSONArray("episodes")) {
            JSONObject e = (JSONObject) episode;
            urls.append(urls.length() == 0 ? "" : "#").append(e.getString("name")).append('$').append(media(e.getString("url")));
        }
        JSONObject line = new JSONObject(true).fluentPut("name", "高清").fluentPut("urls", urls.toString());
        return esjReply(new JSONObject().fluentPut("lines", new JSONArray().fluentAdd(line)), token + t);
    }

    private static StandInServer.Reply esjReply(JSONObject json, String password) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(password).substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
        String data = Base64.getMimeEncoder().encodeToString(cipher.doFinal(json.toJSONString().getBytes(StandardCharsets.UTF_8)));
        return StandInServer.Reply.json(new JSONObject(true).fluentPut("code", 0).fluentPut("data", data));
    }

    // ---- Kuaikan: headers oaid/timestamp/version and sign = HEX(md5(xor(values + oaid + timestamp + version, key)))

    private StandInServer.Reply kuaikan(StandInServer.Request request) {
        Map<String, String> headers = request.headers;
        String oaid = headers.getOrDefault("oaid", null);
        String timestamp = headers.getOrDefault("timestamp", "");
        StringBuilder text = new StringBuilder();
        request.query.forEach((k, v) -> text.append(v));
        text.append(oaid).append(timestamp).append(KUAIKAN_VERSION);
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        byte[] key = KUAIKAN_KEY.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key[i % key.length];
        }
        if (oaid == null || !fresh(timestamp) || !headers.getOrDefault("user-agent", "").startsWith("okhttp/")
                || !KUAIKAN_VERSION.equals(headers.get("version")) || !hex(md5Bytes(bytes)).toUpperCase().equals(headers.get("sign"))) {
            return error(403, "签名错误");
        }
        String path = request.path.substring("/kuaikan/".length());
        Object data;
        if (path.equals("search")) {
            data = new JSONObject().fluentPut("list", search(request.param("wd", "")));
        } else if (path.equals("detail") && video(request.param("id", "")) != null) {
            data = new JSONObject().fluentPut("lines", new JSONArray().fluentAdd(line(video(request.param("id", "")), "快线", "")));
        } else if (path.equals("play") && media(request.param("id", "")) != null) {
            data = new JSONObject().fluentPut("url", media(request.param("id", "")));
        } else {
            return error(404, "没有找到");
        }
        return StandInServer.Reply.json(new JSONObject(true).fluentPut("code", 0).fluentPut("data", data));
    }

    // ---- LiteApple: log-in by device id gives a user id; requests carry both; replies Base64(AES(md5 key))

    private StandInServer.Reply liteApple(StandInServer.Request request) throws Exception {
        String path = request.path.substring("/liteapple/".length());
        if (path.equals("login")) {
            String deviceId = request.form().get("deviceId");
            if (deviceId == null || deviceId.isEmpty()) {
                return error(400, "缺少设备");
            }
            String userId = liteAppleUsers.computeIfAbsent(deviceId, d -> String.valueOf(20000 + liteAppleUsers.size()));
            return liteAppleReply(new JSONObject().fluentPut("userId", userId), deviceId);
        }
        String deviceId = request.headers.getOrDefault("deviceid", "");
        String userId = request.headers.getOrDefault("userid", "");
        String token = Base64.getEncoder().encodeToString((deviceId + ":" + userId).getBytes(StandardCharsets.UTF_8));
        if (!userId.equals(liteAppleUsers.get(deviceId)) || !token.equals(request.headers.get("token"))) {
            return error(401, "未登录");
        }
        if (path.equals("search")) {
            return liteAppleReply(new JSONObject().fluentPut("list", search(request.param("wd", ""))), userId + deviceId);
        }
        JSONObject video = video(request.param("id", ""));
        if (!path.equals("detail") || video == null) {
            return error(404, "没有这部影片");
        }
        JSONArray lines = new JSONArray().fluentAdd(line(video, "苹果线", ""));
        for (Object episode : lines.getJSONObject(0).getJSONArray("episodes")) {
            ((JSONObject) episode).put("url", media(((JSONObject) episode).getString("url")));
        }
        return liteAppleReply(new JSONObject().fluentPut("lines", lines), userId + deviceId);
    }

    private static StandInServer.Reply liteAppleReply(JSONObject json, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(md5Bytes(key.getBytes(StandardCharsets.UTF_8)), 16), "AES"));
        return StandInServer.Reply.text(200, "text/plain; charset=utf-8",
                Base64.getEncoder().encodeToString(cipher.doFinal(json.toJSONString().getBytes(StandardCharsets.UTF_8))));
    }

    // ---- data shared by the types: results {id,name,pic,type,year,state}; one line of episodes {name, url = "id-index"}

    private JSONArray search(String word) {
        JSONArray list = new JSONArray();
        for (Object o : server.videos()) {
            JSONObject video = (JSONObject) o;
            String name = video.getString("name");
            if (!word.isEmpty() && (name.contains(word) || word.contains(name))) {
                list.add(new JSONObject(true).fluentPut("id", video.getIntValue("id")).fluentPut("name", name).fluentPut("pic", "")
                        .fluentPut("type", video.getString("type")).fluentPut("year", video.getString("year"))
                        .fluentPut("state", video.getJSONArray("episodes").size() + "集"));
            }
        }
        return list;
    }

    private JSONObject video(String id) {
        return id.matches("\\d+") ? server.video(Integer.parseInt(id)) : null;
    }

    private static JSONObject line(JSONObject video, String name, String prefix) {
        JSONArray episodes = new JSONArray();
        JSONArray names = video.getJSONArray("episodes");
        for (int i = 0; i < names.size(); i++) {
            episodes.add(new JSONObject(true).fluentPut("name", names.getString(i)).fluentPut("url", prefix + video.getIntValue("id") + "-" + (i + 1)));
        }
        return new JSONObject(true).fluentPut("name", name).fluentPut("episodes", episodes);
    }

    /** The media address of "videoId-episodeNumber", or null when there is no such episode. */
    private String media(String idAndEpisode) {
        String[] parts = idAndEpisode.split("-");
        JSONObject video = parts.length == 2 ? video(parts[0]) : null;
        if (video == null || !parts[1].matches("\\d+") || Integer.parseInt(parts[1]) < 1
                || Integer.parseInt(parts[1]) > video.getJSONArray("episodes").size()) {
            return null;
        }
        return StandInServer.BASE + "media/" + parts[0] + "/" + parts[1] + "/index.m3u8";
    }

    private static StandInServer.Reply error(int code, String message) {
        return StandInServer.Reply.json(new JSONObject(true).fluentPut("code", code).fluentPut("msg", message));
    }

    private static boolean fresh(String seconds) {
        return seconds != null && seconds.matches("\\d+") && Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(seconds)) < 300;
    }

    static byte[] md5Bytes(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        return String.format("%0" + bytes.length * 2 + "x", new BigInteger(1, bytes));
    }

    static String md5(String text) {
        return hex(md5Bytes(text.getBytes(StandardCharsets.UTF_8)));
    }
}
