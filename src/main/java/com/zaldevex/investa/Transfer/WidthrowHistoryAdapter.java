/*
 * Binds a list of WidthrowHistoryModel into item_withdraw_history rows. Each ViewHolder looks up
 * its five TextViews once, and onBindViewHolder fills them with labelled text; for example, amount
 * "200" becomes "Amount: 200".
 */
package com.zaldevex.investa.Transfer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldevex.investa.R;

import java.util.List;

/**
 * One row per withdrawal: amount, method, number, status and the time it was requested.
 */
public class WidthrowHistoryAdapter extends RecyclerView.Adapter<WidthrowHistoryAdapter.ViewHolder> {

    /**
     * The list is held by reference and never copied here, so changes to it show only after a
     * notify call on this adapter.
     */
    private List<WidthrowHistoryModel> list;

    public WidthrowHistoryAdapter(List<WidthrowHistoryModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WidthrowHistoryModel model = list.get(position);
        holder.amount.setText("Amount: " + model.getAmount());
        holder.method.setText("Method: " + model.getMethod());
        holder.number.setText("Number: " + model.getNumber());
        holder.status.setText("Status: " + model.getStatus());
        // The time has no label, unlike the four lines above. A null time gives empty text, while
        // a null amount is concatenated and shows as "Amount: null".
        holder.requested_at.setText(model.getRequestedAt());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static, so it holds no reference to the adapter. The ids must exist in
     * item_withdraw_history; a missing one leaves that field null, and binding then throws.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView amount, method, number, status, requested_at;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.amount);
            method = itemView.findViewById(R.id.method);
            number = itemView.findViewById(R.id.number);
            status = itemView.findViewById(R.id.status);
            requested_at = itemView.findViewById(R.id.requested_at);
        }
    }
}
