/*
 * Stores a search word together with a target name, type and year, and returns them unchanged
 * through getters. Every field is final and is set only in the constructor. No splitting happens
 * here, so the parts must already be separated by whoever creates the object.
 */
package com.cyriro.hghkf.VideoSearcher;

import unnamed.VMP_Protected;

/*
将输入的搜索词分解为3部分：电影名 电影类型 电影年代
 */

public class SearchWordUtil {

    private final String targetName;
    private final String targetType;
    private final String targetYear;
    private final String searchWord;


    /**
     * Nulls are accepted and stored as given.
     */
    public SearchWordUtil(String targetName, String targetType, String targetYear, String searchWord) {
        this.targetName = targetName;
        this.targetType = targetType;
        this.targetYear = targetYear;
        this.searchWord = searchWord;
    }


    @VMP_Protected
    public String getSearchWord() {
        return searchWord;
    }


    @VMP_Protected
    public String getTargetName() {
        return targetName;
    }


    @VMP_Protected
    public String getTargetType() {
        return targetType;
    }


    @VMP_Protected
    public String getTargetYear() {
        return targetYear;
    }

}
