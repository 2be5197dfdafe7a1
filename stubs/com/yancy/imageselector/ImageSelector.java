package com.yancy.imageselector;

// Stand-in for com.yancy.imageselector's ImageSelector: opens the picker activity for a result.

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    /** The chosen paths come back under this key of the result intent. */
    public static final String EXTRA_RESULT = "select_result";

    static ImageConfig config;

    public static void open(Activity activity, ImageConfig config) {
        ImageSelector.config = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), config.requestCode);
    }
}
