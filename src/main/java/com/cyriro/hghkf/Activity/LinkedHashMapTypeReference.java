/*
 * Gives fastjson the full generic type LinkedHashMap<String, Object>, so ToolActivity's formatter
 * parses JSON objects into ordered maps.
 */
package com.cyriro.hghkf.Activity;

import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

class LinkedHashMapTypeReference extends TypeReference<LinkedHashMap<String, Object>> {
    final ToolActivity toolActivity;

    LinkedHashMapTypeReference(ToolActivity toolActivity) {
        this.toolActivity = toolActivity;
    }
}
