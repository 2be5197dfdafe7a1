/*
 * Robolectric tests for the credit-application web page opened from the cash tab, its JavaScript
 * bridge, and the capture chooser. The bridge test logs a fresh user in against TestBackend and
 * calls each bridge method. It then checks the javascript: URL the page loads in reply. runForPage
 * runs the screens the page starts for a result: it answers their camera request through takePhoto
 * and feeds their result back to the page. The chooser test checks each capture screen's mode
 * extra and shown photo.
 */
package com.altevia.credit;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.altevia.TestBackend;
import com.altevia.credit.idcard_captor.SampleIdcardCaptorActivity;
import com.altevia.credit.liveness.SampleLivenessActivity;
import com.altevia.credit.register.SampleChooseCameraActivity;
import com.altevia.credit.register.SampleImageCaptureActivity;
import com.altevia.credit.webview.AndroidJavaScript;
import com.altevia.credit.webview.CameraActivity;
import com.altevia.credit.webview.TPWebViewActivity;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.miaofen.main.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;

import static com.altevia.TestBackend.waitFor;
import static com.altevia.miaofen.main.login.LoginSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The credit-application page with its JS bridge, and the capture chooser. */
@RunWith(RobolectricTestRunner.class)
public class CreditJobsTest {

    /**
     * An image-capture reply carries its bitmap in the data extra, as a camera app does when no
     * output file is given; an 8 by 8 bitmap keeps it small.
     */
    static Intent photo() {
        return new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    /** Answers the camera screen a started for result with a photo; returns what a handed back. */
    static ShadowActivity takePhoto(Activity a) {
        // Takes a's next pending start-for-result and fails unless that request is image capture.
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // receiveResult calls a's onActivityResult with that request's code, RESULT_OK and the
        // photo.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, photo());
        return shadowOf(a);
    }

    /** Runs the screen the page asked for (for result) and hands its result back to the page. */
    static <T extends Activity> T runForPage(TPWebViewActivity page, Class<T> cls) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(cls.getName(), asked.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, asked.intent).setup().get();
        idle(0);
        takePhoto(screen);
        // waitFor keeps running the main looper until the screen finishes, so any asynchronous
        // work after the photo is done and the screen's result code and intent are final.
        waitFor(screen::isFinishing);
        // The page gets the result under the request it made, so it routes it as it would a real
        // screen's result.
        shadowOf(page).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    @Test
    public void creditPageFromCashTabAndItsJsBridge() throws Exception {
        // The server is shared by every test in the JVM, so resetting it to its seed keeps users
        // and tokens from other tests out.
        TestBackend.reset();
        String token = TestBackend.token("13900000011");
        prefs().saveValue("mfAppToken", token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // creditStatus is stored once the main screen's start-up requests have answered. Only
        // after it reads "1" is the cash tab's button expected to read 快速获取额度.
        waitFor(() -> "1".equals(prefs().getValue("creditStatus", "")));
        click(main, R.id.main_tabETakeOut);
        waitFor(() -> "快速获取额度".equals(text(main, R.id.btn_get_cash)));
        click(main, R.id.btn_get_cash);
        TPWebViewActivity page = next(TPWebViewActivity.class);
        WebView web = (WebView) page.findViewById(R.id.tp_webview);
        // The page URL is URL_CREDIT_APPLY with the saved token appended verbatim.
        assertEquals(TPWebViewActivity.URL_CREDIT_APPLY + token, shadowOf(web).getLastLoadedUrl());
        AndroidJavaScript js = (AndroidJavaScript) shadowOf(web).getJavascriptInterface("Android");

        js.openCamera("2");
        runForPage(page, CameraActivity.class);
        // The reply names the requested type 2 and passes the image as base64; only the character
        // set is checked, not the image.
        assertTrue(shadowOf(web).getLastLoadedUrl().matches("javascript:cameraResult\\(2, '[A-Za-z0-9+/=]+'\\)"));

        ByteArrayOutputStream idCard = new ByteArrayOutputStream();
        // A real JPEG, small as it is, is the ID image for which the comparison passes.
        Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, idCard);
        js.livenessDetectionAndCompare(Base64.encodeToString(idCard.toByteArray(), Base64.NO_WRAP));
        runForPage(page, SampleLivenessActivity.class);
        // The success reply is TRUE followed by a numeric score, either an integer or a decimal.
        assertTrue(shadowOf(web).getLastLoadedUrl().matches("javascript:livenessResult\\('TRUE', '\\d+\\.?\\d*'\\)"));
        // an ID image with no face in it: the comparison fails, the screen says so and the page gets nothing
        String compared = shadowOf(web).getLastLoadedUrl();
        js.livenessDetectionAndCompare(Base64.encodeToString("no picture".getBytes(), Base64.NO_WRAP));
        runForPage(page, SampleLivenessActivity.class);
        assertEquals("人脸比对失败 请重试", ShadowToast.getTextOfLatestToast());
        // The last loaded URL is unchanged, which shows the failed comparison sent nothing to the
        // page.
        assertEquals(compared, shadowOf(web).getLastLoadedUrl());

        // A device hands a receiver an activity registered that activity; Robolectric hands it the
        // activity's base context, so the page's ClickReceiver gets the broadcast by hand here.
        BroadcastReceiver receiver = shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.jyl.CLICK_ACTION")).get(0);
        // Unregistered so the broadcast reaches the receiver only through the direct onReceive
        // calls below, which pass the page as context.
        page.unregisterReceiver(receiver);
        js.getLocation();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast is the one getLocation just sent.
        receiver.onReceive(page, sent.get(sent.size() - 1));
        // Without the location permission the bridge answers FALSE with the literal text null.
        assertEquals("javascript:locationResult('FALSE', 'null')", shadowOf(web).getLastLoadedUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.5);
        here.setLongitude(121.25);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With the provider enabled and the permission granted, this fix is what the next
        // getLocation reports, as latitude,longitude: 31.5,121.25.
        shadowOf(lm).simulateLocation(here);
        js.getLocation();
        sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        receiver.onReceive(page, sent.get(sent.size() - 1));
        assertEquals("javascript:locationResult('TRUE', '31.5,121.25')", shadowOf(web).getLastLoadedUrl());

        js.refreshToken("fresh");
        // refreshToken overwrites the same mfAppToken preference the login token was saved under.
        assertEquals("fresh", prefs().getValue("mfAppToken", ""));
        js.jumpToApp("STAGE");
        idle(0);
        // STAGE finishes the page and selects the bill tab in the MainActivity that is still
        // running.
        assertTrue(page.isFinishing() && main.findViewById(R.id.main_picBill).isSelected());
        js.jumpToApp("HOME");
        idle(0);
        assertTrue(main.findViewById(R.id.main_picHome).isSelected());
        // A second page built without an intent shows that MINE finishes only the page and leaves
        // MainActivity running.
        TPWebViewActivity again = Robolectric.buildActivity(TPWebViewActivity.class).setup().get();
        new AndroidJavaScript(again).jumpToApp("MINE");
        assertTrue(again.isFinishing() && !main.isFinishing());
        js.jumpToApp("LOGIN");
        next(LoginActivity.class);
        // LOGIN opens LoginActivity and stores USER_AUTOLOGIN as false.
        assertFalse(prefs().getValue("USER_AUTOLOGIN", true));
    }

    @Test
    public void captureChooserOpensIdCardSelfieAndCaptor() throws Exception {
        SampleChooseCameraActivity chooser = Robolectric.buildActivity(SampleChooseCameraActivity.class).setup().get();
        // Each pair is a chooser button id and the capture_mode extra its capture screen must
        // receive: 0 for IDcard, 2 for Selfie.
        int[][] buttons = {{R.id.IDcard, 0}, {R.id.Selfie, 2}};
        for (int[] b : buttons) {
            click(chooser, b[0]);
            SampleImageCaptureActivity capture = next(SampleImageCaptureActivity.class);
            assertEquals(b[1], capture.getIntent().getIntExtra("capture_mode", -1));
            takePhoto(capture);
            // After the photo, the first child of the capture screen's content root is an
            // ImageView showing a drawable.
            assertNotNull(((ImageView) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0)).getDrawable());
        }
        click(chooser, R.id.IdcardCapture);
        // The ID-card captor only has to request image capture and take the photo without
        // throwing.
        takePhoto(next(SampleIdcardCaptorActivity.class));
    }
}
