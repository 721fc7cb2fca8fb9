package com.cyriro.hghkf;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ekan.pro;

import java.util.HashMap;
import java.util.List;

import unnamed.VMP_Protected;

/**
 * Every override packs this and its arguments into an Object array, passes them with a fixed
 * number to pro.VmObject or pro.VmInt, and casts the result to the declared return type.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Declared final with a null initializer; the static block below calls pro.VmVoid after that
     * assignment.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = null;

    static {
        // Static setup runs inside the protection VM.
        pro.VmVoid(932, null);
    }
    @VMP_Protected
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return (List<DataBinderMapper>) pro.VmObject(933, new Object[]{this});
    }
    @VMP_Protected
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The single-view and view-array overloads differ only in the number passed and in the
        // view argument.
        return (ViewDataBinding) pro.VmObject(935, new Object[]{this, bindingComponent, view, layoutId});
    }
    @VMP_Protected
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return (ViewDataBinding) pro.VmObject(936, new Object[]{this, bindingComponent, view, layoutId});
    }
    @VMP_Protected
    @Override
    public int getLayoutId(String tag) {
        return pro.VmInt(937, new Object[]{this, tag});
    }
    @VMP_Protected
    @Override
    public String convertBrIdToString(int localId) {
        return (String) pro.VmObject(934, new Object[]{this, localId});
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = null;

        static {
            pro.VmVoid(2026, null);
        }
        private InnerLayoutIdLookup() {
        }
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = null;

        static {
            pro.VmVoid(1765, null);
        }

        private InnerBrLookup() {
        }
    }
}
