/*
 * Holds a fixed table of colour themes and hands out one row by index, falling back to the first
 * row when the index is out of range.
 */
package com.cyriro.hghkf.Config;

import ekan.pro;

import unnamed.VMP_Protected;

public class ThemeConfig {

    public static Object[][] themes;

    static {
        // 每行: 名称, 主色, 深一级的辅色
        themes = new Object[][]{
                {"天空蓝", 0xFF2196F3, 0xFF1565C0},
                {"中国红", 0xFFE53935, 0xFFB71C1C},
                {"草木绿", 0xFF43A047, 0xFF1B5E20},
                {"罗兰紫", 0xFF8E24AA, 0xFF4A148C},
                {"活力橙", 0xFFFB8C00, 0xFFE65100},
                {"樱花粉", 0xFFEC407A, 0xFFAD1457},
                {"深邃黑", 0xFF424242, 0xFF212121}
        };
    }

    /**
     * The shared row array itself is returned, so writing into it changes that theme for every
     * later caller; with seven rows, getTheme(7) and getTheme(-1) both give row 0.
     */
    @VMP_Protected
    public static Object[] getTheme(int id){
        if (id < 0 || id >= themes.length) {
            id = 0;
        }
        return themes[id];
    }

}
