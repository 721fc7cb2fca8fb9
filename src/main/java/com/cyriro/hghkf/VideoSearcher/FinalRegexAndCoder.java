package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import java.util.Stack;

import unnamed.VMP_Protected;

// Protected method bodies run in the VMP runtime, selected by numeric id.
public class FinalRegexAndCoder
{
    private final String regex;
    private final Stack<String> coders;

    // Filled in by the protected static initializer
    private static final String[] staticTools = null;

    static {
        pro.VmVoid(1237, null);
    }

    private FinalRegexAndCoder (String regex, Stack<String> coders)
    {
        this.regex = regex;
        this.coders = coders;
    }


    @VMP_Protected
    public static FinalRegexAndCoder getFinalRegexAndCoder(String parseRegex)
    {
        return (FinalRegexAndCoder) pro.VmObject(1238, new Object[]{parseRegex});
    }


    @VMP_Protected
    public static int getSubstringInt(String parseRegex, String coderRegex) {
        return pro.VmInt(1240, new Object[]{parseRegex, coderRegex});
    }

    @VMP_Protected
    public static String getFinalResult(String finalJson, Stack<String> finalCoders)
    {
        return (String) pro.VmObject(1239, new Object[]{finalJson, finalCoders});
    }



    @VMP_Protected
    public Stack<String> getCoders() {
        return (Stack<String>) pro.VmObject(1241, new Object[]{this});
    }

    @VMP_Protected
    public String getRegex() {
        return (String) pro.VmObject(1242, new Object[]{this});
    }

}
