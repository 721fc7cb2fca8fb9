package com.cyriro.hghkf.VideoSearcher.ESJ;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;

import ekan.pro;

import unnamed.VMP_Protected;

// Bodies of @VMP_Protected methods are executed by the ekan.pro virtual machine.
public class ESJConfig extends SearchConfig {
    /**
     * Stays null after construction, since the constructor never assigns it.
     */
    private String searchWord;
    private String searchUrl;

    /**
     * The first four arguments go to SearchConfig; only searchWord is kept by this class.
     */
    public ESJConfig(String showSourceName, String sourceUrl, String dataSourceCode,
                     String httpUserAgent, String searchWord) {
        super(showSourceName, sourceUrl, dataSourceCode, httpUserAgent);
        this.searchWord = searchWord;
    }

    /**
     * The returned value comes from the virtual machine, not from a plain read of searchWord.
     */
    @VMP_Protected
    public String getSearchWord() {
        return (String) pro.VmObject(3315, new Object[]{this});
    }

}
