/*
 * Turns a fetched search page into match tasks; the success message's extra carries the page's
 * WebPageConfig. eventStart splits the page into blocks and reads each regex into its own list,
 * and results are paired by index. A "Sniffer" source yields SnifferVideoMatchTasks with ready
 * items; other sources yield WebPageMatchTasks that keep the link for a later episode fetch.
 * Unless stopped, the tasks reach the UI and the config is reported finished.
 */
package com.cyriro.hghkf.VideoSearcher.WebPage;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;
import com.cyriro.hghkf.VideoSearcher.FinalRegexAndCoder;
import com.cyriro.hghkf.VideoSearcher.SearchConfig;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.Sniffer.SnifferVideoMatchTask;
import com.cyriro.hghkf.VideoSearcher.VideoItemData;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import unnamed.VMP_Protected;

public class WebPageSearcher extends SearchEventThread {
    private final WebPageConfig webPageConfig;
    private final VideoSearcher videoSearcher;
    private final WebCodeSuccessMessage webCodeSuccessMessage;
    private WebCodeGetter webCodeGetter;

    public WebPageSearcher(
            WebCodeSuccessMessage webCodeSuccessMessage,
            VideoSearcher videoSearcher
    ) {
        // The extra must be a WebPageConfig; it is read both as SearchConfig and as WebPageConfig.
        super(videoSearcher, (SearchConfig) webCodeSuccessMessage.getExtra());
        this.webCodeSuccessMessage = webCodeSuccessMessage;
        webPageConfig = (WebPageConfig) webCodeSuccessMessage.getExtra();
        this.videoSearcher = videoSearcher;
    }

    @VMP_Protected
    @Override
    protected void eventStart(WebCodeGetter webCodeGetter) {
        String html = webCodeSuccessMessage.getCode();
        String baseUrl = webCodeSuccessMessage.getFinalUrl();
        ArrayList<VideoMatchTask> tasks = new ArrayList<>();
        // 范围正则每个匹配是一段结果，没有范围正则时整页为一段
        try {
            FinalRegexAndCoder range = webPageConfig.getSearchRangeRegex();
            for (String block : range == null ? Collections.singletonList(html) : range.findAll(html)) {
                ArrayList<String> names = findAll(webPageConfig.getSearchNameRegex(), block);
                ArrayList<String> urls = findAll(webPageConfig.getSearchUrlRegex(), block);
                ArrayList<String> pictures = findAll(webPageConfig.getSearchPictureRegex(), block);
                ArrayList<String> types = findAll(webPageConfig.getSearchTypeRegex(), block);
                ArrayList<String> years = findAll(webPageConfig.getSearchYearRegex(), block);
                ArrayList<String> states = findAll(webPageConfig.getSearchStateRegex(), block);
                // The count is the shorter of names and links. For example, five names and four
                // links give four tasks. Shorter picture, type, year and state lists give ""
                // through at().
                for (int i = 0; i < names.size() && i < urls.size(); i++) {
                    String name = VideoSearcher.clearHtmlString(names.get(i));
                    String url = VideoSearcher.hrefToUrl(urls.get(i), baseUrl);
                    VideoMatchTask task;
                    if ("Sniffer".equals(webPageConfig.getConfigType())) {
                        // 嗅探源：结果里直接列出播放页，播放时嗅探视频地址
                        LinkedHashMap<String, String> items = new LinkedHashMap<>();
                        ArrayList<String> itemNames = findAll(webPageConfig.getItemNameRegex(), block);
                        ArrayList<String> itemUrls = findAll(webPageConfig.getItemUrlRegex(), block);
                        // Episode names fall back to j+1. Equal optimized names overwrite, leaving
                        // one entry.
                        for (int j = 0; j < itemUrls.size(); j++) {
                            items.put(VideoSearcher.optimizeItemName(j < itemNames.size() ? itemNames.get(j) : String.valueOf(j + 1)), VideoSearcher.hrefToUrl(itemUrls.get(j), baseUrl));
                        }
                        // A block with no episode links plays the result's own link as a single
                        // item.
                        if (items.isEmpty()) {
                            items.put(VideoSearcher.optimizeItemName(name), url);
                        }
                        SnifferVideoMatchTask snifferTask = new SnifferVideoMatchTask(name);
                        snifferTask.setVideoItemData(new VideoItemData(url, webPageConfig.getConfigType(), webPageConfig.getConfigName(), items, webPageConfig.getExtensions()));
                        task = snifferTask;
                    } else {
                        // An empty picture stays empty instead of being resolved to the page URL.
                        // The resolved link becomes parentUrl, and the raw href becomes
                        // searchUrlOrId.
                        task = new WebPageMatchTask(webPageConfig.getTargetType(), VideoSearcher.clearHtmlString(at(types, i)), webPageConfig.getTargetYear(),
                                VideoSearcher.clearHtmlString(at(years, i)), webPageConfig.getTargetName(), name,
                                at(pictures, i).isEmpty() ? "" : VideoSearcher.hrefToUrl(at(pictures, i), baseUrl), VideoSearcher.clearHtmlString(at(states, i)),
                                webPageConfig.getMinusWord(), url, urls.get(i));
                    }
                    // Every task from this page is tagged with this config's name. WebPageGetItem
                    // later uses that name to look up its settings.
                    task.setShowSourceName(webPageConfig.getConfigName());
                    tasks.add(task);
                }
            }
        } catch (RuntimeException e) {
            // 配置里的正则写错时这个源也算搜索完成
            toast(webPageConfig.getConfigName() + "：" + e.getMessage());
        }
        // When isStopReturn() is true, the tasks are dropped and this config's finish is not
        // reported.
        if (!isStopReturn()) {
            addVideoTaskToUI(tasks);
            videoSearcher.onOneConfigSearchFinish();
        }
        onDestroy();
    }

    @VMP_Protected
    @Override
    protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
        // A failed fetch still counts as this config finishing, so the overall search can
        // complete.
        videoSearcher.onOneConfigSearchFinish();
        onDestroy();
    }

    @VMP_Protected
    @Override
    protected void getCodeSuccess(WebCodeSuccessMessage message) {
        // 搜索页由 VideoSearcher 取得，这里不再请求
        onDestroy();
    }

    static ArrayList<String> findAll(FinalRegexAndCoder regex, String text) {
        // An unset regex gives an empty list, so that field yields no values.
        return regex == null ? new ArrayList<>() : regex.findAll(text);
    }

    private static String at(ArrayList<String> list, int index) {
        // An index past the end gives "", so shorter lists never throw.
        return index < list.size() ? list.get(index) : "";
    }
}
