package com.altevia.global;

import android.view.View;

import java.util.Map;

// 外部调用时，实现状态页的点击事件
public interface OnClickFragmentListenner {

	/**
	 * param： 第一个参数：表示按钮的view. 第二个参数：对应的信息
	 */
	public void onStatusFragmentClick(View v, Map<String,Object> mapInfo);
}
