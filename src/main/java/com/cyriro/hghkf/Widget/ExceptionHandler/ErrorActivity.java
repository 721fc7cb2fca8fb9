package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.os.Bundle;
import android.view.View;

import com.cyriro.hghkf.Activity.BaseActivity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The static $r8$lambda methods take the activity as an explicit first argument, so no instance is
 * needed to reach them.
 */
public class ErrorActivity extends BaseActivity {
    // Static entry points invoked by the click listener classes
    @VMP_Protected
    public static void $r8$lambda$9dyIk1Xinbw3yY4eoQ5qU0I1Auw(ErrorActivity activity, View view) {
        pro.VmVoid(1357, new Object[]{activity, view});
    }

    @VMP_Protected
    public static void $r8$lambda$FxT1JviDf30H1R_yozJ6AeOOS7A(ErrorActivity activity, View view) {
        pro.VmVoid(1358, new Object[]{activity, view});
    }

    @VMP_Protected
    public static void $r8$lambda$Q2QeaNk_tLNxdLZNcqubgval1ns(ErrorActivity activity, View view) {
        pro.VmVoid(1359, new Object[]{activity, view});
    }

    @VMP_Protected
    public static void $r8$lambda$Sy06idePKLMjO1ciK3hn70FlPSY(ErrorActivity activity, View view) {
        pro.VmVoid(1360, new Object[]{activity, view});
    }

    @VMP_Protected
    public static void $r8$lambda$sytvRnNNh1wS19r1LcYaV7jy8Fg(ErrorActivity activity, View view) {
        pro.VmVoid(1361, new Object[]{activity, view});
    }

    @VMP_Protected
    public static void $r8$lambda$wz3Qy7Ysg9aa90pgRNR0crZfRzM(ErrorActivity activity, View view) {
        pro.VmVoid(1362, new Object[]{activity, view});
    }

    @VMP_Protected
    private void copyErrorToClipboard() {
        pro.VmVoid(1363, new Object[]{this});
    }

    @VMP_Protected
    private void _lambda$onCreate$0(View v) {
        pro.VmVoid(1364, new Object[]{this, v});
    }

    @VMP_Protected
    private void _lambda$onCreate$1(View v) {
        pro.VmVoid(1365, new Object[]{this, v});
    }

    @VMP_Protected
    private void _lambda$onCreate$2(View v) {
        pro.VmVoid(1366, new Object[]{this, v});
    }

    @VMP_Protected
    private void _lambda$onCreate$3(View v) {
        pro.VmVoid(1367, new Object[]{this, v});
    }

    @VMP_Protected
    private void _lambda$onCreate$4(View v) {
        pro.VmVoid(1368, new Object[]{this, v});
    }

    @VMP_Protected
    private void _lambda$onCreate$5(View v) {
        pro.VmVoid(1369, new Object[]{this, v});
    }

    @VMP_Protected
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pro.VmVoid(1370, new Object[]{this, savedInstanceState});
    }
}
