package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

// Protected method bodies run in the VMP runtime, selected by numeric id.
public class RealUrlConfig extends SearchConfig
{
    private final String realTrigger;
    private final String realUrl;
    private final String realUrlRegex;
    private final String realApiRegex;
    private final String realExtensionsRegex;
    private final String finalUrl;

    public RealUrlConfig (String realUrlRegex, String realApiRegex,
                          String realExtensionsRegex, String finalUrl)
    {
        this(null, null, null, "undetermined", "all",
                "", realUrlRegex, realApiRegex, realExtensionsRegex, finalUrl);
    }

    public RealUrlConfig(String name, String type, String year, String state, String realTrigger,
                         String realUrl, String realUrlRegex, String realApiRegex,
                         String realExtensionsRegex, String finalUrl)
    {
        super(name, type, year, state);
        this.realTrigger = realTrigger;
        this.realUrl = realUrl;
        this.realUrlRegex = realUrlRegex;
        this.realApiRegex = realApiRegex;
        this.realExtensionsRegex = realExtensionsRegex;
        this.finalUrl = finalUrl;
    }

    @VMP_Protected
    public String getFinalUrl() {
        return (String) pro.VmObject(2566, new Object[]{this});
    }

    @VMP_Protected
    public FinalRegexAndCoder getRealApiRegex() {
        return (FinalRegexAndCoder) pro.VmObject(2567, new Object[]{this});
    }

    @VMP_Protected
    public FinalRegexAndCoder getRealExtensionsRegex() {
        return (FinalRegexAndCoder) pro.VmObject(2568, new Object[]{this});
    }

    @VMP_Protected
    public String getRealTrigger() {
        return (String) pro.VmObject(2569, new Object[]{this});
    }

    @VMP_Protected
    public String getRealUrl() {
        return (String) pro.VmObject(2570, new Object[]{this});
    }

    @VMP_Protected
    public FinalRegexAndCoder getRealUrlRegex() {
        return (FinalRegexAndCoder) pro.VmObject(2571, new Object[]{this});
    }

    public int getState() {
        throw new UnsupportedOperationException("TODO(E2)");
    }

    public String getExpandScript() {
        throw new UnsupportedOperationException("TODO(E2)");
    }

    public boolean findMatchesRegex(String url) {
        throw new UnsupportedOperationException("TODO(E2)");
    }
}
