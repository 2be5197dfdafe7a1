/*
 * Shows the online service info text with some of it styled in a second color. onCreate sets the
 * layout, binds views through ButterKnife, and builds a title bar with a back icon and the service
 * title before rendering the text. The binding must come before renderText, which writes into the
 * bound view. The styled text comes from ColorPhrase, using the {} separator with an inner and an
 * outer color.
 */
package com.altevia.miaofen.main.login;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.miaofen.R;
import com.altevia.utils.ColorPhrase;
import com.altevia.view.TitleBuilder;

public class WeChatServiceActivity extends FragmentActivity {

    @Bind(R.id.tv_wechat_service_info)
    TextView tvWechatServiceInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.we_chat_service_activity);
        ButterKnife.bind(this);
        new TitleBuilder(this)
                .withBackIcon()
                .setMiddleTitleText(getString(R.string.online_service_agent));
        renderText();
    }



    private void renderText() {
        String service_info = getString(R.string.wechat_service_info);

        CharSequence styledText = ColorPhrase.from(service_info).withSeparator("{}")
                .innerColor(0xffc33d80).outerColor(0xff666666)
                .format();

        tvWechatServiceInfo.setText(styledText);
    }

}
