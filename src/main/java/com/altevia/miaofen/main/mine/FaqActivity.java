/*
 * Shows a list of help topics and opens the chosen one in the shared web page screen.
 * initTitleBar, initData and onItemClick read the title, titles and pages fields, so a subclass
 * can change them before those methods run, as AboutActivity does. titles fills the ListView
 * through an ArrayAdapter. The clicked position picks both the label and the page path, and
 * HttpUtil puts the server address in front of the path.
 */
package com.altevia.miaofen.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.InterfaceConfig;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.common.ShowWithWebViewActivity;
import com.altevia.utils.HttpUtil;
import com.altevia.view.TitleBuilder;

/**
 * 常见问题：各项说明页（InterfaceConfig.ABOUT_*），点开后用通用网页显示。AboutActivity 换用自己的标题和页面。
 */
public class FaqActivity extends AbsBaseActivity implements AdapterView.OnItemClickListener {

    protected String title = "常见问题";
    /**
     * titles and pages are matched by index, because onItemClick reads both at the clicked
     * position, so they must keep the same length and order.
     */
    protected String[] titles = {"关于分期", "关于商城", "关于额度", "关于还款", "关于现金"};
    protected String[] pages = {InterfaceConfig.ABOUT_STAGES, InterfaceConfig.ABOUT_EMALL, InterfaceConfig.ABOUT_QUOTA,
            InterfaceConfig.ABOUT_PAYMENT, InterfaceConfig.ABOUT_CASH};

    @Override
    protected int layout() {
        return R.layout.mine_list_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).withBackIcon().setMiddleTitleText(title);
    }

    @Override
    protected void initData() {
        ListView lvList = (ListView) findViewById(R.id.lv_list);
        lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        lvList.setOnItemClickListener(this);
    }

    @Override
    protected void dataBind() {

    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the click to the GrowingIO agent before the screen changes.
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent(this, ShowWithWebViewActivity.class);
        // For path P the extra is the server address followed by P; ShowWithWebViewActivity gets
        // it under string_url and the row label under string_title.
        intent.putExtra("string_url", HttpUtil.getServiceUrl(this, pages[position]));
        intent.putExtra("string_title", titles[position]);
        startActivity(intent);
    }
}
