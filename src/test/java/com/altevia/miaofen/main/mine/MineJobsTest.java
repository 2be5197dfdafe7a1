/*
 * Exercises the mine tab and the screens it opens: bills, paying everything off, cash and
 * instalment records, getting or raising the limit, feedback, FAQ and about. Users and loans are
 * seeded through CashMineTestSupport, MainActivity is opened on the mine tab, and each test clicks
 * through while reading views from decor views. Local helpers wait for the tab to render, find the
 * dialog of a given class that is on screen, and compute expected monthly payments with the
 * backend store's monthPayment, so amounts are not hard-coded. closeAll from the shared support
 * runs after every test.
 */
package com.altevia.miaofen.main.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.altevia.TestBackend;
import com.altevia.credit.webview.TPWebViewActivity;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.miaofen.main.common.ShowWithWebViewActivity;
import com.altevia.miaofen.main.etakeout.CashSuccessActivity;
import com.altevia.miaofen.main.etakeout.EcomSelectActivity;
import com.altevia.utils.SharedPreUtils;
import com.altevia.view.dialog.ChargeSuccessDialog;
import com.altevia.view.dialog.ChargingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.altevia.TestBackend.waitFor;
import static com.altevia.miaofen.main.etakeout.CashMineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's jobs through the app's screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** The mine tab once its three answers are shown. */
    static View mineTab(MainActivity main) throws Exception {
        // The decor view covers the whole window, so views inside the mine fragment can be found
        // from it.
        final View tab = main.getWindow().getDecorView();
        // The charge state label appearing is the sign that the tab has shown its answers.
        waitFor(() -> shown(tab, R.id.tv_charge_state));
        return tab;
    }

    static Dialog shownDialog(Class<? extends Dialog> cls) {
        // getShownDialogs also lists dialogs that have since been dismissed, so isShowing keeps
        // only one still on screen; the first match is returned, or null if there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) return d;
        return null;
    }

    static String monthPay(long fen) {
        // Twelve periods with kind "1", the terms the repaying loans in these tests are compared
        // against; the result is formatted as yuan text.
        return backend.Store.yuanText(TestBackend.store().monthPayment(fen, 12, "1"));
    }

    /** The bill of u's repaying cash loan of 5000 yuan, opened from the mine tab. */
    static MyBillActivity myBill(MainActivity main) throws Exception {
        // The payment row opens the bill; a set adapter shows that the bill records have been
        // loaded.
        click(mineTab(main), R.id.rl_payment);
        final MyBillActivity bill = next(main, MyBillActivity.class);
        waitFor(() -> ((ListView) bill.findViewById(R.id.lv_bill_record)).getAdapter() != null);
        return bill;
    }

    @Test
    public void tabShowsNameLimitsRecordCountsAndBill() throws Exception {
        backend.Store.User u = login(RICH);
        // Amounts are in fen: 2000_00 is a 2000 yuan loan, which is still paying out.
        cashLoan(u, 2000_00, PAYING_OUT);
        MainActivity main = tab(R.id.main_tabMine);
        final View tab = mineTab(main);
        // a loan still paying out: its count and red dot, the repayment day, nothing due yet
        waitFor(() -> "取现记录(1)".equals(text(tab, R.id.tv_qxjl)));
        assertTrue(shown(tab, R.id.status_qxjl));
        assertEquals("当前没有要还的账单", text(tab, R.id.tv_payment_id));
        assertFalse(shown(tab, R.id.tv_payment));
        assertEquals("每月还款日：每月15日", text(tab, R.id.tv_user_charge_date));
        // each later visit shows that visit's three answers, and the bill now due
        for (int visit = 2; visit <= 3; visit++) {
            cashLoan(u, 5000_00, REPAYING);
            click(tab, R.id.main_tabHome);
            click(tab, R.id.main_tabMine);
            final String records = "取现记录(" + visit + ")";
            waitFor(() -> records.equals(text(tab, R.id.tv_qxjl)));
            // Remaining limit is 20000 less 2000 and 5000 per repaying loan: visit 2 gives 13000
            // and visit 3 gives 8000.
            assertEquals("￥" + (20000 - 2000 - 5000 * (visit - 1)), text(tab, R.id.tv_charge_amount_remain));
        }
        assertEquals("张三", text(tab, R.id.tv_user_nickname));
        assertEquals("剩余额度", text(tab, R.id.tv_charge_state));
        assertEquals("总额度", text(tab, R.id.tv_increase_limit_id));
        assertEquals("￥20000", text(tab, R.id.tv_increase_limit));
        assertEquals("我要提额", text(tab, R.id.tv_credit_status));
        assertEquals("分期记录(0)", text(tab, R.id.tv_fqjl));
        assertEquals("本期应还", text(tab, R.id.tv_payment_id));
        assertTrue(shown(tab, R.id.tv_payment));
        // Two repaying 5000 yuan loans are due this period, so the amount shown is twice one
        // monthly payment.
        assertEquals("￥" + backend.Store.yuanText(TestBackend.store().monthPayment(5000_00, 12, "1").multiply(
                java.math.BigDecimal.valueOf(2))), text(tab, R.id.tv_payment));
    }

    @Test
    public void myBillWithItsRecordsPayNowOrTheEmptyPage() throws Exception {
        cashLoan(login(RICH), 5000_00, REPAYING);
        MyBillActivity bill = myBill(tab(R.id.main_tabMine));
        View b = bill.getWindow().getDecorView();
        ListView rows = (ListView) bill.findViewById(R.id.lv_bill_record);
        // A single repaying loan gives a single bill record, in its first of twelve periods.
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("现金借款", text(row, R.id.tv_record_name));
        assertEquals("1/12期", text(row, R.id.tv_record_date));
        assertEquals("￥" + monthPay(5000_00), text(b, R.id.tv_charge_amount));
        assertTrue(text(b, R.id.tv_charge_date_fr).endsWith("天后"));
        assertTrue(b.findViewById(R.id.btn_pay_all).isEnabled());
        // Paying the current bill opens a dialog rather than a new screen.
        click(b, R.id.btn_pay_current);
        assertEquals("当前账单随意还", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_charge_finish_state));

        // This user has no bills, so the bill screen shows its empty layout instead of the record
        // list.
        login("13900000004");
        MainActivity main = tab(R.id.main_tabMine);
        click(mineTab(main), R.id.rl_wdzd);
        View empty = next(main, MyBillActivity.class).getWindow().getDecorView();
        assertTrue(shown(empty, R.id.rl_bill_empty));
        assertFalse(shown(empty, R.id.ll_bill_have));
    }

    @Test
    public void payOffAllBillsWaitsForTheDebitThenShowsTheResult() throws Exception {
        backend.Store.Order loan = cashLoan(login(RICH), 5000_00, REPAYING);
        // the debit stays pending past the first poll, which must not commit it again
        TestBackend.store().settings.payoffSeconds = 4;
        MyBillActivity bill = myBill(tab(R.id.main_tabMine));
        click(bill.getWindow().getDecorView(), R.id.btn_pay_all);
        Intent open = shadowOf(bill).getNextStartedActivity();
        // The pay-all screen is built by hand from the started intent so the test keeps its
        // controller.
        assertEquals(PayAllActivity.class.getName(), open.getComponent().getClassName());
        final ActivityController<PayAllActivity> screen = Robolectric.buildActivity(PayAllActivity.class, open).setup();
        final PayAllActivity pay = screen.get();
        final View p = pay.getWindow().getDecorView();
        waitFor(() -> !text(p, R.id.tv_bank).isEmpty());
        // capital, a month's interest at 0.5 % and the 1 % fee
        assertEquals("￥5075.00", text(p, R.id.tv_charge_amount));
        assertEquals("￥5000.00", text(p, R.id.tv_cash_remain));
        assertEquals("￥25.00", text(p, R.id.tv_interest));
        assertEquals("￥50.00", text(p, R.id.tv_fee));
        assertEquals("工商银行0123代扣", text(p, R.id.tv_bank));

        click(p, R.id.btn_pay_all);
        // The button is disabled right after the first tap, so no second debit can be sent while
        // the first is pending.
        assertFalse("no second commit", p.findViewById(R.id.btn_pay_all).isEnabled());
        waitFor(() -> shownDialog(ChargingDialog.class) != null);
        // the user leaves the app for a moment now and then while the result is pending
        waitFor(() -> {
            // Each poll pauses and resumes the screen; the success dialog must still appear after
            // these interruptions.
            screen.pause().resume();
            return shownDialog(ChargeSuccessDialog.class) != null;
        });
        Dialog result = shownDialog(ChargeSuccessDialog.class);
        assertEquals("扣款成功", text(result.getWindow().getDecorView(), R.id.tv_charge_finish_state));
        // The backend marks the loan settled only once the debit has completed.
        assertTrue(TestBackend.store().settled(loan));
        tap(result.findViewById(R.id.btn_bill_konw));
        assertTrue(pay.isFinishing());
        // Destroying pay-all lets the bill screen, finished behind it, be checked as well.
        screen.pause().stop().destroy();
        assertTrue(bill.isFinishing());
        // the first attempt of the day leaves two
        assertEquals(2, SharedPreUtils.getInstance(pay).getValue("payAllCount", 0));
    }

    @Test
    public void cashAndInstalmentRecords() throws Exception {
        backend.Store.User u = login(RICH);
        cashLoan(u, 5000_00, REPAYING);
        // The paying-out loan is created last, so it is the newest row and comes first in the
        // list.
        cashLoan(u, 2000_00, PAYING_OUT);
        MainActivity main = tab(R.id.main_tabMine);
        View tab = mineTab(main);
        click(tab, R.id.rl_qxjl);
        final CashRecordActivity cash = next(main, CashRecordActivity.class);
        assertEquals("取现时间", text(cash.getWindow().getDecorView(), R.id.tv_date_type));
        final ListView list = (ListView) cash.findViewById(R.id.lv_cash_record);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("￥2000.00", text(newest, R.id.tv_record_amount));
        assertEquals("放款中", text(newest, R.id.tv_record_name));
        // a paying-out loan opens its progress, a repaying one the bill
        list.performItemClick(newest, 0, 0);
        waitFor(() -> shadowOf(cash).peekNextStartedActivity() != null);
        assertEquals(CashSuccessActivity.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());
        // The second row is the repaying loan; its bill is opened with isEmpty false.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent bill = shadowOf(cash).getNextStartedActivity();
        assertEquals(MyBillActivity.class.getName(), bill.getComponent().getClassName());
        assertFalse(bill.getBooleanExtra("isEmpty", true));

        // Instalment records use the same record screen with a different date label; RICH has no
        // instalments, so the empty text shows.
        click(tab, R.id.rl_fqjl);
        final View inst = next(main, CashRecordActivity.class).getWindow().getDecorView();
        assertEquals("分期时间", text(inst, R.id.tv_date_type));
        waitFor(() -> shown(inst, R.id.tv_empty));
        assertEquals("暂无分期记录", text(inst, R.id.tv_empty));
    }

    @Test
    public void getOrRaiseTheLimitByCreditStatus() throws Exception {
        // This user has no credit line yet, so the tab offers to get a limit rather than raise it.
        login("13900000005");
        MainActivity main = tab(R.id.main_tabMine);
        View tab = mineTab(main);
        assertEquals("我要额度", text(tab, R.id.tv_credit_status));
        // no credit line: authorise a shop first, then the application page
        click(tab, R.id.rl_increase_limit);
        final EcomSelectActivity ecom = next(main, EcomSelectActivity.class);
        assertEquals("$2", ecom.getIntent().getStringExtra("TYPE"));
        ((ListView) ecom.findViewById(R.id.lv_ecom)).setItemChecked(1, true);
        ((EditText) ecom.findViewById(R.id.et_ecom_account)).setText("buyer");
        ((EditText) ecom.findViewById(R.id.et_ecom_password)).setText("secret");
        click(ecom.getWindow().getDecorView(), R.id.btn_ecom_login);
        waitFor(ecom::isFinishing);
        assertEquals(TPWebViewActivity.class.getName(), shadowOf(ecom).getNextStartedActivity().getComponent().getClassName());
        // Authorising sets is_auth in preferences and moves the backend credit status to "2".
        assertTrue(SharedPreUtils.getInstance(main).getValue("is_auth", false));
        assertEquals("2", TestBackend.store().user("13900000005").creditStatus);
        // authorised: straight to the application page
        click(tab, R.id.rl_increase_limit);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(TPWebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // under review: the application page shows where it stands
        login(REVIEW);
        final MainActivity review = tab(R.id.main_tabMine);
        click(mineTab(review), R.id.rl_increase_limit);
        assertEquals(TPWebViewActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());

        // a granted line with most of it free: instalments on the bill tab
        login(RICH);
        MainActivity granted = tab(R.id.main_tabMine);
        click(mineTab(granted), R.id.rl_increase_limit);
        // For a granted line the tap switches MainActivity to the bill tab instead of starting
        // another screen.
        assertTrue(granted.findViewById(R.id.main_picBill).isSelected());
    }

    @Test
    public void feedbackFaqAndAboutShowTheirContent() throws Exception {
        login(RICH);
        MainActivity main = tab(R.id.main_tabMine);
        View tab = mineTab(main);
        click(tab, R.id.rl_tucao);
        assertTrue(shown(next(main, TucaoActivity.class).getWindow().getDecorView(), R.id.et_feed_dsrci));

        click(tab, R.id.rl_faq);
        FaqActivity faq = next(main, FaqActivity.class);
        ListView topics = (ListView) faq.findViewById(R.id.lv_list);
        // The FAQ lists five topics; the first one opens a web page under the backend's base
        // address.
        assertEquals(5, topics.getAdapter().getCount());
        assertEquals("关于分期", topics.getItemAtPosition(0));
        topics.performItemClick(null, 0, 0);
        ShowWithWebViewActivity page = next(faq, ShowWithWebViewActivity.class);
        assertEquals(TestBackend.start() + "app/about/aboutStages.html",
                shadowOf((WebView) page.findViewById(R.id.wv_show)).getLastLoadedUrl());

        click(tab, R.id.rl_about);
        View about = next(main, AboutActivity.class).getWindow().getDecorView();
        // The about screen shows the app's version name after its label.
        assertEquals("当前版本 1.0.0", text(about, R.id.tv_version));
    }
}
