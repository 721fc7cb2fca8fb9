/*
 * Type token that tells fastjson to parse a JSON object into a LinkedHashMap of String to Object,
 * and also stores the editor activity passed to its constructor.
 */
package com.cyriro.hghkf.Activity;

import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

/**
 * Same type token as SubscribeEditorItemTypeReference; parsed key order is kept.
 */
class SubscribeEditorTypeReference extends TypeReference<LinkedHashMap<String, Object>>{
    final SubscribeEditorActivity activity;

    SubscribeEditorTypeReference(SubscribeEditorActivity editorActivity) {
        super();
        activity = editorActivity;
    }
}
