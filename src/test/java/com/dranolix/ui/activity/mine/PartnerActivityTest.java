/*
 * Drives the partner application screen under Robolectric against a local test server that is
 * started fresh for each test. One test reaches the screen from the mine tab and submits it. The
 * other opens the screen directly for a user who already has an application pending, and expects a
 * refusal. Both tests fill the form through fillIn, which types the contact, the phone, a code the
 * server issued for that phone, and an address. It then picks a shop type through
 * StoreTypeActivity's result and an agent level from a bottom sheet. tearDown clears the session
 * and stops the server, so no login carries over to the next test.
 */
package com.dranolix.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.Ui;
import com.dranolix.global.AppConfig;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.mine.store.StoreTypeActivity;
import com.dranolix.ui.fragment.mine.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Server;

/** Job 41: apply to become a partner or agent; one pending application per user. */
@RunWith(RobolectricTestRunner.class)
public class PartnerActivityTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // AppConfig.USER is static and outlives the test, so a login left here would make the next
        // test start already signed in.
        AppConfig.USER = null;
        server.stop();
    }

    /** Mine 成为合伙人: contact, phone and its SMS code, address, shop type, mode → submitted. */
    @Test
    public void partnerApplicationIsSubmitted() throws Exception {
        String phone = "13800000000";
        // openMine logs in with the phone and password and returns the HomeActivity; the next line
        // reads the partner tile from its MineFragment's view.
        HomeActivity home = AppHost.openMine(server, phone, "123456");
        AppHost.click(Ui.fragmentView(home, MineFragment.class).findViewById(R.id.ll_mine_hhr));
        // next gives the activity that home started, so this check also proves that the tile
        // launched the partner screen.
        Activity partner = AppHost.next(home);
        assertTrue(partner instanceof PartnerActivity);

        fillIn(partner, phone);
        // These values come from fillIn's picks: the list item at position 1 on the type screen,
        // and the sheet entry for the agent level.
        assertEquals("汽车美容", ((TextView) partner.findViewById(R.id.store_type_text)).getText().toString());
        assertEquals("市级代理", ((TextView) partner.findViewById(R.id.sf_type_text)).getText().toString());
        AppHost.click(partner.findViewById(R.id.submit));
        // Submitting goes through the server, so finishing happens later; await polls until the
        // screen finishes or gives up and returns false.
        assertTrue(AppHost.await(partner::isFinishing));
        assertEquals("提交成功，请耐心等待", AppHost.lastToast());
    }

    /** The seed's 13700000000 has an application pending: a second one is refused. */
    @Test
    public void aSecondPendingApplicationIsRefused() throws Exception {
        String phone = "13700000000";
        AppHost.logIn(server, phone, "123456");
        // setup() runs create, start and resume without the mine tab; logIn has already set the
        // session that the submit call sends.
        Activity partner = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        fillIn(partner, phone);
        AppHost.click(partner.findViewById(R.id.submit));
        assertTrue(AppHost.await(() -> "您已提交过申请，请耐心等待审核".equals(AppHost.lastToast())));
        // A refused submit leaves the form open, so the user can see the message and stay on the
        // screen.
        assertFalse(partner.isFinishing());
    }

    /** Fills the form: the code sent to phone, the second shop type (picked on StoreTypeActivity), 市级代理. */
    private void fillIn(Activity partner, String phone) throws Exception {
        AppHost.type(partner, R.id.contact_text, "陈先生");
        AppHost.type(partner, R.id.et_phone, phone);
        // requestCode taps the code image and returns the code that the server issued for this
        // phone, so the typed code matches what submit is checked against.
        AppHost.type(partner, R.id.verify_code_text,
                AppHost.requestCode(partner.findViewById(R.id.verify_code_image), server, phone));
        AppHost.type(partner, R.id.et_address, "广州市天河区体育西路1号");

        AppHost.click(partner.findViewById(R.id.store_type_container));
        // The request is read before next() takes the started activity, because receiveResult
        // further down needs this same intent to route the answer back.
        Intent asked = shadowOf(partner).peekNextStartedActivityForResult().intent;
        Activity types = AppHost.next(partner);
        assertTrue(types instanceof StoreTypeActivity);
        RecyclerView list = types.findViewById(com.luck.picture.lib.R.id.recyclerView);
        // The list fills after its data arrives, so the holder at position 1 exists only once it
        // has been laid out.
        assertTrue(AppHost.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        AppHost.click(list.findViewHolderForAdapterPosition(1).itemView);
        // Tapping an item sets the type screen's result and finishes it; Robolectric does not pass
        // that result back by itself.
        assertTrue(types.isFinishing());
        // This hands the type screen's result code and data to the partner screen as its activity
        // result, which is how the store type text gets filled.
        shadowOf(partner).receiveResult(asked, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

        AppHost.click(partner.findViewById(R.id.sf_type_container));
        // The sheet is captured before a choice is made, so the next check can prove that choosing
        // an entry dismissed it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppHost.sheet("市级代理");
        assertFalse(sheet.isShowing());
    }
}
