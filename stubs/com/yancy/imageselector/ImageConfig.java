/*
 * Holds the image picker's colours, selection limits, preselected paths, save path and request
 * code; each Builder setter returns the builder for chaining, and build() copies the values into
 * final fields.
 */
package com.yancy.imageselector;

// Stand-in for com.yancy.imageselector's ImageConfig: what the picker shows and returns.

import java.util.ArrayList;

public class ImageConfig {
    final ImageLoader loader;
    final int steepToolBarColor, titleBgColor, titleSubmitTextColor, titleTextColor;
    final boolean mutiSelect, showCamera;
    final int maxSize;
    final ArrayList<String> pathList;
    final String filePath;
    final int requestCode;

    private ImageConfig(Builder b) {
        loader = b.loader;
        steepToolBarColor = b.steepToolBarColor;
        titleBgColor = b.titleBgColor;
        titleSubmitTextColor = b.titleSubmitTextColor;
        titleTextColor = b.titleTextColor;
        mutiSelect = b.mutiSelect;
        showCamera = b.showCamera;
        maxSize = b.maxSize;
        pathList = b.pathList;
        filePath = b.filePath;
        requestCode = b.requestCode;
    }

    public static class Builder {
        private final ImageLoader loader;
        private int steepToolBarColor, titleBgColor, titleSubmitTextColor, titleTextColor;
        private boolean mutiSelect, showCamera;
        private int maxSize = 1;
        private ArrayList<String> pathList = new ArrayList<>();
        private String filePath = "/ImageSelector/Pictures";
        private int requestCode;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder steepToolBarColor(int color) { steepToolBarColor = color; return this; }

        public Builder titleBgColor(int color) { titleBgColor = color; return this; }

        public Builder titleSubmitTextColor(int color) { titleSubmitTextColor = color; return this; }

        public Builder titleTextColor(int color) { titleTextColor = color; return this; }

        public Builder mutiSelect() { mutiSelect = true; return this; }

        public Builder mutiSelectMaxSize(int size) { maxSize = size; return this; }

        /** The device camera can't be had here; the flag is kept but the picker offers files only. */
        public Builder showCamera() { showCamera = true; return this; }

        public Builder pathList(ArrayList<String> list) { pathList = list; return this; }

        public Builder filePath(String path) { filePath = path; return this; }

        public Builder requestCode(int code) { requestCode = code; return this; }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
