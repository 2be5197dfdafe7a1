/*
 * Drives the search screen under Robolectric to check three rules: a daily cap on searches kept in
 * shared preferences as a date and a count, a history list that moves the picked or typed term to
 * the front and keeps ten entries, and result rows sorted by price in either direction. Each test
 * logs in the RICH user, seeds the preferences, then builds the activity with an empty search
 * text. Clicks go through the shared click helper, which idles the main looper, and backend
 * answers are awaited with waitFor.
 */
package com.altevia.miaofen.main.home;

import android.content.Intent;
import android.view.View;

import com.altevia.miaofen.R;
import com.altevia.utils.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static com.altevia.TestBackend.waitFor;
import static com.altevia.miaofen.main.home.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules the search screen rests on: the daily limit, the history order and the price sort. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeSearchRulesTest {
    /**
     * Used to seed and read back search_time, search_count and search_history around each activity
     * run.
     */
    private SharedPreUtils prefs;
    private String today;

    @Before
    public void setUp() {
        login(RICH);
        prefs = SharedPreUtils.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // Same yyyy-MM-dd form the tests store as search_time, so a count saved with this date
        // belongs to the current day.
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * History is written before the activity is built so that setup, which runs create, start and
     * resume, already finds it; the empty SEARCH_TEXT extra opens the screen with no query.
     */
    private HomeSearchActivity open(String history) {
        prefs.saveValue("search_history", history);
        return Robolectric.buildActivity(HomeSearchActivity.class,
                new Intent().putExtra(HomeSearchActivity.SEARCH_TEXT, "")).setup().get();
    }

    @Test
    public void hundredSearchesADayThenRefusedUntilTheNextDay() throws Exception {
        // A count of 100 on today's date is the state where the cap is reached.
        prefs.saveValue("search_time", today);
        prefs.saveValue("search_count", 100);
        HomeSearchActivity search = open("");
        search.etSearch.setText("apple");
        click(search.tvSearch, R.id.tv_search);
        assertEquals("搜索比价已到次数限制，请明日再试", ShadowToast.getTextOfLatestToast());
        // The refused search must not count: the stored count stays at 100 rather than 101.
        assertEquals(100, prefs.getValue("search_count", 0));
        assertFalse(search.findViewById(R.id.rv_search_result).isShown());

        // An old date makes the stored count belong to a past day, so the same click is allowed
        // and restarts the count at 1 with today's date.
        prefs.saveValue("search_time", "2000-01-01");
        click(search.tvSearch, R.id.tv_search);
        final View results = search.findViewById(R.id.rv_search_result);
        // Four rows is the backend's answer for "apple"; waiting on the row count covers the
        // asynchronous load.
        waitFor(() -> texts(results, R.id.tv_name).size() == 4);
        assertEquals(1, prefs.getValue("search_count", 0));
        assertEquals(today, prefs.getValue("search_time", ""));
    }

    @Test
    public void historyKeepsTenMostRecentFirstAndShowsTheNewOrder() throws Exception {
        // the limit is reached, so the history panel stays on screen
        prefs.saveValue("search_time", today);
        prefs.saveValue("search_count", 100);
        // Ten entries, a through j, fill the history to its limit.
        HomeSearchActivity search = open("[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"g\",\"h\",\"i\",\"j\"]");
        View history = search.findViewById(R.id.rv_history);
        waitFor(() -> texts(history, R.id.tv_history).size() == 10);
        ((android.view.ViewGroup) history).getChildAt(2).performClick();
        waitFor(() -> texts(history, R.id.tv_history).get(0).equals("c"));
        assertEquals(Arrays.asList("c", "a", "b", "d"), texts(history, R.id.tv_history).subList(0, 4));
        assertEquals("c", search.etSearch.getText().toString());

        search.etSearch.setText("k");
        click(search.tvSearch, R.id.tv_search);
        // Even with the cap reached, the typed term enters the history: k goes first and j, now
        // the eleventh, is dropped.
        assertEquals("[\"k\",\"c\",\"a\",\"b\",\"d\",\"e\",\"f\",\"g\",\"h\",\"i\"]", prefs.getValue("search_history", ""));
    }

    @Test
    public void resultsAreSortedByPriceBothWays() throws Exception {
        HomeSearchActivity search = open("");
        search.etSearch.setText("apple");
        click(search.tvSearch, R.id.tv_search);
        final View results = search.findViewById(R.id.rv_search_result);
        waitFor(() -> texts(results, R.id.tv_total).size() == 4);
        // Without any sort click the rows come in ascending price order.
        assertEquals(Arrays.asList("2888.00", "3288.00", "5388.00", "6988.00"), texts(results, R.id.tv_total));
        // Price-down reverses the list; the wait on the first row covers the re-sort.
        click(search.findViewById(R.id.rl_price_down), R.id.rl_price_down);
        waitFor(() -> texts(results, R.id.tv_total).get(0).equals("6988.00"));
        assertEquals(Arrays.asList("6988.00", "5388.00", "3288.00", "2888.00"), texts(results, R.id.tv_total));
        click(search.findViewById(R.id.rl_price_up), R.id.rl_price_up);
        // Price-up returns to ascending order, so the cheapest row is first again.
        waitFor(() -> texts(results, R.id.tv_total).get(0).equals("2888.00"));
    }
}
