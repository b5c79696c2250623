/*
 * Lists the user's past deposits from a JSON array cached under "deposite" in the "AppsData"
 * preferences. onCreate parses each array element into a DepositeHistoryModel. It then either
 * attaches a DepositHistoryAdapter over the list or shows an empty-state layout. No network call
 * happens here, so the screen shows whatever was last written to that key.
 */
package com.zaldevex.investa.AddMoney;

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

public class DepositeHistory extends AppCompatActivity {

    private RecyclerView depositeHistory;
    private ArrayList<DepositeHistoryModel> list;
    private LinearLayout noDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_deposite_history);
        depositeHistory = findViewById(R.id.depositeHistory);
        noDataLayout = findViewById(R.id.noDataLayout);

        // A vertical, non-reversed list, so the first stored record appears on top.
        depositeHistory.setLayoutManager(new LinearLayoutManager(DepositeHistory.this, RecyclerView.VERTICAL, false));
        // Get the saved data from SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("AppsData", MODE_PRIVATE);
        // A missing key falls back to "[]", which parses to zero records and leads to the
        // empty-state branch.
        String deposite = sharedPreferences.getString("deposite", "[]");
        try {
            JSONArray depositeArr = new JSONArray(deposite);
            list = new ArrayList<>();
            for (int i = 0; i < depositeArr.length(); i++) {
                // getJSONObject throws if an element is not an object, which ends the loop and
                // jumps to the catch.
                JSONObject jsonObject = depositeArr.getJSONObject(i);
                // Extract the fields
                int id = jsonObject.optInt("id", 0);
                // Missing keys give 0 or an empty string instead of throwing, so a record with few
                // fields still becomes a row.
                String invoiceID = jsonObject.optString("InvoiceID", "");
                String amount = jsonObject.optString("amount", "");
                String createdAt = jsonObject.optString("created_at", "");
                String lastNumber = jsonObject.optString("lastNumber", "");
                String paymentMethod = jsonObject.optString("payment_method", "");
                String status = jsonObject.optString("status", "");
                String trnxid = jsonObject.optString("trnxid", "");
                String uid = jsonObject.optString("uid", "");

                // Create a new object with extracted data
                DepositeHistoryModel model = new DepositeHistoryModel(id, invoiceID, amount, createdAt, lastNumber, paymentMethod, status, trnxid, uid);

                // Add the object to the list
                list.add(model);
            }
            // Only a non-empty list gets an adapter. With zero records the RecyclerView has no
            // adapter and the empty-state layout shows instead.
            if(list.size() > 0){
                noDataLayout.setVisibility(View.GONE);
                DepositHistoryAdapter adapter = new DepositHistoryAdapter(this, list);
                depositeHistory.setAdapter(adapter);
            }
            else {
                noDataLayout.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            // On a parse error no adapter is set, and noDataLayout keeps the visibility its layout
            // gave it. The message is shown as a toast and printed.
            Toast.makeText(this, ""+e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


}
