/*
 * Builds the referral screen from data cached in the "AppsData" preferences. onCreateView reads
 * the user's refer code and revenue, parses the "referred_users" JSON array into ReferModel
 * objects, and shows them through RefaralAdapter together with a count. If there are none, it
 * shows noDataLayout. The refer code and income text are set after parsing whether or not parsing
 * succeeded, and the copy button puts the refer code on the clipboard.
 */
package com.zaldevex.investa.ReferProgrme;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldevex.investa.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferFragment extends Fragment {

    TextView totalRefer,income_by_refer,tvMyReferCode,copyButton;
    String refcode;
    RecyclerView referal_list_of_peoples;
    ArrayList<ReferModel> list;
    private LinearLayout noDataLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refer, container, false);
        // The list is created here so the field is non-null even when the parsing below throws
        // before it is replaced.
        list = new ArrayList<>();
        tvMyReferCode = view.findViewById(R.id.my_refer_code);
        income_by_refer = view.findViewById(R.id.income_by_refer);
        totalRefer = view.findViewById(R.id.total_refer);
        noDataLayout = view.findViewById(R.id.noDataLayout);
        copyButton = view.findViewById(R.id.copyButton);
        referal_list_of_peoples = view.findViewById(R.id.referal_list_of_peoples);
        referal_list_of_peoples.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        SharedPreferences prefs = requireActivity().getSharedPreferences("AppsData", Context.MODE_PRIVATE);
        // If no code is stored, "Unknown" is shown and is also what the copy button copies.
        String refer_code = prefs.getString("refer_code", "Unknown");
        // The revenue is read as an int and shown after "৳". It is 0 when the key is absent.
        int revenew = prefs.getInt("revenew", 0);
        String uid = prefs.getString("uid", "");
        String paymentnumberStr = prefs.getString("paymentnumber", "{}");
        String incomehistoryStr = prefs.getString("incomehistory", "[]");
        String purchaseProgrameStr = prefs.getString("purchasePrograme", "[]");
        String referredUsersStr = prefs.getString("referred_users", "[]");
        String programsStr = prefs.getString("programs", "[]");
        String userName = prefs.getString("userName", "");
        String balance = prefs.getString("balance", "");
        boolean isLogIn = prefs.getBoolean("isLogIn", false);
        try {
            // These strings are parsed before the referral array inside the same try. A malformed
            // value in any of them throws first, so the referral list is then never filled.
            JSONObject paymentnumber=new JSONObject(paymentnumberStr);
            JSONArray incomehistory=new JSONArray(incomehistoryStr);
            JSONArray purchaseprograme=new JSONArray(purchaseProgrameStr);
            JSONArray referred_users=new JSONArray(referredUsersStr);
            list = new ArrayList<>();
            // Each element must contain every key read below. A missing key, or a value for
            // "revenew", "totalinvest" or "id" that cannot be read as a number, throws and stops
            // the loop, and no adapter is set.
            for (int i = 0; i < referred_users.length(); i++) {
                JSONObject jsonObject = referred_users.getJSONObject(i);
                String MyUsedRefcode = jsonObject.getString("MyUsedRefcode");
                String accountStatus = jsonObject.getString("accountStatus");
                // The referred user's balance is kept as a string, while their revenue and total
                // investment are read as ints.
                String referredBalance = jsonObject.getString("balance");
                String myRefcode = jsonObject.getString("myRefcode");
                String phone = jsonObject.getString("phone");
                String createdat = jsonObject.getString("createdat");
                int referredRevenew = jsonObject.getInt("revenew");
                int totalinvest = jsonObject.getInt("totalinvest");
                int id = jsonObject.getInt("id");
                String referredUserName = jsonObject.getString("userName");
                // The argument order must match ReferModel's constructor: id, used code, status,
                // balance, own code, phone, revenue, total invested, name, creation date.
                ReferModel model=new ReferModel(id, MyUsedRefcode, accountStatus, referredBalance, myRefcode, phone, referredRevenew, totalinvest, referredUserName, createdat);
                list.add(model);
            }
            if(list.size()>0){
                noDataLayout.setVisibility(View.GONE);
                // Concatenating with "" makes the count text. setText with a bare int would look
                // it up as a resource id.
                totalRefer.setText(""+list.size());
                RefaralAdapter adapter=new RefaralAdapter(getActivity(), list);
                referal_list_of_peoples.setAdapter(adapter);
            }else {
                // With no referred users, totalRefer keeps the text from the layout and no adapter
                // is attached.
                noDataLayout.setVisibility(View.VISIBLE);
            }


        } catch (JSONException e) {
            // On failure only a toast appears; the code and income text below are still filled in.
            Toast.makeText(getContext(), ""+e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }


        tvMyReferCode.setText("Your Refer Code: "+refer_code);
        // A revenue of 500 shows as "Income: ৳500".
        income_by_refer.setText("Income: ৳" + revenew);
        // The listener captures refer_code from this call, so it copies the value that was read
        // when the view was created.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // copy refer code to clipboard

                ClipboardManager clipboard =(ClipboardManager)  getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // "Copied Text" is only the clip's label; the clip's text is the refer code
                // itself.
                ClipData clip = ClipData.newPlainText("Copied Text", refer_code);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        return view;


    }
}
