/*
 * Starts MainActivity with a uid, a balance and the programs seeded in AppsData, then works on
 * HomeFragment's program list. It checks one card per program and the invest flow: the app
 * compares the balance with the price, posts an order to Backend, then saves the returned balance
 * and total.
 */
package com.zaldevex.investa.HomeData;

import static com.zaldevex.investa.TestSupport.appsData;
import static com.zaldevex.investa.TestSupport.rowText;
import static com.zaldevex.investa.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevex.investa.MainActivity;
import com.zaldevex.investa.R;
import com.zaldevex.investa.TestSupport;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * TestSupport.PROGRAMS lists Starter at 500 and Silver at 1500; invest presses position 0,
     * which is Starter.
     */
    private RecyclerView startHome(String balance) {
        return startHome(balance, TestSupport.PROGRAMS);
    }

    private RecyclerView startHome(String balance, String programs) {
        appsData().edit().putString("uid", "1001").putString("balance", balance)
                .putString("programs", programs).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity.findViewById(R.id.homeRecicelView);
    }

    /** Opens the card's dialog and presses its invest button; returns the dialog. */
    private Dialog invest(RecyclerView list) {
        // The card's button opens an AlertDialog, and that dialog's own investButton confirms the
        // order; a second click is needed before anything is posted.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.investButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.investButton).performClick();
        return dialog;
    }

    @Test
    public void homeListsACardPerProgram() {
        RecyclerView list = startHome("0");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Starter", rowText(list, 0, R.id.programeName));
        assertEquals("500 Tk", rowText(list, 0, R.id.InvestmentPrice));
        assertEquals("Silver", rowText(list, 1, R.id.programeName));
        assertEquals("1500 Tk", rowText(list, 1, R.id.InvestmentPrice));
    }

    @Test
    public void investPostsTheOrderAndSavesTheNewBalance() throws Exception {
        Backend backend = Backend.start();
        try {
            invest(startHome("1000"));
            // Each Backend.start reseeds its state from data.json, so one test's purchase never
            // carries over. The saved balance is Backend's double new_balance turned into text,
            // hence "500.0" and not "500".
            waitFor(() -> appsData().getString("balance", "").equals("500.0"));
            // totalinvest is stored as an int, while balance is stored as a String.
            assertEquals(500, appsData().getInt("totalinvest", 0));
            assertEquals("Investment successful", ShadowToast.getTextOfLatestToast());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void investBelowThePriceIsRefused() {
        // 499.5 is below Starter's 500, so the app refuses locally, comparing a decimal balance
        // against the price.
        Dialog dialog = invest(startHome("499.5"));
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        // No progress dialog: nothing was posted.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aBrokenCacheEntryLeavesTheListEmptyWithoutACrash() {
        // The malformed value sits under "paymentnumber", not "programs". It still leaves no
        // adapter set, so even the valid programs are not listed, but the activity starts without
        // throwing.
        appsData().edit().putString("paymentnumber", "not json").commit();
        assertNull(startHome("1000").getAdapter());
    }

    @Test
    public void investWithNoBalanceIsRefusedAndADecimalPriceIsPosted() throws Exception {
        // putString with null removes the key, so there is no balance at all. The app reports an
        // invalid balance instead of treating a missing balance as zero.
        invest(startHome(null));
        assertEquals("Invalid balance or price", ShadowToast.getTextOfLatestToast());

        Backend backend = Backend.start();
        try {
            // Starter's price becomes the text "499.5" to show that a decimal price given as a
            // string is accepted. The progress dialog proves that the order was posted. Backend
            // charges the 500 from its own data, so the result is still 500.0.
            invest(startHome("1000", TestSupport.PROGRAMS.replace("\"investPrize\":500,", "\"investPrize\":\"499.5\",")));
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            waitFor(() -> appsData().getString("balance", "").equals("500.0"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void anOrderAnsweredAfterLeavingHomeStillSavesTheBalance() throws Exception {
        Backend backend = Backend.start();
        try {
            RecyclerView list = startHome("1000");
            invest(list);
            ((MainActivity) list.getContext()).findViewById(R.id.refer).performClick();
            waitFor(() -> appsData().getString("balance", "").equals("500.0"));
        } finally {
            backend.stop();
        }
    }
}
