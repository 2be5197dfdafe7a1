/*
 * Shows the user's account summary (name, credit state, limits, current bill and record counts)
 * and routes row taps to other screens. refreshView, and onHiddenChanged when the fragment is
 * shown, call getInfos, which posts three tagged requests whose success handlers only store the
 * parsed bean in infosData, creditData or orderData. A finished listener on the request queue sets
 * one flag per tag, and once all three are set it calls updateUserInfo, which clears the flags,
 * fills the views from the stored beans and writes several values to SharedPreUtils. initData must
 * have set sp before that render runs, and onClick and creditProcess later act on whatever beans
 * and availableLimit the last load left behind.
 */
package com.altevia.miaofen.main.mine;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseFragment;
import com.altevia.bean.mine.CreditsBean;
import com.altevia.bean.mine.UserInfosBean;
import com.altevia.bean.mine.UserOrderBean;
import com.altevia.credit.NetWork.HttpHelper;
import com.altevia.credit.webview.TPWebViewActivity;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.etakeout.EcomSelectActivity;
import com.altevia.utils.CommonUtils;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.ToastUtil;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.GsonUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends AbsBaseFragment {

    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @Bind(R.id.tv_user_charge_date)
    TextView tvUserChargeDate;
    @Bind(R.id.tv_increase_limit)
    TextView tvIncreaseLimit;
    @Bind(R.id.tv_payment)
    TextView tvPayment;
    @Bind(R.id.status_fqjl)
    View statusFqjl;
    @Bind(R.id.tv_fqjl)
    TextView tvFqjl;
    @Bind(R.id.rl_fqjl)
    RelativeLayout rlFqjl;
    @Bind(R.id.status_qxjl)
    View statusQxjl;
    @Bind(R.id.tv_qxjl)
    TextView tvQxjl;
    @Bind(R.id.rl_qxjl)
    RelativeLayout rlQxjl;
    @Bind(R.id.status_wdzd)
    View statusWdzd;
    @Bind(R.id.tv_wdzd)
    TextView tvWdzd;
    @Bind(R.id.rl_wdzd)
    RelativeLayout rlWdzd;
    @Bind(R.id.rl_tucao)
    RelativeLayout rlTucao;
    @Bind(R.id.rl_faq)
    RelativeLayout rlFaq;
    @Bind(R.id.rl_about)
    RelativeLayout rlAbout;
    @Bind(R.id.rl_increase_limit)
    RelativeLayout rlIncreaseLimit;
    @Bind(R.id.rl_payment)
    RelativeLayout rlPayment;
    @Bind(R.id.tv_charge_state)
    TextView tvChargeState;
    @Bind(R.id.tv_charge_amount_remain)
    TextView tvChargeAmountRemain;
    @Bind(R.id.tv_increase_limit_id)
    TextView tvIncreaseLimitId;
    @Bind(R.id.tv_payment_id)
    TextView tvPaymentId;
    @Bind(R.id.tv_credit_status)
    TextView tvCreditStatus;

    /**
     * Assigned in initData; updateUserInfo writes display values to it and creditProcess reads the
     * is_auth flag from it.
     */
    private SharedPreUtils sp;
    /**
     * Only the onSuccess handlers in getInfos assign these beans, so a round in which a request
     * does not succeed leaves the previous bean, or null, in place.
     */
    private UserInfosBean infosData;
    private CreditsBean creditData;
    private UserOrderBean orderData;
    /**
     * One flag per tagged request in the current round. The finished listener sets them and
     * updateUserInfo clears them first, so each render needs all three requests to finish again.
     */
    private boolean user_info, credit_quato, user_order;
    /** The finished listener on the app-wide queue: added on the first load, removed in onDestroy. */
    private RequestQueue.RequestFinishedListener<Object> finishedListener;
    /**
     * Raw available limit kept from the last render of credit status "3"; creditProcess checks it
     * for emptiness to pick its branch.
     */
    private String availableLimit;

    @Override
    protected int layout() {
        return R.layout.main_mine_fragment;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void dataBind() {

    }

    /**
     * Formats the two record labels with their counts and colors the text from "(" through ")".
     * Example: if a label formats to "ab(3)", start is 2 and the end index is 4, so the span
     * covers 2 up to 5, i.e. "(3)". The fqjl span reuses the start found in qxjl, so both formats
     * must place "(" at the same index and contain both brackets for setSpan to accept the
     * indexes.
     */
    private void renderText() {
        String qxjl = String.format(getString(R.string.qxjl), orderData.getCashTakeRecord().getCount());
        String fqjl = String.format(getString(R.string.fqjl), orderData.getInstalmentRecord().getCount());
        int start = qxjl.indexOf("(");
        int qxEnd= qxjl.indexOf(")");
        int fqEnd= fqjl.indexOf(")");
        SpannableStringBuilder qxStyle = new SpannableStringBuilder(qxjl);
        SpannableStringBuilder fqStyle = new SpannableStringBuilder(fqjl);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.char_stress_red));
        qxStyle.setSpan(colorSpan, start, qxEnd + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        fqStyle.setSpan(colorSpan, start, fqEnd + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvFqjl.setText(fqStyle);
        tvQxjl.setText(qxStyle);
    }

    @Override
    protected void initData() {
        sp = SharedPreUtils.getInstance(activity);
    }

    /**
     * When HttpHelper reports no network it only shows a toast, leaving flags and beans untouched.
     * Otherwise the same empty map is the body of all three posts, and the tag set on each request
     * is what the finished listener matches on.
     */
    private void getInfos(){
        httpUtil = HttpUtil.getInstance(activity);
        boolean netAvailable = HttpHelper.checkNetState(activity);
        HashMap<String, Object> map = new HashMap<>();
        if (netAvailable){
            httpUtil.doPostByJson(HttpUtil.getServiceUrl(activity, "user/userInfo"), map, new AbsRequestListener(activity) {
                @Override
                public void onSuccess(String data) {
                    infosData = GsonUtil.GsonToBean(data, UserInfosBean.class);
                }
            }, false).setTag("user_info");
            httpUtil.doPostByJson(HttpUtil.getServiceUrl(activity, "user/creditQuato"), map, new AbsRequestListener(activity) {
                @Override
                public void onSuccess(String data) {
                    creditData = GsonUtil.GsonToBean(data, CreditsBean.class);
                }
            }, false).setTag("credit_quato");
            httpUtil.doPostByJson(HttpUtil.getServiceUrl(activity, "user/userOrders"), map, new AbsRequestListener(activity) {
                @Override
                public void onSuccess(String data) {
                    orderData = GsonUtil.GsonToBean(data, UserOrderBean.class);
                }
            }, false).setTag("user_order");
            // Refresh the view once all three tagged requests have finished. The listener is
            // added once: the queue keeps it, and a second one would set the flags again.
            if (finishedListener == null) {
                finishedListener = new RequestQueue.RequestFinishedListener<Object>() {
                    @Override
                    public void onRequestFinished(Request<Object> request) {
                        // The listener sees every request that finishes on this queue, so untagged
                        // requests and other tags are skipped. Volley also reports failed and
                        // cancelled requests as finished, so those still count toward the round.
                        if (request.getTag() instanceof String){
                            String tag = (String) request.getTag();
                            if (tag.equals("user_info")){
                                user_info = true;
                            }
                            if (tag.equals("credit_quato")){
                                credit_quato = true;
                            }
                            if (tag.equals("user_order")){
                                user_order = true;
                            }
                            // Only the finish that completes the set triggers the render; the
                            // order in which the three finish does not matter.
                            if (user_info && credit_quato && user_order){
                                        updateUserInfo();
                                    }
                        }
                    }
                };
                httpUtil.getQueue().addRequestFinishedListener(finishedListener);
            }
        }else{
            ToastUtil.showToast(activity,"暂无网络");
        }
    }

    /**
     * Clears the round's flags before anything else, so they are reset even when rendering is
     * skipped. The isAdded check skips rendering while the fragment is detached, since getString
     * and getResources need its activity.
     */
    private void updateUserInfo() {
        user_info = false;
        credit_quato = false;
        user_order = false;
        if (isAdded()){
            if (infosData != null) {
                UserInfosBean.UserInfoBean info = infosData.getUserInfo();
                if (info != null){
                    tvUserNickname.setText(info.getRealName());
                    tvChargeState.setVisibility(View.VISIBLE);
                    sp.saveValue("real_name",info.getRealName());
                    sp.saveValue("creditStatus",info.getCreditStatus());
                    // Status "1" sets fixed labels in four views, "2" changes only the state
                    // label, and "3" shows the available limit; any other value leaves these views
                    // as they were.
                    switch (info.getCreditStatus()) {
                        case "1":
                            tvChargeState.setText("暂无额度");
                            tvChargeState.setTextSize(18);
                            tvChargeState.setGravity(Gravity.CENTER_VERTICAL);
                            tvIncreaseLimitId.setText("最高额度");
                            tvIncreaseLimit.setText("￥20000");
                            tvCreditStatus.setText("我要额度");
                            break;
                        case "2":
                            tvChargeState.setText("授信中…");
                            tvChargeState.setTextSize(18);
                            tvChargeState.setGravity(Gravity.CENTER_VERTICAL);
                            break;
                        case "3":
                            if (creditData != null){
                                availableLimit = creditData.getCreditLimit().getAvailableLimit();
                                if (availableLimit != null){
                                    tvChargeState.setText("剩余额度");
                                    tvChargeAmountRemain.setVisibility(View.VISIBLE);
                                    // The raw value is divided by 100 before
                                    // CommonUtils.doubleTrans formats it, e.g. "123456" becomes
                                    // 1234.56. The formatted result is saved under availableLimit,
                                    // but the field keeps the raw string.
                                    String availableNum = CommonUtils.doubleTrans(Double.valueOf(availableLimit) / 100);
                                    tvChargeAmountRemain.setText(String.format(getString(R.string.common_money), availableNum));
                                    sp.saveValue("availableLimit",availableNum);
                                }else{
                                    tvChargeState.setText("暂无额度");
                                }
                            }

                            break;
                    }

                }
            }
            // This block runs after the status switch, so a present totalLimit overwrites the
            // tvIncreaseLimitId label that status "1" set.
            if (creditData != null){
                String totalLimit = creditData.getCreditLimit().getTotalLimit();
                if (totalLimit != null){
                    tvIncreaseLimitId.setText("总额度");
                    if (orderData != null){
                        // isInvalidLiftingQuota returns a nullable Boolean; the null check picks a
                        // third label instead of unboxing.
                        if (orderData.isInvalidLiftingQuota() != null) {
                            if (!orderData.isInvalidLiftingQuota()){
                                tvCreditStatus.setText("我要分期");
                            }else{
                                tvCreditStatus.setText("我要提额");
                            }
                        }else{
                            tvCreditStatus.setText("我要额度");
                        }
                    }
                    // Integer division drops the remainder: "250099" becomes "2500". totalLimit
                    // must be an integer string for parseInt.
                    String totalLimitNum = String.valueOf(Integer.parseInt(totalLimit) / 100);
                    tvIncreaseLimit.setText(String.format(getString(R.string.common_money), totalLimitNum));
                }
                // Bill, record and bank-card rendering sits inside the creditData check, so it
                // only runs when credit data has also loaded.
                if (orderData != null){
                    if (orderData.getMyBill() != null){
                        String chargeDate = orderData.getMyBill().getInfo();
                        tvUserChargeDate.setVisibility(View.VISIBLE);
                        if (chargeDate != null){
                            tvUserChargeDate.setText(getString(R.string.user_charge_date)  + chargeDate);
                        }else{
                            tvUserChargeDate.setText("暂无固定还款日");
                        }
                        String repaymentAMT = orderData.getMyBill().getRepaymentAMT();
                        if (repaymentAMT != null){
                            tvPayment.setText(String.format(getString(R.string.common_money),repaymentAMT));
                            tvPayment.setVisibility(View.VISIBLE);
                            tvPaymentId.setText("本期应还");
                            tvPaymentId.setGravity(Gravity.NO_GRAVITY);
                        }else{
                            tvPayment.setVisibility(View.GONE);
                            tvPaymentId.setText("当前没有要还的账单");
                            tvPaymentId.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                        // renderText and the red dots run only when a bill is present, and they
                        // expect orderData to carry both the cash-take and instalment records.
                        renderText();
                        showRedDot(orderData.getCashTakeRecord().getInfo(),statusQxjl);
                        showRedDot(orderData.getInstalmentRecord().getInfo(),statusFqjl);
                        if (orderData.getBankCard() != null){
                            sp.saveValue("bankCardNo",orderData.getBankCard().getBankCardNo());
                            sp.saveValue("bankName",orderData.getBankCard().getBankName());
                            sp.saveValue("bankCode",orderData.getBankCard().getBankCode());
                        }
                    }else{
                        tvPayment.setVisibility(View.GONE);
                        tvPaymentId.setText("当前没有要还的账单");
                        tvPaymentId.setGravity(Gravity.CENTER_HORIZONTAL);
                        // INVISIBLE rather than GONE keeps the date's space in the layout.
                        tvUserChargeDate.setVisibility(View.INVISIBLE);
                    }

                }

            }
        }
    }

    /**
     * Reads the single character at index 1 of info as a count, so info needs a digit there: "x3y"
     * gives 3 and the dot is shown. A count of 0 changes nothing.
     */
    private void showRedDot(String info,View status) {
        int num = Integer.parseInt(info.substring(1, 2));
        if(num > 0){
            status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the binder's debounced row clicks; VdsAgent.onClick is told of each one first, then
     * the view id picks the screen or action.
     */
    @Override
    @OnClick({R.id.rl_payment, R.id.rl_increase_limit, R.id.rl_fqjl, R.id.rl_qxjl, R.id.rl_tucao, R.id.rl_faq, R.id.rl_about,R.id.rl_wdzd})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Intent intent = null;
        switch (view.getId()) {
            // The wdzd and payment rows open the same bill screen. isEmpty is true when orderData,
            // its bill or the bill's repayment amount is missing from the last load.
            case R.id.rl_wdzd:
            case R.id.rl_payment:
                String repaymentAMT = null;
                intent = new Intent(activity, MyBillActivity.class);
                if (orderData == null){
                    intent.putExtra("isEmpty",true);
                }else{
                    if (orderData.getMyBill() != null){
                        repaymentAMT = orderData.getMyBill().getRepaymentAMT();
                        intent.putExtra("isEmpty",repaymentAMT == null);
                    }else {
                        intent.putExtra("isEmpty",true);
                    }
                }
                startActivity(intent);
                break;
            case R.id.rl_increase_limit:
                creditProcess();
                break;
            case R.id.rl_fqjl:
                intent = new Intent(activity, CashRecordActivity.class);
                // CashRecordActivity gets type 2 from the fqjl row and type 1 from the qxjl row.
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.rl_qxjl:
                intent = new Intent(activity, CashRecordActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.rl_tucao:
                intent = new Intent(activity, TucaoActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_faq:
                intent = new Intent(activity, FaqActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_about:
                intent = new Intent(activity, AboutActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until user info has loaded. Status "1" posts creditProcess/create and opens the
     * web view on success when is_auth is true, and otherwise opens EcomSelectActivity. Status "3"
     * with a cached availableLimit posts a sticky event when lifting quota is not invalid and
     * opens the web view when it is; it does nothing when orderData or that flag is missing. Every
     * other status, and "3" without a cached limit, opens the web view.
     */
    private void creditProcess() {
        if (infosData != null && infosData.getUserInfo() != null){
            String creditStatus = infosData.getUserInfo().getCreditStatus();
            if (creditStatus.equals("1")){//未授信
                String url = "creditProcess/create";
                boolean isAuth = sp.getValue("is_auth",false);
                if (isAuth){
                    final HashMap<String, Object> map = new HashMap<>();
                    // httpUtil was assigned by getInfos, which must have run for infosData to be
                    // non-null here.
                    httpUtil.doPostByJson(HttpUtil.getServiceUrl(activity, url), map, new AbsRequestListener(activity) {
                        @Override
                        public void onSuccess(String data) {
                            startActivity(new Intent(activity,TPWebViewActivity.class));
                        }
                    }, false);
                }else{
                    Intent intent = new Intent(activity, EcomSelectActivity.class);
                    intent.putExtra("TYPE","$2");
                    startActivity(intent);
                }
            }else if (creditStatus.equals("3")){//已授信
                if (!TextUtils.isEmpty(availableLimit) ){
                    if (orderData != null && orderData.isInvalidLiftingQuota() != null){
                        boolean invalidLiftingQuota = orderData.isInvalidLiftingQuota();
                        if (!invalidLiftingQuota){
                            // postSticky keeps the id as the latest sticky event, so a subscriber
                            // that registers later still receives it.
                            EventBus.getDefault().postSticky(R.id.main_tabBill);
                        }else{
                            Intent intent = new Intent(activity, TPWebViewActivity.class);
                            startActivity(intent);
                        }
                    }
                }else{
                    startActivity(new Intent(activity,TPWebViewActivity.class));
                }
            }else{
                startActivity(new Intent(activity,TPWebViewActivity.class));
            }
        }
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Each refresh starts a new three-request round.
        getInfos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            getInfos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener drops the queue's reference to it and, through it, to this
        // fragment. The null check covers a fragment whose loads never reached the network.
        if (finishedListener != null) {
            httpUtil.getQueue().removeRequestFinishedListener(finishedListener);
        }
    }
}
