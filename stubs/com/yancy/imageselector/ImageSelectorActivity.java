/*
 * Images are found only by listing this one folder, whereas the library's picker queries the
 * device's MediaStore and shows images from every folder; results here therefore depend on files
 * that are already on external storage.
 */
package com.yancy.imageselector;

// Stand-in for com.yancy.imageselector's picker screen (the phone's gallery can't be had): lists the
// image files of the configured folder on external storage, lets the user tick up to the maximum and
// returns the ticked paths under ImageSelector.EXTRA_RESULT.

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageSelectorActivity extends Activity {
    private final List<String> images = new ArrayList<>();
    private ListView listView;
    private ImageConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = ImageSelector.config;
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(config.steepToolBarColor);
        }
        File[] files = new File(Environment.getExternalStorageDirectory(), config.filePath).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    images.add(file.getAbsolutePath());
                }
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout title = new LinearLayout(this);
        title.setBackgroundColor(config.titleBgColor);
        title.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvTitle = new TextView(this);
        tvTitle.setText("选择图片");
        tvTitle.setTextColor(config.titleTextColor);
        tvTitle.setPadding(24, 24, 24, 24);
        title.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvSubmit = new TextView(this);
        tvSubmit.setText("完成");
        tvSubmit.setTextColor(config.titleSubmitTextColor);
        tvSubmit.setPadding(24, 24, 24, 24);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        title.addView(tvSubmit);
        root.addView(title);

        listView = new ListView(this);
        listView.setChoiceMode(config.mutiSelect ? AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(getContext());
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.addView(new ImageView(getContext()), new LinearLayout.LayoutParams(160, 160));
                    row.addView(new CheckedTextView(getContext()) {
                        @Override
                        public void setChecked(boolean checked) {
                            super.setChecked(checked);
                            setText((checked ? "✔ " : "") + getTag());
                        }
                    });
                }
                String path = getItem(position);
                config.loader.displayImage(getContext(), path, (ImageView) row.getChildAt(0));
                CheckedTextView tv = (CheckedTextView) row.getChildAt(1);
                tv.setTag(new File(path).getName());
                tv.setChecked(listView.isItemChecked(position));
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tick past the maximum is taken back.
                if (listView.isItemChecked(position) && listView.getCheckedItemCount() > config.maxSize) {
                    listView.setItemChecked(position, false);
                }
                listView.invalidateViews();
            }
        });
        for (int i = 0; i < images.size(); i++) {
            if (config.pathList != null && config.pathList.contains(images.get(i))) {
                listView.setItemChecked(i, true);
            }
        }
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void submit() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked.get(i)) {
                result.add(images.get(i));
            }
        }
        setResult(RESULT_OK, getIntent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, result));
        finish();
    }
}
