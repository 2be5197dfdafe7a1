package com.altevia.utils;

import com.altevia.bean.bill.StageListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the utils the screens rest on: input checks, number parsing, the instalment cart.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void verifyRules() {
        assertTrue(VerifyUtils.isValidMobileNo("13812345678"));
        assertFalse(VerifyUtils.isValidMobileNo("12812345678"));
        assertFalse(VerifyUtils.isValidMobileNo("1381234567"));
        // the SMS login code is checked with isValidPwd, so a 6-digit code must pass
        assertTrue(VerifyUtils.isValidPwd("123456"));
        assertTrue(VerifyUtils.isValidPwd("abc12345"));
        assertFalse(VerifyUtils.isValidPwd("12345"));
        assertFalse(VerifyUtils.isValidPwd("abc 12345"));
        assertTrue(VerifyUtils.isVerifyCode("654321"));
        assertFalse(VerifyUtils.isVerifyCode("65432a"));
        assertEquals(1, VerifyUtils.PhoneNumKind("13812345678"));
        assertEquals(2, VerifyUtils.PhoneNumKind("18612345678"));
        assertEquals(3, VerifyUtils.PhoneNumKind("18912345678"));
        assertEquals(0, VerifyUtils.PhoneNumKind("12345"));
    }

    @Test
    public void convertRules() {
        assertEquals(123.46, ConvertUtils.tryParseDouble("123.455", 2), 0);
        assertEquals(129900.5, ConvertUtils.tryParseDouble(" 129900.5 ", 1), 0);
        assertEquals(0.05, ConvertUtils.tryParseDouble(".05", 2), 0);
        assertEquals(0, ConvertUtils.tryParseDouble("abc", 2), 0);
        assertEquals(0, ConvertUtils.tryParseDouble(null, 1), 0);
        assertEquals(259800, ConvertUtils.tryParseInt("259800"));
        assertEquals(0, ConvertUtils.tryParseInt("12.5"));
        assertEquals(0, ConvertUtils.tryParseInt(null));
    }

    @Test
    public void billCartSelectionAndTotals() {
        StageListBean bean = JsonUtils.json2Object("{\"shops\":["
                + "{\"providerCode\":\"1\",\"products\":[{\"productId\":\"a\",\"price\":\"10000\",\"remainingQty\":\"2\"},"
                + "{\"productId\":\"b\",\"price\":\"550\",\"remainingQty\":\"1\"}]},"
                + "{\"providerCode\":\"2\",\"products\":[{\"productId\":\"c\",\"price\":\"300\",\"remainingQty\":\"1\"}]}]}",
                StageListBean.class);
        BillCartUtil cart = BillCartUtil.getInstance();
        List<StageListBean.Shops> shown = cart.getList();
        cart.init(bean.shops);
        assertSame(shown, cart.getList());
        assertEquals(Arrays.asList("a", "b", "c"), cart.getAllIds());
        assertEquals("0.00", cart.getMoney());

        cart.addToListInCart("a");
        cart.addToListInCart("b");
        cart.addToListInCart("b");
        assertEquals(20550, cart.getTotal());
        assertEquals("205.50", cart.getMoney());

        // edit mode (entered twice, as BillFragment does): the shown ticks are the edit ticks, the
        // instalment choice and its total are kept
        cart.billEditClick();
        cart.billEditClick();
        assertTrue(cart.getKeepIds().isEmpty());
        cart.addToListInEdit("b");
        cart.addToListInEdit("c");
        cart.removeFromListInEdit("c");
        assertEquals(Arrays.asList("b"), cart.getKeepIds());
        assertEquals(Arrays.asList("b"), cart.getRemoveIds());
        assertEquals(20550, cart.getTotal());

        assertEquals(2, cart.delete().size());
        assertEquals(Arrays.asList("a", "c"), cart.getAllIds());
        cart.completed();
        assertEquals(Arrays.asList("a"), cart.getKeepIds());
        assertEquals("200.00", cart.getMoney());

        cart.billEditClick();
        cart.allSelector();
        assertEquals(Arrays.asList("a", "c"), cart.getKeepIds());
        assertEquals(0, cart.delete().size());
        cart.completed();
        assertEquals(0, cart.getTotal());
    }
}
