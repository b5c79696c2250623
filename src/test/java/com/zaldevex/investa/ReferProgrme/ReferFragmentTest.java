/*
 * Seeds a refer code, an int revenew and two referred users in AppsData, then opens the refer tab
 * from MainActivity. It checks the header texts, the referral count, the rows, and that the copy
 * button puts the user's own code on the clipboard.
 */
package com.zaldevex.investa.ReferProgrme;

import static com.zaldevex.investa.TestSupport.appsData;
import static com.zaldevex.investa.TestSupport.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevex.investa.MainActivity;
import com.zaldevex.investa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferFragmentTest {

    /**
     * Builds one referred-user object with every field that ReferModel takes. id is spliced into
     * the code, phone and date, so user 3 gets the code REF3.
     */
    private static String user(int id, String name) {
        return "{\"id\":" + id + ",\"MyUsedRefcode\":\"RAH1001\",\"accountStatus\":\"active\",\"balance\":\"300\","
                + "\"myRefcode\":\"REF" + id + "\",\"phone\":\"0171100000" + id + "\",\"createdat\":\"2026-11-2" + id + "\","
                + "\"revenew\":0,\"totalinvest\":500,\"userName\":\"" + name + "\"}";
    }

    @Test
    public void referPageShowsCodeIncomeAndReferredUsers() {
        // revenew is put as an int, matching how the fragment reads it; 120 appears as "Income:
        // ৳120".
        appsData().edit().putString("refer_code", "RAH1001").putInt("revenew", 120)
                .putString("referred_users", "[" + user(2, "Karim") + "," + user(3, "Salma") + "]").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.refer).performClick();
        // The click only schedules the fragment transaction, and the refer views exist once the
        // main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Your Refer Code: RAH1001", ((TextView) main.findViewById(R.id.my_refer_code)).getText().toString());
        assertEquals("Income: ৳120", ((TextView) main.findViewById(R.id.income_by_refer)).getText().toString());
        // The count equals the length of referred_users; no separate count is seeded.
        assertEquals("2", ((TextView) main.findViewById(R.id.total_refer)).getText().toString());
        RecyclerView list = main.findViewById(R.id.referal_list_of_peoples);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Salma", rowText(list, 1, R.id.user_name));
        assertEquals("Ref Code:REF3", rowText(list, 1, R.id.user_refer_code));

        main.findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("RAH1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
