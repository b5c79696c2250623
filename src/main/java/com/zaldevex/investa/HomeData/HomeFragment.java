/*
 * Shows the home screen: a two-image banner slider above a list of investment programs read from
 * the JSON cached under "programs" in the AppsData preferences. When the view is built, the user
 * id and balance are also read from there into fields. Pressing a program's invest button opens a
 * dialog with the same card, whose own button compares the cached balance with the price. If the
 * balance is enough, it posts an order to the server, and a successful reply updates both the
 * stored and the cached balance. onResume refills the shared list from preferences and notifies
 * the adapter.
 */
package com.zaldevex.investa.HomeData;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.AnimationTypes;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.zaldevex.investa.AppServer;
import com.zaldevex.investa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements HomeAdapter.OnItemClickListener{

    private RecyclerView homeRecicelView;
    /**
     * Shared with the adapter; onCreateView replaces it before the adapter is made, and afterwards
     * it is only cleared and refilled, so the adapter keeps seeing the same object.
     */
    private ArrayList<HomeModel> list = new ArrayList<>();
    /**
     * Both are set in onCreateView; balance is the string checked before an order and is replaced
     * after a successful one.
     */
    private String uid,balance;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        ImageSlider imageSlider = view.findViewById(R.id.imageSlider);
        homeRecicelView = view.findViewById(R.id.homeRecicelView);
        homeRecicelView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Add images to the slider
        List<SlideModel> slideModels = new ArrayList<>();
        slideModels.add(new SlideModel(R.drawable.banner_tow, ScaleTypes.CENTER_CROP));
        slideModels.add(new SlideModel(R.drawable.banner_one, ScaleTypes.CENTER_CROP));

        imageSlider.setSlideAnimation(AnimationTypes.FOREGROUND_TO_BACKGROUND);
        imageSlider.setImageList(slideModels);

        // Get data from SharedPreferences
        SharedPreferences prefs = getActivity().getSharedPreferences("AppsData", Context.MODE_PRIVATE);
         // Missing keys fall back to an empty string or empty JSON text, so when nothing is stored
         // the parsing below still gets valid input and yields an empty list.
         uid = prefs.getString("uid", "");
        String paymentnumber = prefs.getString("paymentnumber", "{}");
        String incomehistory = prefs.getString("incomehistory", "[]");
        String purchasePrograme = prefs.getString("purchasePrograme", "[]");
        String referred_users = prefs.getString("referred_users", "[]");
        String programs = prefs.getString("programs", "[]");
        String userName = prefs.getString("userName", "");
         balance = prefs.getString("balance", "");
        String refer_code = prefs.getString("refer_code", "");
        boolean isLogIn = prefs.getBoolean("isLogIn", false);

        // All five strings are parsed here, so a malformed value in any of them, not only
        // programs, lands in the catch before the adapter is set.
        try {
            // Parse JSON strings
            JSONObject paymentNumberObj = new JSONObject(paymentnumber);
            JSONArray incomeHistoryArr = new JSONArray(incomehistory);
            JSONArray purchaseProgrameArr = new JSONArray(purchasePrograme);
            JSONArray referredUsersArr = new JSONArray(referred_users);
            JSONArray programsArr = new JSONArray(programs);

            // Prepare list for RecyclerView
             list = new ArrayList<>();

            // Process programs array and add to RecyclerView list
            for (int i = 0; i < programsArr.length(); i++) {
                // getJSONObject and getString throw when an entry or key is missing, which ends
                // the whole loop; a numeric value comes back as its text, for example 500 becomes
                // "500".
                JSONObject jsonObject = programsArr.getJSONObject(i);

                String id = jsonObject.getString("id");
                String image = jsonObject.getString("image");
                String investPrize = jsonObject.getString("investPrize");
                String perDayIncome = jsonObject.getString("perDayIncome");
                String programeName = jsonObject.getString("programeName");
                String status = jsonObject.getString("status");
                String timeat = jsonObject.getString("timeat");
                String validPeroid = jsonObject.getString("validPeroid");

                HomeModel model = new HomeModel(id, image,investPrize,perDayIncome,programeName,status,timeat,validPeroid);

                list.add(model);
            }

            // The fragment itself is the click listener, so invest presses arrive in onItemClick.
            HomeAdapter adapter = new HomeAdapter(getActivity(), list,this);
            homeRecicelView.setAdapter(adapter);
        }catch (JSONException e){
            // With no adapter set, the list shows nothing, and the later refresh in onResume skips
            // its notify call.
            Toast.makeText(getContext(), ""+e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return view;
    }




    @Override
    public void onItemClick(HomeModel item, int position) {
        // Inflate the dialog layout
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Reuses the card layout as the dialog body; with a null parent, the root's layout size
        // attributes are not applied.
        View dialogView = inflater.inflate(R.layout.item_layout, null);

        ImageView imageView = dialogView.findViewById(R.id.image);
        TextView programeName = dialogView.findViewById(R.id.programeName);
        TextView investmentPrice = dialogView.findViewById(R.id.InvestmentPrice);
        TextView dailyIncome = dialogView.findViewById(R.id.dalyIncome);
        TextView validPeriod = dialogView.findViewById(R.id.validPriod);
        AppCompatButton investButton = dialogView.findViewById(R.id.investButton);

        programeName.setText(item.getProgrameName());
        investmentPrice.setText(item.getInvestPrize() + " Taka");
        dailyIncome.setText(item.getPerDayIncome() + " Taka");
        validPeriod.setText(item.getValidPeroid() + " Days");

        Glide.with(getActivity())
                .load(AppServer.Base + "/static/" + item.getImage())
                .placeholder(R.drawable.default_img)
                .into(imageView);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        // A transparent window background lets the card's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        // balance and price are read as decimals. A balance of "500.0" with a price of "500"
        // passes, since 500.0 >= 500; an empty or unreadable one is refused.
        investButton.setOnClickListener(v->{
            // The balance field is read at press time, so a balance returned by an earlier
            // successful order in this fragment is the one compared.
            float CurrentBalance, ProductPrize;
            try {
                CurrentBalance = Float.parseFloat(balance);
                ProductPrize = Float.parseFloat(item.getInvestPrize());
            } catch (NumberFormatException e) {
                Toast.makeText(getActivity(), "Invalid balance or price", Toast.LENGTH_SHORT).show();
                return;
            }
            if (CurrentBalance >= ProductPrize) {
                // Balance is sufficient
                String orderid = item.getId();
                // The program id is sent as orderid; the dialog closes at once and the progress
                // dialog takes over until the reply.
                setOrderRequest(uid, orderid);
               dialog.dismiss();
            } else {
                // Show a toast message if the balance is insufficient
                Toast.makeText(getActivity(), "Insufficient balance", Toast.LENGTH_SHORT).show();
            }

        });


    }
    /**
     * Posts the order and, on success, stores the new balance and total investment from the reply
     * in the AppsData preferences.
     */
    private void setOrderRequest(String uid,String orderId){
        // The callbacks use the application context, since the fragment may be detached by then.
        Context context = requireActivity().getApplicationContext();

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Processing your investment...");
        // Not cancelable, so it stays until one of the two callbacks below dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Volley runs these callbacks on the main thread, so they can touch dialogs and show
        // toasts directly. The reply must be a JSON object with success and message. On success it
        // must also hold new_balance and total_invest; otherwise the parse-error toast follows the
        // message toast and nothing is stored.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppServer.OrderPrograme,
                response -> {
                    progressDialog.dismiss(); // Dismiss progress dialog on response
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        boolean success = jsonResponse.getBoolean("success");
                        String message = jsonResponse.getString("message");

                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                        if (success) {

                            // Get new balance and total investment from the response
                            double newBalance = jsonResponse.getDouble("new_balance");
                            int totalInvest = jsonResponse.getInt("total_invest");

                            // Update SharedPreferences with the new balance and total investment
                            SharedPreferences prefs = context.getSharedPreferences("AppsData", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            // String.valueOf of a double always has a decimal part, for example
                            // 250 becomes "250.0", which Float.parseFloat in the balance check
                            // still reads.
                            editor.putString("balance", String.valueOf(newBalance)); // Store new balance
                            editor.putInt("totalinvest", totalInvest); // Store updated total investment
                            editor.apply();

                            // Keep the cached balance in sync
                            balance = String.valueOf(newBalance);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Parsing error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    progressDialog.dismiss(); // Dismiss progress dialog on error
                    Toast.makeText(context, "Request failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uid", uid);
                params.put("orderid", orderId);
                return params;
            }
        };

        // Add the request to the RequestQueue
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(stringRequest);

    }

    @Override
    public void onResume() {
        super.onResume();

        // This also runs right after onCreateView on first display, so the list is filled twice
        // then.
        loadDataFromSharedPreferences();
    }

    /**
     * Rebuilds the list in place from the stored programs JSON and notifies the adapter; uid and
     * balance are not reloaded here.
     */
    private void loadDataFromSharedPreferences() {

        SharedPreferences prefs = requireActivity().getSharedPreferences("AppsData", Context.MODE_PRIVATE);
        String programs = prefs.getString("programs", "[]");

        try {

            JSONArray programsArr = new JSONArray(programs);

            // Clearing the same list instead of replacing it keeps the adapter's reference valid;
            // if a later entry fails to parse, the list keeps only the entries read before it.
            list.clear();

            for (int i = 0; i < programsArr.length(); i++) {
                JSONObject jsonObject = programsArr.getJSONObject(i);

                HomeModel model = new HomeModel(
                        jsonObject.getString("id"),
                        jsonObject.getString("image"),
                        jsonObject.getString("investPrize"),
                        jsonObject.getString("perDayIncome"),
                        jsonObject.getString("programeName"),
                        jsonObject.getString("status"),
                        jsonObject.getString("timeat"),
                        jsonObject.getString("validPeroid")
                );

                list.add(model);
            }

            // The adapter is null when parsing in onCreateView failed; the list is still refilled,
            // but no view shows it.
            if (homeRecicelView.getAdapter() != null) {
                homeRecicelView.getAdapter().notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Error loading data", Toast.LENGTH_SHORT).show();
        }
    }
}
