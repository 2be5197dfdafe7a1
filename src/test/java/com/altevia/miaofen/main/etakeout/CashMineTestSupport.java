package com.altevia.miaofen.main.etakeout;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.altevia.TestBackend;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.utils.SharedPreUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.altevia.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the cash and mine tests: a session, waiting for the backend, following the screens. */
public class CashMineTestSupport {
    /** Seeded users: a granted limit with a shop's consumption, and one under review. */
    public static final String RICH = "13800000001", REVIEW = "13800000002";

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Seconds ago a cash loan was signed: still paying out (two of three steps done), or repaying. */
    public static final long PAYING_OUT = 900, REPAYING = 1500;

    /** A fresh server state, loan steps of 10 minutes, and a saved session for phone's user. */
    public static backend.Store.User login(String phone) {
        TestBackend.reset();
        TestBackend.store().settings.loanStepSeconds = 600;
        SharedPreUtils.getInstance(RuntimeEnvironment.getApplication()).saveValue("mfAppToken", TestBackend.token(phone));
        return TestBackend.store().user(phone);
    }


    /** The main screen switched to the tab tabId, once the main screen saved the status and limit. */
    public static MainActivity tab(int tabId) throws Exception {
        final MainActivity main = open(MainActivity.class, null);
        final SharedPreUtils sp = SharedPreUtils.getInstance(main);
        waitFor(() -> !"".equals(sp.getValue("creditStatus", "")) && !"".equals(sp.getValue("availableLimit", "")));
        click(main.getWindow().getDecorView(), tabId);
        return main;
    }

    /** Starts the activity that from asked for last, checking its class, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Runs what is left on the main thread (Butter Knife re-enables clicks there) and destroys the
     * screens a test opened, so their EventBus subscriptions end with it.
     */
    public static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(Integer.class);
    }

    /** A debit card of u's, as binding leaves it. */
    public static backend.Store.Card card(backend.Store.User u) {
        backend.Store.Card c = new backend.Store.Card();
        c.cardId = "K" + u.cards.size();
        c.bankCode = "ICBC";
        c.bankName = "工商银行";
        c.bankCardNo = "6222021234567890123";
        u.cards.add(c);
        return c;
    }

    /** A cash loan of u's signed secondsAgo, as signing leaves it. */
    public static backend.Store.Order cashLoan(backend.Store.User u, long fen, long secondsAgo) {
        backend.Store.Order o = new backend.Store.Order();
        o.id = TestBackend.store().newId("C");
        o.applyType = "1";
        o.amount = fen;
        o.periods = 12;
        o.cardId = card(u).cardId;
        o.created = o.signedAt = backend.Store.now() - secondsAgo * 1000;
        u.orders.add(o);
        return o;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static boolean shown(View root, int id) {
        return root.findViewById(id).isShown();
    }

    public static void click(View root, int id) {
        tap(root.findViewById(id));
    }

    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
