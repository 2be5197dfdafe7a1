/*
 * Drives the mine tab and the bill screens under Robolectric through the shared
 * CashMineTestSupport helpers, which supply the users, the loans and the screen navigation. The
 * pay-off test writes the "lastPayAll" and "payAllCount" keys into SharedPreUtils before pressing
 * pay-all. It first checks that a used-up day is refused, then that the same screen debits once
 * the stored time is a day old. The summary test logs in as three users in turn and reads the
 * texts, spans and markers of the tab. closeAll runs after every test.
 */
package com.altevia.miaofen.main.mine;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.altevia.miaofen.R;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.altevia.TestBackend.waitFor;
import static com.altevia.miaofen.main.etakeout.CashMineTestSupport.*;
import static com.altevia.miaofen.main.mine.MineJobsTest.mineTab;
import static com.altevia.miaofen.main.mine.MineJobsTest.myBill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the mine jobs rest on: the daily pay-off attempts, the summary formats. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void payOffAttemptsAreCountedPerDay() throws Exception {
        // The underscore in 5000_00 only separates the last two digits, so the loan amount passed
        // is 500000.
        backend.Store.Order loan = cashLoan(login(RICH), 5000_00, REPAYING);
        MyBillActivity bill = myBill(tab(R.id.main_tabMine));
        SharedPreUtils sp = SharedPreUtils.getInstance(bill);
        // the last attempt of today is used up: no debit is sent
        sp.saveValue("lastPayAll", TimeUtils.getCurTimeString());
        // This count is paired with today's timestamp above, and that pair is what makes the click
        // below be refused.
        sp.saveValue("payAllCount", 1);
        click(bill.getWindow().getDecorView(), R.id.btn_pay_all);
        final PayAllActivity pay = next(bill, PayAllActivity.class);
        // tv_bank is filled after the screen opens, so the test polls until it is non-empty and
        // presses pay-all only on a loaded screen.
        waitFor(() -> !((TextView) pay.findViewById(R.id.tv_bank)).getText().toString().isEmpty());
        click(pay.getWindow().getDecorView(), R.id.btn_pay_all);
        // The refusal comes back as the most recent dialog, and its decor view is searched for the
        // two result texts.
        View failed = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("扣款失败", text(failed, R.id.tv_charge_finish_state));
        assertEquals("今天的次数已用完，明天再来吧", text(failed, R.id.tv_dialog_count));
        // A payoffAt of 0 shows that no debit reached the loan in the store.
        assertEquals(0, loan.payoffAt);

        // a day later there are three again
        sp.saveValue("lastPayAll", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 86_400_000L)));
        click(pay.getWindow().getDecorView(), R.id.btn_pay_all);
        // Right after the click on a day-old timestamp, the stored count reads 3, not 1.
        assertEquals(3, sp.getValue("payAllCount", 0));
        // The debit completes asynchronously, so the test waits for payoffAt to become set instead
        // of asserting at once.
        waitFor(() -> loan.payoffAt > 0);
    }

    @Test
    public void summaryFormats() throws Exception {
        // no credit line and no bill yet
        login("13900000006");
        View none = mineTab(tab(R.id.main_tabMine));
        // This phone number has no credit line, so the tab shows the no-limit text together with
        // the ￥20000 maximum offer.
        assertEquals("暂无额度", text(none, R.id.tv_charge_state));
        assertEquals("最高额度", text(none, R.id.tv_increase_limit_id));
        assertEquals("￥20000", text(none, R.id.tv_increase_limit));
        assertEquals("我要额度", text(none, R.id.tv_credit_status));

        login(REVIEW);
        View review = mineTab(tab(R.id.main_tabMine));
        assertEquals("授信中…", text(review, R.id.tv_charge_state));

        // one loan repaying, one still paying out: the record count is marked, the running one dotted
        backend.Store.User u = login(RICH);
        View noBill = mineTab(tab(R.id.main_tabMine));
        assertEquals("当前没有要还的账单", text(noBill, R.id.tv_payment_id));
        // With no bill, only the placeholder line is shown and tv_payment stays hidden.
        assertFalse(shown(noBill, R.id.tv_payment));
        cashLoan(u, 5000_00, REPAYING);
        cashLoan(u, 1000_00, PAYING_OUT);
        View tab = mineTab(tab(R.id.main_tabMine));
        Spanned qx = (Spanned) ((TextView) tab.findViewById(R.id.tv_qxjl)).getText();
        assertEquals("取现记录(2)", qx.toString());
        // The first foreground-colour span must cover exactly the count "(2)", which is both
        // loans, and not the label before it.
        ForegroundColorSpan red = qx.getSpans(0, qx.length(), ForegroundColorSpan.class)[0];
        assertEquals("(2)", qx.subSequence(qx.getSpanStart(red), qx.getSpanEnd(red)).toString());
        assertTrue(shown(tab, R.id.status_qxjl));
        // The running-loan dot belongs to the cash record row here, so the fqjl marker stays
        // hidden.
        assertFalse(shown(tab, R.id.status_fqjl));
    }
}
