/*
 * Fetches web pages over one shared okhttp client on a cached thread pool and reports every result
 * as an EventBus event rather than through a callback. A getWebCode call records the url,
 * snapshots charset and userData, and queues fetch. fetch builds the request from headers, stored
 * cookies and an optional POST body, stores the returned cookies, decodes the body, optionally
 * saves it to a per-url file and posts a success message. On failure it may post the saved copy
 * instead, otherwise a failure message. onDestroy sets a volatile flag that silences all later
 * posts.
 */
package com.cyriro.hghkf.WebCodeGetter;

import android.content.Context;

import com.cyriro.hghkf.Utils.WebCodeUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fetches pages off the main thread and posts each result on the default EventBus as a
 * WebCodeSuccessMessage or WebCodeFailureMessage carrying this getter's owner, the request id and
 * the caller's extra object.
 */
public class WebCodeGetter {
    public static final String CACHE_MODEL_ALWAYS = "always";
    /**
     * Result code every success message carries; post never builds one with another value.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36";

    /**
     * What to do with the local copy of a page. NetReturn: network only. The LocalSave types save
     * every fetched page; when the network fails, FailLocalReturn hands back the saved copy and
     * FailLocalNotReturn reports the failure.
     */
    public enum GetterType {
        NetReturn,
        NetReturn_LocalSave_FailLocalReturn,
        NetReturn_LocalSave_FailLocalNotReturn
    }

    /**
     * Unbounded cached pool: each concurrent request gets its own thread and idle threads are
     * reused, so many getters can fetch at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Shared by every getter and built lazily by getClient.
     */
    private static OkHttpClient client;

    private final Object owner;
    private final Context context;
    /**
     * Every url passed to getWebCode, in call order, until removeHistory clears it.
     */
    private final List<String> history = new ArrayList<>();
    private final List<String> javaScripts = new ArrayList<>();
    private String charset;
    private Object userData;
    private String webUrl = "";
    /**
     * Volatile because onDestroy runs on the caller's thread while fetch and post read the flag on
     * pool threads.
     */
    private volatile boolean destroyed;

    public WebCodeGetter(Object owner, Context context) {
        this.owner = owner;
        // Only the application context is kept, so this field never holds an activity. A null
        // context turns off cookies and local saving.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public WebCodeGetter(Object owner) {
        // An owner that is itself a Context supplies the context; any other owner leaves it null.
        this(owner, owner instanceof Context ? (Context) owner : null);
    }

