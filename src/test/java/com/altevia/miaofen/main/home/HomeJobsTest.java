/*
 * Exercises the home tab and the screens it opens: featured goods, shop tiles and category blocks,
 * the category, search and shop pages, and the handoff to the cart or the instalment offer. Tests
 * enter through home(RICH) and follow screens with next, reading text with text and list rows with
 * texts. Some tests peek a started intent and later build that screen again from it, to repeat a
 * step under changed state. Changes made directly on the store's user are undone in finally
 * blocks. The tall screen qualifier gives the lists room, so they lay out their rows as child
 * views that the tests count.
 */
package com.altevia.miaofen.main.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevia.TestBackend;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.miaofen.main.bill.ApplyStageActivity;
import com.altevia.miaofen.main.bill.ChoiceShippingCartActivity;
import com.altevia.utils.HttpUtil;
import com.altevia.view.HomeCategoryView;
import com.altevia.view.HomeEcomView;
import com.altevia.view.HomeFoiView;
import com.altevia.view.dialog.TipStageDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.altevia.TestBackend.waitFor;
import static com.altevia.miaofen.main.home.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's jobs, one test each, through the home screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeJobsTest {

    @After
    public void tearDown() {
        // Sticky events are cleared so one posted in a test is not delivered to screens that
        // register in the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void homeTabShowsFeaturedGoodsShopTilesAndOneBlockPerCategory() throws Exception {
        MainActivity main = home(RICH);
        ViewGroup sections = (ViewGroup) main.findViewById(R.id.ll_home_main);
        // The sections are laid out in a fixed order: shop tiles, featured goods, then the
        // category blocks.
        assertTrue(sections.getChildAt(0) instanceof HomeEcomView && sections.getChildAt(1) instanceof HomeFoiView
                && sections.getChildAt(2) instanceof HomeCategoryView);
        assertEquals("Apple iPhone 7 32G 黑色", text(main, R.id.tv_foi_product_description1));
        // The total is shown with one decimal: 5388.0.
        assertEquals("总价: ￥5388.0", text(main, R.id.tv_foi_price1));
        // the second featured product has no stock left
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_soldout_2).getVisibility());
        ViewGroup blocks = (ViewGroup) main.findViewById(R.id.ll_detail);
        // One block per category, eight in all; the last, at index 7, is checked by its title.
        assertEquals(8, blocks.getChildCount());
        assertEquals("美妆", ((TextView) blocks.getChildAt(7).findViewById(R.id.tv_category)).getText());
        assertEquals(Arrays.asList("Apple iPhone 7 32G 黑色", "小米5S 64G 全网通", "华为 Mate 9 4G+64G"),
                texts(blocks.getChildAt(0).findViewById(R.id.rv_container), R.id.tv_name));

        // a layout built again gets its own sections; replies that come after it went are dropped
        final int[] finished = {0};
        // Counts finished requests whose URL contains "online/", to know when the home replies
        // started before the detach have come back.
        HttpUtil.getInstance(main).getQueue().addRequestFinishedListener(r -> {
            if (r.getUrl().contains("online/")) finished[0]++;
        });
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag("HOME");
        fm.beginTransaction().detach(home).commitNow();
        fm.beginTransaction().attach(home).commitNow();
        // Rebuilding the layout gives exactly 3 sections, not 6, so a rebuilt view does not add
        // its sections onto the old ones.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.ll_home_main)).getChildCount());
        fm.beginTransaction().detach(home).commitNow();
        // The home fragment is detached while its two replies are still in flight. Waiting for
        // both makes them arrive with no view to fill.
        waitFor(() -> finished[0] == 2);
        // Those late replies must be dropped quietly, not reported as a network error.
        assertNotEquals(main.getString(R.string.net_error_ununited), ShadowToast.getTextOfLatestToast());
        fm.beginTransaction().attach(home).commitNow();
        // After attaching again, the blocks and featured text are filled anew from fresh replies.
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.ll_detail)).getChildCount() == 8
                && text(main, R.id.tv_foi_product_description1).length() > 0);
    }

    @Test
    public void categoryScreenShowsTheCategoryAndSwitches() throws Exception {
        MainActivity main = home(RICH);
        // rl_home_category_sm is one category entry of the home layout; it opens the category
        // screen.
        click(main.findViewById(R.id.ll_home_main), R.id.rl_home_category_sm);
        final HomeCategoryActivity category = next(main);
        // The recommended list is filled asynchronously, so its rows are counted after the wait.
        waitFor(() -> texts(category.rvCategoryRecommand, R.id.tv_name).size() == 3);
        assertEquals("数码推荐", text(category, R.id.tv_category_recommand));
        assertEquals("Apple iPad Air2 WLAN 32G", texts(category.rvCategoryRecommand, R.id.tv_name).get(0));
        // Switching category reloads the list in place; the wait ends when a product of the new
        // category shows.
        click(category.getWindow().getDecorView(), R.id.rl_home_category_mb);
        waitFor(() -> texts(category.rvCategoryRecommand, R.id.tv_name).contains("天梭 力洛克 机械男表"));
        assertEquals("名表推荐", text(category, R.id.tv_category_recommand));
        // The new category has two products, so the earlier three rows were replaced, not added
        // to.
        assertEquals(2, texts(category.rvCategoryRecommand, R.id.tv_name).size());
    }

    /** Native graphics: the shop icons are decoded as a device decodes them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchFromTheHomeTab() throws Exception {
        MainActivity main = home(RICH);
        click(main.findViewById(R.id.ll_home_main).getRootView(), R.id.et_search);
        final HomeSearchActivity search = next(main);
        // findViewById on a view returns that view when the id matches, so this taps tvSearch
        // itself.
        click(search.tvSearch, R.id.tv_search);
        // An empty keyword only shows a toast.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        search.etSearch.setText("小米");
        click(search.tvSearch, R.id.tv_search);
        final View results = search.findViewById(R.id.rv_search_result);
        waitFor(() -> texts(results, R.id.tv_name).size() == 3);
        // The first result's total is shown with two decimals.
        assertEquals("149.00", texts(results, R.id.tv_total).get(0));
        // every row shows its shop's icon (the second is a 京东 one)
        final ImageView jd = (ImageView) ((ViewGroup) results).getChildAt(1).findViewById(R.id.iv_ecom);
        // The icon is set only once its image has loaded, so the test waits for a drawable.
        waitFor(() -> jd.getDrawable() != null);
        // a hot keyword searches too and goes first in the kept history
        ViewGroup tags = (ViewGroup) search.findViewById(R.id.tfl_search);
        // The first hot-keyword tag fills the search box and searches at once.
        tags.getChildAt(0).performClick();
        waitFor(() -> texts(results, R.id.tv_name).contains("Apple iPhone 7 32G 黑色"));
        assertEquals("iphone 7", search.etSearch.getText().toString());
        // A fresh search screen with an empty text reads the kept history. The newest keyword,
        // "iphone 7", comes first.
        HomeSearchActivity again = Robolectric.buildActivity(HomeSearchActivity.class,
                new Intent().putExtra(HomeSearchActivity.SEARCH_TEXT, "")).setup().get();
        View history = again.findViewById(R.id.rv_history);
        settle();
        assertEquals(Arrays.asList("iphone 7", "小米"), texts(history, R.id.tv_history));
        // Clearing empties the kept history, and the list shows no rows.
        click(again.findViewById(R.id.rl_container), R.id.tv_clear_history);
        settle();
        assertEquals(0, texts(history, R.id.tv_history).size());
    }

    @Test
    public void shopSearchResultCategoryAndFeaturedProductsOpenInTheShopPage() throws Exception {
        MainActivity main = home(RICH);
        // ll_ecom_tb is a shop tile. A shop page offers 申请分期 and loads the shop's site.
        click(main.findViewById(R.id.ll_home_main), R.id.ll_ecom_tb);
        HomeEcomActivity shop = next(main);
        assertEquals("天猫", text(shop, R.id.tv_ecom_name));
        assertEquals("申请分期", text(shop, R.id.tv_commit));
        assertEquals("https://m.taobao.com", shadowOf(shop.mfwvEcom).getLastLoadedUrl());
        // The shop web view refuses mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, shop.mfwvEcom.getSettings().getMixedContentMode());

        // A featured product opens the same page class with 立即分期 and a product URL.
        click(main.findViewById(R.id.ll_home_main), R.id.rl_foi1);
        HomeEcomActivity foi = next(main);
        assertEquals("立即分期", text(foi, R.id.tv_commit));
        assertEquals("京东", text(foi, R.id.tv_ecom_name));
        assertTrue(shadowOf(foi.mfwvEcom).getLastLoadedUrl().contains("1001"));

        ((ViewGroup) main.findViewById(R.id.rv_container)).getChildAt(2).performClick();
        HomeEcomActivity category = next(main);
        assertEquals("立即分期", text(category, R.id.tv_commit));
        assertEquals("天猫", text(category, R.id.tv_ecom_name));
        assertTrue(shadowOf(category.mfwvEcom).getLastLoadedUrl().contains("1003"));

        // A search started from an intent extra runs without typing; "空调" matches exactly one
        // product.
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class,
                new Intent().putExtra(HomeSearchActivity.SEARCH_TEXT, "空调")).setup().get();
        final ViewGroup results = (ViewGroup) search.findViewById(R.id.rv_search_result);
        waitFor(() -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        // Search results open the product page with 申请分期, as shop tiles do.
        HomeEcomActivity found = next(search);
        assertEquals("国美", text(found, R.id.tv_ecom_name));
        assertEquals("申请分期", text(found, R.id.tv_commit));
        assertTrue(shadowOf(found.mfwvEcom).getLastLoadedUrl().contains("3002"));
    }

    @Test
    public void categoryProductGoesIntoTheCartAndTheBillTabOpens() throws Exception {
        final MainActivity main = home(RICH);
        click(main.findViewById(R.id.ll_home_main), R.id.rl_home_category_ps);
        final HomeCategoryActivity category = next(main);
        // The category's list holds two products; the second is opened.
        waitFor(() -> category.rvCategoryRecommand.getChildCount() == 2);
        category.rvCategoryRecommand.getChildAt(1).performClick();
        final HomeEcomActivity product = next(category);
        backend.Store.User user = TestBackend.store().user(RICH);
        try {
            // Committing adds the product to the user's cart and closes the page.
            click(product.tvCommit, R.id.tv_commit);
            waitFor(product::isFinishing);
            assertTrue(user.cart.containsKey("4002"));
            // MainActivity is singleTask: the running one comes to the front on the bill tab
            assertEquals(MainActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());
            waitFor(() -> {
                Fragment bill = main.getSupportFragmentManager().findFragmentByTag("BILL");
                return bill != null && bill.isVisible();
            });
        } finally {
            // Removes the added item so it does not stay in the user's cart, whether the test
            // passes or fails.
            user.cart.remove("4002");
        }
    }

    @Test
    public void featuredProductIsInstalmentedDirectlyOrTheTipShows() throws Exception {
        final MainActivity main = home(RICH);
        // The direct instalment path needs the saved limit, so the test waits for it before
        // clicking.
        waitFor(() -> !"".equals(com.altevia.utils.SharedPreUtils.getInstance(main).getValue("availableLimit", "")));
        click(main.findViewById(R.id.ll_home_main), R.id.rl_foi1);
        // Peeking leaves the intent queued for next, and keeps a copy to reopen the page later for
        // another user.
        Intent page = shadowOf(main).peekNextStartedActivity();
        final HomeEcomActivity product = next(main);
        click(product.tvCommit, R.id.tv_commit);
        waitFor(() -> shadowOf(product).peekNextStartedActivity() != null);
        Intent apply = shadowOf(product).getNextStartedActivity();
        assertEquals(ApplyStageActivity.class.getName(), apply.getComponent().getClassName());
        // The offer is opened with type "3" and the total in fen: 5388.0 yuan is 538800.
        assertEquals("3", apply.getStringExtra("TYPE"));
        assertEquals("538800", apply.getStringExtra("totalmoney"));
        ApplyStageActivity offer = Robolectric.buildActivity(ApplyStageActivity.class, apply).setup().get();
        // The 12-period option's label ends with *12期.
        assertTrue(text(offer, R.id.rb_apply_stage_12).endsWith("*12期"));

        // The same product page, rebuilt for a user with no credit, shows TipStageDialog instead
        // of the offer.
        login(NO_CREDIT);
        HomeEcomActivity other = Robolectric.buildActivity(HomeEcomActivity.class, page).setup().get();
        click(other.tvCommit, R.id.tv_commit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipStageDialog);
    }

    @Test
    public void shopCartGoesToTheChooserUnlessAnInstalmentIsRunning() throws Exception {
        MainActivity main = home(RICH);
        click(main.findViewById(R.id.ll_home_main), R.id.ll_ecom_jd);
        // Kept so the shop page can be rebuilt after the store changes.
        Intent page = shadowOf(main).peekNextStartedActivity();
        final HomeEcomActivity shop = next(main);
        click(shop.tvCommit, R.id.tv_commit);
        waitFor(shop::isFinishing);
        Intent chooser = shadowOf(shop).getNextStartedActivity();
        assertEquals(ChoiceShippingCartActivity.class.getName(), chooser.getComponent().getClassName());
        // A shop page's commit opens the cart chooser with TYPE "ecom", and the page closes.
        assertEquals("ecom", chooser.getStringExtra("TYPE"));

        backend.Store.User user = TestBackend.store().user(RICH);
        backend.Store.Order running = new backend.Store.Order();
        // A signed order with apply type "3" counts as an instalment in progress.
        running.id = "DRUN";
        running.applyType = "3";
        running.signedAt = backend.Store.now();
        user.orders.add(running);
        try {
            final HomeEcomActivity again = Robolectric.buildActivity(HomeEcomActivity.class, page).setup().get();
            click(again.tvCommit, R.id.tv_commit);
            // With that order present, committing shows a toast instead of the chooser.
            waitFor(() -> "已经有一笔分期在进行中，请先完成进行中的分期".equals(ShadowToast.getTextOfLatestToast()));
            // The page stays open, so the user can go on browsing.
            assertFalse(again.isFinishing());
        } finally {
            // The seeded order is removed even if an assertion failed.
            user.orders.remove(running);
        }
    }

    @Test
    public void testFaceScoreScreenOpensByIntent() {
        // Built without an intent, the screen still opens: it does not finish itself and its
        // content view exists.
        TestFaceScoreActivity face = Robolectric.buildActivity(TestFaceScoreActivity.class).setup().get();
        assertFalse(face.isFinishing());
        assertTrue(face.findViewById(android.R.id.content) != null);
    }
}
