/*
 * Binds a list of income records to rows of the item_income_history layout for a RecyclerView.
 * Each bound row shows the record's description, its raw time string and its amount prefixed with
 * "Tk ". MyIncomes builds the list and passes it in, and the adapter reads it by position.
 */
package com.zaldevex.investa.Myincome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldevex.investa.R;

import java.util.ArrayList;

public class MyIncomeAdapter extends RecyclerView.Adapter<MyIncomeAdapter.ViewHolder>{

    private Context context;
    /**
     * This is the list passed to the constructor, not a copy. The row count and every bind read it
     * directly.
     */
    private ArrayList<MyIncomeModel> list;

    public MyIncomeAdapter(Context context, ArrayList<MyIncomeModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the RecyclerView's layout params, while the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_income_history,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyIncomeModel model = list.get(position);
        holder.user_name.setText(model.getDescription());
        holder.join_date.setText(model.getTimeat());
        // The int amount is concatenated as text, so an amount of 250 shows as "Tk 250".
        holder.user_ballance.setText("Tk "+model.getAmount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's text views once per inflated row, so rebinding a recycled row only sets
     * text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView user_name,user_ballance,user_refer_code;
        TextView join_date;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            user_name = itemView.findViewById(R.id.user_name);
            user_ballance = itemView.findViewById(R.id.user_ballance);
            user_refer_code = itemView.findViewById(R.id.user_refer_code);
            join_date = itemView.findViewById(R.id.join_date);

        }
    }
}
