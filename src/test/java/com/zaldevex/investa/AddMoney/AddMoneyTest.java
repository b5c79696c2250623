/*
 * Opens AddMoney through MainActivity's button and checks two flows. A payment header toggles its
 * hidden section. Submitting an amount starts DepositeRequst with the amount and the method name
 * as extras, while an empty amount sets an error and starts nothing.
 */
package com.zaldevex.investa.AddMoney;

import static com.zaldevex.investa.TestSupport.openFromMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zaldevex.investa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddMoneyTest {

    @Test
    public void headerTogglesItsSectionAndSubmitOpensTheDepositRequest() {
        AddMoney screen = openFromMain(R.id.addMoney, AddMoney.class);
        View section = screen.findViewById(R.id.nagad_expandable);
        // The section starts collapsed, and two clicks bring it back to GONE, so the header is a
        // toggle and not a one-way open.
        assertEquals(View.GONE, section.getVisibility());
        screen.findViewById(R.id.nagad_header).performClick();
        assertEquals(View.VISIBLE, section.getVisibility());
        screen.findViewById(R.id.nagad_header).performClick();
        assertEquals(View.GONE, section.getVisibility());

        ((EditText) screen.findViewById(R.id.deposite_amount_nagad)).setText("750");
        screen.findViewById(R.id.submit_nagad).performClick();
        // getNextStartedActivity takes the next intent the screen started; null means none was
        // started, which the empty-amount test relies on.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DepositeRequst.class.getName(), started.getComponent().getClassName());
        assertEquals("750", started.getStringExtra("amount"));
        // The method name travels under the extra key "activity", which DepositeRequst and the
        // deposit post both use.
        assertEquals("Nagad", started.getStringExtra("activity"));
    }

    @Test
    public void emptyAmountIsRefused() {
        AddMoney screen = openFromMain(R.id.addMoney, AddMoney.class);
        screen.findViewById(R.id.submit_bkash).performClick();
        assertEquals("Enter Amount", ((EditText) screen.findViewById(R.id.deposite_amount_bkash)).getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
