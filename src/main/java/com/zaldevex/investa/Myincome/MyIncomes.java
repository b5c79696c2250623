/*
 * Shows the user's income history from locally cached data, with no network call. onCreate reads
 * the "incomehistory" JSON array string from the "AppsData" preferences and turns each element
 * into a MyIncomeModel. If there are records, it hands the list to MyIncomeAdapter in a vertical
 * RecyclerView; otherwise it shows noDataLayout. A parse error shows a toast instead.
 */
package com.zaldevex.investa.Myincome;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldevex.investa.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyIncomes extends AppCompatActivity {

    private RecyclerView recyclerViewEarnign;
    private  String  uid,balance;
    private ArrayList<MyIncomeModel> list;
    private LinearLayout noDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_my_incomes);
        recyclerViewEarnign = findViewById(R.id.recyclerViewEarnign);
        noDataLayout = findViewById(R.id.noDataLayout);
        // The layout manager is set before any adapter, so rows can be laid out as soon as the
        // adapter is attached.
        recyclerViewEarnign.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        SharedPreferences prefs = getSharedPreferences("AppsData", MODE_PRIVATE);
        uid = prefs.getString("uid", "");
        String paymentnumberStr = prefs.getString("paymentnumber", "{}");
        // If the key is absent, the default "[]" parses to an empty array, so the no-data panel is
        // shown rather than an error.
        String incomehistoryStr = prefs.getString("incomehistory", "[]");
        String purchaseProgrameStr = prefs.getString("purchasePrograme", "[]");
        String referredUsersStr = prefs.getString("referred_users", "[]");
        String programsStr = prefs.getString("programs", "[]");
        String userName = prefs.getString("userName", "");
         balance = prefs.getString("balance", "");
        String refer_code = prefs.getString("refer_code", "");
        boolean isLogIn = prefs.getBoolean("isLogIn", false);

        try {
             JSONArray incomehistoryarr = new JSONArray(incomehistoryStr);
            // The list is created only after the string parses, so it stays null when the stored
            // text is not a JSON array.
            list = new ArrayList<>();
            for (int i = 0; i < incomehistoryarr.length(); i++) {
                JSONObject jsonObject = incomehistoryarr.getJSONObject(i);
                // Each getX call throws JSONException when the key is missing or the value cannot
                // be read as that type. One bad element therefore abandons the whole loop, and no
                // adapter is set.
                int id = jsonObject.getInt("id");
                String ProgrameId = jsonObject.getString("ProgrameId");
                int amount = jsonObject.getInt("amount");
                String description = jsonObject.getString("description");
                String timeat = jsonObject.getString("timeat");
                // This local uid hides the activity's uid field inside the loop.
                int uid = jsonObject.getInt("uid");
                MyIncomeModel model=new MyIncomeModel(id, ProgrameId, amount, description, timeat, uid);
                list.add(model);
            }

            // The adapter is attached only when at least one record was parsed. With zero records
            // only the no-data panel becomes visible.
            if(list.size()>0){
                noDataLayout.setVisibility(View.GONE);
                MyIncomeAdapter adapter=new MyIncomeAdapter(this,list);
                recyclerViewEarnign.setAdapter(adapter);
            }else {
                noDataLayout.setVisibility(View.VISIBLE);
            }


        } catch (JSONException e) {
            // Concatenating with "" turns a null message into the text "null" instead of passing
            // null. noDataLayout keeps whatever visibility the layout gave it.
            Toast.makeText(this, ""+e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
