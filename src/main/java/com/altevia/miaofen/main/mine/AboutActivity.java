/*
 * Reuses the FAQ list screen as the about page with its own title, one row and one page path, and
 * also shows the version line.
 */
package com.altevia.miaofen.main.mine;

import android.view.View;
import android.widget.TextView;

import com.altevia.global.InterfaceConfig;
import com.altevia.miaofen.BuildConfig;
import com.altevia.miaofen.R;

/**
 * 关于我们：当前版本，以及其他说明页
 */
public class AboutActivity extends FaqActivity {

    {
        // Instance initializers run after FaqActivity's field initializers, so these values
        // replace its defaults before its lifecycle methods read them.
        title = "关于我们";
        titles = new String[]{"其他说明"};
        pages = new String[]{InterfaceConfig.ABOUT_OTHER};
    }

    @Override
    protected void dataBind() {
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        tvVersion.setVisibility(View.VISIBLE);
        tvVersion.setText("当前版本 " + BuildConfig.VERSION_NAME);
    }
}
