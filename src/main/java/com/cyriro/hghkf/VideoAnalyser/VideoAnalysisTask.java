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
        return pro.VmObject(2460, new Object[]{
                this});
    }

    @VMP_Protected
    public String getItem() {
        return (String) pro.VmObject(2461, new Object[]{
                this});
    }

    @VMP_Protected
    public String getName() {
        return (String) pro.VmObject(2462, new Object[]{
                this});
    }

    @VMP_Protected
    public String getSniffExcludeRegex() {
        return (String) pro.VmObject(2463, new Object[]{
                this});
    }

    @VMP_Protected
    public String getSniffJavaScript() {
        return (String) pro.VmObject(2464, new Object[]{
                this});
    }

    @VMP_Protected
    public String getSniffPlayUrl() {
        return (String) pro.VmObject(2465, new Object[]{
                this});
    }

    @VMP_Protected
    public String getSniffTargetExtensions() {
        return (String) pro.VmObject(2466, new Object[]{
                this});
    }

    @VMP_Protected
    public String getSniffTargetRegex() {
        return (String) pro.VmObject(2467, new Object[]{
                this});
    }

    @VMP_Protected
    public String getSource() {
        return (String) pro.VmObject(2468, new Object[]{
                this});
    }

    @VMP_Protected
    public String getTaskOrgUrl() {
        return (String) pro.VmObject(2469, new Object[]{
                this});
    }

    @VMP_Protected
    public String getTaskUrl() {
        return (String) pro.VmObject(2470, new Object[]{
                this});
    }

    @VMP_Protected
    public int getWaitTime() {
        return pro.VmInt(2471, new Object[]{
                this});
    }

    @VMP_Protected
    public boolean isJsonAnalysisTask() {
        return (boolean) pro.VmBoolean(2472, new Object[]{
                this});
    }

    @VMP_Protected
    public void setJsonAnalysisTask(boolean jsonAnalysisTask) {
        pro.VmVoid(2473, new Object[]{
                this, jsonAnalysisTask});
    }

    @VMP_Protected
    public void setSniffExcludeRegex(String sniffExcludeRegex) {
        pro.VmVoid(2474, new Object[]{
                this, sniffExcludeRegex});
    }

    @VMP_Protected
    public void setSniffJavaScript(String sniffJavaScript) {
        pro.VmVoid(2475, new Object[]{
                this, sniffJavaScript});
    }

    @VMP_Protected
    public void setSniffPlayUrl(String sniffPlayUrl) {
        pro.VmVoid(2476, new Object[]{
                this, sniffPlayUrl});
    }

    @VMP_Protected
    public void setSniffTargetExtensions(String sniffTargetExtensions) {
        pro.VmVoid(2477, new Object[]{
                this, sniffTargetExtensions});
    }

    @VMP_Protected
    public void setSniffTargetRegex(String sniffTargetRegex) {
        pro.VmVoid(2478, new Object[]{
                this, sniffTargetRegex});
    }

    @VMP_Protected
    public void setTaskUrl(String taskUrl) {
        pro.VmVoid(2479, new Object[]{
                this, taskUrl});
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
