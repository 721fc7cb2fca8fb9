package com.cyriro.hghkf.Utils;

import ekan.pro;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.VMP_Protected;

public class UnicodeUtil {
    private static final String unicodeRegex = "\\\\u([0-9a-zA-Z]{4})";

    @VMP_Protected
    public static String encode(String src) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < src.length(); i++) {
            builder.append(String.format("\\u%04x", (int) src.charAt(i)));
        }
        return builder.toString();
    }

    @VMP_Protected
    public static String decode(String unicode) {
        Matcher matcher = Pattern.compile(unicodeRegex).matcher(unicode);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            String hex = matcher.group(1);
            // 只换得出的 16 进制码，其余原样保留
            String replacement = hex.matches("[0-9a-fA-F]{4}") ? String.valueOf((char) Integer.parseInt(hex, 16)) : matcher.group();
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
