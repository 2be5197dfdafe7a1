/*
 * Hosts the main screen's four bottom tabs. A Submodule pairs each tab's icon, label and fragment;
 * tabMap keys Submodules by tab container id, and tagMap gives each id its fragment tag. initData
 * fills both maps and shows home. Tab clicks, sticky Integer bus events and a return_home intent
 * extra all lead to toggleFragment, which swaps the fragment into the container and moves the
 * selected state from curSubmodule to the new tab. dataBind fetches the credit limit and the user
 * info, saves both in shared preferences, and shows a dialog while credit review is pending.
 */
package com.altevia.miaofen.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.mine.CreditsBean;
import com.altevia.bean.mine.UserInfosBean;
import com.altevia.global.App;
import com.altevia.global.InterfaceConfig;
import com.altevia.global.OnTabItemClickListenner;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.bill.BillFragment;
import com.altevia.miaofen.main.etakeout.ETakeOutFragment;
import com.altevia.miaofen.main.home.HomeFragment;
import com.altevia.miaofen.main.mine.MineFragment;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.StatusBarUtil;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.GsonUtil;
import com.altevia.view.dialog.InCreditDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * descripe: 主导航页
 */
public class MainActivity extends AbsBaseActivity {

    /**
     * Formatted available limit; stays "0" when the server sends no limit, and that default is
     * still saved.
     */
    private String available = "0";
    @Bind(R.id.main_picHome)
    ImageView mainPicHome;
    @Bind(R.id.main_textHome)
    TextView mainTextHome;
    @Bind(R.id.main_picETakeOut)
    ImageView mainPicETakeOut;
    @Bind(R.id.main_textETakeOut)
    TextView mainTextETakeOut;
    @Bind(R.id.main_picBill)
    ImageView mainPicBill;
    @Bind(R.id.main_textBill)
    TextView mainTextBill;
    @Bind(R.id.main_picMine)
    ImageView mainPicMine;
    @Bind(R.id.main_textMine)
    TextView mainTextMine;

    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private BillFragment billFragment; // 账单
    private ETakeOutFragment eTakeOutFragment;

    /**
     * Tab container id to Submodule, filled in instantiation; only the home entry is ever put a
     * second time.
     */
    private SparseArray<Submodule> tabMap;
    /**
     * Tab container id to the fragment tag; switchSubmodule reads it because an event carries only
     * the id.
     */
    private SparseArray<String> tagMap;
    /**
     * Tab now shown; null only until the first toggle, so toggleFragment has nothing to deselect
     * that time.
     */
    private Submodule curSubmodule;

    @Override
    protected int layout() {
        return R.layout.main_navigation_activity;
    }

