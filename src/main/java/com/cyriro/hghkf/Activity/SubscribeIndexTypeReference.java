package com.cyriro.hghkf.Activity;

import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

/**
 * The subclass keeps the LinkedHashMap type readable by fastjson, preserving key order.
 */
class SubscribeIndexActivity$1 extends TypeReference<LinkedHashMap<String, Object>> {
    final SubscribeIndexActivity outerActivity;
    
    SubscribeIndexActivity$1(SubscribeIndexActivity activity) {
        super();
        outerActivity = activity;
    }
}
