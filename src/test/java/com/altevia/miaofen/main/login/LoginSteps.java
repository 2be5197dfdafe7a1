package com.altevia.miaofen.main.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.altevia.utils.SharedPreUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static com.altevia.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the login and credit tests: waiting for the backend, following the screens. */
public class LoginSteps {
    public static final String RICH = "13800000001";

    public static SharedPreUtils prefs() {
        return SharedPreUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }


    /** Waits until a screen is asked for, checks it is cls and starts it as the system would. */
    public static <T extends Activity> T next(Class<T> cls) throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the dialog saying message (a loading dialog may show before it) and returns it. */
    public static AlertDialog dialog(String message) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }
}
