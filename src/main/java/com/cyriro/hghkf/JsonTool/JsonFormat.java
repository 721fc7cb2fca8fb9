package com.cyriro.hghkf.JsonTool;

import ekan.pro;

import com.cyriro.hghkf.Utils.UnicodeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.VMP_Protected;

/**
 * Both methods take a string plus a parameter and hand back a String.
 */
public class JsonFormat {

	  @VMP_Protected
	  public static String toJsonString(String str, String param) {
	    // param 是每层缩进用的文字，null 时用四个空格；不是 JSON 对象或数组时返回 null
	    try {
	      Object value = new JSONTokener(str).nextValue();
	      if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
	        return null;
	      }
	    } catch (JSONException e) {
	      return null;
	    }
	    return getDecodeJsonString(str.trim(), param == null ? "    " : param);
	  }

	  @VMP_Protected
	  private static String getDecodeJsonString(String str, String param) {
	    // 逐字排版：括号和逗号后换行缩进，字符串里的 \\uXXXX 换回原字
	    StringBuilder builder = new StringBuilder();
	    int depth = 0;
	    boolean inString = false;
	    for (int i = 0; i < str.length(); i++) {
	      char c = str.charAt(i);
	      if (inString) {
	        if (c == '\\' && i + 1 < str.length()) {
	          String escape = str.substring(i, Math.min(i + 6, str.length()));
	          // 引号、反斜杠和控制字符保持转义，换出来会坏了 JSON
	          if (escape.matches("\\\\u[0-9a-fA-F]{4}") && UnicodeUtil.decode(escape).matches("[^\"\\\\\\p{Cntrl}]")) {
	            builder.append(UnicodeUtil.decode(escape));
	            i += 5;
	          } else {
	            builder.append(c).append(str.charAt(++i));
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
	        while (next < str.length() && Character.isWhitespace(str.charAt(next))) {
	          next++;
	        }
	        if (next < str.length() && str.charAt(next) == close) {
	          builder.append(c).append(close);
	          i = next;
	          continue;
	        }
	        builder.append(c).append('\n');
	        indent(builder, param, ++depth);
	      } else if (c == '}' || c == ']') {
	        builder.append('\n');
	        indent(builder, param, --depth);
	        builder.append(c);
	      } else if (c == ',') {
	        builder.append(",\n");
	        indent(builder, param, depth);
	      } else if (c == ':') {
	        builder.append(": ");
	      } else if (!Character.isWhitespace(c)) {
	        builder.append(c);
	      }
	    }
	    return builder.toString();
	  }

	  private static void indent(StringBuilder builder, String param, int depth) {
	    for (int i = 0; i < depth; i++) {
	      builder.append(param);
	    }
	  }
}
