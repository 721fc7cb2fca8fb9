/*
 * Holds one search source's settings: four identity strings fixed in the constructor and many
 * optional strings set later through setters, none of them validated. Two settings are stored in
 * encoded form. The wait-time string is a list of name[number] entries joined by '@', read back by
 * name through getWaitTime. The play position is parsed from "line@episode" text into a single
 * long. clone makes a shallow field-by-field copy, so a copy starts with the same values and then
 * changes independently through its own setters.
 */
package com.cyriro.hghkf.VideoSearcher;

import unnamed.VMP_Protected;

/*
 * 搜索配置数据
 */

public abstract class SearchConfig implements Cloneable {


    private final String targetName;
    private final String extensions;
    private final String configName;
    private final String configType;

    private String playerBoot;//播放解析地址（类型）
    private String searchCache;//搜索结果缓存名称
    private String minusWord;//排除的搜索词
    private long playPosition;//播放位置（线路+剧集）
    /**
     * The default has five entries, each with the value 0000, which getWaitTime parses as 0.
     */
    private String waitTime = "loginWait[0000]@searchWait[0000]@itemWait[0000]@realWait[0000]@sniffWait[0000]";//浏览器加载超时时间

    private String targetType;
    private String targetYear;

    private String sniffTargetExtensions;
    private String sniffTargetRegex;
    private String sniffExcludeRegex;
    private String sniffPlayUrl;
    private String sniffJavaScript;
    private String itemCache;


    public SearchConfig(String configType,String configName, String targetName, String extensions) {
        this.configType = configType;
        this.configName = configName;

        this.targetName = targetName;
        this.extensions = extensions;

    }


    @VMP_Protected
    public static int getWaitTime(String waitTime, String name) {
        String[] lines = waitTime.split("@");
        for (String line : lines) {
            int i = line.indexOf("[");
            String entryName = line.substring(0, i);
            if (name.equals(entryName)) {
                return Integer.parseInt(line.substring(i + 1, line.length() - 1));
            }
        }
        return 0;
    }


    /**
     * Object.clone copies every field shallowly; the catch returns null only if cloning is
     * refused, and this class implements Cloneable.
     */
    @VMP_Protected
    public SearchConfig clone() {
        try {
            return (SearchConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }


    @VMP_Protected
    public String getConfigName() {
        return configName;
    }

    @VMP_Protected
    public String getConfigType() {
        return configType;
    }

    @VMP_Protected
    public String getExtensions() {
        return extensions;
    }


    @VMP_Protected
    public String getItemCache() {
        return itemCache;
    }


    @VMP_Protected
    public String getMinusWord() {
        return minusWord;
    }

    @VMP_Protected
    public long getPlayPosition() {
        return playPosition;
    }


    @VMP_Protected
    public String getPlayerBoot() {
        return playerBoot;
    }


    @VMP_Protected
    public String getSearchCache() {
        return searchCache;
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


    /**
     * Reads the current waitTime string, so after setWaitTime the defaults no longer apply, and
     * any name missing from the new string yields 0.
     */
    @VMP_Protected
    public int getWaitTime(String name) {
        return SearchConfig.getWaitTime(waitTime, name);
    }


    @VMP_Protected
    public String getWaitTimeString() {
        return waitTime;
    }


    @VMP_Protected
    public void setItemCache(String itemCache) {
        this.itemCache = itemCache;
    }

    @VMP_Protected
    public void setMinusWord(String minusWord) {
        this.minusWord = minusWord;
    }

    @VMP_Protected
    public void setPlayPosition(String playPosition) {

        // Encodes "line@episode" as line * 1000 + episode; for example, "2@15" gives 2 * 1000 + 15
        // = 2015. A null argument, text without '@' (split[1] out of bounds) or a non-numeric part
        // all leave 0.
        long positionLong = 0;
        if (playPosition != null) {
            // The limit 2 keeps any further '@' in the second part, so "1@2@3" gives split[1] =
            // "2@3", whose parseInt fails, and the position becomes 0.
            String[] split = playPosition.split("@", 2);
            int lineIndex = -1;
            try {
                lineIndex = Integer.parseInt(split[0]);
                positionLong = (lineIndex * 1000L) + Integer.parseInt(split[1]);
            } catch (Exception ignored) {
                positionLong = 0;
            }
        }

        this.playPosition = positionLong;
    }

    @VMP_Protected
    public void setPlayerBoot(String playerBoot) {
        this.playerBoot = playerBoot;
    }

    @VMP_Protected
    public void setSearchCache(String searchCache) {
        this.searchCache = searchCache;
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
    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    @VMP_Protected
    public void setTargetYear(String targetYear) {
        this.targetYear = targetYear;
    }

    @VMP_Protected
    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

}
