/*
 * Credit card bill detail screen, with a header and footer summary above a three-page pager for
 * the bill, analysis and service fragments. Tapping a tab label selects its page. The page
 * listener then highlights the matching label and slides an indicator line, one third of the
 * screen wide, under it; it shares currentIndex and screenWidth with the other listeners. The
 * title bar's more icon opens a popup whose items go through the same onClick as the tabs.
 */
package com.altevia.miaofen.main.bill.detail;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.bill.detail.adapters.FragmentAdapter;
import com.altevia.miaofen.main.bill.detail.fragments.DetailAnalyseFragment;
import com.altevia.miaofen.main.bill.detail.fragments.DetailBillFragment;
import com.altevia.miaofen.main.bill.detail.fragments.DetailServiceFragment;
import com.altevia.view.BillDetailHeadView;
import com.altevia.view.BillDetalFooterView;
import com.altevia.view.NoScrollViewPager;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;

/**
 * 信用卡账单详情界面
 */
public class CardDetailActivity extends AbsBaseActivity implements View.OnClickListener{
	@Bind(R.id.vp_detail_pager)
	NoScrollViewPager mPageVp;
	@Bind(R.id.tv_detail_pager_bill)
	TextView tvDetailPagerBill;
	@Bind(R.id.tv_detail_pager_analyse)
	TextView tvDetailPagerAnalyse;
	@Bind(R.id.tv_detail_pager_service)
	TextView tvDetailPagerService;
	@Bind(R.id.id_tab_line_iv)
	View mTabLineView;
	/**
	 * Last selected page, from 0 to 2. It sets the slide direction in onPageScrolled and lets
	 * onClick skip tab clicks on the current page.
	 */
	private int currentIndex;
	private ArrayList<Fragment> mFragmentList = new ArrayList<>();
	private FragmentAdapter mFragmentAdapter;
	private DetailBillFragment mBillFg;
	private DetailAnalyseFragment mAnalyseFg;
	private DetailServiceFragment mServiceFg;
	/**
	 * Display width in pixels; it stays 0 until initTabLineWidth runs.
	 */
	private int screenWidth;
	@Bind(R.id.view_DetailHead)
	BillDetailHeadView viewDetailHead;
	@Bind(R.id.view_DetailFooter)
	BillDetalFooterView viewDetailFooter;
	private PopupWindow popupWindow;
	/**
	 * These point at the views of the latest popup and are reassigned each time it opens.
	 */
	TextView tvDetialEditcard, tvDetailDeletecard,tvDetailFeedbarck;

	@Override
	protected int layout() {
		return R.layout.bill_detail_card_activity;
	}

	@Override
	protected void initData() {
		mBillFg = new DetailBillFragment();
		mAnalyseFg = new DetailAnalyseFragment();
		mServiceFg = new DetailServiceFragment();
		mFragmentList.add(mBillFg);
		mFragmentList.add(mAnalyseFg);
		mFragmentList.add(mServiceFg);
		// The order of mFragmentList fixes the page indexes: 0 is bill, 1 analysis and 2 service,
		// matching the cases in onClick and onPageSelected.
		mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
		mPageVp.setAdapter(mFragmentAdapter);
		mPageVp.setCurrentItem(0);
	}

