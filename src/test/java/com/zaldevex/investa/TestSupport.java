/*
 * Gives the tests a handle on the AppsData preferences the screens read, the program list that
 * most home tests seed, a way to open a screen exactly as MainActivity starts it, a loop that lets
 * asynchronous Volley answers arrive, and a way to read a row's text without laying out the
 * RecyclerView.
 */
package com.zaldevex.investa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the "AppsData" file that the screens read, and waiting for Volley. */
public class TestSupport {

    /**
     * Two active programs: Starter at 500 with 25 a day, and Silver at 1500 with 80 a day.
     * HomeTest rewrites Starter's price by text replacement, so the exact spelling
     * "\"investPrize\":500," must stay.
     */
    public static final String PROGRAMS = "[{\"id\":1,\"image\":\"starter.png\",\"investPrize\":500,\"perDayIncome\":25,"
            + "\"programeName\":\"Starter\",\"status\":\"active\",\"timeat\":\"2026-10-01\",\"validPeroid\":1},"
            + "{\"id\":2,\"image\":\"silver.png\",\"investPrize\":1500,\"perDayIncome\":80,"
            + "\"programeName\":\"Silver\",\"status\":\"active\",\"timeat\":\"2026-10-01\",\"validPeroid\":3}]";

    public static SharedPreferences appsData() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AppsData", Context.MODE_PRIVATE);
    }

    /** Presses the MainActivity button that opens screen, and builds screen from the started intent. */
    public static <T extends Activity> T openFromMain(int button, Class<T> screen) {
        // This MainActivity only captures the intent; the screen is then built from that intent,
        // so any extras MainActivity sets reach it unchanged.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Runs the main looper, where Volley posts its callbacks, until done holds or 10 s pass. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The sleep gives Volley's network thread time, and idling the main looper delivers the
        // callbacks it posted. A condition still false after 10 s fails the test with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the view with that id in the row that the list's adapter binds at position. */
    @SuppressWarnings("unchecked")
    public static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A fresh holder is created and bound straight from the adapter, so the row need not be
        // laid out or on screen; the holder is never attached to the list.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