    @Override
    protected void initData() {
        // Home is the first tab shown, and home uses this translucent status bar, the same one
        // onClick sets for it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // Reads the bound view fields, so view binding has to happen before initData runs.
        instantiation();

        // Registered after the maps exist, because EventBus delivers a pending sticky tab event
        // during register and switchSubmodule needs both maps filled.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void dataBind() {
        Map<String, Object> map = new HashMap<>();
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, InterfaceConfig.CREDIT_QUATO), map, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                CreditsBean dataBean = GsonUtil.GsonToBean(result, CreditsBean.class);
                String availableLimit = dataBean.getCreditLimit().getAvailableLimit();
                if (availableLimit != null) {
                    // The limit is divided by 100 and formatted to two decimals: "123456" becomes
                    // "1234.56", while "50" becomes ".50" because the # pattern drops a leading
                    // zero.
                    available = new DecimalFormat("#.00").format(Double.valueOf(availableLimit) / 100) + "";
                }
                // Saved on every success, so a response without a limit stores the current value
                // of available.
                SharedPreUtils.getInstance(mActivity).saveValue("availableLimit", available);
            }
        }, false);

        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, InterfaceConfig.USER_INFO), new HashMap<String, Object>(), new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                UserInfosBean infosBean = GsonUtil.GsonToBean(result, UserInfosBean.class);
                UserInfosBean.UserInfoBean info = infosBean.getUserInfo();
                // creditStatus is saved only when present; a value of "2" also shows the in-review
                // dialog each time this request succeeds.
                if (info.getCreditStatus() != null) {
                    // 信息审核中，弹框提示
                    if (info.getCreditStatus().equals("2")) {
                        InCreditDialog dialog = new InCreditDialog(mActivity);
                        dialog.show();
                    }
                    SharedPreUtils.getInstance(mActivity).saveValue("creditStatus", info.getCreditStatus());
                }
            }
        }, false);
    }

    /**
     * 初始化资源
     */
    protected void instantiation() {
        tabMap = new SparseArray<>();
        homeFragment = new HomeFragment();
        // Each images array has the selected drawable first and the unselected one second, the
        // order setTabStatus reads.
        tabMap.put(R.id.main_tabHome, new Submodule(mainPicHome,
                new int[]{R.mipmap.home_s, R.mipmap.home_n}, mainTextHome, homeFragment));
        billFragment = new BillFragment();
        tabMap.put(R.id.main_tabBill, new Submodule(mainPicBill,
                new int[]{R.mipmap.car_s, R.mipmap.car_n}, mainTextBill, billFragment));
        eTakeOutFragment = new ETakeOutFragment();
        tabMap.put(R.id.main_tabETakeOut, new Submodule(mainPicETakeOut,
                new int[]{R.mipmap.hand_s, R.mipmap.hand_n}, mainTextETakeOut, eTakeOutFragment));

        mineFragment = new MineFragment();
        tabMap.put(R.id.main_tabMine, new Submodule(mainPicMine,
                new int[]{R.mipmap.me_s, R.mipmap.me_n}, mainTextMine, mineFragment));

        tagMap = new SparseArray<>();
        tagMap.put(R.id.main_tabHome, "HOME");
        tagMap.put(R.id.main_tabBill, "BILL");
        tagMap.put(R.id.main_tabETakeOut, "ETAKE");
        tagMap.put(R.id.main_tabMine, "MINE");

        // Shows home as the first tab; false means this does not count as a tap.
        toggleHomeFragment(false);
    }

    private void toggleFragment(Submodule submodule, String tag) {
        toggleFragment(submodule, true, tag);
    }

    /**
     * If the tapped tab is already current, withClick is true and its fragment implements
     * OnTabItemClickListenner, the fragment gets onTabItemClick and nothing is replaced or
     * reselected. Otherwise the container content is replaced and the selection moves. Example:
     * with home current, tapping home calls the home fragment's onTabItemClick if it implements
     * the interface; tapping bill puts BillFragment in the container, sets the home icon to home_n
     * and the bill icon to car_s.
     */
    private void toggleFragment(Submodule submodule, boolean withClick, String tag) {
        if (submodule == null) {
            return;
        }

        if (submodule.fragment != null) {
            if (curSubmodule == submodule && withClick
                    && submodule.fragment instanceof OnTabItemClickListenner) {
                ((OnTabItemClickListenner) submodule.fragment).onTabItemClick();
                return;
            } else {
                replaceFragment(R.id.main_fragment_container, submodule.fragment, tag);
            }
        }
        // Deselect first, then select: when submodule is already curSubmodule, this order still
        // leaves it selected.
        if (curSubmodule != null) {
            curSubmodule.setTabStatus(false);
        }
        submodule.setTabStatus(true);
        curSubmodule = submodule;
    }

    private void toggleHomeFragment(boolean withClick) {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            tabMap.put(R.id.main_tabHome, new Submodule(mainPicHome,
                    new int[]{R.mipmap.home_s, R.mipmap.home_n}, mainTextHome, homeFragment));
        }
        // Looked up again because the branch above may have put a new home entry.
        Submodule submodule = tabMap.get(R.id.main_tabHome);
        toggleFragment(submodule, withClick, "HOME");
    }

    @OnClick({R.id.main_tabHome, R.id.main_tabETakeOut, R.id.main_tabMine, R.id.main_tabBill})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // Saved before switching, so resetFragmentView sees the tab that was just tapped.
        currentId = id;
        Submodule submodule;

        switch (v.getId()) {

            // Home uses toggleHomeFragment instead of switchFragment, so the translucent status
            // bar is set here.
            case R.id.main_tabHome:
                toggleHomeFragment(true);
                submodule = tabMap.get(id);
                resetFragmentView(submodule.fragment);
                StatusBarUtil.setTranslucentForImageView(this, 0, null);

                break;

            case R.id.main_tabETakeOut:
                switchFragment(id, "ETAKE");

                break;

            case R.id.main_tabMine:
                switchFragment(id, "MINE");

                break;

            case R.id.main_tabBill:
                switchFragment(id, "BILL");

                break;
            default:
                break;
        }
    }

    /**
     * id must be a key of tabMap; submodule.fragment is read after toggleFragment.
     */
    private void switchFragment(int id, String tag) {
        Submodule submodule;
        submodule = tabMap.get(id);
        toggleFragment(submodule, tag);
        resetFragmentView(submodule.fragment);

        // onClick never sends HOME here, but switchSubmodule can. Home and mine get a translucent
        // status bar; bill and takeout get a solid bar in the title colour.
        if (tag.equals("MINE") || tag.equals("HOME")) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.title), 0);
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent returns this newer one rather than the one that
        // started the activity.
        setIntent(intent);
        if (intent != null) {
            // Without the extra the current tab stays; with it, home is shown as a non-tap, so no
            // re-tap callback fires even if home is already current.
            boolean returnHome = intent.getBooleanExtra("return_home", false);
            if (returnHome) {
                toggleHomeFragment(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity itself; the App instance
        // handles it.
        App.getInstance().exitBy2Click(this);
    }

    private class Submodule {

        public Fragment fragment;
        private ImageView icon;
        private int[] images;
        private TextView title;

        public Submodule(ImageView icon, int[] images, TextView title, Fragment fragment) {

            this.icon = icon;
            this.images = images;
            this.title = title;
            this.fragment = fragment;
        }

        public void setTabStatus(boolean isOpen) {
            // The icon gets both the selected state and an explicit drawable, so it changes even
            // if its drawable does not react to selection.
            icon.setSelected(isOpen);
            // images must hold at least two entries: index 0 when selected, 1 otherwise.
            icon.setImageResource(isOpen ? images[0] : images[1]);
            title.setSelected(isOpen);
        }
    }


    private int currentId;

    public void resetFragmentView(Fragment fragment) {
        // Below API 19 the layout is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            // Whether the padding is removed depends on currentId as set in onClick.
            View contentView = findViewById(android.R.id.content);
            if (contentView != null) {
                ViewGroup contentLayout = (ViewGroup) ((ViewGroup) contentView).getChildAt(0);
                // 首页和我的页面沉浸式显示，去掉根布局的顶部留白
                if ((currentId == R.id.main_tabHome
                        || currentId == R.id.main_tabMine)
                        && contentLayout.getPaddingTop() != 0) {
                    contentLayout.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 切换submodule
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void switchSubmodule(Integer tabId) {
        // The integer must be a tab view id present in both maps. Being sticky, an event posted
        // before registration still arrives; it is removed once handled, so a new MainActivity
        // does not receive it again.
        EventBus.getDefault().removeStickyEvent(tabId);
        switchFragment(tabId, tagMap.get(tabId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register in initData, so the bus drops its reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
