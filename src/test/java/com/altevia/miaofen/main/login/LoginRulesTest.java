/*
 * Checks the single rules that the login flows depend on. They cover when the login button is
 * enabled and which input check fails first, ID card validation by IdcardUtils, which SMS the
 * carrier authentication's forgot link prepares for each number, a refused authentication, and
 * closing the progress screen early. Each case builds its own activity and inspects views, toasts,
 * dialogs and started intents; only the refused authentication resets TestBackend and waits for
 * its answer.
 */
package com.altevia.miaofen.main.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.altevia.TestBackend;
import com.altevia.miaofen.R;
import com.altevia.utils.IdcardUtils;
import com.altevia.view.RoundProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.altevia.TestBackend.waitFor;
import static com.altevia.miaofen.main.login.LoginSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules the login jobs rest on: the login button, the input checks, ID-card numbers, the carrier kind. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Test
    public void loginButtonNeedsPhoneCodeAndAgreementAndChecksThem() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox agree = (CheckBox) login.findViewById(R.id.cb_agree_contract);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_sms_vcode, "12345");
        // A phone and a code are not enough; the button also waits for the agreement box.
        assertFalse(login.btnLogin.isEnabled());
        agree.setChecked(true);
        assertTrue(login.btnLogin.isEnabled());
        // Clearing the code disables the button again, even with the agreement ticked.
        type(login, R.id.et_sms_vcode, "");
        assertFalse(login.btnLogin.isEnabled());
        type(login, R.id.et_sms_vcode, "12345");
        agree.setChecked(false);
        assertFalse(login.btnLogin.isEnabled());
        // a 5-digit code is refused before anything is sent
        assertFalse(login.inputCheck());
        assertEquals(login.getString(R.string.str_invalid_password), ShadowToast.getTextOfLatestToast());
        // Now the phone and the 5-digit code are both wrong, yet the toast is about the phone, so
        // the phone is checked before the code.
        type(login, R.id.et_phone, "23800000001");
        assertFalse(login.inputCheck());
        assertEquals(login.getString(R.string.str_invalid_phone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idCardNumbers() {
        assertTrue(IdcardUtils.validateCard("11010519491231002X"));
        assertTrue(IdcardUtils.validateCard("440304199001011233"));
        assertFalse(IdcardUtils.validateCard("110105194912310021")); // check digit
        assertFalse(IdcardUtils.validateCard("110105194913310028")); // month 13
        assertFalse(IdcardUtils.validateCard("11010519491231"));
        assertFalse(IdcardUtils.validateCard(""));
    }

    /** "Forgot service password" texts the carrier of the number; an unknown carrier gets no SMS. */
    @Test
    public void carrierKindPicksTheServiceNumber() {
        // Each row pairs a phone number with the SMS recipient expected for it; null marks the
        // number whose dialog leads to no SMS.
        String[][] cases = {{"13800000001", "10086"}, {"18600000001", "10010"}, {"18900000001", "10001"}, {"12000000001", null}};
        int[] messages = {R.string.str_authentication_yidong, R.string.str_authentication_liantong,
                R.string.str_authentication_dianxin, R.string.str_authentication_unkown};
        // A fresh activity is built for every case, so dialogs and finishing state do not carry
        // over between cases.
        for (int i = 0; i < cases.length; i++) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), PhoneAuthenticationActivity.class)
                    .putExtra("phonenumber", cases[i][0]);
            PhoneAuthenticationActivity auth = Robolectric.buildActivity(PhoneAuthenticationActivity.class, start).setup().get();
            click(auth, R.id.authentication_tv_fogert);
            String message = auth.getString(messages[i]);
            // The dialog's message is the carrier-specific string picked for that number.
            assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0);
            // getNextStartedActivity also removes the intent it returns, so each iteration sees
            // only what its own click started.
            Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (cases[i][1] == null) {
                assertNull(sms);
            } else {
                assertEquals("smsto:" + cases[i][1], sms.getDataString());
                // The SMS body is the same text the dialog showed.
                assertEquals(message, sms.getStringExtra("sms_body"));
            }
            // The screen finishes whether or not an SMS was prepared.
            assertTrue(auth.isFinishing());
        }
    }

    /** A refused carrier authentication shows the server's message and opens no progress screen. */
    @Test
    public void refusedCarrierAuthenticationShowsWhy() throws Exception {
        // Only this test in the class talks to the backend, so it resets it first; this number has
        // no account there.
        TestBackend.reset();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PhoneAuthenticationActivity.class)
                .putExtra("phonenumber", "13900000019");
        PhoneAuthenticationActivity auth = Robolectric.buildActivity(PhoneAuthenticationActivity.class, start).setup().get();
        type(auth, R.id.authentication_et_password, "123456");
        ((CheckBox) auth.findViewById(R.id.authentication_cb_protocol)).setChecked(true);
        click(auth, R.id.authentication_btn_calculate);
        // The refusal shows the server's message in a dialog, and no progress screen is opened.
        dialog("该手机号未注册");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Closing the progress screen early ends its progress and its 90-second check with it. */
    @Test
    public void closingTheAuthenticationProgressStopsIt() throws Exception {
        // The controller is kept so the test can drive the rest of the lifecycle after the screen
        // finishes.
        ActivityController<AuthenticationTimeActivity> screen = Robolectric.buildActivity(AuthenticationTimeActivity.class).setup();
        click(screen.get(), R.id.title_left);
        dialog(screen.get().getString(R.string.str_authentication_dialog)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(screen.get().isFinishing());
        // Finishing alone does not run the remaining lifecycle callbacks, so the controller
        // carries the screen through pause, stop and destroy.
        screen.pause().stop().destroy();
        RoundProgressBar first = (RoundProgressBar) screen.get().findViewById(R.id.first_roundBar);
        int progress = first.getProgress();
        // 91 simulated seconds pass the 90-second check; the progress read after destroy must stay
        // exactly the same.
        idle(91000);
        assertEquals(progress, first.getProgress());
    }
}
