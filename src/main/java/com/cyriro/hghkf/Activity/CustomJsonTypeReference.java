/*
 * A fastjson type token for LinkedHashMap<String, Object>, used by CustomJsonActivity.init so that
 * a parsed object keeps its keys in source order.
 */
package com.cyriro.hghkf.Activity;

import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

class CustomJsonTypeReference extends TypeReference<LinkedHashMap<String, Object>> {
    final CustomJsonActivity customJsonActivity;

    CustomJsonTypeReference(CustomJsonActivity customJsonActivity) {
        this.customJsonActivity = customJsonActivity;
    }
}
