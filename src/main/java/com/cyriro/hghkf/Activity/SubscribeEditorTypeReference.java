package com.cyriro.hghkf.Activity;

import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

/**
 * Same type token as SubscribeEditorActivity$2; parsed key order is kept.
 */
class SubscribeEditorActivity$3 extends TypeReference<LinkedHashMap<String, Object>>{
    final SubscribeEditorActivity outerActivity;

    SubscribeEditorActivity$3(SubscribeEditorActivity activity) {
        super();
        outerActivity = activity;
    }
}
