/*
 * Binds the one text view of the online service screen to tvWechatServiceInfo, failing if the
 * layout lacks it, and clears that field on unbind so the activity drops the view.
 */
package com.altevia.miaofen.main.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class WeChatServiceActivity$$ViewBinder<T extends WeChatServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wechat_service_info, "field 'tvWechatServiceInfo'");
    target.tvWechatServiceInfo = finder.castView(view, R.id.tv_wechat_service_info, "field 'tvWechatServiceInfo'");
  }

  @Override public void unbind(T target) {
    target.tvWechatServiceInfo = null;
  }
}
