/*
 * Drives the bill screens under Robolectric, one job per test. Each test builds an activity with
 * open or from an intent and acts on its views, partly through the shared click, text and rows
 * helpers. It then reads back what the Robolectric shadows recorded: started intents, results,
 * dialogs and popups. tapRow, pick and find turn list taps, the image picker round trip and a
 * search for a view by type into single calls. tearDown idles the main looper after every test.
 */
package com.altevia.miaofen.main.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altevia.miaofen.R;
import com.altevia.miaofen.main.bill.add.AddBillMainActivity;
import com.altevia.miaofen.main.bill.add.AddCreditMailActivity;
import com.altevia.miaofen.main.bill.add.AddCreditMailDetailActivity;
import com.altevia.miaofen.main.bill.add.AddLifeBillActivity;
import com.altevia.miaofen.main.bill.add.AddLifePhoneActivity;
import com.altevia.miaofen.main.bill.add.AddLifeWaterActivity;
import com.altevia.miaofen.main.bill.add.AddManualBillActivity;
import com.altevia.miaofen.main.bill.detail.CardDetailActivity;
import com.altevia.miaofen.main.bill.detail.EditCardActivity;
import com.altevia.miaofen.main.bill.detail.FeedbackActivity;
import com.altevia.miaofen.main.common.SelectBankActivity;
import com.altevia.miaofen.main.common.ShowBlueWebViewActivity;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static com.altevia.TestBackend.waitFor;
import static com.altevia.miaofen.main.bill.BillTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bill screens' local jobs, one test each: adding a bill, the mail and life-bill forms, the card
 * detail, feedback and the payment history. Nothing in the app starts AddBillMainActivity,
 * CardDetailActivity, PaymentHistoryActivity or AddCreditMailDetailActivity: the tests start them by
 * intent.
 */
@RunWith(RobolectricTestRunner.class)
public class BillLocalJobsTest {

