package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.miaofen.R;

import org.greenrobot.eventbus.EventBus;

/**
 * @dese 优惠购成功提示
 */
public class FavorableSuccessDialog extends Dialog implements View.OnClickListener {
	private Context context;
	/**
	 * Reuses FavorablefailedDialog's callback type. It must be non-null, because both buttons call
	 * it.
	 */
	private FavorablefailedDialog.ClickListener listener;
	private Button btnDetail, btnContinue;
	private TextView tvTitle, tvTip;

	public FavorableSuccessDialog(Context context, FavorablefailedDialog.ClickListener listener) {
		super(context, R.style.common_dialog_style);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//绑定布局
		setContentView(R.layout.tip_dialog);
		btnDetail = (Button) this.findViewById(R.id.btn_after);
		btnContinue = (Button) this.findViewById(R.id.go_credit);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTip = (TextView) findViewById(R.id.tv_tip);
		btnDetail.setText("查看详情");
		btnContinue.setText("继续购买");
		tvTitle.setText("提交成功了");
		tvTip.setText("恭喜您已完成商品购买！\n已享受优惠费率。");
		btnDetail.setOnClickListener(this);
		btnContinue.setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.btn_after:
				// Sticky events also reach subscribers that register after the post. This one
				// carries the main_tabMine id; the continue button posts a plain Boolean true
				// instead, which a cash order opened later must not read as its signature.
				EventBus.getDefault().postSticky(R.id.main_tabMine);
				// Dismiss runs before the callback, so the callback sees the dialog already
				// closed.
				dismiss();
				listener.onClick();
				break;
			case R.id.go_credit:
				EventBus.getDefault().post(true);
				dismiss();
				listener.onClick();
				break;
		}
	}
}
