package com.altevia.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import com.altevia.global.App;
import com.altevia.utils.HttpUtil;

import butterknife.ButterKnife;

/**
 * Base activity: onCreate sets layout() (unless 0), binds the views, then calls initTitleBar, initData
 * and dataBind in that order.
 */
public abstract class AbsBaseActivity extends BaseActivity {

    protected Activity mActivity;
    protected HttpUtil httpUtil;

    protected abstract int layout();

    protected abstract void initData();

    protected abstract void dataBind();

    /** 标题栏，默认没有 */
    protected void initTitleBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        httpUtil = HttpUtil.getInstance(this);
        int id = layout();
        if (id != 0) {
            setContentView(id);
        }
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        dataBind();
    }

    @Override
    protected void onDestroy() {
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /** 输入检查，默认通过 */
    protected boolean inputCheck() {
        return true;
    }

    public static void launch(Activity from, Class<? extends Activity> cls) {
        from.startActivity(new Intent(from, cls));
    }

    /**
     * Shows f in the container and hides the other fragments there. f is added under tag the first
     * time and only shown afterwards, so a tab keeps its view and refreshes in onHiddenChanged.
     */
    public void replaceFragment(int containerId, Fragment f, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        // earlier adds must be in place to be hidden
        fm.executePendingTransactions();
        FragmentTransaction ft = fm.beginTransaction();
        if (fm.getFragments() != null) {
            for (Fragment other : fm.getFragments()) {
                if (other != null && other != f && other.getId() == containerId && !other.isHidden()) {
                    ft.hide(other);
                }
            }
        }
        if (f.isAdded()) {
            ft.show(f);
        } else {
            ft.add(containerId, f, tag);
        }
        // a tab switch may arrive (sticky event) while this activity is stopped
        ft.commitAllowingStateLoss();
    }

    /** 是否有文本框为空 */
    public boolean isTextViewHasNull(TextView... views) {
        for (TextView view : views) {
            if (TextUtils.isEmpty(view.getText())) {
                return true;
            }
        }
        return false;
    }
}
