package com.cyriro.hghkf.LocalServer.M3U8;

import android.util.Log;

import com.cyriro.hghkf.LocalServer.NanoHTTPD.NanoHTTPD;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

/**
 * 本地服务
 */
public class M3U8Server extends NanoHTTPD {
    private static final String TAG = "M3U8Server";
    private String url;
    private File saveFile;
    private M3U8Cacher cacher;
    public M3U8Server(String url, File saveFile, M3U8Cacher cacher) {
        super("0.0.0.0", 5555);
        this.url = url;
        this.saveFile = saveFile;
        this.cacher = cacher;
        Log.d(TAG, "create");
    }

    @Override
    @VMP_Protected
    public Response serve(IHTTPSession session) {
        return (Response) pro.VmObject(3957, new Object[]{this, session});
    }

    @VMP_Protected
    private Response fileExists(IHTTPSession session,File file,String name) {
        return (Response) pro.VmObject(3953, new Object[]{this, session, file, name});
    }

    @VMP_Protected
    public Response fileNotExists(IHTTPSession session,File file) {
        return (Response) pro.VmObject(3954, new Object[]{this, session, file});
    }

    @VMP_Protected
    public String getLocalUrl() {
        return (String) pro.VmObject(3955, new Object[]{this});
    }

    @VMP_Protected
    public Response response404(IHTTPSession session){
        return (Response) pro.VmObject(3956, new Object[]{this, session});
    }
}
