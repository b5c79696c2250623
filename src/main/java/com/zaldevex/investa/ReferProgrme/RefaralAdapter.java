/*
 * Binds referred-user records (ReferModel) to rows of the referal_list layout for a RecyclerView.
 * Each bound row shows the user's name, the balance after "Balances: ", the user's own referral
 * code after "Ref Code:" and the creation date string. ReferFragment builds the list and passes it
 * in, and the adapter reads it by position.
 */
package com.zaldevex.investa.ReferProgrme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldevex.investa.R;

import java.util.ArrayList;

public class RefaralAdapter extends RecyclerView.Adapter<RefaralAdapter.VH> {
    Context context;
    ArrayList<ReferModel> list;
    public RefaralAdapter(Context context, ArrayList<ReferModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context, and attaching is left to the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.referal_list,parent,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ReferModel model = list.get(position);
        holder.user_name.setText(model.getUserName());
        // The balance is a string from the JSON, so a stored "120" shows as "Balances: 120".
        holder.user_ballance.setText("Balances: "+model.getBalance());
        // The code is read straight from the model's myRefcode field. The label has no space after
        // the colon.
        holder.user_refer_code.setText("Ref Code:"+model.myRefcode);
        holder.join_date.setText(model.getCreatedat());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so an empty list shows no rows.
        return list.size();
    }

    /**
     * Finds the row's text views once per inflated row, so recycled rows only need new text.
     */
    public class VH extends RecyclerView.ViewHolder {
        TextView user_name,user_ballance,user_refer_code;
        TextView join_date;
        public VH(@NonNull View itemView) {
            super(itemView);
            user_name = itemView.findViewById(R.id.user_name);
            user_ballance = itemView.findViewById(R.id.user_ballance);
            user_refer_code = itemView.findViewById(R.id.user_refer_code);
            join_date = itemView.findViewById(R.id.join_date);

        }
    }
}
