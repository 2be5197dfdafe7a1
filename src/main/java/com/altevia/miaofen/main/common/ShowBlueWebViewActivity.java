/*
 * Parent web view screen, with a title bar of grey back icon, page title and home icon.
 */
package com.altevia.miaofen.main.common;

import com.altevia.miaofen.R;
import com.altevia.view.TitleBuilder;

public class ShowBlueWebViewActivity extends ShowWithWebViewActivity {

    @Override
    protected void initTitleBar() {
        this.titleBuilder = new TitleBuilder(this, R.id.titlebar).withBackGrayIcon()
                .setMiddleTitleText(title).withHomeIcon();
    }

}
