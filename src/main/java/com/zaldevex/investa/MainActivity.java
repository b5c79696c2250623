/*
 * Hosts a fragment container and a row of buttons. Two buttons swap HomeFragment or ReferFragment
 * into the container. The other four start their screens with plain intents that carry no extras,
 * and the tests read those intents back to build the screens.
 */
package com.zaldevex.investa;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zaldevex.investa.AddMoney.AddMoney;
import com.zaldevex.investa.AddMoney.DepositeHistory;
import com.zaldevex.investa.HomeData.HomeFragment;
import com.zaldevex.investa.Myincome.MyIncomes;
import com.zaldevex.investa.ReferProgrme.ReferFragment;
import com.zaldevex.investa.Transfer.Widthrow;

/**
 * The start screen. It shows HomeFragment or ReferFragment in its container and opens the other
 * screens; every screen reads its data from the "AppsData" preferences itself.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
        findViewById(R.id.home).setOnClickListener(v -> showFragment(new HomeFragment()));
        findViewById(R.id.refer).setOnClickListener(v -> showFragment(new ReferFragment()));
        findViewById(R.id.addMoney).setOnClickListener(v -> startActivity(new Intent(this, AddMoney.class)));
        findViewById(R.id.depositeHistory).setOnClickListener(v -> startActivity(new Intent(this, DepositeHistory.class)));
        findViewById(R.id.myIncomes).setOnClickListener(v -> startActivity(new Intent(this, MyIncomes.class)));
        findViewById(R.id.widthrow).setOnClickListener(v -> startActivity(new Intent(this, Widthrow.class)));
    }

    /**
     * replace removes whatever fragment the container holds, so pressing a tab twice builds a
     * fresh fragment instead of stacking them, and without addToBackStack the Back key does not
     * return to the previous tab. commit only schedules the change, so the new fragment's views
     * exist after the main looper runs; ReferFragmentTest idles the looper for that reason.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit();
    }
}
