package com.cyriro.hghkf.Activity;

import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

/**
 * The subclass keeps the LinkedHashMap type readable by fastjson, preserving key order.
 */
class SubscribeEditorActivity$2 extends TypeReference<LinkedHashMap<String, Object>> {
    final SubscribeEditorActivity outerActivity;
    
    SubscribeEditorActivity$2(SubscribeEditorActivity activity) {
        super();
        outerActivity = activity;
    }
}
