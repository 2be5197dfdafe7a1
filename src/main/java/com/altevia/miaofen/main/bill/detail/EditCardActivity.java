/*
 * Card editing screen that supplies its layout and leaves initData and dataBind empty.
 */
package com.altevia.miaofen.main.bill.detail;

import com.altevia.base.AbsBaseActivity;
import com.altevia.miaofen.R;

/**
 *  卡片编辑界面
 */
public class EditCardActivity extends AbsBaseActivity {

	@Override
	protected int layout() {
		return R.layout.bill_edit_card_activity;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void dataBind() {

	}
}
