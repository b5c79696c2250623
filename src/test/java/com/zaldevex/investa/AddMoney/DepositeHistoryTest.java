/*
 * Seeds a "deposite" JSON array in AppsData, opens DepositeHistory through MainActivity, and
 * checks that there is one row per entry and that the no-data layout shows only when there are no
 * deposits.
 */
package com.zaldevex.investa.AddMoney;

import static com.zaldevex.investa.TestSupport.appsData;
import static com.zaldevex.investa.TestSupport.openFromMain;
import static com.zaldevex.investa.TestSupport.rowText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevex.investa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepositeHistoryTest {

    @Test
    public void listsARowPerDeposit() {
        appsData().edit().putString("deposite", "[{\"id\":1,\"InvoiceID\":\"INV1\",\"amount\":\"500\",\"payment_method\":\"Bkash\"},"
                + "{\"id\":2,\"InvoiceID\":\"INV2\",\"amount\":\"750\",\"payment_method\":\"Nagad\"}]").commit();
        DepositeHistory screen = openFromMain(R.id.depositeHistory, DepositeHistory.class);
        RecyclerView list = screen.findViewById(R.id.depositeHistory);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the second JSON entry, so rows keep the stored order; the invoice and amount
        // get "Invoice: " and "Amount: " prefixes.
        assertEquals("Invoice: INV2", rowText(list, 1, R.id.tvInvoiceID));
        assertEquals("Amount: 750", rowText(list, 1, R.id.tvAmount));
        assertEquals(View.GONE, screen.findViewById(R.id.noDataLayout).getVisibility());
    }

    @Test
    public void noDepositsShowsNoData() {
        // Nothing is seeded here, and Robolectric gives each test fresh preferences, so the
        // "deposite" key is absent.
        DepositeHistory screen = openFromMain(R.id.depositeHistory, DepositeHistory.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noDataLayout).getVisibility());
    }
}
