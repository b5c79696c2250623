/*
 * Shows the payment screen for the chosen method and sends the user's deposit details to the
 * server. onCreate reads the "amount" and "activity" extras and picks a layout from the label.
 * init_findviewID then binds the views, wires the buttons and makes a new invoice ID, after which
 * showPaymentDetails fills in the receiving number from preferences. Confirm checks the
 * transaction ID and last-number inputs, and deposite_requst posts them with the uid, amount,
 * label and invoice ID. On success it goes to MainActivity and closes; on failure the screen stays
 * open so the user can try again.
 */
package com.zaldevex.investa.AddMoney;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zaldevex.investa.AppServer;
import com.zaldevex.investa.MainActivity;
import com.zaldevex.investa.R;

import java.util.HashMap;
import java.util.Map;

public class DepositeRequst extends AppCompatActivity {
    /**
     * amount and activity come from the starting intent. InvoiceID is set once per screen creation
     * in init_findviewID and reused for every submit from this screen.
     */
    private String amount,activity,InvoiceID;
    private TextView textview_amount,paymentNumber,copyNumber,invoiceID;
    private EditText trxid,input_last_four_degit;
    private AppCompatButton confirm,cancel_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        amount = getIntent().getStringExtra("amount");
        activity = getIntent().getStringExtra("activity");

        // Each label must match exactly what AddMoney sends. Each branch loads its own layout, and
        // every one of those layouts must contain all the IDs that init_findviewID looks up.
        if(activity.equals("Bkash")){
            setContentView(R.layout.activity_bkash_payment);
            // Must run before showPaymentDetails, which writes into the views looked up here.
            init_findviewID();
            showPaymentDetails();
        }else if(activity.equals("Nagad")){
            setContentView(R.layout.activity_nagad_payments);
            init_findviewID();
            showPaymentDetails();
        }else if(activity.equals("Roket")){
            setContentView(R.layout.activity_rocket_payments);
            init_findviewID();
            showPaymentDetails();
        }
    }

    /**
     * Puts the text on the system clipboard as plain text, replacing what was there, and confirms
     * with a toast.
     */
    private void copyText(String copy){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", copy);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }
    private void showPaymentDetails() {
        SharedPreferences sharedPreferences = getSharedPreferences("AppsData", MODE_PRIVATE);
        // Each method's receiving number comes from its own preference key, with a fixed default
        // used when the key has not been stored.
        String bkash = sharedPreferences.getString("bkash", "01700000000");
        String nagad = sharedPreferences.getString("nagad", "01700000000");
        String roket = sharedPreferences.getString("roket", "01700000000");
        // Bkash sets only the number because init_findviewID has already written the amount; the
        // other two branches write the amount again.
        if(activity.equals("Bkash")){
            paymentNumber.setText(""+bkash);
        }
        else if(activity.equals("Nagad")){
            textview_amount.setText(""+amount);
            paymentNumber.setText(""+nagad);
        }
        else if(activity.equals("Roket")){
            textview_amount.setText(""+amount);
            paymentNumber.setText(""+roket);
        }
    }
    private void confimButtonClick() {
        SharedPreferences sharedPreferences = getSharedPreferences("AppsData", MODE_PRIVATE);
        // The uid defaults to an empty string when none is stored and is sent unchanged.
        String uid = sharedPreferences.getString("uid", "");
        String Trnxid = trxid.getText().toString();
        String InputLast  = input_last_four_degit.getText().toString();
        // The checks run in order, so when both fields are empty only the transaction ID field
        // gets the error and the focus.
        if(Trnxid.isEmpty()){
            trxid.setError("Enter Trnx ID");
            trxid.requestFocus();
            return;
        }
        if(InputLast.isEmpty()){
            input_last_four_degit.setError("Enter Input Last Number");
            input_last_four_degit.requestFocus();
            return;
        }
        // The amount sent is the one received from the intent, not a value read from a field on
        // this screen.
        deposite_requst(uid,amount,Trnxid,InputLast);
    }

    private void deposite_requst(String uid,String amount,String Trnxid,String InputLast) {
        // The dialog cannot be cancelled, so back presses and outside taps do not close it. Only
        // the success or error callback dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Processing deposit request...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppServer.DepositeRequest,
                response -> {
                    progressDialog.dismiss();
                    Log.d("DepositResponse", response);
                    Toast.makeText(DepositeRequst.this, "Deposit request sent!", Toast.LENGTH_SHORT).show();
                    Intent intent  = new Intent(DepositeRequst.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                },
                error -> {
                    progressDialog.dismiss();
                    Log.e("DepositError", error.toString());
                    Toast.makeText(DepositeRequst.this, "Failed to send request", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uid", uid);
                params.put("amount", amount);
                params.put("trnxid", Trnxid);
                params.put("payment_method", InputLast);
                params.put("activity", activity);
                params.put("InvoiceID", InvoiceID);
                return params;
            }
        };

        // A new request queue is created on every submit.
        RequestQueue queue = Volley.newRequestQueue(DepositeRequst.this);
        queue.add(stringRequest);
    }


    private void init_findviewID() {
        textview_amount = findViewById(R.id.textview_amount);
        paymentNumber = findViewById(R.id.paymentNumber);
        copyNumber = findViewById(R.id.copyNumber);
        trxid = findViewById(R.id.trxid);
        input_last_four_degit = findViewById(R.id.input_last_four_degit);
        confirm = findViewById(R.id.confirm);
        cancel_button = findViewById(R.id.cancel_button);
        invoiceID = findViewById(R.id.invoiceID);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confimButtonClick();
            }
        });
        copyNumber.setOnClickListener(v -> copyText(paymentNumber.getText().toString()));
        cancel_button.setOnClickListener(v -> finish());
         // Generated here, so each time the screen is created a new invoice ID is shown and then
         // sent.
         InvoiceID = generateInvoiceId();
        invoiceID.setText(InvoiceID);
        textview_amount.setText(""+amount);
    }

    /**
     * Builds "INV", then the current time in milliseconds, then four random digits. Math.random()
     * times 9000, cast to int, gives 0 to 8999, and adding 1000 gives 1000 to 9999. For example, a
     * time of 123456 and a random number of 4821 give "INV1234564821".
     */
    private String generateInvoiceId() {
        String prefix = "INV";
        long timestamp = System.currentTimeMillis();
        int randomNum = (int) (Math.random() * 9000) + 1000;
        return prefix + timestamp + randomNum;
    }


}
