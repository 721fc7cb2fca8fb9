package com.cyriro.hghkf.JsonTool;

import ekan.pro;

import com.cyriro.hghkf.Utils.UnicodeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.VMP_Protected;

public class JsonFormat {

	  @VMP_Protected
	  public static String toJsonString(String json, String indent) {
	    // indent 是每层缩进用的文字，null 时用四个空格；不是 JSON 对象或数组时返回 null
	    try {
	      Object value = new JSONTokener(json).nextValue();
	      if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
	        return null;
	      }
	    } catch (JSONException e) {
	      return null;
	    }
	    return getDecodeJsonString(json.trim(), indent == null ? "    " : indent);
	  }

	  @VMP_Protected
	  private static String getDecodeJsonString(String json, String indent) {
	    // 逐字排版：括号和逗号后换行缩进，字符串里的 \\uXXXX 换回原字
	    StringBuilder builder = new StringBuilder();
	    // depth counts open brackets outside strings; inString stops brackets, commas and colons
	    // inside quoted text from being formatted.
	    int depth = 0;
	    boolean inString = false;
	    for (int i = 0; i < json.length(); i++) {
	      char c = json.charAt(i);
	      if (inString) {
	        if (c == '\\' && i + 1 < json.length()) {
	          String escape = json.substring(i, Math.min(i + 6, json.length()));
	          // 引号、反斜杠和控制字符保持转义，换出来会坏了 JSON
	          if (escape.matches("\\\\u[0-9a-fA-F]{4}") && UnicodeUtil.decode(escape).matches("[^\"\\\\\\p{Cntrl}]")) {
	            builder.append(UnicodeUtil.decode(escape));
	            i += 5;
	          } else {
	            // Other escapes such as \n or \" are copied as two characters, so an escaped quote
	            // never ends the string.
	            builder.append(c).append(json.charAt(++i));
	          }
	          continue;
	        }
	        inString = c != '"';
	        builder.append(c);
	      } else if (c == '"') {
	        inString = true;
	        builder.append(c);
	      } else if (c == '{' || c == '[') {
	        char close = c == '{' ? '}' : ']';
	        int next = i + 1;
	        while (next < json.length() && Character.isWhitespace(json.charAt(next))) {
	          next++;
	        }
	        // Empty containers stay on one line, with no change to depth: "[ ]" becomes "[]".
	        if (next < json.length() && json.charAt(next) == close) {
	          builder.append(c).append(close);
	          i = next;
	          continue;
	        }
	        builder.append(c).append('\n');
	        appendIndent(builder, indent, ++depth);
	      } else if (c == '}' || c == ']') {
	        builder.append('\n');
	        appendIndent(builder, indent, --depth);
	        builder.append(c);
	      } else if (c == ',') {
	        builder.append(",\n");
	        appendIndent(builder, indent, depth);
	      } else if (c == ':') {
	        builder.append(": ");
	      } else if (!Character.isWhitespace(c)) {
	        builder.append(c);
	      }
	    }
	    return builder.toString();
	  }

	  /**
	   * With the default indent, depth 2 gives eight spaces.
	   */
	  private static void appendIndent(StringBuilder builder, String indent, int depth) {
	    for (int i = 0; i < depth; i++) {
	      builder.append(indent);
	    }
	  }
}
