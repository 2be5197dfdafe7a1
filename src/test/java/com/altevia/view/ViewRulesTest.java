/*
 * Builds one custom view or dialog at a time on a bare Robolectric Activity and checks what it
 * shows or does once it is given data. goods and progress write the bean lists as JSON text and
 * parse that text with Gson, so the beans are filled through the same field names as parsed data.
 * Clicks are made with performClick. Launched screens are read back with
 * shadowOf(activity).getNextStartedActivity, which returns null when nothing was started.
 */
package com.altevia.view;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import com.altevia.bean.bill.OrderProgressBean;
import com.altevia.bean.home.GoodBean;
import com.altevia.miaofen.R;
import com.altevia.view.dialog.BillFavorableDialog;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own Activity and
     * its own list of started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void favorableDialogHighlightsTheTwoDayTermOfItsLayoutText() {
        BillFavorableDialog dialog = new BillFavorableDialog(activity, "￥300");
        dialog.show();
        // Idling the main looper runs any work that show posted, so the spans below are in place.
        ShadowLooper.idleMainLooper();

        Spanned tip = (Spanned) ((TextView) dialog.findViewById(R.id.tv_dialog_tip)).getText();
        // The highlighted term comes from the layout's own text. The first colour span must cover
        // only "2日内".
        ForegroundColorSpan span = tip.getSpans(0, tip.length(), ForegroundColorSpan.class)[0];
        assertEquals("2日内", tip.subSequence(tip.getSpanStart(span), tip.getSpanEnd(span)).toString());
        Spanned favorable = (Spanned) ((TextView) dialog.findViewById(R.id.tv_dialog_favorable)).getText();
        ForegroundColorSpan amount = favorable.getSpans(0, favorable.length(), ForegroundColorSpan.class)[0];
        assertEquals("￥300", favorable.subSequence(favorable.getSpanStart(amount), favorable.getSpanEnd(amount)).toString());
    }

    @Test
    public void searchPanelReportsTheTappedHotWordAndClearsOnlyExistingHistory() {
        final List<String> events = new ArrayList<>();
        HomeSearchEmptyView panel = new HomeSearchEmptyView(activity, new HomeSearchEmptyView.EmptyClickListener() {
            @Override
            public void onClick(String keyword) {
                events.add(keyword);
            }

            @Override
            public void onClear() {
                events.add("clear");
            }
        });
        ((TagFlowLayout) panel.findViewById(R.id.tfl_search)).getChildAt(1).performClick();
        // There is no history yet, so this first clear click adds no event.
        panel.findViewById(R.id.tv_clear_history).performClick();
        panel.refreshHisory(Arrays.asList("iphone 7"));
        // After one history entry is loaded, the same click reports onClear, so the list ends as
        // one keyword followed by "clear".
        panel.findViewById(R.id.tv_clear_history).performClick();

        assertEquals(Arrays.asList("小米5S", "clear"), events);
    }

    @Test
    public void stageProgressLightsStepsInOrderAndStopsAtAStatus3() {
        StageSuccessView view = new StageSuccessView(activity, null);
        // All three steps have status "1", so the commit button is enabled and the stage text
        // reads as paid out.
        view.setData(progress("1", "1", "1"), new ArrayList<OrderProgressBean.ShopsBean>(), "8");
        Button commit = (Button) view.findViewById(R.id.btn_stage_buycommit);
        assertTrue(commit.isEnabled());
        assertEquals("提交购买结果", commit.getText().toString());
        assertEquals("已放款", ((TextView) view.findViewById(R.id.tv_stageing)).getText().toString());

        StageSuccessView stopped = new StageSuccessView(activity, null);
        // The second step has status "3". Its icon is selected and it shows "info2", its own
        // progressInfo. Everything after it, and the commit button, is disabled even though the
        // third step is "1".
        stopped.setData(progress("1", "3", "1"), new ArrayList<OrderProgressBean.ShopsBean>(), "8");
        assertTrue(stopped.findViewById(R.id.iv_cw).isSelected());
        assertEquals("info2", ((TextView) stopped.findViewById(R.id.tv_cash_yh_date)).getText().toString());
        assertFalse(stopped.findViewById(R.id.btn_stage_buycommit).isEnabled());
        assertFalse(stopped.findViewById(R.id.tv_cash_wc_title).isEnabled());
    }

    @Test
    public void featuredGoodsRefreshedWithFewerItemsLeaveTheEmptySlotInert() {
        HomeFoiView foi = new HomeFoiView(activity);
        foi.setData(goods(3));
        // The second setData has one item fewer, so slot 3 keeps no good from the first call.
        foi.setData(goods(2));
        foi.findViewById(R.id.rl_foi3).performClick();
        // A null result means the click on the emptied slot started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        foi.findViewById(R.id.rl_foi2).performClick();
        // The intent carries the productId of the second good, which is "2" as built by goods.
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    private List<GoodBean.ListBean> goods(int n) {
        StringBuilder json = new StringBuilder("{\"list\":[");
        for (int i = 1; i <= n; i++) {
            // Each good gets productId "1" up to "n", with the same price, provider and quantity.
            // A comma goes before every entry except the first.
            json.append(i > 1 ? "," : "").append(String.format("{\"productId\":\"%d\",\"price\":\"10000\",\"providerName\":\"京东\",\"remainingQty\":\"5\"}", i));
        }
        return new Gson().fromJson(json.append("]}").toString(), GoodBean.class).getList();
    }

    private List<OrderProgressBean.ProgressListBean> progress(String... status) {
        StringBuilder json = new StringBuilder("{\"progressList\":[");
        for (int i = 0; i < status.length; i++) {
            // Step i+1 gets finishTime "t(i+1)" and progressInfo "info(i+1)", so a test can tell
            // which step's text is displayed.
            json.append(i > 0 ? "," : "").append(String.format("{\"progressStauts\":\"%s\",\"finishTime\":\"t%d\",\"progressInfo\":\"info%d\"}", status[i], i + 1, i + 1));
        }
        return new Gson().fromJson(json.append("]}").toString(), OrderProgressBean.class).getProgressList();
    }
}
