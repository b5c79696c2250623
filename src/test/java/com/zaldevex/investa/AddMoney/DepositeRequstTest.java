/*
 * Drives DepositeRequst directly with an intent carrying amount 750 and a method name, after
 * seeding uid 1001 and one payment number in AppsData. The tests check the shown amount and
 * payment number, the clipboard copy, cancel, the order of the input checks, and the failure toast
 * when no server answers. One test also posts a full deposit to Backend and reads its effect back
 * through a UserDetails fetch.
 */
package com.zaldevex.investa.AddMoney;

import static com.zaldevex.investa.TestSupport.appsData;
import static com.zaldevex.investa.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldevex.investa.MainActivity;
import com.zaldevex.investa.R;
import com.zaldevex.investa.Transfer.Widthrow;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepositeRequstTest {

    /**
     * The screen is built from its own intent rather than through AddMoney, so the extras are
     * exactly these. Only the "nagad" number is seeded, so only that method has a payment number
     * to show.
     */
    private DepositeRequst open(String method) {
        appsData().edit().putString("uid", "1001").putString("nagad", "01822222222").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositeRequst.class)
                .putExtra("amount", "750").putExtra("activity", method);
        return Robolectric.buildActivity(DepositeRequst.class, intent).setup().get();
    }

    private static void fill(DepositeRequst screen, String trnxId, String lastNumber) {
        ((EditText) screen.findViewById(R.id.trxid)).setText(trnxId);
        ((EditText) screen.findViewById(R.id.input_last_four_degit)).setText(lastNumber);
        screen.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void confirmPostsTheDepositAndReturnsHome() throws Exception {
        // Backend binds the port named in AppServer.Base and seeds its state from data.json; stop
        // in finally frees the port even when an assert fails, so the next test can bind it again.
        Backend backend = Backend.start();
        try {
            DepositeRequst screen = open("Bkash");
            // The invoice id is shown by the screen and not passed in, so it is read from the view
            // to find this deposit in the server's answer later.
            String invoice = ((TextView) screen.findViewById(R.id.invoiceID)).getText().toString();
            assertEquals("750", ((TextView) screen.findViewById(R.id.textview_amount)).getText().toString());
            fill(screen, "TX42", "4321");
            // Confirm posts over Volley, and the screen finishes once the answer arrives; waitFor
            // keeps running the main looper until then. The intent it started must be
            // MainActivity.
            waitFor(screen::isFinishing);
            assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

            // The next UserDetails answer lists the deposit.
            Robolectric.buildActivity(Widthrow.class).setup().get().fetchUserDetailsAndSave(screen, "1001");
            waitFor(() -> appsData().getString("deposite", "").contains(invoice));
            // The method goes out as "activity", and Backend files it under payment_method, so
            // this checks the mapping from end to end.
            assertTrue(appsData().getString("deposite", "").contains("\"payment_method\":\"Bkash\""));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void copyNumberCopiesThePaymentNumberAndCancelCloses() {
        DepositeRequst screen = open("Nagad");
        // The number shown depends on the "activity" extra, and for this method it is read from
        // AppsData's "nagad" key.
        assertEquals("01822222222", ((TextView) screen.findViewById(R.id.paymentNumber)).getText().toString());
        screen.findViewById(R.id.copyNumber).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("01822222222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(R.id.cancel_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyTrnxIdThenEmptyLastNumberAreRefused() {
        DepositeRequst screen = open("Roket");
        EditText trxid = screen.findViewById(R.id.trxid);
        EditText last = screen.findViewById(R.id.input_last_four_degit);
        // With both fields empty, only the first check fires: the transaction field gets its
        // error, and the last-number field is left without one.
        fill(screen, "", "");
        assertEquals("Enter Trnx ID", trxid.getError().toString());
        assertNull(last.getError());
        // With a transaction id entered, the second check is reached; it refuses an empty last
        // number.
        fill(screen, "TX42", "");
        assertEquals("Enter Input Last Number", last.getError().toString());
        // No progress dialog: nothing was posted.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverDownShowsFailure() throws Exception {
        // No Backend is started, so the post to AppServer.Base fails and Volley's error path shows
        // the toast. The screen must stay open so the user can retry.
        DepositeRequst screen = open("Nagad");
        fill(screen, "TX42", "4321");
        waitFor(() -> "Failed to send request".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
