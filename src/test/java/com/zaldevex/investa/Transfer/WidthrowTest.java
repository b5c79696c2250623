/*
 * Opens Widthrow through MainActivity after seeding a uid, a name, a balance and a withdrawals
 * JSON array in AppsData. It checks the seeded history rows and the input checks that stop a
 * request before anything is posted. It also runs a full withdrawal against Backend, which updates
 * the shown balance and refreshes the history.
 */
package com.zaldevex.investa.Transfer;

import static com.zaldevex.investa.TestSupport.appsData;
import static com.zaldevex.investa.TestSupport.openFromMain;
import static com.zaldevex.investa.TestSupport.rowText;
import static com.zaldevex.investa.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevex.investa.R;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidthrowTest {

    /**
     * withdrawals is a JSON array stored as a string; "[]" gives an empty history, unlike a
     * missing key.
     */
    private static Widthrow open(String uid, String balance, String withdrawals) {
        appsData().edit().putString("uid", uid).putString("userName", "Rahim Uddin")
                .putString("balance", balance).putString("withdrawals", withdrawals).commit();
        return openFromMain(R.id.widthrow, Widthrow.class);
    }

    private static void withdraw(Widthrow screen, String amount, String number) {
        ((EditText) screen.findViewById(R.id.withrowAmount)).setText(amount);
        ((EditText) screen.findViewById(R.id.withrowNumber)).setText(number);
        screen.findViewById(R.id.witdhrow).performClick();
    }

    @Test
    public void withdrawPostsShowsTheNewBalanceAndRefreshesTheHistory() throws Exception {
        Backend backend = Backend.start();
        try {
            Widthrow screen = open("1001", "1000", "[]");
            // No channel is picked here, yet the new record shows the first method, so the
            // spinner's initial selection is what gets posted.
            withdraw(screen, "200", "01711000001");
            RecyclerView list = screen.findViewById(R.id.historyList);
            // "[]" was seeded, so a row can only come from Backend's answer; waitFor polls until
            // the refreshed list holds it.
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            // The ".0" shows that the balance text comes from a double, as Backend's new_balance
            // is.
            assertEquals("Ballance : 800.0", ((TextView) screen.findViewById(R.id.balance)).getText().toString());
            assertEquals("Method: Bkash", rowText(list, 0, R.id.method));
            assertEquals("Status: pending", rowText(list, 0, R.id.status));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void listsARowPerWithdrawal() {
        Widthrow screen = open("1001", "1000", "[{\"id\":1,\"amount\":\"200\",\"method\":\"Nagad\",\"status\":\"paid\"},"
                + "{\"id\":2,\"amount\":\"300\",\"method\":\"Roket\",\"status\":\"pending\"}]");
        RecyclerView list = screen.findViewById(R.id.historyList);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Amount: 300", rowText(list, 1, R.id.amount));
    }

    @Test
    public void wrongInputIsRefusedWithoutARequest() {
        // An empty uid is refused first, with a toast, before the amount or the number is looked
        // at.
        withdraw(open("", "1000", "[]"), "200", "01711000001");
        assertEquals("User ID is invalid or missing", ShadowToast.getTextOfLatestToast());

        Widthrow screen = open("1001", "1000", "[]");
        withdraw(screen, "", "01711000001");
        assertEquals("Please enter amount", ((EditText) screen.findViewById(R.id.withrowAmount)).getError().toString());
        withdraw(screen, "200", "");
        assertEquals("Please enter number", ((EditText) screen.findViewById(R.id.withrowNumber)).getError().toString());
        // 1000.5 exceeds the seeded 1000 by half, so the local check compares decimals and refuses
        // without posting.
        withdraw(screen, "1000.5", "01711000001");
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        // No progress dialog: nothing was posted.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
