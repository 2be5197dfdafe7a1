/*
 * Feedback screen where the user types a description and picks up to three photos, which are shown
 * in a three-column grid. Each edit of the description runs inputCheck, which enables the commit
 * button and turns it blue only while the description is filled in. Tapping the add-picture image
 * opens an image selector with the current path list. onActivityResult replaces path with the
 * returned selection, hides the add button once three are chosen, and refreshes the grid adapter
 * built from path. Only the add-picture click has a branch in onClick.
 */
package com.altevia.miaofen.main.bill.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.bill.detail.adapters.FeedPhotoAdapter;
import com.altevia.view.TitleBuilder;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageLoader;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends AbsBaseActivity {
    @Bind(R.id.et_feed_dsrci)
    TextView etFeedDsrci;
    @Bind(R.id.iv_feed_addpic)
    ImageView ivFeedAddpic;
    @Bind(R.id.recy_feed)
    RecyclerView recyFeed;
    @Bind(R.id.btn_feed_commit)
    Button btnFeedCommit;

    /**
     * onActivityResult matches this code to recognise the image selector's result.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Serves as the selection limit, as the grid's column count and as the count at which the add
     * button is hidden, so three photos fill exactly one row.
     */
    public static final int MAX_NUMBER = 3;

    /**
     * Built once and updated in place with clear and addAll, never reassigned, so the list given
     * to the adapter and to the selector is always this same object.
     */
    private ArrayList<String> path = new ArrayList<>();
    private FeedPhotoAdapter adapter;

    @Override
    protected int layout() {
        return R.layout.bill_detail_feedback_activity;
    }

    @Override
    protected void initData() {
        // afterTextChanged runs after every edit, so the commit button follows the text as the
        // user types or deletes.
        etFeedDsrci.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputCheck();
            }
        });
    }

    @Override
    protected void dataBind() {
        // The column count comes from MAX_NUMBER, so the grid holds at most one full row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, MAX_NUMBER);
        recyFeed.setLayoutManager(gridLayoutManager);
        adapter = new FeedPhotoAdapter(this, path);
        recyFeed.setAdapter(adapter);
    }

    @OnClick({R.id.iv_feed_addpic, R.id.btn_feed_commit, R.id.tv_feed_secret_protocol})
    @Instrumented
    public void onClick(View view) {
        // The click is first reported to the GrowingIO analytics agent, then dispatched by view
        // id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_feed_addpic:
                addPhotoFromPhone();
                break;
        }
    }

    @Override
    protected boolean inputCheck() {
        if (!isTextViewHasNull(etFeedDsrci)) {
            changeButtonState(true);
            return true;
        } else {
            changeButtonState(false);
            return false;
        }
    }

    private void changeButtonState(boolean flag) {
        // The background and the enabled flag are always set together, so a gray button is never
        // clickable and a blue one always is.
        btnFeedCommit.setBackgroundResource(flag ? R.drawable.shape_corner20_blue
                : R.drawable.shape_corner20_gray);
        btnFeedCommit.setEnabled(flag);
    }

    /**
     * 从本地添加图片
     */
    private void addPhotoFromPhone() {
        // The selector allows multiple choices up to MAX_NUMBER, offers a camera entry and
        // receives the current path list. Its result comes back to onActivityResult under
        // REQUEST_CODE.
        ImageConfig imageConfig
                = new ImageConfig.Builder(new FeedImageLoader())
                .steepToolBarColor(getResources().getColor(R.color.bg_titlbar))
                .titleBgColor(getResources().getColor(R.color.bg_titlbar))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(MAX_NUMBER)
                .showCamera()
                .pathList(path)
                .filePath("/ImageSelector/Pictures")
                .requestCode(REQUEST_CODE)
                .build();
        ImageSelector.open(this, imageConfig);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Gives the title bar a back icon and the feedback title string.
        new TitleBuilder(this, R.id.iconfont_titlebar)
                .withBackIcon()
                .setTitlebar(getResources().getString(R.string.tab_bill_feed_title))
        ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, a result other than RESULT_OK, or null data leave path
        // and the grid unchanged.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                // Clear followed by addAll replaces the earlier choice with the returned list and
                // keeps the same list object. For example, with 3 returned paths the add button is
                // hidden; with 2 it is shown again.
                path.clear();
                path.addAll(pathList);
                if (path.size() == MAX_NUMBER) {
                    ivFeedAddpic.setVisibility(View.GONE);
                } else {
                    ivFeedAddpic.setVisibility(View.VISIBLE);
                }
                // The adapter must be notified after path changes, or the grid keeps drawing the
                // old rows.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The image selector calls displayImage to draw a thumbnail. Glide shows the launcher icon
     * until the image at the given path loads, then center-crops it into the view.
     */
    private class FeedImageLoader implements ImageLoader {

        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).placeholder(R.mipmap.ic_launcher).centerCrop().into(imageView);
        }
    }
}