	@Override
	protected void dataBind() {
		// Header and footer are filled through chained setters with literal values.
		viewDetailHead.setAddress("1111", true)
				.setButton("2222", null)
				.setCompanyName("3333")
				.setIcon(R.mipmap.jingdong)
				.setLine1Raw1("11-11", "天")
				.setLine1Raw2("11-22")
				.setLine2Raw1("22-11")
				.setLine2Raw2("22-22")
				.setLine3Raw1("33-11", "万")
				.setLine3Raw2("33-22");
		viewDetailFooter.setButton("555", null)
				.setPaid(null)
				.setLowest(null)
				.setRest("200");
		tvDetailPagerService.setOnClickListener(this);
		tvDetailPagerBill.setOnClickListener(this);
		tvDetailPagerAnalyse.setOnClickListener(this);
		mPageVp.setNoScroll(true);
		mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				/*
				设置移动的距离, position为当前页码
				positionOffset取值范围 [0, 1), 表示划过的下一页面的百分比
				*/
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineView.getLayoutParams();
				// The indicator's left edge is the settled tab offset plus or minus the dragged
				// fraction of a third. With screenWidth 1080, currentIndex 0, position 0 and
				// offset 0.5, it is 0.5*360 + 0 = 180.
				if (currentIndex == 0 && position == 0) {                        // 0->1往右移动:
					lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex *
							(screenWidth / 3));
				} else if (currentIndex == 1 && position == 0) {         // 1->0 往左移动
					// When moving left from page 1, position is 0 and the offset falls from 1
					// toward 0; an offset of 0.25 gives -0.75*360 + 360 = 90. The settled term
					// uses integer division, so for widths not divisible by 3 it can differ
					// slightly from the double fraction.
					lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) +
							currentIndex * (screenWidth / 3));
				} else if (currentIndex == 1 && position == 1) {        //1->2往右移动
					lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex *
							(screenWidth / 3));
				} else if (currentIndex == 2 && position == 1) {      //2->1往左移动
					lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) +
							currentIndex * (screenWidth / 3));
				}
				// Any other pair of currentIndex and position matches no branch, so the previous
				// margin is kept.
				mTabLineView.setLayoutParams(lp);
			}

			@Override
			public void onPageSelected(int position) {
				// Clearing all three labels first leaves exactly one selected after the switch.
				resetTextView();//颜色重置
				switch (position) {
					case 0:
						tvDetailPagerBill.setSelected(true);
						break;
					case 1:
						tvDetailPagerAnalyse.setSelected(true);
						break;
					case 2:
						tvDetailPagerService.setSelected(true);
						break;
				}
				// Updated after highlighting, so later onPageScrolled calls measure from the new
				// page.
				currentIndex = position;
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}
	//初始化横线宽度
	private void initTabLineWidth() {
		DisplayMetrics dpMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
		screenWidth = dpMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineView.getLayoutParams();
		// One third of the screen, matching three equal tabs.
		lp.width = (screenWidth / 3);
		mTabLineView.setLayoutParams(lp);
	}

	private void resetTextView() {
		tvDetailPagerBill.setSelected(false);
		tvDetailPagerAnalyse.setSelected(false);
		tvDetailPagerService.setSelected(false);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// rigthIconListener is a field initialized at construction, so it already exists when
		// passed here.
		new TitleBuilder(this, R.id.iconfont_titlebar)
                .withBackIcon()
                .setTitlebar(getResources().getString(R.string.tab_bill_detail_title))
				.setRightIcon(R.mipmap.gengduo)
				.setRightIconListener(rigthIconListener);
		// Measured here so screenWidth is set before paging starts; this relies on mTabLineView
		// already being bound.
		initTabLineWidth();
	}

	//弹出弹窗
	private View.OnClickListener rigthIconListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            showPopUp(v);
        }
    };

	private void showPopUp(View v) {
		View ll_pop = LayoutInflater.from(this).inflate(R.layout.pop_bill_detial_more,	null);
		initViewAndData(ll_pop);
		// A new popup of 200 by 400 pixels is built on every tap.
		popupWindow = new PopupWindow(ll_pop, 200, 400);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Being focusable and outside-touchable and having a background lets a touch outside the
		// popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		VdsAgent.showAsDropDown(popupWindow, v);
	}

	private void initViewAndData(View view) {
		tvDetailDeletecard = (TextView) view.findViewById(R.id.tv_detail_deletecard);
		tvDetailFeedbarck = (TextView) view.findViewById(R.id.tv_detail_feedbarck);
		tvDetialEditcard = (TextView) view.findViewById(R.id.tv_detial_editcard);
		// The popup items share the activity's onClick with the tabs.
		tvDetailDeletecard.setOnClickListener(this);
		tvDetailFeedbarck.setOnClickListener(this);
		tvDetialEditcard.setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		Intent intent = null;
		switch (v.getId()) {
			case R.id.tv_detail_pager_bill:
				// A tab click switches pages only when the target differs from currentIndex;
				// onPageSelected then updates the highlighting and the index.
				if (currentIndex != 0) {
					mPageVp.setCurrentItem(0);
				}
				break;
			case R.id.tv_detail_pager_analyse:
				if (1 != currentIndex) {
					mPageVp.setCurrentItem(1);
				}
				break;
			case R.id.tv_detail_pager_service:
				if (2 != currentIndex) {
					mPageVp.setCurrentItem(2);
				}
				break;
			case R.id.tv_detial_editcard:
				intent =new Intent(this, EditCardActivity.class);
				break;
			case R.id.tv_detail_deletecard:
				intent =new Intent(this, FeedbackActivity.class);
				break;
			case R.id.tv_detail_feedbarck:
				intent =new Intent(this, FeedbackActivity.class);
				break;
		}
		// Only the popup items create an intent, so a tab click starts nothing.
		if (intent!=null) {
			startActivity(intent);
		}
	}
}
