/*
 * Checks the rules behind the bill flows: cart selection and money totals in BillCartUtil, the
 * usable amount the bill tab derives from a saved limit, and how ApplyStageActivity labels periods
 * and resets consent when the period changes. The cart test works on BillCartUtil.getInstance
 * directly. The other two build screens under Robolectric. tearDown removes sticky EventBus
 * events, so the one posted in the period test cannot reach later tests.
 */
package com.altevia.miaofen.main.bill;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.altevia.bean.bill.StageListBean;
import com.altevia.miaofen.R;
import com.altevia.utils.BillCartUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.altevia.miaofen.main.bill.BillTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the bill jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BillRulesTest {

    @After
    public void tearDown() {
        // The period test posts a sticky "OK"; without this a later subscriber would receive it at
        // registration.
        EventBus.getDefault().removeAllStickyEvents();
        // lets Butter Knife's click debouncing re-enable clicks for the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void cartSelectionTotalsAndEditing() {
        BillCartUtil cart = BillCartUtil.getInstance();
        // Prices are in cents: 538800 is 5388.00 yuan.
        cart.init(JsonUtils.json2Object("{\"shops\":[{\"providerCode\":\"2\",\"products\":["
                + "{\"productId\":\"a\",\"price\":\"538800\",\"remainingQty\":\"2\"},"
                + "{\"productId\":\"b\",\"price\":\"49900\",\"remainingQty\":\"1\"}]},"
                + "{\"providerCode\":\"1\",\"products\":[{\"productId\":\"c\",\"price\":\"100\",\"remainingQty\":\"1\"}]}]}",
                StageListBean.class).shops);
        assertEquals(0, cart.getTotal());
        cart.addToListInCart("a");
        cart.addToListInCart("b");
        cart.addToListInCart("b");
        // 538800 * 2 + 49900 = 1127500 cents, which getMoney shows as 11275.00; with a removed,
        // 49900 gives 499.00.
        assertEquals(538800 * 2 + 49900, cart.getTotal());
        assertEquals("11275.00", cart.getMoney());
        cart.removeFromListInCart("a");
        assertEquals("499.00", cart.getMoney());

        // editing ticks the items to delete; the instalment choice comes back when done
        cart.billEditClick();
        // The test expects a full round of edit mode with nothing ticked to leave no kept ids.
        cart.billEditClick();
        assertTrue(cart.getKeepIds().isEmpty());
        cart.addToListInEdit("c");
        cart.completed();
        // Ticking c for removal and completing leaves b, the item still selected from before, as
        // the kept id.
        assertEquals(Arrays.asList("b"), cart.getKeepIds());
        cart.billEditClick();
        cart.allSelector();
        // allSelector ticks every product in every shop, in shop order.
        assertEquals(Arrays.asList("a", "b", "c"), cart.getRemoveIds());
        cart.removeFromListInEdit("a");
        assertEquals(1, cart.delete().size());
        assertEquals(Arrays.asList("a"), cart.getAllIds());
    }

    /** The usable amount the bill tab shows for a saved available limit (yuan). */
    private static String usable(String limit) {
        // The session is set up first, then the limit the bill tab reads is saved.
        login(RICH);
        SharedPreUtils.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveValue("availableLimit", limit);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BillFragment()).commitNow();
        return text(host, R.id.tv_bill_useable);
    }

    @Test
    public void limitIsCappedAsTheCommitCheckUsesIt() {
        // The expected pairs fit the larger of the limit capped at 2000 and half the limit: 1500
        // gives 1500, 3000 and 4000 give 2000, 5000 gives 2500; an empty saved value gives 0.0.
        assertEquals("￥1500.0", usable("1500.00"));
        assertEquals("￥2000.0", usable("3000.00"));
        assertEquals("￥2000.0", usable("4000.00"));
        assertEquals("￥2500.0", usable("5000.00"));
        assertEquals("￥0.0", usable(""));
    }

    @Test
    public void periodChoiceGoesToTheContractAndAskForANewSignature() {
        // totalmoney is in cents, so 120000 is 1200 yuan.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ApplyStageActivity.class)
                .putExtra("TYPE", "2").putExtra("totalmoney", "120000").putExtra("submit", "{\"orderId\":\"D1\",\"repaymentDate\":\"每月15日\","
                        + "\"bankCard\":{\"bankCode\":\"ICBC\",\"bankName\":\"工商银行\",\"bankCardNo\":\"6222021234567890123\",\"cardId\":\"K1\"},"
                        + "\"credit\":{\"consumeMonthlyServiceRate\":\"0.005\",\"monthlyInterestRate\":\"0.01\"},\"detailList\":["
                        + "{\"periods\":\"3\",\"monthPayment\":\"418.0\",\"commission\":\"12\"},{\"periods\":\"6\",\"monthPayment\":\"218.4\",\"commission\":\"12\"},"
                        + "{\"periods\":\"12\",\"monthPayment\":\"118.5\",\"commission\":\"12\"}]}");
        ApplyStageActivity apply = Robolectric.buildActivity(ApplyStageActivity.class, intent).setup().get();
        // Monthly payments are rounded to whole yuan: 418.0 to 418, 218.4 to 218, 118.5 to 119.
        assertEquals(Arrays.asList("￥418*3期", "￥218*6期", "￥119*12期"),
                Arrays.asList(text(apply, R.id.rb_apply_stage_3), text(apply, R.id.rb_apply_stage_6), text(apply, R.id.rb_apply_stage_12)));
        // The 12-period option is checked when the screen opens.
        assertTrue(((android.widget.RadioButton) apply.findViewById(R.id.rb_apply_stage_12)).isChecked());
        EventBus.getDefault().postSticky("OK");
        // Idling delivers the sticky event on the main looper, and only then does submit become
        // enabled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(apply.findViewById(R.id.btn_apply_submit).isEnabled());

        click(apply.getWindow().getDecorView(), R.id.rb_apply_stage_6);
        // Changing the period clears the agreement, so submit goes off until the contract is
        // agreed again.
        assertFalse(((CheckBox) apply.findViewById(R.id.cb_apply_agreement)).isChecked());
        assertFalse(apply.findViewById(R.id.btn_apply_submit).isEnabled());
        click(apply.getWindow().getDecorView(), R.id.tv_apply_agreement);
        Intent contract = shadowOf(apply).getNextStartedActivity();
        // The contract screen gets the newly chosen period, 6, and the order id from the submit
        // data.
        assertEquals(6, contract.getIntExtra("order_periods", 0));
        assertEquals("D1", contract.getStringExtra("order_id"));
        // 1200/6 + 1200 * (0.005 + 0.01)
        click(apply.getWindow().getDecorView(), R.id.tv_favorable);
        assertTrue(((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_favorable))
                .getText().toString().contains("￥218"));
    }
}