    @org.junit.After
    public void tearDown() {
        // lets Butter Knife's click debouncing re-enable clicks for the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * setup runs the activity through create, start, postCreate, resume and visible, so its views
     * exist and its listeners are attached before the test touches them.
     */
    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Taps row position of a list and returns the screen it asked for. */
    static Intent tapRow(Activity a, AdapterView<?> list, int position) {
        // The view argument is null, so the list's item listener must work from the position and
        // id alone; the id is taken from the adapter so it matches what a real tap would pass.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap's intent
        // is read once; it is null if the tap started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void eachWayToAddABillIsReached() {
        AddBillMainActivity main = open(AddBillMainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.add_bill_lv);
        assertEquals(5, list.getAdapter().getCount());
        // The order of this list must follow the rows, because row i is checked against
        // screens.get(i).
        List<Class<? extends Activity>> screens = Arrays.<Class<? extends Activity>>asList(AddCreditMailActivity.class, SelectBankActivity.class,
                ShowBlueWebViewActivity.class, AddLifeBillActivity.class, AddManualBillActivity.class);
        for (int i = 0; i < 5; i++) {
            Intent intent = tapRow(main, list, i);
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            // Only row 2 carries a title extra, the one for the web view screen.
            if (i == 2) assertEquals("分期账单", intent.getStringExtra("string_title"));
            // Building each target from the very intent the row sent checks that the screen can
            // start with what it was given.
            Robolectric.buildActivity(screens.get(i), intent).setup();
        }
    }

    @Test
    public void mailListAndMailAccountsShowTheirEntries() {
        AddCreditMailActivity mail = open(AddCreditMailActivity.class);
        assertEquals(7, ((ListView) mail.findViewById(R.id.lv_select_mail)).getAdapter().getCount());
        // created only: its rows load remote icons
        AddCreditMailDetailActivity accounts = Robolectric.buildActivity(AddCreditMailDetailActivity.class).create().get();
        ListView lv = (ListView) accounts.findViewById(R.id.lv_mail);
        assertEquals(6, lv.getAdapter().getCount());
        assertEquals("user.a@mail.example", ((com.altevia.bean.MailDetail) lv.getAdapter().getItem(0)).getMail());
    }

    @Test
    public void lifeBillFormsEnableAuthorizeWhenCompleteAndAgreed() {
        AddLifeBillActivity life = open(AddLifeBillActivity.class);
        AdapterView<?> grid = (AdapterView<?>) life.findViewById(R.id.gv_bill_type);
        // Grid position 0 leads to the water form and position 3 to the phone form.
        assertEquals(AddLifeWaterActivity.class.getName(), tapRow(life, grid, 0).getComponent().getClassName());
        assertEquals(AddLifePhoneActivity.class.getName(), tapRow(life, grid, 3).getComponent().getClassName());

        // A fresh tap is needed here because the intents from the taps above were already taken
        // from the queue.
        AddLifeWaterActivity water = Robolectric.buildActivity(AddLifeWaterActivity.class, tapRow(life, grid, 0)).setup().get();
        assertEquals("添加水费", text(water, R.id.title_middle_textview));
        View area = water.findViewById(R.id.select_area);
        area.performClick();
        // Idling lets the area dialog show; item 1 is the one whose text is then expected to be
        // 上海.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("上海", ((TextView) area.findViewById(R.id.tv_select_result)).getText().toString());
        fillWater(water);
        // The button turns on only once area, company, account code and agreement are all set.
        assertTrue(water.findViewById(R.id.btn_authorize).isEnabled());

        AddLifePhoneActivity phone = open(AddLifePhoneActivity.class);
        ((TextView) phone.findViewById(R.id.et_pwd)).setText("123456");
        // The agreement is ticked before the number is typed, so the first assert shows that
        // password and agreement alone are not enough.
        phone.findViewById(R.id.cb_miaofen_agreement).performClick();
        assertFalse(phone.findViewById(R.id.btn_authorize).isEnabled());
        ((TextView) phone.findViewById(R.id.et_input)).setText("13800000001");
        assertTrue(phone.findViewById(R.id.btn_authorize).isEnabled());
        // A second click unticks the checkbox, and the button goes off again.
        phone.findViewById(R.id.cb_miaofen_agreement).performClick();
        assertFalse(phone.findViewById(R.id.btn_authorize).isEnabled());
    }

    static void fillWater(Activity water) {
        ((TextView) water.findViewById(R.id.select_area).findViewById(R.id.tv_select_result)).setText("上海");
        ((TextView) water.findViewById(R.id.select_name).findViewById(R.id.tv_select_result)).setText("市自来水公司");
        ((TextView) water.findViewById(R.id.input_code).findViewById(R.id.et_input)).setText("0012345");
        // performClick toggles the checkbox, so calling fillWater twice on one form would leave
        // the agreement unticked.
        water.findViewById(R.id.cb_miaofen_agreement).performClick();
    }

    @Test
    public void cardDetailShowsItsThreeTabsAndTheMoreMenu() {
        CardDetailActivity card = open(CardDetailActivity.class);
        ViewPager pager = (ViewPager) card.findViewById(R.id.vp_detail_pager);
        // The three pages are bills, analysis and service, each with a list found by its own id
        // below.
        assertEquals(3, pager.getAdapter().getCount());
        ExpandableListView bills = (ExpandableListView) card.findViewById(R.id.ep_detail_bill_listview);
        assertEquals(4, bills.getExpandableListAdapter().getGroupCount());
        // Clicking through the decor view lets the click helper idle the looper, so the page
        // switch has settled before the pager is read.
        click(card.getWindow().getDecorView(), R.id.tv_detail_pager_analyse);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(card.findViewById(R.id.tv_detail_pager_analyse).isSelected());
        ExpandableListView analyse = (ExpandableListView) card.findViewById(R.id.ep_detail_analyse_listview);
        assertEquals(4, analyse.getExpandableListAdapter().getGroupCount());
        click(card.getWindow().getDecorView(), R.id.tv_detail_pager_service);
        assertEquals(4, ((ListView) card.findViewById(R.id.lv_service_detail_list)).getAdapter().getCount());

        click(card.getWindow().getDecorView(), R.id.title_right);
        // The more menu is a PopupWindow, so it is read from the application shadow rather than
        // found in the activity's views.
        PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // Each menu item starts its own screen; each intent is read straight after its click, so
        // the two are not mixed up.
        menu.getContentView().findViewById(R.id.tv_detial_editcard).performClick();
        assertEquals(EditCardActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        menu.getContentView().findViewById(R.id.tv_detail_feedbarck).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    /** Four pictures in the picker's folder; ticks the first n not yet ticked (the picker takes back ticks past 3). */
    static List<String> pick(FeedbackActivity feedback, int n) throws Exception {
        // Four empty png files go into the folder the test expects the picker to list, so the
        // picker has four rows to tick.
        File dir = new File(Environment.getExternalStorageDirectory(), "/ImageSelector/Pictures");
        dir.mkdirs();
        for (int i = 1; i <= 4; i++) new File(dir, "p" + i + ".png").createNewFile();
        click(feedback.getWindow().getDecorView(), R.id.iv_feed_addpic);
        // The same intent is passed back to receiveResult below, so the result is matched to this
        // request.
        Intent open = shadowOf(feedback).getNextStartedActivityForResult().intent;
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, open).setup().get();
        // The picker's list and its done button are found by type and text because their ids are
        // not used here.
        ListView list = (ListView) find(picker.getWindow().getDecorView(), ListView.class, null);
        // Rows already checked are skipped, since a click on a checked row would untick it; the id
        // passed is the position.
        for (int i = 0; i < n; i++) if (!list.isItemChecked(i)) list.performItemClick(null, i, i);
        find(picker.getWindow().getDecorView(), TextView.class, "完成").performClick();
        Intent result = shadowOf(picker).getResultIntent();
        // This delivers the picker's result to the feedback screen's onActivityResult, as the
        // system would on return.
        shadowOf(feedback).receiveResult(open, Activity.RESULT_OK, result);
        List<String> chosen = result.getStringArrayListExtra("select_result");
        return chosen;
    }

    /** The first view of type cls (with text, if given) under v. */
    static View find(View v, Class<?> cls, String text) {
        // A view matches when it is an instance of cls and, if text is given, its text is equal;
        // text is only compared through a TextView cast, so cls must then be a TextView type.
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        // The search is depth first: a parent is tested before its children, and the first
        // matching child subtree wins.
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        // null means neither v nor anything under it matched.
        return null;
    }

    @Test
    public void feedbackCommitFollowsTheTextAndShowsUpToThreePhotos() throws Exception {
        FeedbackActivity feedback = open(FeedbackActivity.class);
        // The commit button follows the description text: off while empty, on once anything is
        // typed, off again when cleared.
        assertFalse(feedback.findViewById(R.id.btn_feed_commit).isEnabled());
        ((TextView) feedback.findViewById(R.id.et_feed_dsrci)).setText("账单金额不对");
        assertTrue(feedback.findViewById(R.id.btn_feed_commit).isEnabled());
        // Four rows are ticked but only three paths come back, the three the grid then shows.
        assertEquals(3, pick(feedback, 4).size());
        RecyclerView grid = (RecyclerView) feedback.findViewById(R.id.recy_feed);
        assertEquals(3, grid.getAdapter().getItemCount());
        // With three photos the add-picture button is hidden, so no more can be added.
        assertEquals(View.GONE, feedback.findViewById(R.id.iv_feed_addpic).getVisibility());
        ((TextView) feedback.findViewById(R.id.et_feed_dsrci)).setText("");
        assertFalse(feedback.findViewById(R.id.btn_feed_commit).isEnabled());
    }

    @Test
    public void paymentHistoryListsItsMonthsAndEditCardOpens() {
        PaymentHistoryActivity history = open(PaymentHistoryActivity.class);
        ListView list = (ListView) history.findViewById(R.id.lv_payment_history);
        assertEquals(6, list.getAdapter().getCount());
        // rows reads only the list's laid-out children, so row 0 here is the first month shown.
        assertEquals("$2,220.00", texts(rows(list, R.id.tv_money)).get(0));
        EditCardActivity edit = open(EditCardActivity.class);
        // The edit-card screen opens on its own, with no extras, and stays open.
        assertFalse(edit.isFinishing());
    }

    static List<String> texts(List<View> views) {
        return BillCartJobsTest.texts(views);
    }
}
