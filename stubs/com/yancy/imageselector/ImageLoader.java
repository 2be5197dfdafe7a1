package com.yancy.imageselector;

// Stand-in for com.yancy.imageselector's ImageLoader (not served by a reachable registry): the app
// tells the picker how to draw one image file.

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
