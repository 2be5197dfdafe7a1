/*
 * Tells the user that all installment items must be bought before the discounted rate applies,
 * using the same charge_success_dialog layout as EcomTipDialog. A click on either of its two
 * clickable views dismisses the dialog and then calls the ClickListener given at construction.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.miaofen.R;

/**
 * @dese 优惠购未完成弹框
 */
public class FavorablefailedDialog extends Dialog implements View.OnClickListener {

	@Bind(R.id.tv_charge_finish_state)
	TextView tvChargeFinishState;
	@Bind(R.id.tv_dialog_tip)
	TextView tvDialogTip;
	@Bind(R.id.tv_dialog_count)
	TextView tvDialogCount;
	private Context context;
	private ClickListener listener;

	public FavorablefailedDialog(Context context, ClickListener listener) {
		//使用自定义Dialog样式
		super(context, R.style.common_dialog_style);
		this.context = context;
		this.listener = listener;
	}

	public FavorablefailedDialog(Context context, int theme, ClickListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.charge_success_dialog, null);
		// No layout params are passed, so the size comes from the layout and the dialog theme
		// rather than from a fixed dp size.
		setContentView(contentView);
		ButterKnife.bind(this, contentView);
		((TextView) findViewById(R.id.tv_charge_finish_state)).setText("继续购买");
		((TextView) findViewById(R.id.tv_dialog_tip)).setText("需所有分期商品完成购买，才能享受优惠费率，请继续完成购买。");
		findViewById(R.id.btn_bill_konw).setOnClickListener(this);
		findViewById(R.id.iv_cancel).setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		dismiss();
		// listener is called without a null check, so constructors need a non-null one.
		listener.onClick();
	}

	/**
	 * One callback for any click; FavorableSuccessDialog also takes this type.
	 */
	public interface ClickListener {
		void onClick();
	}
}
