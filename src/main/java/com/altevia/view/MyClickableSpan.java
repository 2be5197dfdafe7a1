/*
 * A clickable text span that draws its text in a given color. On tap it opens AgreementActivity
 * with a title made from the span text, with the book-title brackets and spaces removed. It also
 * passes a URL chosen by which agreement name the text contains.
 */
package com.altevia.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.miaofen.main.login.AgreementActivity;

public class MyClickableSpan extends ClickableSpan {
    String string;
    Context context;
    int color;
    public MyClickableSpan(String stringData, Context mContext, int color) {
        super();
        this.string=stringData;
        this.context=mContext;
        this.color=color;

    }
    /**
     * super is not called, so only the color is set and ClickableSpan's default underline is not
     * applied.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // color is a color resource id, resolved through the context's resources.
        ds.setColor(context.getResources().getColor(color));

    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        Intent intent=new Intent(context, AgreementActivity.class);
        // Example: "《秒分服务协议》" becomes the title "秒分服务协议".
        intent.putExtra("TITLE", string.replace( "《", "").replace("》", "").replace(" ", ""));
        // If the text contains neither name, no URL extra is added and the activity starts with
        // the title only.
        if(string.contains("秒分服务协议")){
            intent.putExtra("URL", "https://test.agreement.example/app/index.html#/serviceContract");
        }
        else if(string.contains("个人信息授权书")){
            intent.putExtra("URL", "https://test.agreement.example/app/index.html#/personalContract");
        }
        context.startActivity(intent);
    }
}
