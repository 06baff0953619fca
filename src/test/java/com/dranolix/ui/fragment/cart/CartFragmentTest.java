/*
 * Drives the home screen's cart tab against a server started for each test. One test checks all
 * rows, unchecks one, and reads the checkout count, the integer total and the all-check icon. The
 * other logs in a user with an empty cart and expects a toast and no new activity. Both tests
 * reach the cart by clicking the bottom tab, so CartFragment must be attached by that click before
 * its view is looked up.
 */
package com.dranolix.ui.fragment.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.Ui;
import com.dranolix.ui.activity.HomeActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/**
 * Cart tab (job 15): the seed user's two cart rows (shop 4: goods 1 spec 101, 35.00 × 2, and
 * goods 5 spec 502, 65.00 × 1), checked all at once and then one row unchecked.
 */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server, so cart changes made by one test never reach the next.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void checkAllThenUncheckOneRowUpdatesCountTotalAndAllCheck() {
        AppHost.logIn(server, "13800000000", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_bottom);
        // Tab index 2 is the tab that brings up CartFragment, and the fragment lookup below
        // depends on this click.
        tabs.getTabAt(2).view.performClick();

        View cart = Ui.fragmentView(home, CartFragment.class);
        RecyclerView list = cart.findViewById(R.id.list_view);
        // the shop row and its first spec row on screen; two spec rows in all
        assertTrue(AppHost.await(() -> list.getChildCount() >= 2));
        // Three adapter items means the shop header plus the two spec rows, even when only two
        // children are laid out yet.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView balance = cart.findViewById(R.id.balance_btn);
        TextView total = cart.findViewById(R.id.total_amount_integer);

        // Clicking the layout checks both rows: 35.00 × 2 + 65.00 × 1 = 70.00 + 65.00 = 135.00, so
        // the button counts 2.
        cart.findViewById(R.id.balance_all_check_layout).performClick();
        assertEquals("结算(2)", balance.getText().toString());
        assertEquals("135.00", total.getText().toString());
        assertEquals(R.drawable.icon_zhifu, allCheckIcon(cart));

        // the list redraws the checked rows
        assertTrue(AppHost.await(() -> !list.isLayoutRequested()));
        // Child 0 is the shop header, so child 1 is the 35.00 × 2 row; unchecking it leaves 135.00
        // − 70.00 = 65.00 and one row, and since not every row is checked the all-check icon
        // changes drawable.
        list.getChildAt(1).findViewById(R.id.cart_goods_check).performClick();
        assertEquals("结算(1)", balance.getText().toString());
        assertEquals("65.00", total.getText().toString());
        assertEquals(R.drawable.icon_zhifu_weixuanzhong, allCheckIcon(cart));
    }

    /** With an empty cart, 全选 and 结算 find nothing to act on. */
    @Test
    public void emptyCartSelectsAndChecksOutNothing() {
        AppHost.logIn(server, "13900000000", "654321");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(2).view.performClick();
        View cart = Ui.fragmentView(home, CartFragment.class);
        assertTrue(AppHost.await(() -> "购物车还是空的喔".equals(AppHost.text(cart, R.id.loading_empty_msg_text))));

        // The empty message was seen first, so these clicks act on a cart with no rows.
        AppHost.click(cart.findViewById(R.id.balance_all_check_layout));
        AppHost.click(cart.findViewById(R.id.balance_btn));
        assertEquals("请选择您要购买的商品", AppHost.lastToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static int allCheckIcon(View cart) {
        // Reads the resource id the background was created from, through Robolectric's drawable
        // shadow, so the asserts can name the icon drawables instead of comparing pixels.
        return shadowOf(cart.findViewById(R.id.balance_all_check_btn).getBackground()).getCreatedFromResId();
    }
}
