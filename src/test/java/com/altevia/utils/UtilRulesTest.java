/*
 * Calls the static checks of VerifyUtils and the parsing of ConvertUtils directly with literal
 * inputs. The expected outcomes pin down the accepted mobile prefixes and lengths, the password
 * and code formats, the PhoneNumKind codes, and the rounding and fallback values of the number
 * parsers.
 */
package com.altevia.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the utils the screens rest on: input checks and number parsing.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void verifyRules() {
        assertTrue(VerifyUtils.isValidMobileNo("13812345678"));
        assertFalse(VerifyUtils.isValidMobileNo("12812345678"));
        // A number with only ten digits is rejected even though its prefix is valid.
        assertFalse(VerifyUtils.isValidMobileNo("1381234567"));
        // the SMS login code is checked with isValidPwd, so a 6-digit code must pass
        assertTrue(VerifyUtils.isValidPwd("123456"));
        assertTrue(VerifyUtils.isValidPwd("abc12345"));
        assertFalse(VerifyUtils.isValidPwd("12345"));
        assertFalse(VerifyUtils.isValidPwd("abc 12345"));
        assertTrue(VerifyUtils.isVerifyCode("654321"));
        assertFalse(VerifyUtils.isVerifyCode("65432a"));
        // PhoneNumKind gives 1, 2 and 3 for the prefixes 138, 186 and 189, and 0 for a five-digit
        // number.
        assertEquals(1, VerifyUtils.PhoneNumKind("13812345678"));
        assertEquals(2, VerifyUtils.PhoneNumKind("18612345678"));
        assertEquals(3, VerifyUtils.PhoneNumKind("18912345678"));
        assertEquals(0, VerifyUtils.PhoneNumKind("12345"));
    }

    @Test
    public void convertRules() {
        // "123.455" rounded to two places gives 123.46. The delta of 0 requires exact double
        // equality.
        assertEquals(123.46, ConvertUtils.tryParseDouble("123.455", 2), 0);
        assertEquals(129900.5, ConvertUtils.tryParseDouble(" 129900.5 ", 1), 0);
        assertEquals(0.05, ConvertUtils.tryParseDouble(".05", 2), 0);
        // Unparsable text and null both give 0 instead of throwing.
        assertEquals(0, ConvertUtils.tryParseDouble("abc", 2), 0);
        assertEquals(0, ConvertUtils.tryParseDouble(null, 1), 0);
        assertEquals(259800, ConvertUtils.tryParseInt("259800"));
        // "12.5" gives 0 rather than being cut down to 12.
        assertEquals(0, ConvertUtils.tryParseInt("12.5"));
        assertEquals(0, ConvertUtils.tryParseInt(null));
    }
}
