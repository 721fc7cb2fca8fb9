/*
 * Runs the current task's page scripts a short time after a page has finished loading. run is
 * called on the Timer thread and posts back to the view's thread, where handlePageFinished injects
 * the task's sniff script and then the hide-page style.
 */
package com.cyriro.hghkf.VideoAnalyser;

import android.webkit.WebView;

import ekan.pro;

import java.util.TimerTask;

import unnamed.VMP_Protected;

class PageFinishedTimerTask extends TimerTask {
    final VideoAnalyser.AgentWebWebViewClient owner;
    final WebView view;
    final String url;
    PageFinishedTimerTask(VideoAnalyser.AgentWebWebViewClient owner, WebView view, String url) {
        super();
        this.owner = owner;
        this.view = view;
        this.url = url;
    }

    /**
     * Returns without doing anything if the task ended or stopped during the delay. The sniff
     * script always runs before the hide script, and an empty sniff script is skipped.
     */
    @VMP_Protected
    void handlePageFinished(WebView view, String url) {
        VideoAnalyser analyser = owner.getAnalyser();
        VideoAnalysisTask task = analyser.getCurrentSniffTask();
        if (task == null || analyser.isStop()) {
            return;
        }
        //执行任务的嗅探脚本（例如点击播放），再隐藏网页界面
        String javaScript = task.getSniffJavaScript();
        if (javaScript != null && !javaScript.isEmpty()) {
            view.evaluateJavascript(javaScript, null);
        }
        String hideJavaScript = analyser.getHideWebUIJavaScript(url);
        if (hideJavaScript != null) {
            view.evaluateJavascript(hideJavaScript, null);
        }
    }

    /**
     * WebView calls must be made on the view's own thread, so the script work is posted there
     * rather than run on the Timer thread.
     */
    @Override
    @VMP_Protected
    public void run() {
        view.post(new PageScriptRunnable(this, view, url));
    }
}
