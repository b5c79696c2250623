/*
 * Lets the user pick one of three mobile payment methods (Bkash, Nagad, Rocket), enter a deposit
 * amount, and pass that amount on to the deposit request screen. Each method has a header that
 * folds its panel open or shut, and a submit button that checks its own amount field. When the
 * amount is not empty, open_activity starts DepositeRequst with the amount and a method label.
 * That screen picks its layout by matching the label exactly, so the labels sent here and the
 * labels it checks must stay the same.
 */
package com.zaldevex.investa.AddMoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zaldevex.investa.R;

public class AddMoney extends AppCompatActivity {

    private AppCompatButton submit_bkash,submit_nagad,submit_rocket;
    /**
     * Each amount field pairs with the submit button of the same method and is read only when that
     * button is pressed.
     */
    private EditText deposite_amount_bkash,deposite_amount_nagad,deposite_amount_roket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_add_money);
        // The header, panel and arrow stay local because only the click listener below uses them,
        // and the lambda captures them as effectively final locals.
        LinearLayout header = findViewById(R.id.bkash_header);
        LinearLayout expandable = findViewById(R.id.bkash_expandable);
        ImageView arrow = findViewById(R.id.bkash_arrow);
        submit_bkash = findViewById(R.id.submit_bkash);
        submit_nagad = findViewById(R.id.submit_nagad);
        submit_rocket = findViewById(R.id.submit_rocket);
        deposite_amount_bkash = findViewById(R.id.deposite_amount_bkash);
        deposite_amount_nagad = findViewById(R.id.deposite_amount_nagad);
        deposite_amount_roket = findViewById(R.id.deposite_amount_roket);
        // Bkash
        header.setOnClickListener(v -> {
            // The panel's visibility is the only toggle state. GONE means closed, so a tap shows
            // the panel and turns the arrow 180 degrees. Any other state, INVISIBLE included,
            // counts as open and collapses the panel with the arrow back at 0.
            if (expandable.getVisibility() == View.GONE) {
                expandable.setVisibility(View.VISIBLE);
                arrow.setRotation(180);
            } else {
                expandable.setVisibility(View.GONE);
                arrow.setRotation(0);
            }
        });

        //nagad
        LinearLayout nagad_header = findViewById(R.id.nagad_header);
        LinearLayout nagad_expandable = findViewById(R.id.nagad_expandable);
        ImageView nagad_arrow = findViewById(R.id.nagad_arrow);
        nagad_header.setOnClickListener(v -> {
         // Same toggle as the Bkash section, applied to the Nagad panel and arrow.
         if(nagad_expandable.getVisibility() == View.GONE){
             nagad_expandable.setVisibility(View.VISIBLE);
             nagad_arrow.setRotation(180);
         }else{
             nagad_expandable.setVisibility(View.GONE);
             nagad_arrow.setRotation(0);
         }
        });

        //rocket
        LinearLayout rocket_header = findViewById(R.id.rocket_header);
        LinearLayout rocket_expandable = findViewById(R.id.rocket_expandable);
        ImageView rocket_arrow = findViewById(R.id.rocket_arrow);
        rocket_header.setOnClickListener(v -> {
            // Same toggle again, for the Rocket panel and arrow.
            if(rocket_expandable.getVisibility() == View.GONE){
                rocket_expandable.setVisibility(View.VISIBLE);
                rocket_arrow.setRotation(180);
            }else{
                rocket_expandable.setVisibility(View.GONE);
                rocket_arrow.setRotation(0);
            }
        });

        submit_bkash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String BkashAmount = deposite_amount_bkash.getText().toString();
                // An empty field gets an error and takes focus, and the return stops the next
                // screen from opening. Whitespace-only text is not empty, so it passes this check.
                if(BkashAmount.isEmpty()){
                    deposite_amount_bkash.setError("Enter Amount");
                    deposite_amount_bkash.requestFocus();
                    return;
                }
                open_activity(BkashAmount,"Bkash");
            }
        });


        submit_nagad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String NagadAmount = deposite_amount_nagad.getText().toString();
                if(NagadAmount.isEmpty()){
                    deposite_amount_nagad.setError("Enter Amount");
                    deposite_amount_nagad.requestFocus();
                    return;
                }
                open_activity(NagadAmount,"Nagad");
            }
        });


        submit_rocket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String RoketAmount = deposite_amount_roket.getText().toString();
                if(RoketAmount.isEmpty()){
                    deposite_amount_roket.setError("Enter Amount");
                    deposite_amount_roket.requestFocus();
                    return;
                }
                // The label is spelled "Roket" because DepositeRequst compares against that exact
                // string to choose the Rocket layout and number.
                open_activity(RoketAmount,"Roket");
            }
        });
    }

    /**
     * Starts DepositeRequst with two string extras: "amount" holds the typed text unchanged, and
     * "activity" holds the method label that selects the payment layout. This screen stays on the
     * back stack, so cancelling there returns here.
     */
    private void open_activity(String depositeAmount,String activity) {
        Intent intent = new Intent(AddMoney.this, DepositeRequst.class);
        intent.putExtra("amount", depositeAmount);
        intent.putExtra("activity", activity);
        startActivity(intent);
    }


}
