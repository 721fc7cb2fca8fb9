/*
 * Splits a configured pattern of the form regex##coder##coder into the regex and a stack of
 * decoder names, then applies the regex to text and passes each captured value through the
 * decoders. getFinalRegexAndCoder strips known ##name suffixes from the end, so the last name
 * written is pushed first. getFinalResult reads the stack from the top, which decodes in the order
 * the names were written. findAll and find join the two steps.
 */
package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import android.util.Base64;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.VMP_Protected;

public class FinalRegexAndCoder
{
    private final String regex;
    private final Stack<String> coders;

    private static final String[] staticTools = {"base64", "url", "unicode", "unescape", "html"};

    static {
        // 解码器写在正则末尾，形如 正则##url##base64，按书写顺序依次解码
    }

    private FinalRegexAndCoder (String regex, Stack<String> coders)
    {
        this.regex = regex;
        this.coders = coders;
    }


    @VMP_Protected
    public static FinalRegexAndCoder getFinalRegexAndCoder(String parseRegex)
    {
        if (parseRegex == null || parseRegex.isEmpty()) {
            // Null or empty gives null, which RealUrlConfig's getters return unchanged.
            return null;
        }
        Stack<String> coders = new Stack<>();
        boolean found = true;
        // Repeats until a full pass finds no name, because a tool listed earlier in staticTools
        // than the current suffix is only checked on the next pass; e.g. "re##url##base64" pushes
        // base64, then url, and leaves "re".
        while (found) {
            found = false;
            for (String tool : staticTools) {
                int index = getSubstringInt(parseRegex, "##" + tool);
                if (index >= 0) {
                    coders.push(tool);
                    parseRegex = parseRegex.substring(0, index);
                    found = true;
                }
            }
        }
        return new FinalRegexAndCoder(parseRegex, coders);
    }


    @VMP_Protected
    public static int getSubstringInt(String parseRegex, String coderRegex) {
        // Gives the index where the suffix starts, or -1; only suffixes count, so a ##name in the
        // middle stays part of the regex.
        return parseRegex.endsWith(coderRegex) ? parseRegex.length() - coderRegex.length() : -1;
    }

    @VMP_Protected
    public static String getFinalResult(String finalJson, Stack<String> finalCoders)
    {
        String result = finalJson;
        // Goes from the top of the stack down, so for [base64, url] URL decoding runs first; any
        // decoder failure makes the whole result null, and a null result ends the loop.
        for (int i = finalCoders.size() - 1; i >= 0 && result != null; i--) {
            String coder = finalCoders.get(i);
            try {
                if (coder.equals("base64")) {
                    result = new String(Base64.decode(result, Base64.DEFAULT), StandardCharsets.UTF_8);
                } else if (coder.equals("url")) {
                    result = URLDecoder.decode(result, "UTF-8");
                } else if (coder.equals("unicode")) {
                    Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(result);
                    StringBuffer buffer = new StringBuffer();
                    while (matcher.find()) {
                        // quoteReplacement keeps a decoded backslash or dollar sign from being
                        // read as replacement syntax.
                        matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
                    }
                    result = matcher.appendTail(buffer).toString();
                } else if (coder.equals("unescape")) {
                    // Removes each backslash escape and keeps the escaped character, e.g. \/
                    // becomes /.
                    result = result.replaceAll("\\\\(.)", "$1");
                } else if (coder.equals("html")) {
                    result = VideoSearcher.clearHtmlString(result);
                }
            } catch (Exception e) {
                return null;
            }
        }
        return result;
    }



    @VMP_Protected
    public Stack<String> getCoders() {
        return coders;
    }

    @VMP_Protected
    public String getRegex() {
        return regex;
    }

    /**
     * 取出所有匹配：有捕获组时取第一组，否则取整个匹配，再依次解码
     */
    public ArrayList<String> findAll(String text) {
        ArrayList<String> results = new ArrayList<>();
        if (text == null) {
            return results;
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            // With capture groups only group 1 is used; a value that is null or fails to decode is
            // skipped rather than added.
            String value = getFinalResult(matcher.groupCount() > 0 ? matcher.group(1) : matcher.group(), coders);
            if (value != null) {
                results.add(value);
            }
        }
        return results;
    }

    public String find(String text) {
        ArrayList<String> results = findAll(text);
        // Returns the first decoded match or null; every match is still scanned and decoded.
        return results.isEmpty() ? null : results.get(0);
    }

}
