package com.altevia.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevia.utils.HttpUtil;

import butterknife.ButterKnife;

/**
 * Base fragment: onCreateView inflates layout(), binds the views, then calls initTitleBar,
 * initData, dataBind and refreshView in that order.
 */
public abstract class AbsBaseFragment extends Fragment implements View.OnClickListener {

    protected Activity activity;
    protected HttpUtil httpUtil;

    protected abstract int layout();

    protected abstract void initData();

    protected abstract void dataBind();

    /** 标题栏，默认没有 */
    protected void initTitleBar() {
    }

    /** 刷新界面，在 dataBind 之后；默认不做 */
    protected void refreshView() {
    }

    /** Fragments that register themselves as click listener override this; by default a click does nothing. */
    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        httpUtil = HttpUtil.getInstance(activity);
        View view = inflater.inflate(layout(), container, false);
        ButterKnife.bind(this, view);
        initTitleBar();
        initData();
        dataBind();
        refreshView();
        return view;
    }
}
