/*
 * Runs the login-related screens end to end under Robolectric against TestBackend, which is reset
 * before each test. Screens are followed through LoginSteps.next, which waits for the next started
 * intent, checks its class and builds that activity. waitFor covers asynchronous answers, and idle
 * advances the main looper's clock for countdowns and delays. The backend store is read directly
 * to confirm side effects such as issued tokens, a saved ID card number and MD5 password hashes.
 */
package com.altevia.miaofen.main.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.altevia.TestBackend;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.miaofen.main.common.LauncherActivity;
import com.altevia.utils.CommonUtils;
import com.altevia.utils.EncryptUtils;
import com.altevia.view.dialog.WeiXinSynchronizationDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.altevia.TestBackend.waitFor;
import static com.altevia.miaofen.main.login.LoginSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, the main screen, login by SMS code or WeChat, the agreements, registration and
 * resetting the password, one test each, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Reset runs before every test, so users, tokens and SMS codes start from the same state each
     * time.
     */
    @Before
    public void fresh() {
        TestBackend.reset();
    }

    /** Asks for a code on the login page and types it, as the user reads it from the SMS. */
    static void getCode(LoginActivity login, String phone) throws Exception {
        // Works only on the login page: it types the phone, asks for a code, waits until the
        // backend has recorded one for that phone, then types that code.
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_sms_vcode);
        waitFor(() -> TestBackend.smsCode(phone) != null);
        type(login, R.id.et_sms_vcode, TestBackend.smsCode(phone));
    }

    /**
     * The tab pictures carry the selected state that marks the active tab.
     */
    static boolean selected(MainActivity main, int picId) {
        return main.findViewById(picId).isSelected();
    }

    @Test
    public void launcherWithAutoLoginLogsInAgainAndShowsFourTabs() throws Exception {
        // A saved login name together with the auto-login flag makes the launcher log in by itself
        // instead of opening the login page.
        prefs().saveValue("USER_LOGINNAME", RICH);
        prefs().saveValue("USER_AUTOLOGIN", true);
        // operationKind 3 is accepted only from a device the user logged in with before
        TestBackend.store().user(RICH).devices.add(String.valueOf(CommonUtils.getIMEI(RuntimeEnvironment.getApplication())));
        Robolectric.buildActivity(LauncherActivity.class).setup();
        MainActivity main = next(MainActivity.class);
        // The token now in preferences maps to RICH in the backend's token table, so a fresh login
        // really took place.
        assertEquals(RICH, TestBackend.store().tokens.get(prefs().getValue("mfAppToken", "")));
        // The four tab labels are joined into one string, so order and text are checked together.
        assertEquals("首页现金账单我的", text(main, R.id.main_textHome) + text(main, R.id.main_textETakeOut)
                + text(main, R.id.main_textBill) + text(main, R.id.main_textMine));
        assertTrue(selected(main, R.id.main_picHome));
    }

    @Test
    public void smsLoginFromLauncher() throws Exception {
        // With no saved login, the launcher opens the login page and finishes itself.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        LoginActivity login = next(LoginActivity.class);
        assertTrue(launcher.isFinishing());
        // Seven digits fail the phone check before any code is requested.
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.tv_get_sms_vcode);
        assertEquals(login.getString(R.string.str_invalid_phone), ShadowToast.getTextOfLatestToast());
        getCode(login, RICH);
        // One simulated second into the countdown, the button shows a bracketed number from 50 to
        // 59 and ignores taps; the range leaves slack for timing.
        idle(1000);
        TextView getCode = (TextView) login.findViewById(R.id.tv_get_sms_vcode);
        assertTrue(getCode.getText().toString().matches("\\(5\\d\\)") && !getCode.isClickable());
        ((CheckBox) login.findViewById(R.id.cb_agree_contract)).setChecked(true);
        // The agreement box was ticked first, since the login button stays disabled without it.
        click(login, R.id.btn_login);
        MainActivity main = next(MainActivity.class);
        assertTrue(selected(main, R.id.main_picHome));
        // Limit and credit status are written to preferences asynchronously after login, so both
        // are awaited before comparing.
        waitFor(() -> !"".equals(prefs().getValue("availableLimit", "")) && !"".equals(prefs().getValue("creditStatus", "")));
        assertEquals("20000.00", prefs().getValue("availableLimit", ""));
        assertEquals("3", prefs().getValue("creditStatus", ""));
    }

    @Test
    public void firstWeChatLoginAsksForIdCard() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This number's first login opens the WeChat synchronisation dialog, which asks for an ID
        // card number.
        getCode(login, "13800000003");
        ((CheckBox) login.findViewById(R.id.cb_agree_contract)).setChecked(true);
        click(login, R.id.btn_login);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WeiXinSynchronizationDialog);
        Dialog sync = ShadowDialog.getLatestDialog();
        ((TextView) sync.findViewById(R.id.et_input_id)).setText("110105194912310021");
        sync.findViewById(R.id.btn_login_sync_commit).performClick();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        ((TextView) sync.findViewById(R.id.et_input_id)).setText("11010519491231002X");
        sync.findViewById(R.id.btn_login_sync_commit).performClick();
        next(MainActivity.class);
        assertEquals("微信同步成功", ShadowToast.getTextOfLatestToast());
        // The accepted number is stored on the backend user.
        assertEquals("11010519491231002X", TestBackend.store().user("13800000003").idCardNo);
    }

    @Test
    public void mainScreenTabsStickySwitchAndBackTwice() throws Exception {
        // The token is put in place directly, so the main screen opens logged in without going
        // through login.
        prefs().saveValue("mfAppToken", TestBackend.token(RICH));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tabMine);
        assertTrue(selected(main, R.id.main_picMine) && !selected(main, R.id.main_picHome));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MINE").isVisible());
        click(main, R.id.main_tabETakeOut);
        assertTrue(selected(main, R.id.main_picETakeOut) && !selected(main, R.id.main_picMine));
        // A sticky event carrying the bill tab's id switches this screen to the bill tab.
        EventBus.getDefault().postSticky(R.id.main_tabBill);
        idle(0);
        assertTrue(selected(main, R.id.main_picBill) && main.getSupportFragmentManager().findFragmentByTag("BILL").isVisible());
        // the switch was for that screen: a main screen opened after a new login starts on home
        assertTrue(selected(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.main_picHome));
        // The first back press only warns with a toast; the second one, right after, finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredTokenShowsDialogAndReturnsToLogin() throws Exception {
        // "expired" was never issued by the backend, so the first request gets the token error
        // dialog.
        prefs().saveValue("mfAppToken", "expired");
        prefs().saveValue("USER_AUTOLOGIN", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog(main.getString(R.string.net_token_error)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(LoginActivity.class);
        // Confirming the dialog leads to login and turns auto-login off, so the next start does
        // not retry the bad token.
        assertFalse(prefs().getValue("USER_AUTOLOGIN", true));
    }

    @Test
    public void agreementsAndOnlineServiceFromLoginPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView deal = (TextView) login.findViewById(R.id.tv_miaofen_deal);
        assertEquals("我已阅读并同意《秒分服务协议》 \n和《个人信息授权书》", deal.getText().toString());
        // The spans come back in text order: index 0 is the service agreement link, index 1 the
        // personal information one.
        ClickableSpan[] links = ((Spanned) deal.getText()).getSpans(0, deal.length(), ClickableSpan.class);
        String[][] expected = {{"秒分服务协议", "serviceContract"}, {"个人信息授权书", "personalContract"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(deal);
            AgreementActivity page = next(AgreementActivity.class);
            assertEquals(expected[i][0], text(page, R.id.title_middle_textview));
            // Each agreement page loads the same base address with the agreement's name as the
            // fragment.
            assertEquals("https://test.agreement.example/app/index.html#/" + expected[i][1],
                    shadowOf((WebView) page.findViewById(R.id.mfwv_contract)).getLastLoadedUrl());
        }
        click(login, R.id.tv_login_has_problem);
        WeChatServiceActivity service = next(WeChatServiceActivity.class);
        assertEquals("在线客服", text(service, R.id.title_middle_textview));
        assertFalse(text(service, R.id.tv_wechat_service_info).contains("{"));
    }

    @Test
    public void registerVerifyPhoneAndCarrierAuthentication() throws Exception {
        // A number with no account yet, so registration can create it.
        String phone = "13900000009";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_et_phone, phone);
        type(register, R.id.register_et_password, "abc12345");
        // Next becomes enabled once both phone and password are filled.
        assertTrue(register.findViewById(R.id.btn_next_step).isEnabled());
        click(register, R.id.btn_next_step);
        VerifyPhoneNumberActivity verify = next(VerifyPhoneNumberActivity.class);
        idle(500);
        // Half a simulated second later no second screen has been started, so the verify screen
        // was opened once.
        assertNull("opened once", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(phone, text(verify, R.id.tv_phonenum));
        // A wrong code gets the error toast; the code sent to the phone is then read from the
        // backend.
        type(verify, R.id.et_verification_code, "000000");
        click(verify, R.id.btn_verify);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(verify, R.id.et_verification_code, TestBackend.smsCode(phone));
        click(verify, R.id.btn_verify);
        dialog(verify.getString(R.string.str_register_sucess)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The password is stored as the MD5 hash of what was typed.
        assertEquals(EncryptUtils.md5("abc12345"), TestBackend.store().user(phone).password);

        PhoneAuthenticationActivity auth = next(PhoneAuthenticationActivity.class);
        // After registration, carrier authentication opens with the phone already filled in.
        assertEquals(phone, text(auth, R.id.authentication_et_phone));
        type(auth, R.id.authentication_et_password, "123456");
        // Calculate stays disabled until the protocol box is ticked.
        assertFalse(auth.findViewById(R.id.authentication_btn_calculate).isEnabled());
        ((CheckBox) auth.findViewById(R.id.authentication_cb_protocol)).setChecked(true);
        click(auth, R.id.authentication_btn_calculate);
        AuthenticationTimeActivity progress = next(AuthenticationTimeActivity.class);
        // Forty simulated seconds let the progress run through; after that the complete button is
        // enabled and no extra screen has been started.
        idle(40000);
        assertNull("opened once", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(progress.findViewById(R.id.authentication_btn_complete).isEnabled());
        click(progress, R.id.authentication_btn_complete);
        next(LoginActivity.class);
    }

    @Test
    public void resetPassword() throws Exception {
        // the code comes by SMS: the login page's "get code" sends one
        getCode(Robolectric.buildActivity(LoginActivity.class).setup().get(), RICH);
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.et_phone, RICH);
        type(reset, R.id.et_verification_code, TestBackend.smsCode(RICH));
        // Phone and code alone do not enable the button; the new password is needed too.
        assertFalse(reset.findViewById(R.id.btn_sure).isEnabled());
        type(reset, R.id.et_pwd, "newpass1");
        click(reset, R.id.btn_sure);
        dialog("密码已重置，请重新登录").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Confirming the success dialog finishes the reset screen.
        assertTrue(reset.isFinishing());
        assertEquals(EncryptUtils.md5("newpass1"), TestBackend.store().user(RICH).password);
    }
}
