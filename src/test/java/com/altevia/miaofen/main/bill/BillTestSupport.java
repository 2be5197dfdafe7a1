package com.altevia.miaofen.main.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevia.TestBackend;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.utils.SharedPreUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.altevia.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the bill tests: a session, waiting for the backend, following the screens. */
class BillTestSupport {
    static final String RICH = "13800000001";

    /** A fresh server state and a saved session for phone's user, as login leaves it. */
    static backend.Store.User login(String phone) {
        TestBackend.reset();
        SharedPreUtils.getInstance(RuntimeEnvironment.getApplication()).saveValue("mfAppToken", TestBackend.token(phone));
        return TestBackend.store().user(phone);
    }


    /** The app's bill tab, once it shows the cart, the empty cart or the progress. */
    static MainActivity billTab() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the limit the bill tab checks is saved by the main screen
        waitFor(() -> !"".equals(SharedPreUtils.getInstance(main).getValue("availableLimit", "")));
        click(main.getWindow().getDecorView(), R.id.main_tabBill);
        waitFor(() -> shown(main, R.id.ll_bill_have) || shown(main, R.id.rl_bill_empty) || "分期成功".equals(text(main, R.id.tv_title)));
        return main;
    }

    /** Starts the activity that from asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views with id in the rows a list shows, in order. */
    static List<View> rows(View list, int id) {
        List<View> out = new ArrayList<>();
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i).findViewById(id);
            if (v != null) out.add(v);
        }
        return out;
    }
}
