/*
 * Type token that tells fastjson to parse a JSON object into a LinkedHashMap of String to Object,
 * and also stores the index activity passed to its constructor.
 */
package com.cyriro.hghkf.Activity;

import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

/**
 * The subclass keeps the LinkedHashMap type readable by fastjson, preserving key order.
 */
class SubscribeIndexTypeReference extends TypeReference<LinkedHashMap<String, Object>> {
    final SubscribeIndexActivity activity;
    
    SubscribeIndexTypeReference(SubscribeIndexActivity indexActivity) {
        super();
        activity = indexActivity;
    }
}
