/*
 * Shows each stored deposit record as one row in a RecyclerView. onCreateViewHolder inflates the
 * row layout, and ViewHolder caches its six text views. onBindViewHolder fills those views from
 * the model at the given position, putting a fixed label before each value. The row count follows
 * the size of the list passed to the constructor.
 */
package com.zaldevex.investa.AddMoney;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevex.investa.R;

import java.util.List;

public class  DepositHistoryAdapter extends RecyclerView.Adapter<DepositHistoryAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list itself, not a copy, so changes to it appear only after the adapter
     * is notified.
     */
    private List<DepositeHistoryModel> depositList;

    public DepositHistoryAdapter(Context context, List<DepositeHistoryModel> depositList) {
        this.context = context;
        this.depositList = depositList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout parameters from the
        // RecyclerView while leaving the attaching to it.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_deposit_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DepositeHistoryModel model = depositList.get(position);

        // Values are joined as plain strings, so an empty field shows only its label, for example
        // "Txn ID: ". The lastNumber and uid fields are not shown.
        holder.tvInvoiceID.setText("Invoice: " + model.getInvoiceID());
        holder.tvAmount.setText("Amount: " + model.getAmount());
        holder.tvPaymentMethod.setText("Method: " + model.getPayment_method());
        holder.tvTrnxId.setText("Txn ID: " + model.getTrnxid());
        holder.tvStatus.setText("Status: " + model.getStatus());
        holder.tvDate.setText("Date: " + model.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return depositList.size();
    }

    /**
     * Looks up the six text views once per row, so rebinding during scrolling reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvInvoiceID, tvAmount, tvPaymentMethod, tvTrnxId, tvStatus, tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvInvoiceID = itemView.findViewById(R.id.tvInvoiceID);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvPaymentMethod = itemView.findViewById(R.id.tvPaymentMethod);
            tvTrnxId = itemView.findViewById(R.id.tvTrnxId);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
