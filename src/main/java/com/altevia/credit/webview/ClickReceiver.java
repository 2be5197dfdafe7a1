/*
 * Turns the location broadcast into a call to the page's locationResult function.
 */
package com.altevia.credit.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String location = intent.getStringExtra("location");
        // If the extra is missing, this gives FALSE, and concatenation writes the text null as the
        // second argument.
        String type = location == null ? "FALSE" : "TRUE";
        // escape so the value stays inside the JS string literal
        String safeLocation = location == null ? null : location.replace("\\", "\\\\").replace("'", "\\'");
        ((TPWebViewActivity) context).tpWebview.loadUrl("javascript:locationResult('" + type + "', '" + safeLocation + "')");
    }
}
