/*
 * Seeds two income records under "incomehistory", opens MyIncomes through MainActivity, and checks
 * that both are listed.
 */
package com.zaldevex.investa.Myincome;

import static com.zaldevex.investa.TestSupport.appsData;
import static com.zaldevex.investa.TestSupport.openFromMain;
import static com.zaldevex.investa.TestSupport.rowText;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevex.investa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyIncomesTest {

    @Test
    public void listsARowPerIncome() {
        appsData().edit().putString("incomehistory",
                "[{\"id\":1,\"ProgrameId\":\"1\",\"amount\":25,\"description\":\"Starter daily income\",\"timeat\":\"2026-12-01\",\"uid\":1001},"
                + "{\"id\":2,\"ProgrameId\":\"0\",\"amount\":120,\"description\":\"Refer bonus\",\"timeat\":\"2026-12-02\",\"uid\":1001}]").commit();
        MyIncomes screen = openFromMain(R.id.myIncomes, MyIncomes.class);
        RecyclerView list = screen.findViewById(R.id.recyclerViewEarnign);
        assertEquals(2, list.getAdapter().getItemCount());
        // Despite their ids, the row's user_ballance and user_name views hold the income amount,
        // with a "Tk " prefix, and the income description.
        assertEquals("Tk 120", rowText(list, 1, R.id.user_ballance));
        assertEquals("Refer bonus", rowText(list, 1, R.id.user_name));
    }
}
