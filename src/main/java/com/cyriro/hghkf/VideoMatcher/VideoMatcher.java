/*
 * Scores how well found video titles match a searched title. matchTasks runs matcherVideoTask on
 * each task, which cleans both names the same way: removeInterference strips bracketed text,
 * language and quality tags and punctuation, then getChineseNumber turns Chinese numerals into
 * digits. The cleaned names are compared whole, then again with season markers and year or
 * resolution numbers removed, and type and year are checked. Only tasks scoring above 0 are kept,
 * sorted highest first.
 */
package com.cyriro.hghkf.VideoMatcher;

import ekan.pro;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.VMP_Protected;

//视频相似度计算器
public class VideoMatcher
{
    private static final String TAG = "VideoMatcher";

    @VMP_Protected
    public static String getChineseNumber (String s)
    {
        // 把一到九十九的中文数字换成阿拉伯数字
        if (s == null) {
            return "";
        }
        // Each run of numeral characters is converted as a unit, and runs outside one to
        // ninety-nine stay as written; e.g. "第十二季" gives the run "十二" with ten=0, high=1, low=2,
        // so value 12 and "第12季", while "一二" has no 十 and length 2, so value -1 and it is kept.
        Matcher matcher = Pattern.compile("[一二三四五六七八九十]+").matcher(s);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            String cn = matcher.group();
            String digits = "一二三四五六七八九";
            int ten = cn.indexOf('十');
            int value;
            if (ten < 0) {
                value = cn.length() == 1 ? digits.indexOf(cn.charAt(0)) + 1 : -1;
            } else {
                int high = ten == 0 ? 1 : digits.indexOf(cn.charAt(0)) + 1;
                int low = ten == cn.length() - 1 ? 0 : digits.indexOf(cn.charAt(cn.length() - 1)) + 1;
                // Rejects a 十 later than index 1 or more than one character after it; e.g. "二十三"
                // has ten=1 and length-ten=2, so it gives 2*10+3=23.
                value = ten > 1 || cn.length() - ten > 2 ? -1 : high * 10 + low;
            }
            matcher.appendReplacement(buffer, value < 0 ? cn : String.valueOf(value));
        }
        return matcher.appendTail(buffer).toString();
    }

    @VMP_Protected
    public static String getNoSeasonNumber (String s)
    {
        // 去掉季数：第2季、第2部、S2、Season 2
        return s.replaceAll("(?i)(第\\d+[季部]|season\\s*\\d+|\\bs\\d+\\b)", "").trim();
    }

    //批量获得得分
    @VMP_Protected
    public static ArrayList<VideoMatchTask> matchTasks
            (ArrayList<VideoMatchTask> videoMatchTasks, boolean withTypeAndYear, boolean onlyName)
    {
        // Every task is scored and changed even when it is dropped; the result holds the same
        // objects, only those above 0.
        ArrayList<VideoMatchTask> matched = new ArrayList<>();
        for (VideoMatchTask task : videoMatchTasks) {
            matcherVideoTask(task, withTypeAndYear, onlyName);
            if (task.getSimilarity() > 0) {
                matched.add(task);
            }
        }
        // Highest similarity first; List.sort is stable, so ties keep their input order.
        matched.sort((a, b) -> Double.compare(b.getSimilarity(), a.getSimilarity()));
        return matched;
    }

    // 获得得分
    @VMP_Protected
    private static VideoMatchTask matcherVideoTask (VideoMatchTask videoMatchTask, boolean withTypeAndYear, boolean onlyName)
    {
        // Both names go through the same cleaning, so "【HD】长安 第二季" and "长安第2季" both become
        // "长安第2季".
        String target = getChineseNumber(removeInterference(videoMatchTask.getTargetName()));
        String find = getChineseNumber(removeInterference(videoMatchTask.getFindName()));
        // Base title for the same-show test, e.g. "长安第2季" becomes "长安"; years such as 2019 and
        // resolutions such as 1080p are removed too.
        String targetBase = removeIntegerInterference(getNoSeasonNumber(target));
        boolean nameEquals = !target.isEmpty() && target.equals(find);
        // 去掉季数和干扰数字后相同的算同一部，数字也相同时更相似
        boolean sameTitle = !targetBase.isEmpty() && targetBase.equals(removeIntegerInterference(getNoSeasonNumber(find)));
        // Compares only the digits left in each name, e.g. "长安第2季" against "长安" compares "2" with
        // "" and gives false.
        boolean seasonEquals = target.replaceAll("\\D", "").equals(find.replaceAll("\\D", ""));
        boolean typeEquals = typeEquals(videoMatchTask.getTargetType(), videoMatchTask.getFindType());
        boolean yearEquals = yearEquals(videoMatchTask.getTargetYear(), videoMatchTask.getFindYear());
        // Identical cleaned names score 1; otherwise the score is 0 when onlyName is set or the
        // base titles differ, 0.9 when the bases and digits agree, and 0.6 when only the bases
        // agree, as with "长安第2季" against "长安".
        double similarity = nameEquals ? 1 : onlyName || !sameTitle ? 0 : seasonEquals ? 0.9 : 0.6;
        // With withTypeAndYear, a type or year mismatch zeros even an exact name match; both
        // checks count missing data as a match.
        if (withTypeAndYear && (!typeEquals || !yearEquals)) {
            similarity = 0;
        }
        // 名字里有排除词（搜索的名字里没有）的不要
        String minusWord = videoMatchTask.getMinusWord();
        if (minusWord != null && !minusWord.isEmpty() && videoMatchTask.getFindName() != null) {
            // minusWord holds words separated by "|"; the raw names are checked, and a word
            // removes the task only if it is in the found name and not in the target name.
            for (String word : minusWord.split("\\|")) {
                if (!word.isEmpty() && videoMatchTask.getFindName().contains(word) && (videoMatchTask.getTargetName() == null || !videoMatchTask.getTargetName().contains(word))) {
                    similarity = 0;
                }
            }
        }
        videoMatchTask.setSimilarity(similarity);
        videoMatchTask.setMatcherResult(new MatcherResult(nameEquals, seasonEquals, typeEquals, yearEquals));
        return videoMatchTask;
    }

    // 移除搜索里的干扰数字
    @VMP_Protected
    public static String removeIntegerInterference (String s)
    {
        // 名字后面的年份、清晰度等数字
        return s.replaceAll("(19|20)\\d\\d|\\d{3,4}[pP]|4[kK]", "").trim();
    }

    // 移除搜索的干扰词汇
    @VMP_Protected
    public static String removeInterference (String s)
    {
        if (s == null) {
            return "";
        }
        // Drops bracketed segments in 【】, [], () or （）, non-greedy, and the opening and closing
        // brackets need not match each other; then the listed tags without regard to case, then
        // spaces and punctuation; null becomes "".
        s = s.replaceAll("[【\\[(（].*?[】\\])）]", "")
                .replaceAll("(?i)(国语|粤语|英语|日语|中字|中文字幕|高清|超清|蓝光|完整版|未删减版|未删减|无删减|在线观看|全集|HD|TC|BD)", "")
                .replaceAll("[\\s·:：,，.。!！?？'\"“”‘’《》<>\\-_]", "");
        return s.toLowerCase();
    }

    @VMP_Protected
    public static boolean typeEquals (String targetType, String findType)
    {
        // A type missing on either side counts as a match; otherwise the types must be equal or
        // one must contain the other, e.g. "电视剧" and "国产电视剧".
        if (targetType == null || targetType.isEmpty() || findType == null || findType.isEmpty()) {
            return true;
        }
        return targetType.equals(findType) || findType.contains(targetType) || targetType.contains(findType);
    }

    @VMP_Protected
    public static boolean yearEquals (String targetYear, String findYear)
    {
        // Null on either side, or no 19xx or 20xx year found in either string, counts as a match;
        // only the first year found in each string is compared.
        if (targetYear == null || findYear == null) {
            return true;
        }
        Matcher target = Pattern.compile("(19|20)\\d\\d").matcher(targetYear);
        Matcher find = Pattern.compile("(19|20)\\d\\d").matcher(findYear);
        return !target.find() || !find.find() || target.group().equals(find.group());
    }

}