    /**
     * Synchronized so that threads racing on the first fetch build a single client. The timeouts
     * and DNS of that first build apply to every later caller, whatever context it passes.
     */
    public static synchronized OkHttpClient getClient(Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .dns(WebCodeDns.Instance(context))
                    .build();
        }
        return client;
    }

    /** Forces the charset the pages are read in (e.g. "GBK"); null reads the server's. */
    public void setCharset(String charset) {
        this.charset = charset;
    }

    /** Handed back on every message of this getter. */
    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public void getWebCode(String url) {
        getWebCode(url, null, null, 0, null, GetterType.NetReturn);
    }

    public void getWebCode(String url, GetterType type) {
        getWebCode(url, null, null, 0, null, type);
    }

    public void getWebCode(String url, int id) {
        getWebCode(url, null, null, id, null, GetterType.NetReturn);
    }

    public void getWebCode(String url, int id, Object extra) {
        getWebCode(url, null, null, id, extra, GetterType.NetReturn);
    }

    public void getWebCode(String url, Map<String, String> headers, int id, Object extra) {
        getWebCode(url, headers, null, id, extra, GetterType.NetReturn);
    }

    /**
     * The full form: headers may be null, a non-null body makes it a POST.
     */
    public void getWebCode(String url, Map<String, String> headers, RequestBody body, int id, Object extra, GetterType type) {
        // Both are updated before the fetch is queued, so getWebUrl already returns this address
        // while the request is still running.
        webUrl = url;
        history.add(url);
        // 字符集和用户数据取发出请求时的值，之后再改不影响这次
        String charset = this.charset;
        Object userData = this.userData;
        // Returns at once; the result arrives only as an EventBus post made from a pool thread.
        EXECUTOR.execute(() -> fetch(url, headers, body, id, extra, type, charset, userData));
    }

    /** Stops reporting: nothing more of this getter is posted, answers still on their way are dropped. */
    public void onDestroy() {
        // Running requests are not cancelled: they still use the network and may still save a
        // local copy. Only their messages are dropped.
        destroyed = true;
    }

    /**
     * The content type declares UTF-8, so okhttp encodes the JSON string in UTF-8.
     */
    public static RequestBody jsonBody(String json) {
        return RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
    }

    private void fetch(String url, Map<String, String> headers, RequestBody body, int id, Object extra, GetterType type, String charset, Object userData) {
        // Local saving needs both a context and a LocalSave type; a null type behaves like
        // NetReturn.
        boolean save = type != null && type != GetterType.NetReturn && context != null;
        try {
            Request.Builder builder = new Request.Builder().url(url).header("User-Agent", USER_AGENT);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // header() replaces any value already set under that name, so a caller's
                    // User-Agent overrides the default one.
                    builder.header(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                // A non-null body is the only thing that turns the request into a POST; otherwise
                // it stays a GET.
                builder.post(body);
            }
            // Stored cookies are added only when a context exists and the caller supplied no
            // "Cookie" key, so an explicit Cookie header is never merged with saved ones.
            String cookies = context == null || (headers != null && headers.containsKey("Cookie")) ? "" : WebCodeUtil.getCookies(context, url);
            if (!cookies.isEmpty()) {
                builder.header("Cookie", cookies);
            }
            // try-with-resources closes the response and its body on every path, including the
            // HTTP-error throw.
            try (Response response = getClient(context).newCall(builder.build()).execute()) {
                // A non-2xx status becomes an IOException, so it takes the same failure path as
                // network errors, including the fallback to a saved copy.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                if (context != null) {
                    // Cookies are saved before the body is read, so they are kept even if reading
                    // or decoding throws afterwards.
                    for (String cookie : response.headers("Set-Cookie")) {
                        WebCodeUtil.saveOkHttpCookie(context, url, cookie);
                    }
                }
                byte[] bytes = response.body().bytes();
                MediaType mediaType = response.body().contentType();
                // Priority: the charset forced by setCharset, then the one in the response
                // Content-Type, then UTF-8. Example: "text/html; charset=gbk" with nothing forced
                // decodes as GBK. An unknown forced name makes Charset.forName throw, and the
                // fetch fails.
                Charset cs = charset != null ? Charset.forName(charset)
                        : mediaType != null && mediaType.charset() != null ? mediaType.charset() : StandardCharsets.UTF_8;
                String code = new String(bytes, cs);
                if (save) {
                    // If saving throws, the catch below handles it like a fetch failure, so no
                    // success message is posted for this page.
                    saveLocal(context, url, code);
                }
                // The final url comes from the response's request, which okhttp replaces when it
                // follows redirects, so it can differ from url.
                post(url, code, response.request().url().toString(), id, extra, false, userData);
            }
        } catch (Exception e) {
            // Only FailLocalReturn with a context reads a saved copy. The requested url is the
            // key, so only a copy saved under that exact address is found.
            String local = save && type == GetterType.NetReturn_LocalSave_FailLocalReturn ? readLocal(context, url) : null;
            if (local != null) {
                // A saved copy is posted as a success with fromLocal true and finalUrl equal to
                // the requested url, because no redirect target was stored with it.
                post(url, local, url, id, extra, true, userData);
            } else if (!destroyed) {
                // Failure messages are skipped once destroyed; the local-copy branch relies on the
                // same check inside post.
                EventBus.getDefault().post(new WebCodeFailureMessage(owner, id, url, e, extra, userData));
            }
        }
    }

    /**
     * Every success, fresh or local, passes through here. The remaining fields are set after
     * construction because the constructor takes only result, url, code and extra.
     */
    private void post(String url, String code, String finalUrl, int id, Object extra, boolean fromLocal, Object userData) {
        if (destroyed) {
            return;
        }
        WebCodeSuccessMessage message = new WebCodeSuccessMessage(RESULT_SUCCESS, url, code, extra);
        message.owner = owner;
        message.id = id;
        message.finalUrl = finalUrl;
        message.userData = userData;
        message.fromLocal = fromLocal;
        EventBus.getDefault().post(message);
    }

    private static File localFile(Context context, String url) {
        try {
            StringBuilder name = new StringBuilder();
            // The file name is the 32-character lowercase hex MD5 of the UTF-8 url, so any url
            // maps to a fixed-length name. A byte of -1 formats as "ff".
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(new File(context.getFilesDir(), "webcode"), name.toString());
        } catch (Exception e) {
            // Any failure, including a null url, surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static void saveLocal(Context context, String url, String code) throws IOException {
        File file = localFile(context, url);
        // mkdirs creates the webcode directory on first use. Files.write then creates or truncates
        // the file, so each save replaces the previous copy for that url.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), code.getBytes(StandardCharsets.UTF_8));
    }

    /** The copy saved by the last successful LocalSave fetch of url, or null. */
    public static String readLocal(Context context, String url) {
        File file = localFile(context, url);
        try {
            // A missing file and a read error both yield null, which fetch treats as having no
            // saved copy, so it reports the failure.
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The address of the last request, "" before the first. */
    public String getWebUrl() {
        return webUrl;
    }

    /** Scripts a web-view load runs on the page once it has finished. */
    public void addJavaScript(String script) {
        // Null and empty scripts are dropped, so the list holds only non-empty entries.
        if (script != null && !script.isEmpty()) {
            javaScripts.add(script);
        }
    }

    /** Forgets the addresses requested so far. */
    public void removeHistory() {
        // Clears only the list; webUrl keeps the last address.
        history.clear();
    }
}
