/*
 * Callback run when an already-selected tab is tapped again.
 */
package com.altevia.global;

/**
 * 点击Tab Item的事件监听器
 */
public interface OnTabItemClickListenner {

	public void onTabItemClick();
}
