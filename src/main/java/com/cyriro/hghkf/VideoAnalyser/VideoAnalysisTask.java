package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import unnamed.VMP_Protected;

public class VideoAnalysisTask {
    private final String name;
    private String taskUrl;
    private final String taskOrgUrl;
    private final String item;
    private final String source;

    private String sniffTargetRegex;
    private String sniffTargetExtensions;
    private String sniffExcludeRegex;
    private String sniffJavaScript;
    private String sniffPlayUrl;
    private final Object extra;
    private boolean isJsonAnalysisTask;
    private final int waitTime;

    @VMP_Protected
    public Object getExtra() {
        return extra;
    }

    @VMP_Protected
    public String getItem() {
        return item;
    }

    @VMP_Protected
    public String getName() {
        return name;
    }

    @VMP_Protected
    public String getSniffExcludeRegex() {
        return sniffExcludeRegex;
    }

    @VMP_Protected
    public String getSniffJavaScript() {
        return sniffJavaScript;
    }

    @VMP_Protected
    public String getSniffPlayUrl() {
        return sniffPlayUrl;
    }

    @VMP_Protected
    public String getSniffTargetExtensions() {
        return sniffTargetExtensions;
    }

    @VMP_Protected
    public String getSniffTargetRegex() {
        return sniffTargetRegex;
    }

    @VMP_Protected
    public String getSource() {
        return source;
    }

    @VMP_Protected
    public String getTaskOrgUrl() {
        return taskOrgUrl;
    }

    @VMP_Protected
    public String getTaskUrl() {
        return taskUrl;
    }

    @VMP_Protected
    public int getWaitTime() {
        return waitTime;
    }

    @VMP_Protected
    public boolean isJsonAnalysisTask() {
        return isJsonAnalysisTask;
    }

    @VMP_Protected
    public void setJsonAnalysisTask(boolean jsonAnalysisTask) {
        this.isJsonAnalysisTask = jsonAnalysisTask;
    }

    @VMP_Protected
    public void setSniffExcludeRegex(String sniffExcludeRegex) {
        this.sniffExcludeRegex = sniffExcludeRegex;
    }

    @VMP_Protected
    public void setSniffJavaScript(String sniffJavaScript) {
        this.sniffJavaScript = sniffJavaScript;
    }

    @VMP_Protected
    public void setSniffPlayUrl(String sniffPlayUrl) {
        this.sniffPlayUrl = sniffPlayUrl;
    }

    @VMP_Protected
    public void setSniffTargetExtensions(String sniffTargetExtensions) {
        this.sniffTargetExtensions = sniffTargetExtensions;
    }

    @VMP_Protected
    public void setSniffTargetRegex(String sniffTargetRegex) {
        this.sniffTargetRegex = sniffTargetRegex;
    }

    @VMP_Protected
    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public VideoAnalysisTask(String name, String source, String item, String taskUrl, String sniffTargetRegex, String sniffTargetExtensions, String sniffExcludeRegex, String sniffJavaScript, String sniffPlayUrl, int waitTime) {
        this(name, source, item, taskUrl, sniffTargetRegex, sniffTargetExtensions, sniffExcludeRegex, sniffJavaScript, sniffPlayUrl, null, waitTime);
    }

    public VideoAnalysisTask(String name, String source, String item, String taskUrl, String sniffTargetRegex, String sniffTargetExtensions, String sniffExcludeRegex, String sniffJavaScript, String sniffPlayUrl, Object extra, int waitTime) {
        this.name = name;
        this.source = source;
        this.item = item;
        if (taskUrl.contains("\\/"))
            taskUrl = taskUrl.replaceAll("\\\\/", "\\/");
        this.taskUrl = taskUrl;
        this.taskOrgUrl = taskUrl;
        this.sniffTargetRegex = sniffTargetRegex;
        this.sniffTargetExtensions = sniffTargetExtensions;
        this.sniffExcludeRegex = sniffExcludeRegex;
        this.sniffJavaScript = sniffJavaScript;
        this.sniffPlayUrl = sniffPlayUrl;
        this.extra = extra;
        this.waitTime = waitTime;
    }
}
