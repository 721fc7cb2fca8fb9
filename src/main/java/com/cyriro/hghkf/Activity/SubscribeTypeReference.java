/*
 * fastjson type token for LinkedHashMap<String, Object>, a map that iterates in insertion order;
 * it also holds the activity.
 */
package com.cyriro.hghkf.Activity;

import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

class SubscribeTypeReference extends TypeReference<LinkedHashMap<String, Object>> {
    final SubscribeActivity activity;

    SubscribeTypeReference(SubscribeActivity activity){super();this.activity = activity;}
}
