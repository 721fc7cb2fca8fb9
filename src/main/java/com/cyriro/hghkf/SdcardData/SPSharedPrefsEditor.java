package com.cyriro.hghkf.SdcardData;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ekan.pro;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.VMP_Protected;

/**
 * Editor that writes into the dataMap it shares with its SPSharedPreferences. The path is stored
 * in the field called name.
 */
public class SPSharedPrefsEditor implements SharedPreferences.Editor {
    private final Context context;
    private final Map<String, SPSharedPrefsData> dataMap;
    private final String name;

    public SPSharedPrefsEditor(Context context, String path, Map<String, SPSharedPrefsData> dataMap) {
        this.context = context;
        this.name = path;
        this.dataMap = dataMap;
    }

    private SharedPreferences.Editor put(String key, String type, String value, Set<String> set) {
        synchronized (dataMap) {
            if (value == null && set == null) {
                // 与系统SharedPreferences一致，存null等于移除
                dataMap.remove(key);
            } else {
                dataMap.put(key, new SPSharedPrefsData(type, value, set));
            }
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public void apply() {
        save();
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor clear() {
        synchronized (dataMap) {
            dataMap.clear();
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public boolean commit() {
        return save();
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        // Each put stores its value as text and returns this Editor, so calls can be chained.
        return put(key, "boolean", String.valueOf(value), null);
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor putFloat(String key, float value) {
        return put(key, "float", String.valueOf(value), null);
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor putInt(String key, int value) {
        return put(key, "int", String.valueOf(value), null);
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor putLong(String key, long value) {
        return put(key, "long", String.valueOf(value), null);
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor putString(String key, String value) {
        return put(key, "string", value, null);
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        return put(key, "set", null, values == null ? null : new HashSet<>(values));
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor remove(String key) {
        // Takes only the key, so one call covers a key of any stored type.
        return put(key, null, null, null);
    }

    @VMP_Protected
    protected boolean save() {
        StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n");
        File file = new File(name);
        File part = new File(name + ".part");
        synchronized (dataMap) {
            for (Map.Entry<String, SPSharedPrefsData> entry : dataMap.entrySet()) {
                String key = SPSharedPreferences.encodeValue(entry.getKey());
                SPSharedPrefsData data = entry.getValue();
                if (data.getType().equals("set")) {
                    xml.append("    <set name=\"").append(key).append("\">\n");
                    for (String value : data.getSetValue()) {
                        xml.append("        <string>").append(SPSharedPreferences.encodeValue(value)).append("</string>\n");
                    }
                    xml.append("    </set>\n");
                } else if (data.getType().equals("string")) {
                    xml.append("    <string name=\"").append(key).append("\">")
                            .append(SPSharedPreferences.encodeValue(data.getValue())).append("</string>\n");
                } else {
                    xml.append("    <").append(data.getType()).append(" name=\"").append(key).append("\" value=\"")
                            .append(SPSharedPreferences.encodeValue(data.getValue())).append("\" />\n");
                }
            }
            xml.append("</map>\n");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(part)) {
                out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                Log.e("SPSharedPrefsEditor", "save " + name, e);
                part.delete();
                return false;
            }
            return part.renameTo(file);
        }
    }
}
