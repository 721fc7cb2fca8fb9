package com.cyriro.hghkf.Fragment;

import android.widget.Toast;

import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;

import ekan.pro;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * One of two separate array callbacks. It holds its fragment in this$0 until it is released.
 */
class MainFragment$1 implements OnGetJsonArrayListener {
    final MainFragment this$0;

    MainFragment$1(MainFragment mainFragment) {
        this.this$0 = mainFragment;
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONArray jsonArray) {
        this$0.morePageLink.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject page = jsonArray.optJSONObject(i);
            if (page != null) {
                this$0.morePageLink.add(new String[]{page.optString("name"), page.optString("url"), page.optString("urlSpare"), page.optString("type")});
            }
        }
        // 页面有了再取首页广告，两者都到了才建页面
        ConfigJsonGetter.Instance(this$0.getContext()).getJson("homeAd", new MainFragment$2(this$0));
    }

    @Override
    @VMP_Protected
    public void onFailure(String msg) {
        Toast.makeText(this$0.getContext(), "首页加载失败：" + msg, Toast.LENGTH_SHORT).show();
    }
}
