/*
 * Runs a withdrawal screen: it shows the cached user name, balance and past withdrawals from the
 * "AppsData" preferences, checks a typed amount and account number against the shown balance, and
 * posts the request with Volley. A successful reply stores the returned balance. Then
 * fetchUserDetailsAndSave pulls the full user record, rewrites the cached keys and calls
 * featchHistory, which rebuilds the list from the fresh "withdrawals" array. These steps share two
 * pieces of state: the preferences store and the balance label, whose text is parsed back into a
 * number on each click.
 */
package com.zaldevex.investa.Transfer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zaldevex.investa.AppServer;
import com.zaldevex.investa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Widthrow extends AppCompatActivity {


    private TextView user_name, balance;
    private EditText withrowAmount, withrowNumber;
    private AppCompatButton witdhrow;

    private ArrayList<WidthrowHistoryModel> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widthrow);

        withrowAmount = findViewById(R.id.withrowAmount);
        withrowNumber = findViewById(R.id.withrowNumber);
        witdhrow = findViewById(R.id.witdhrow);
        user_name = findViewById(R.id.user_name);
        balance = findViewById(R.id.balance);

        // The keys read here are the ones written by fetchUserDetailsAndSave and
        // sendWithdrawRequest; any absent key falls back to "Unknown", and an "Unknown" uid is
        // refused when the button is clicked.
        SharedPreferences prefs = getSharedPreferences("AppsData", MODE_PRIVATE);

        String username = prefs.getString("userName", "Unknown");
        String uid = prefs.getString("uid", "Unknown");
        String user_balances = prefs.getString("balance", "Unknown");

        String aboutInvest = prefs.getString("aboutInvest", "Unknown");
        String customarservice = prefs.getString("customarservice", "Unknown");
        String website = prefs.getString("website", "Unknown");

        user_name.setText(username);
        // The prefix holds no digits or dots, so the regex used at click time strips it and leaves
        // only the number.
        balance.setText("Ballance : " + user_balances);


        // The selected entry's name, not its position, becomes the "method" parameter sent to the
        // server.
        List<ChannelItem> channels = new ArrayList<>();
        channels.add(new ChannelItem(R.drawable.bkash_tow, "Bkash"));
        channels.add(new ChannelItem(R.drawable.nagad_tow, "Nagad"));
        channels.add(new ChannelItem(R.drawable.nagad_tow, "Roket"));

        ChannelSpinnerAdapter adapter = new ChannelSpinnerAdapter(this, channels);
        AppCompatSpinner spinnerChannels = findViewById(R.id.spinnerChannels);
        spinnerChannels.setAdapter(adapter);

        witdhrow.setOnClickListener(v -> {
            String amountStr = withrowAmount.getText().toString().trim();
            String number = withrowNumber.getText().toString().trim();

            // uid is the local read in onCreate and captured by this listener, so a uid rewritten
            // later by fetchUserDetailsAndSave is not seen here while this screen lives.
            if (uid == null || uid.isEmpty() || uid.equalsIgnoreCase("Unknown")) {
                Toast.makeText(this, "User ID is invalid or missing", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(amountStr)) {
                withrowAmount.setError("Please enter amount");
                withrowAmount.requestFocus();
                return;
            }

            if (TextUtils.isEmpty(number)) {
                withrowNumber.setError("Please enter number");
                withrowNumber.requestFocus();
                return;
            }

            double amount;
            try {
                // The text only has to parse as a double; the check below then rejects zero and
                // negatives, e.g. "0" parses to 0.0 and is refused.
                amount = Double.parseDouble(amountStr);
            } catch (NumberFormatException e) {
                withrowAmount.setError("Invalid amount");
                withrowAmount.requestFocus();
                return;
            }

            if (amount <= 0) {
                withrowAmount.setError("Invalid amount");
                withrowAmount.requestFocus();
                return;
            }

            double currentBalance;
            try {
                // The balance is read back from the label, not from preferences: keeping only
                // digits and dots turns "Ballance : 120.5" into "120.5". A label built from the
                // "Unknown" default strips to "", so parseDouble throws and the toast below is
                // shown.
                currentBalance = Double.parseDouble(balance.getText().toString().replaceAll("[^\\d.]", ""));
            } catch (Exception e) {
                Toast.makeText(this, "Invalid current balance", Toast.LENGTH_SHORT).show();
                return;
            }

            // The comparison uses the parsed double, but the request still sends the original
            // trimmed string amountStr.
            if (amount > currentBalance) {
                Toast.makeText(this, "Insufficient balance", Toast.LENGTH_SHORT).show();
                return;
            }

            if (spinnerChannels == null) {
                Toast.makeText(this, "Payment method not selected", Toast.LENGTH_SHORT).show();
                return;
            }

            Object selectedObj = spinnerChannels.getSelectedItem();
            if (selectedObj == null || !(selectedObj instanceof ChannelItem)) {
                Toast.makeText(this, "Please select a valid payment method", Toast.LENGTH_SHORT).show();
                return;
            }

            ChannelItem selectedMethod = (ChannelItem) selectedObj;
            String method = selectedMethod.name;

            sendWithdrawRequest(method, amountStr, number, uid);
        });

        // The history shown at start comes only from the preferences; it is rebuilt again after a
        // successful withdrawal.
        featchHistory();
    }

    /**
     * Rebuilds the history list from the cached "withdrawals" JSON text without any network call,
     * so it shows whatever fetchUserDetailsAndSave last stored. A missing key falls back to "[]"
     * and gives an empty list. Entries are read with opt getters, so an absent field becomes "" or
     * 0 instead of throwing. Only malformed JSON reaches the catch, which skips setting a new
     * adapter and toasts the parser message.
     */
    private void featchHistory() {

        RecyclerView recyclerView = findViewById(R.id.historyList);

        List<WidthrowHistoryModel> historyList = new ArrayList<>();

        SharedPreferences prefs = getSharedPreferences("AppsData", MODE_PRIVATE);
        String withdrawals = prefs.getString("withdrawals", "[]");
        try {
            JSONArray Histoy = new JSONArray(withdrawals);
            list = new ArrayList<>();
            for (int i = 0; i < Histoy.length(); i++) {
                JSONObject obj = Histoy.getJSONObject(i);

                String amount = obj.optString("amount");
                int id = obj.optInt("id");
                String method = obj.optString("method");
                String number = obj.optString("number");
                String requestedAt = obj.optString("requested_at");
                String status = obj.optString("status");
                String uid = obj.optString("uid");

                WidthrowHistoryModel item = new WidthrowHistoryModel(id,uid,method,number,amount,status,requestedAt);
                historyList.add(item);
            }
            // Each call installs a fresh adapter and layout manager, replacing whatever the list
            // showed before.
            WidthrowHistoryAdapter historyAdapter = new WidthrowHistoryAdapter(historyList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(historyAdapter);

        } catch (JSONException e) {
            Toast.makeText(this, ""+e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }

    /**
     * Posts the withdrawal and blocks the screen with a non-cancelable dialog. Both the success
     * and error listeners dismiss it, so every reply path must keep that call. Volley delivers
     * both listeners on the main thread, which lets them update views directly.
     */
    private void sendWithdrawRequest(String method, String amount, String number, String uid) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Processing withdrawal...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppServer.WidthrowRequst,
                response -> {
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        // getBoolean and getString throw when the key is absent, which lands in
                        // the catch below as a parse error; new_balance is read only when success
                        // is true.
                        boolean success = jsonResponse.getBoolean("success");
                        String message = jsonResponse.getString("message");
                        if (success) {
                            double newBalance = jsonResponse.getDouble("new_balance");
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

                            SharedPreferences prefs = getSharedPreferences("AppsData", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            // String.valueOf turns, for example, 75.0 into "75.0", matching how
                            // onCreate reads the key with getString.
                            editor.putString("balance", String.valueOf(newBalance));
                            editor.apply();

                            balance.setText("Ballance : " + newBalance);

                            withrowAmount.setText("");
                            withrowNumber.setText("");
                            // The follow-up fetch replaces the cached record and refreshes the
                            // history list; it does not touch the balance label, which was already
                            // set from new_balance.
                            fetchUserDetailsAndSave(this,uid);
                        } else {
                            Toast.makeText(this, "Failed: " + message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "Response parse error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                },
                error -> {
                    progressDialog.dismiss();
                    Toast.makeText(this, "Request failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these entries as form fields in the POST body; the amount is the
                // user's trimmed text, not the parsed value.
                Map<String, String> params = new HashMap<>();
                params.put("uid", uid);
                params.put("method", method);
                params.put("amount", amount);
                params.put("number", number);
                return params;
            }
        };

        Volley.newRequestQueue(this).add(stringRequest);
    }


    /**
     * Fetches the full user record for uid and rewrites the cached keys through one editor. Every
     * getJSONObject, getJSONArray, getString and getInt call is strict, so a reply missing any
     * listed key aborts before anything is saved and shows a parse error. A reply with success
     * false returns without saving or showing anything.
     */
    public void fetchUserDetailsAndSave( Context context,String uid) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppServer.UserDetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");

                            if (!success) {
                                String message = jsonObject.getString("message");
                                return;
                            }

                            JSONObject user = jsonObject.getJSONObject("user");
                            JSONObject appsSetings = jsonObject.getJSONObject("appsSetings");
                            JSONObject paymentnumber = jsonObject.getJSONObject("paymentnumber");
                            JSONArray incomehistory = jsonObject.getJSONArray("incomehistory");
                            JSONArray programs = jsonObject.getJSONArray("programs");
                            JSONArray purchasePrograme = jsonObject.getJSONArray("purchasePrograme");
                            JSONArray referred_users = jsonObject.getJSONArray("referred_users");
                            JSONArray withdrawals = jsonObject.getJSONArray("withdrawals");
                            JSONArray deposite = jsonObject.getJSONArray("deposite");

                            String userName = user.getString("userName");
                            String bkash = paymentnumber.getString("bkash");
                            String nagad = paymentnumber.getString("nagad");
                            String roket = paymentnumber.getString("roket");
                            String aboutInvest = appsSetings.getString("aboutInvest");
                            String customarservice = appsSetings.getString("customarservice");
                            String website = appsSetings.getString("website");
                            int revenew = user.getInt("revenew");
                            int totalinvest = user.getInt("totalinvest");
                            String balance = user.getString("balance");
                            // This uid comes from the reply and is the one stored; inside this
                            // listener it shadows the method parameter.
                            String uid = user.getString("uid");
                            String referCode = user.getString("myRefcode");

                            // Save all to SharedPreferences
                            SharedPreferences prefs = getSharedPreferences("AppsData", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();

                            editor.putString("uid", uid);
                            editor.putString("bkash", bkash);
                            editor.putString("nagad", nagad);
                            editor.putString("roket", roket);
                            editor.putInt("revenew", revenew);
                            editor.putInt("totalinvest", totalinvest);
                            // Nested objects and arrays are stored as their JSON text;
                            // featchHistory parses the "withdrawals" text back into rows.
                            editor.putString("paymentnumber", paymentnumber.toString());
                            editor.putString("incomehistory", incomehistory.toString());
                            editor.putString("purchasePrograme", purchasePrograme.toString());
                            editor.putString("referred_users", referred_users.toString());
                            editor.putString("withdrawals", withdrawals.toString());
                            editor.putString("deposite", deposite.toString());
                            editor.putString("programs", programs.toString());

                            editor.putString("userName", userName);
                            // Here balance is the string from the reply, shadowing the activity's
                            // TextView field, so only the preference changes.
                            editor.putString("balance", balance);
                            editor.putString("refer_code", referCode);

                            editor.putString("aboutInvest", aboutInvest);
                            editor.putString("customarservice", customarservice);
                            editor.putString("website", website);

                            // Every successful fetch marks the login flag true along with the
                            // refreshed data.
                            editor.putBoolean("isLogIn", true);

                            editor.apply();
                            // apply() updates the in-memory preferences before returning, so this
                            // immediate reread already sees the new withdrawals array even though
                            // the disk write happens later.
                            featchHistory();
                        } catch (JSONException e) {
                            Toast.makeText(context, "Response parse error", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the cached data and the history list stay as they
                        // were, and the user is given no message.
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uid", uid);
                return params;
            }
        };

        // Like sendWithdrawRequest, each call builds its own queue instead of sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }


}
