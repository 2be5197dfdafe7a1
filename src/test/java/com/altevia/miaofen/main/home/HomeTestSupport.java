package com.altevia.miaofen.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altevia.TestBackend;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.utils.SharedPreUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.altevia.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the home tests: a session, waiting for the backend, following the screens. */
class HomeTestSupport {
    static final String RICH = "13800000001", NO_CREDIT = "13800000003";

    /** Saves a session token for phone's user, as login leaves it. */
    static void login(String phone) {
        backend.Store s = TestBackend.store();
        String token;
        synchronized (s) {
            token = s.newToken();
            s.tokens.put(token, phone);
        }
        SharedPreUtils.getInstance(RuntimeEnvironment.getApplication()).saveValue("mfAppToken", token);
    }


    /** The app opened by a logged-in user, once the home tab has its data. */
    static MainActivity home(String phone) throws Exception {
        login(phone);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.ll_detail) != null
                && ((android.view.ViewGroup) main.findViewById(R.id.ll_detail)).getChildCount() > 0
                && text(main, R.id.tv_foi_product_description1).length() > 0
                && texts(main.findViewById(R.id.rv_container), R.id.tv_name).size() > 0);
        return main;
    }

    /** Starts the activity that from asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of view id in the rows a list shows. */
    static List<String> texts(View list, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }
}
