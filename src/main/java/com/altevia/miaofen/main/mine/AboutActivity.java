package com.altevia.miaofen.main.mine;

import android.view.View;
import android.widget.TextView;

import com.altevia.global.InterfaceConfig;
import com.altevia.miaofen.BuildConfig;
import com.altevia.miaofen.R;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.net.AbsRequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们：当前版本与最新版本（version/appVersion），以及其他说明页
 */
public class AboutActivity extends FaqActivity {

    {
        title = "关于我们";
        titles = new String[]{"其他说明"};
        pages = new String[]{InterfaceConfig.ABOUT_OTHER};
    }

    @Override
    protected void dataBind() {
        final TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        tvVersion.setVisibility(View.VISIBLE);
        tvVersion.setText("当前版本 " + BuildConfig.VERSION_NAME);
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(this, InterfaceConfig.GETLASTVERSIONS), new HashMap<String, Object>(),
                new AbsRequestListener(this) {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            String latest = new JSONObject(result).getString("versionName");
                            tvVersion.setText("当前版本 " + BuildConfig.VERSION_NAME + "，最新版本 " + latest);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, false);
    }
}
