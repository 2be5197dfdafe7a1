/*
 * Drives the cash tab end to end under Robolectric. Each test calls login, which resets the
 * backend, sets loan steps to ten minutes and saves a session token. It then opens MainActivity on
 * the cash tab with tab and waits in cashTab until the tab has loaded. Screens are followed with
 * next, which takes the last intent an activity started, checks its class and builds that screen,
 * so started screens must be taken in the order they were started. Cases are set up, and results
 * checked, by reading and writing TestBackend.store() directly.
 */
package com.altevia.miaofen.main.etakeout;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.altevia.TestBackend;
import com.altevia.credit.webview.TPWebViewActivity;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.miaofen.main.bill.BillContractSignActivity;
import com.altevia.miaofen.main.bill.BindCardActivity;
import com.altevia.miaofen.main.bill.StageContractActivity;
import com.altevia.miaofen.main.mine.CashRecordActivity;
import com.altevia.utils.SharedPreUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import static com.altevia.TestBackend.waitFor;
import static com.altevia.miaofen.main.etakeout.CashMineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cash tab's jobs through the app's screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CashJobsTest {

    @After
    public void tearDown() {
        // Runs pending main-thread work and destroys every screen the test opened. Without this,
        // screens left alive would keep their EventBus subscriptions and could react to the next
        // test's events.
        closeAll();
    }

    /** The cash tab once it shows consumption or the no-record view. */
    static View cashTab(MainActivity main) throws Exception {
        // The decor view spans the whole main window, so the tab fragment's views are found from
        // it.
        final View tab = main.getWindow().getDecorView();
        // Loading counts as done when the consumption amount has text, or when rl_container holds
        // more than one child, as it does in the no-record case checked below. waitFor polls until
        // one of the two holds.
        waitFor(() -> !text(tab, R.id.tv_consume_amount).isEmpty()
                || ((ViewGroup) tab.findViewById(R.id.rl_container)).getChildCount() > 1);
        return tab;
    }

    @Test
    public void tabShowsConsumptionAndCashCapOrNoRecord() throws Exception {
        // RICH is seeded with a granted limit and a shop's consumption.
        login(RICH);
        View tab = cashTab(tab(R.id.main_tabETakeOut));
        // 京东 purchases 16374 yuan, limit 20000 yuan
        assertEquals("￥16374", text(tab, R.id.tv_consume_amount));
        // The hint carries the cash cap, the smaller of consumption and limit: min(16374, 20000) =
        // 16374.
        assertEquals("最多可取16374元", ((EditText) tab.findViewById(R.id.et_credit_limit)).getHint().toString());
        assertEquals("可用额度20000.00元，取现金额不超过累计消费", text(tab, R.id.tv_credit_limit_des));
        assertEquals("取现", text(tab, R.id.btn_get_cash));

        // A second login resets the backend again and switches the session to a user with no
        // consumption. The tab is then read from a new MainActivity.
        login("13900000001");
        tab = cashTab(tab(R.id.main_tabETakeOut));
        // With no records, the record layout stays hidden and the button offers a credit line
        // instead of cash.
        assertFalse(shown(tab, R.id.ll_record_hava));
        assertTrue(shown(tab, R.id.rl_container));
        assertEquals("快速获取额度", text(tab, R.id.btn_get_cash));
    }

    @Test
    public void last30DaysRecordsAndTheirEmptyState() throws Exception {
        login(RICH);
        MainActivity main = tab(R.id.main_tabETakeOut);
        // tv_show_detail opens the consumption list. next takes that screen from the main activity
        // that started it.
        click(cashTab(main), R.id.tv_show_detail);
        final ListView list = (ListView) next(main, CheckRecordActivity.class).findViewById(R.id.lv_record);
        // The adapter is set only once the records arrive, so the count is read after this wait.
        waitFor(() -> list.getAdapter() != null);
        // All four of RICH's seeded purchases fall inside the 30-day window.
        assertEquals(4, list.getAdapter().getCount());

        // the same purchases, all older than 30 days
        for (backend.Store.Consume c : login(RICH).consumes) c.time = LocalDateTime.now().minusDays(40);
        // MainActivity is opened only after the dates were moved back 40 days, so the list is
        // fetched from the changed store and no purchase falls inside the window.
        main = tab(R.id.main_tabETakeOut);
        click(cashTab(main), R.id.tv_show_detail);
        final CheckRecordActivity empty = next(main, CheckRecordActivity.class);
        // The empty view appears only after the backend's empty answer arrives, hence the wait
        // before reading its text.
        waitFor(() -> shown(empty.getWindow().getDecorView(), R.id.tv_empty));
        assertEquals("暂无消费记录", text(empty.getWindow().getDecorView(), R.id.tv_empty));
    }

    @Test
    public void importConsumptionByAuthorisingAShop() throws Exception {
        // This user has no consumption yet, so the tab offers the import.
        login("13900000002");
        MainActivity main = tab(R.id.main_tabETakeOut);
        final View tab = cashTab(main);
        click(tab, R.id.tv_import_record);
        final EcomSelectActivity ecom = next(main, EcomSelectActivity.class);
        View screen = ecom.getWindow().getDecorView();
        // The first tap comes before any shop is checked or account is typed. It shows a dialog
        // whose title is read from tv_charge_finish_state.
        click(screen, R.id.btn_ecom_login);
        assertEquals("电商授权", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_charge_finish_state));
        ListView shops = (ListView) ecom.findViewById(R.id.lv_ecom);
        // The shop list's first entry is the string itself, and it is checked by position 0.
        assertEquals("天猫", shops.getItemAtPosition(0));
        shops.setItemChecked(0, true);
        ((EditText) ecom.findViewById(R.id.et_ecom_account)).setText("buyer");
        ((EditText) ecom.findViewById(R.id.et_ecom_password)).setText("secret");
        // The second tap, with a shop checked and credentials typed, submits the authorisation.
        click(screen, R.id.btn_ecom_login);
        // The import screen closes itself on success; the tab is then checked for the new total.
        waitFor(ecom::isFinishing);
        // 天猫 purchases: 3899 + 2288 + 899 + 3288 yuan
        waitFor(() -> "￥10374".equals(text(tab, R.id.tv_consume_amount)));
        // Once consumption exists, the tab swaps to the record layout.
        assertTrue(shown(tab, R.id.ll_record_hava));
        waitFor(() -> "导入消费记录成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void quickCreditApplicationWithoutACreditLine() throws Exception {
        // This user has no credit line, so the button reads 快速获取额度 instead of 取现.
        login("13900000003");
        MainActivity main = tab(R.id.main_tabETakeOut);
        View tab = cashTab(main);
        assertEquals("快速获取额度", text(tab, R.id.btn_get_cash));
        click(tab, R.id.btn_get_cash);
        // The next screen starts only after the backend answers, so the test waits for the started
        // intent before reading it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(TPWebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The click also files the application: the user's creditStatus is "2" in the store
        // afterwards.
        assertEquals("2", TestBackend.store().user("13900000003").creditStatus);
    }

    @Test
    public void requestCashChoosePeriodBindSignAndConfirm() throws Exception {
        login(RICH);
        final MainActivity main = tab(R.id.main_tabETakeOut);
        View tab = cashTab(main);
        ((EditText) tab.findViewById(R.id.et_credit_limit)).setText("1000");
        // 1000 yuan is under the cap of 16374, so the offer screen opens.
        click(tab, R.id.btn_get_cash);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        CashSubmitActivity submit = next(main, CashSubmitActivity.class);
        View s = submit.getWindow().getDecorView();
        // The amount is shown with two decimals, and the period defaults to 12 months.
        assertEquals("￥1000.00", text(s, R.id.tv_loan_money));
        assertEquals("12个月", text(s, R.id.tv_repayment_period));

        click(s, R.id.rl_repayment_period);
        Dialog periods = ShadowDialog.getLatestDialog();
        // The first radio option is the 3-month period, as the next assertion confirms.
        tap(((RadioGroup) periods.findViewById(R.id.rg_select_options)).getChildAt(0));
        tap(periods.findViewById(R.id.btn_select_confirm));
        assertEquals("3个月", text(s, R.id.tv_repayment_period));
        click(s, R.id.tv_charge_plan);
        // The plan dialog's list is filled asynchronously. It should hold one row per period, 3
        // for the chosen 3 months.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_repay) != null
                && ((android.support.v7.widget.RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_repay)).getAdapter().getItemCount() == 3);

        // no card yet: signing waits for one, binding brings it back
        click(s, R.id.tv_miaofen_agreement);
        // RICH has no card yet, so opening the agreement is refused with a toast.
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());
        click(s, R.id.rl_bank_card);
        // The bind screen was started by the offer screen, so it is taken from submit, not from
        // main.
        final BindCardActivity bind = next(submit, BindCardActivity.class);
        ((EditText) bind.findViewById(R.id.et_bind_card)).setText("6222021234567890123");
        click(bind.getWindow().getDecorView(), R.id.tv_bank_name);
        // Tapping the bank name looks up the bank for the typed card number and shows it when the
        // answer arrives.
        waitFor(() -> "工商银行".equals(text(bind.getWindow().getDecorView(), R.id.tv_bank_name)));
        click(bind.getWindow().getDecorView(), R.id.btn_bind_submit);
        waitFor(bind::isFinishing);
        // The result of the finished bind screen is handed back to the offer screen by hand, with
        // the intent it was started for, as the system would do on finish. This fills in the card.
        shadowOf(submit).receiveResult(shadowOf(submit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertEquals("工商银行", text(s, R.id.tv_bank_name));

        click(s, R.id.tv_miaofen_agreement);
        // With a card bound, the agreement now opens the contract screen instead of the toast.
        StageContractActivity contract = next(submit, StageContractActivity.class);
        click(contract.getWindow().getDecorView(), R.id.btn_commot);
        BillContractSignActivity sign = next(contract, BillContractSignActivity.class);
        click(sign.getWindow().getDecorView(), R.id.btn_sign);
        waitFor(sign::isFinishing);
        // Signing ticks the agreement box and enables the submit button on the offer screen, which
        // is still open.
        assertTrue(((CheckBox) s.findViewById(R.id.cb_miaofen_agreement)).isChecked());
        assertTrue(s.findViewById(R.id.btn_cash_submit).isEnabled());
        // Captured now because confirming later finishes the offer screen (checked at 177), so the
        // final check needs the state from just after signing.
        boolean closedBySigning = submit.isFinishing();

        click(s, R.id.btn_cash_submit);
        // The confirmation dialog repeats the chosen 3 periods and the 1000.00 amount.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("3期", text(confirm.getWindow().getDecorView(), R.id.tv_charge_period));
        assertEquals("￥1000.00", text(confirm.getWindow().getDecorView(), R.id.tv_charge_amount));
        tap(confirm.findViewById(R.id.btn_confirm_charge));
        waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        // Confirming finishes the offer screen and starts the success screen.
        assertTrue(submit.isFinishing());
        CashSuccessActivity success = next(submit, CashSuccessActivity.class);
        assertEquals("￥1000.00", text(success.getWindow().getDecorView(), R.id.tv_charge_amount));
        // iv_finance is the step marked right after a fresh order.
        assertTrue(success.findViewById(R.id.iv_finance).isSelected());
        // the limit is read again at once: 20000 - 1000 yuan
        assertEquals("19000", SharedPreUtils.getInstance(main).getValue("availableLimit", ""));
        // Orders are stored in fen: 1000 yuan is 1000_00.
        assertEquals(1000_00, TestBackend.store().user(RICH).orders.get(0).amount);
        // the offer must stay open after signing, for the confirmation
        assertFalse("signing the contract closed the offer screen", closedBySigning);
    }

    @Test
    public void followTheCashLoansProgress() throws Exception {
        // approved and paid out by the bank, not yet arrived
        backend.Store.Order loan = cashLoan(login(RICH), 5000_00, PAYING_OUT);
        // Loans are reached from the mine tab through rl_qxjl, the cash record entry.
        MainActivity main = tab(R.id.main_tabMine);
        click(main.getWindow().getDecorView(), R.id.rl_qxjl);
        CashRecordActivity records = next(main, CashRecordActivity.class);
        final ListView list = (ListView) records.findViewById(R.id.lv_cash_record);
        waitFor(() -> list.getAdapter() != null);
        // Clicks the first row with its adapter view. The one seeded loan is the only row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> shadowOf(records).peekNextStartedActivity() != null);
        View p = next(records, CashSuccessActivity.class).getWindow().getDecorView();
        assertEquals("￥5000.00", text(p, R.id.tv_charge_amount));
        // Signed 900 s ago with 600 s steps, only the first step time has passed: iv_cash_yh is
        // selected, iv_cash_wc is not.
        assertTrue(p.findViewById(R.id.iv_cash_yh).isSelected());
        assertFalse(p.findViewById(R.id.iv_cash_wc).isSelected());
        // The first step's date is the signing time plus one step of 600 s (600_000 ms), formatted
        // to the minute by Store.minute.
        assertEquals(backend.Store.minute(loan.signedAt + 600_000), text(p, R.id.tv_cash_yh_date));
        // While the loan is still paying out, the button to ask for more cash stays hidden.
        assertFalse(shown(p, R.id.btn_continue_cash));
    }
}
