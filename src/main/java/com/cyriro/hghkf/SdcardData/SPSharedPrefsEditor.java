package com.cyriro.hghkf.SdcardData;

import android.content.Context;
import android.content.SharedPreferences;

import ekan.pro;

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

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public void apply() {
        pro.VmVoid(3569, new Object[]{this});
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor clear() {
        return (SharedPreferences.Editor) pro.VmObject(3570, new Object[]{this});
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public boolean commit() {
        return pro.VmBoolean(3571, new Object[]{this});
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor putBoolean(String str, boolean z) {
        // Each put boxes its primitive value and returns an Editor, so calls can be chained.
        return (SharedPreferences.Editor) pro.VmObject(3572, new Object[]{this, str, Boolean.valueOf(z)});
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor putFloat(String str, float f) {
        return (SharedPreferences.Editor) pro.VmObject(3573, new Object[]{this, str, Float.valueOf(f)});
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor putInt(String str, int i) {
        return (SharedPreferences.Editor) pro.VmObject(3574, new Object[]{this, str, Integer.valueOf(i)});
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor putLong(String str, long j) {
        return (SharedPreferences.Editor) pro.VmObject(3575, new Object[]{this, str, Long.valueOf(j)});
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor putString(String str, String str2) {
        return (SharedPreferences.Editor) pro.VmObject(3576, new Object[]{this, str, str2});
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor putStringSet(String str, Set<String> set) {
        return (SharedPreferences.Editor) pro.VmObject(3577, new Object[]{this, str, set});
    }

    @Override // android.content.SharedPreferences.Editor
    @VMP_Protected
    public SharedPreferences.Editor remove(String str) {
        // Takes only the key, so one call covers a key of any stored type.
        return (SharedPreferences.Editor) pro.VmObject(3578, new Object[]{this, str});
    }

    @VMP_Protected
    protected boolean save() {
        return pro.VmBoolean(3579, new Object[]{this});
    }
}
