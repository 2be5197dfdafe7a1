package com.altevia.utils.net;

import android.content.Context;

import com.altevia.utils.TooltipUtils;

/**
 * RequestListener with a default onError that shows the error text to the user. The constructor
 * only keeps the context, so it may run in field initializers before the Activity is attached.
 */
public abstract class AbsRequestListener implements RequestListener {

    protected Context context;

    public AbsRequestListener(Context context) {
        this.context = context;
    }

    @Override
    public void onError(String error) {
        TooltipUtils.showToastS(context, error);
    }
}
