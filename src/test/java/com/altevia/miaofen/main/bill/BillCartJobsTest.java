/*
 * Robolectric tests of the bill tab's cart and instalment flows. Each test seeds the shared
 * TestBackend store directly and opens the tab through billTab. It then clicks through the screens
 * while waitFor runs the main looper until the backend's answers appear. The tests cover the cart
 * grouped by shop, and ticking, editing and deleting. They also cover adding goods from the cart
 * chooser, the application screen's offers, plan and credit limit, binding a card, and signing,
 * submitting and following a loan to its purchase result.
 */
package com.altevia.miaofen.main.bill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.altevia.TestBackend;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.miaofen.main.etakeout.EcomSelectActivity;
import com.altevia.miaofen.main.login.AgreementActivity;
import com.altevia.utils.SharedPreUtils;
import com.altevia.view.dialog.FavorableSuccessDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.altevia.TestBackend.waitFor;
import static com.altevia.miaofen.main.bill.BillTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bill tab's cart and instalment jobs, one test each, through its screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BillCartJobsTest {

    @After
    public void tearDown() {
        // Sticky events outlive the screens that posted them, so without this one test's event
        // could reach the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        // lets Butter Knife's click debouncing re-enable clicks for the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Logs in as RICH and puts one of each given product id into that user's server-side cart. The
     * returned user is the store's live object, so changes the test makes to it later also change
     * what the server answers.
     */
    private static backend.Store.User cartOf(String... ids) {
        backend.Store.User u = login(RICH);
        for (String id : ids) u.cart.put(id, 1);
        return u;
    }

    @Test
    public void billTabShowsTheCartGroupedByShop() throws Exception {
        // Three products give two groups in the expandable list, and the second group has two
        // rows.
        backend.Store.User u = cartOf("1001", "1003", "2002");
        MainActivity main = billTab();
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.epdLt_bill);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));
        // The shop names appear in group order.
        assertEquals(Arrays.asList("京东", "天猫"), texts(rows(list, R.id.tv_ecom_name)));
        assertEquals("Apple iPhone 7 32G 黑色", texts(rows(list, R.id.tv_title)).get(0));
        assertTrue(shown(main, R.id.tv_bill_edit) && shown(main, R.id.tv_bill_add));

        // with a loan running the tab shows its progress instead
        backend.Store.Order running = new backend.Store.Order();
        running.id = "DRUN";
        running.applyType = "2";
        running.signedAt = backend.Store.now();
        running.items.put("3003", 1);
        // Added to the live user, this signed order makes the next billTab show loan progress in
        // place of the cart.
        u.orders.add(running);
        MainActivity again = billTab();
        assertEquals("分期成功", text(again, R.id.tv_title));
        assertEquals("放款中，请耐心等待", text(again, R.id.tv_stageing));
        assertFalse(shown(again, R.id.ll_bill_have));
    }

    @Test
    public void tickShowsTheTotalThenEditSelectAllAndDeleteEmptiesTheCart() throws Exception {
        backend.Store.User u = cartOf("1001", "3003");
        MainActivity main = billTab();
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.epdLt_bill);
        // Ticking only the first row makes the total read 5388.00.
        rows(list, R.id.cb_good_choice).get(0).performClick();
        assertEquals("5388.00", text(main, R.id.tv_bill_all));
        // The first tap on the edit control switches the commit button to 删除. After the second tap
        // the second row's box reads as ticked too, so the delete covers both products.
        click(main.getWindow().getDecorView(), R.id.tv_bill_edit);
        assertEquals("删除", text(main, R.id.btn_bill_commit));
        click(main.getWindow().getDecorView(), R.id.tv_bill_edit);
        assertTrue(((CheckBox) rows(list, R.id.cb_good_choice).get(1)).isChecked());
        click(main.getWindow().getDecorView(), R.id.btn_bill_commit);
        // Deleting goes through the backend, so the test waits for the empty view before checking
        // that the server-side cart is empty and that the edit control reads 编辑 again.
        waitFor(() -> shown(main, R.id.rl_bill_empty));
        assertTrue(u.cart.isEmpty());
        assertEquals("编辑", text(main, R.id.tv_bill_edit));
    }

    @Test
    public void goodsChosenFromTheShopCartArriveInTheBillTab() throws Exception {
        login(RICH);
        MainActivity main = billTab();
        // before any shop page was opened: the goods in stock of every shop
        click(main.getWindow().getDecorView(), R.id.btn_bill_add);
        final ChoiceShippingCartActivity all = next(main);
        waitFor(() -> all.rvChoiceCart.getAdapter().getItemCount() == 19);
        all.finish();
        // Storing last_ecom as 7 before reopening narrows the chooser to that shop's goods, two in
        // the seed.
        SharedPreUtils.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveValue("last_ecom", "7");
        click(main.getWindow().getDecorView(), R.id.btn_bill_add);
        final ChoiceShippingCartActivity chooser = next(main);
        waitFor(() -> rows(chooser.rvChoiceCart, R.id.tv_title).size() == 2);
        assertEquals("飞利浦 声波电动牙刷", texts(rows(chooser.rvChoiceCart, R.id.tv_title)).get(0));
        // Ticking one row sets the count label to 已选1件.
        rows(chooser.rvChoiceCart, R.id.cb_choice).get(0).performClick();
        assertEquals("已选1件", text(chooser, R.id.tv_choice_num));
        click(chooser.getWindow().getDecorView(), R.id.btn_choice_commit);
        waitFor(chooser::isFinishing);
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.epdLt_bill);
        // The chosen product must reach the tab's list after the chooser finishes, and the cart
        // view must be shown.
        waitFor(() -> shown(main, R.id.ll_bill_have) && texts(rows(list, R.id.tv_title)).contains("飞利浦 声波电动牙刷"));
    }

    /** The bill tab with the only product ticked, after 立即分期. */
    private static ApplyStageActivity apply(MainActivity main) throws Exception {
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.epdLt_bill);
        // Assumes a one-product cart. Commit starts ApplyStageActivity only after a backend
        // answer, so the test waits for the start to appear.
        rows(list, R.id.cb_good_choice).get(0).performClick();
        click(main.getWindow().getDecorView(), R.id.btn_bill_commit);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main);
    }

    @Test
    public void applyShowsTheOffersAndThePlanAndTheLimitRefusesTooMuch() throws Exception {
        cartOf("1001");
        ApplyStageActivity apply = apply(billTab());
        // Each offer reads monthly amount times periods, as in ￥1861*3期.
        assertEquals("￥5388.0", text(apply, R.id.tv_apply_money_count));
        assertEquals(Arrays.asList("￥1861*3期", "￥963*6期", "￥514*12期"),
                Arrays.asList(text(apply, R.id.rb_apply_stage_3), text(apply, R.id.rb_apply_stage_6), text(apply, R.id.rb_apply_stage_12)));
        assertEquals("点击绑定银行卡", text(apply, R.id.tv_bankName));
        click(apply.getWindow().getDecorView(), R.id.tv_favorable);
        // The favourable dialog's text must contain ￥497.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_favorable)).getText().toString().contains("￥497"));
        click(apply.getWindow().getDecorView(), R.id.tv_charge_plan);
        // The plan dialog's list fills asynchronously, so the test waits until it holds 12 rows.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_repay) != null
                && ((android.support.v7.widget.RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_repay)).getAdapter().getItemCount() == 12);

        // 2 x 6999 yuan is more than half of the 20000 yuan limit
        backend.Store.User u = login(RICH);
        // login returns the same store user, so the cart gains two of product 2003 next to the
        // 1001 added above.
        u.cart.put("2003", 2);
        MainActivity main = billTab();
        rows(main.findViewById(R.id.epdLt_bill), R.id.cb_good_choice).get(0).performClick();
        click(main.getWindow().getDecorView(), R.id.btn_bill_commit);
        waitFor(() -> "金额超过可用额度".equals(ShadowToast.getTextOfLatestToast()));
        // A refused amount starts no screen.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void bindACardFromTheOffer() throws Exception {
        cartOf("1001");
        ApplyStageActivity apply = apply(billTab());
        click(apply.getWindow().getDecorView(), R.id.rl_bank_card);
        final BindCardActivity bind = next(apply);
        // looking up before typing is refused, not a crash
        click(bind.getWindow().getDecorView(), R.id.tv_bank_name);
        waitFor(() -> "银行卡号有误".equals(ShadowToast.getTextOfLatestToast()));
        EditText no = (EditText) bind.findViewById(R.id.et_bind_card);
        no.setText("6000001234567890");
        click(bind.getWindow().getDecorView(), R.id.tv_bank_name);
        // A number the lookup rejects leaves the submit button disabled.
        waitFor(() -> "暂不支持该银行卡".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.findViewById(R.id.btn_bind_submit).isEnabled());
        no.setText("6222021234567890123");
        // The field groups digits in fours as they are set: 6222021234567890123 shows as 6222 0212
        // 3456 7890 123.
        assertEquals("6222 0212 3456 7890 123", no.getText().toString());
        click(bind.getWindow().getDecorView(), R.id.tv_bank_name);
        waitFor(() -> "工商银行".equals(text(bind, R.id.tv_bank_name)));
        assertTrue(bind.findViewById(R.id.btn_bind_submit).isEnabled());
        // an edited number is looked up again before it can be bound
        no.setText("6222021234567890124");
        // Any edit disables submit again until the new number has been looked up.
        assertFalse(bind.findViewById(R.id.btn_bind_submit).isEnabled());
        no.setText("6222021234567890123");
        click(bind.getWindow().getDecorView(), R.id.tv_bank_name);
        waitFor(() -> bind.findViewById(R.id.btn_bind_submit).isEnabled());
        click(bind.getWindow().getDecorView(), R.id.tv_bind_agreement);
        // The agreement link is a plain start, not a start for a result.
        Intent agreement = shadowOf(bind).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        click(bind.getWindow().getDecorView(), R.id.btn_bind_submit);
        waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The test passes bind's result to apply under apply's own request. apply then shows the
        // bank name and the last four digits in brackets, (0123).
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertEquals("工商银行", text(apply, R.id.tv_bankName));
        assertEquals("(0123)", text(apply, R.id.tv_receive_card_num));
        assertEquals(1, TestBackend.store().user(RICH).cards.size());
    }

    @Test
    public void signTheContractSubmitAndFollowTheLoan() throws Exception {
        backend.Store.User u = cartOf("1001");
        // A card already on the user lets the application be submitted without binding one first.
        backend.Store.Card card = new backend.Store.Card();
        card.cardId = "K1";
        card.bankCode = "ICBC";
        card.bankName = "工商银行";
        card.bankCardNo = "6222021234567890123";
        u.cards.add(card);
        MainActivity main = billTab();
        ApplyStageActivity apply = apply(main);
        click(apply.getWindow().getDecorView(), R.id.tv_apply_agreement);
        StageContractActivity contract = next(apply);
        // Confirming the contract opens the signing screen. Signing finishes both screens, ticks
        // the agreement box on the application and enables submit.
        click(contract.getWindow().getDecorView(), R.id.btn_commot);
        BillContractSignActivity sign = next(contract);
        click(sign.getWindow().getDecorView(), R.id.btn_sign);
        waitFor(sign::isFinishing);
        assertTrue(contract.isFinishing());
        assertTrue(((CheckBox) apply.findViewById(R.id.cb_apply_agreement)).isChecked());
        assertTrue(apply.findViewById(R.id.btn_apply_submit).isEnabled());
        // signing alone leaves the bill tab on the cart
        assertTrue(shown(main, R.id.ll_bill_have));

        click(apply.getWindow().getDecorView(), R.id.btn_apply_submit);
        // Submitting shows a confirmation dialog; its button sends the application.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_bill_konw).performClick();
        waitFor(() -> "放款中，请耐心等待".equals(text(main, R.id.tv_stageing)));
        assertEquals("分期成功", text(main, R.id.tv_title));
        assertTrue(main.findViewById(R.id.ptr_success_view).isShown());
        // The application screen goes back to MainActivity. Its bill tab now shows loan progress
        // in place of the cart, with the purchase button disabled.
        assertEquals(MainActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        assertFalse(shown(main, R.id.ll_bill_have));
        assertFalse(main.findViewById(R.id.btn_stage_buycommit).isEnabled());

        // once the bank has paid out, pulling the progress down offers the purchase result
        TestBackend.store().settings.loanStepSeconds = 0;
        // the pull gesture ends in the view's refresh handler (its animation never settles in the test host)
        java.lang.reflect.Field handler = in.srain.cube.views.ptr.PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        in.srain.cube.views.ptr.PtrFrameLayout ptr = (in.srain.cube.views.ptr.PtrFrameLayout) main.findViewById(R.id.ptr_success_view);
        ((in.srain.cube.views.ptr.PtrHandler) handler.get(ptr)).onRefreshBegin(ptr);
        // With loanStepSeconds set to 0 above, the refresh's query reports the payout. The button
        // then reads 提交购买结果 and the status reads 已放款.
        waitFor(() -> main.findViewById(R.id.btn_stage_buycommit).isEnabled());
        assertEquals("提交购买结果", text(main, R.id.btn_stage_buycommit));
        assertEquals("已放款", text(main, R.id.tv_stageing));

        // the purchase goes in through the shop's authorisation; 继续购买 takes the tab back to the cart
        click(main.getWindow().getDecorView(), R.id.btn_stage_buycommit);
        EcomSelectActivity shop = next(main);
        ((ListView) shop.findViewById(R.id.lv_ecom)).setItemChecked(0, true);
        ((EditText) shop.findViewById(R.id.et_ecom_account)).setText("buyer");
        ((EditText) shop.findViewById(R.id.et_ecom_password)).setText("secret");
        // With the first shop checked and an account and password typed, logging in goes to the
        // backend.
        click(shop.getWindow().getDecorView(), R.id.btn_ecom_login);
        // A successful shop login ends in a FavorableSuccessDialog. Its go_credit button, from the
        // tip_dialog layout, is the 继续购买 action clicked next.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FavorableSuccessDialog);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.go_credit);
        assertTrue(shop.isFinishing());
        // The tab reloads to an empty cart and hides the progress view.
        waitFor(() -> shown(main, R.id.rl_bill_empty));
        assertFalse(main.findViewById(R.id.ptr_success_view).isShown());
        // nothing is left behind that a later cash order would read as its signature
        assertNull(EventBus.getDefault().getStickyEvent(Boolean.class));
    }

    /**
     * Casts each view to TextView, so every view passed must be one; the output keeps the input
     * order.
     */
    static java.util.List<String> texts(java.util.List<android.view.View> views) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (android.view.View v : views) out.add(((TextView) v).getText().toString());
        return out;
    }
}
