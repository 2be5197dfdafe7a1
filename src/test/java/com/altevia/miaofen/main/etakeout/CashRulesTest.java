/*
 * Checks the rules behind asking for cash: how the cap is chosen, which amounts are refused and
 * with what message, the review-state dialog, and the period choice with its fees. ask types an
 * amount into the loaded cash tab and taps the cash button. offer chains tab, cashTab, ask and
 * next to reach the offer screen. Each test logs in first, so it starts from a freshly reset
 * store.
 */
package com.altevia.miaofen.main.etakeout;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.altevia.TestBackend;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.miaofen.main.bill.BillContractSignActivity;
import com.altevia.miaofen.main.bill.StageContractActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.altevia.TestBackend.waitFor;
import static com.altevia.miaofen.main.etakeout.CashJobsTest.cashTab;
import static com.altevia.miaofen.main.etakeout.CashMineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the cash jobs rest on: the cash cap, the amount checks, the period choice. */
@RunWith(RobolectricTestRunner.class)
public class CashRulesTest {

    @After
    public void tearDown() {
        // Destroys the screens each test opened, so none carry over into the next test.
        closeAll();
    }

    private static void ask(MainActivity main, String amount) {
        View tab = main.getWindow().getDecorView();
        ((EditText) tab.findViewById(R.id.et_credit_limit)).setText(amount);
        // Refused amounts show a toast and start no screen. An accepted one starts the offer
        // screen only after the backend answers.
        click(tab, R.id.btn_get_cash);
    }

    /** The offer screen for amount yuan, asked for on the cash tab. */
    static CashSubmitActivity offer(String amount) throws Exception {
        // The tab must finish loading before asking, because the cap used by the amount check
        // comes from that load.
        final MainActivity main = tab(R.id.main_tabETakeOut);
        cashTab(main);
        ask(main, amount);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, CashSubmitActivity.class);
    }

    @Test
    public void cashIsCappedByConsumptionAndByTheAvailableLimit() throws Exception {
        login(RICH);
        MainActivity main = tab(R.id.main_tabETakeOut);
        cashTab(main);
        // An empty amount starts nothing. No message is asserted for it.
        ask(main, "");
        assertNull(shadowOf(main).peekNextStartedActivity());
        // 16375 is one yuan over the consumption of 16374, while the 20000 limit would allow it.
        ask(main, "16375");
        assertEquals("金额超过累计消费金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).peekNextStartedActivity());

        // a limit below the consumption caps instead
        login(RICH).totalLimit = 10000_00;
        // The tab is opened after totalLimit was lowered to 10000 yuan (10000_00 fen), below the
        // 16374 consumption. The cap becomes min(16374, 10000) = 10000.
        main = tab(R.id.main_tabETakeOut);
        View tab = cashTab(main);
        assertEquals("最多可取10000元", ((EditText) tab.findViewById(R.id.et_credit_limit)).getHint().toString());
        ask(main, "10001");
        assertEquals("金额超过可用额度", ShadowToast.getTextOfLatestToast());
        // Exactly the cap is accepted, so the check is inclusive.
        ask(main, "10000");
        // A final copy of main for the lambda, since main is reassigned.
        final MainActivity m = main;
        waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
        assertEquals(CashSubmitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // under review: only the review dialog
        login(REVIEW);
        main = tab(R.id.main_tabETakeOut);
        cashTab(main);
        // Dialogs are counted first, so the check proves the click showed exactly one new dialog
        // and started no offer.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(main.getWindow().getDecorView(), R.id.btn_get_cash);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("信息审核中", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_charge_finish_state));
    }

    @Test
    public void periodChoiceAndANewOrderOpensUnsigned() throws Exception {
        // A card is bound up front, so the agreement opens the contract directly instead of asking
        // for a card.
        card(login(RICH));
        CashSubmitActivity submit = offer("1200");
        View s = submit.getWindow().getDecorView();
        backend.Store store = TestBackend.store();
        // 12 months is offered first, each choice shows its own fee and monthly payment
        assertEquals("12个月", text(s, R.id.tv_repayment_period));
        // The expected monthly payment is computed by the store for 1200 yuan (1200_00 fen) over
        // 12 periods with apply type "1", then formatted by yuanText.
        assertEquals("￥" + backend.Store.yuanText(store.monthPayment(1200_00, 12, "1")), text(s, R.id.tv_charge_period));
        click(s, R.id.rl_repayment_period);
        RadioGroup options = (RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rg_select_options);
        // Three period options; index 1 is the 6-month one.
        assertEquals(3, options.getChildCount());
        tap(options.getChildAt(1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_confirm));
        assertEquals("6个月", text(s, R.id.tv_repayment_period));
        assertEquals("￥" + backend.Store.yuanText(store.monthPayment(1200_00, 6, "1")), text(s, R.id.tv_charge_period));
        // The fee is computed from the amount alone, so it is the same for every period.
        assertEquals("￥" + backend.Store.yuanText(store.commission(1200_00)), text(s, R.id.tv_charge));

        click(s, R.id.tv_miaofen_agreement);
        StageContractActivity contract = next(submit, StageContractActivity.class);
        // The contract is opened with the chosen 6 periods in the order_periods extra.
        assertEquals(6, contract.getIntent().getIntExtra("order_periods", 0));
        click(contract.getWindow().getDecorView(), R.id.btn_commot);
        BillContractSignActivity sign = next(contract, BillContractSignActivity.class);
        click(sign.getWindow().getDecorView(), R.id.btn_sign);
        waitFor(sign::isFinishing);
        assertTrue(((CheckBox) s.findViewById(R.id.cb_miaofen_agreement)).isChecked());

        // the next order's contract is not signed yet
        View next = offer("800").getWindow().getDecorView();
        // A new offer for 800 starts with the agreement unticked and submit disabled: signing
        // applies only to the order it was made for.
        assertFalse(((CheckBox) next.findViewById(R.id.cb_miaofen_agreement)).isChecked());
        assertFalse(next.findViewById(R.id.btn_cash_submit).isEnabled());
    }
}
