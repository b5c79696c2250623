/*
 * Turns a list of program entries into cards, each inflated from the item layout and filled with
 * the entry's income, price, period and name. The picture is loaded by Glide from the server's
 * static folder. The list is held by reference, so a caller that changes it must notify the
 * adapter before the cards change. A press on a card's invest button goes back to the listener
 * given at construction, with the entry and its position.
 */
package com.zaldevex.investa.HomeData;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldevex.investa.AppServer;
import com.zaldevex.investa.R;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    private Context context;
    /**
     * Held, not copied: the caller's list is the one read by getItemCount and onBindViewHolder.
     */
    private ArrayList<HomeModel> list;
    /**
     * May be null; presses on the invest button are then ignored.
     */
    private OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(HomeModel model, int position);
    }

    public HomeAdapter(Context context, ArrayList<HomeModel> list,OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's size attributes apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeModel model = list.get(position);
        // The lambda captures this bind's model and position; rebinding the row for another entry
        // replaces the listener.
        holder.investButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model, position);
            }
        });

        holder.dalyIncome.setText(model.getPerDayIncome()+" TK");
        holder.InvestmentPrice.setText(model.getInvestPrize()+" Tk");
        holder.validPriod.setText(model.getValidPeroid()+" Month");
        // Concatenation turns the name into a String, so a null name shows as the text null.
        holder.programeName.setText(""+model.getProgrameName());
        // The address is the base, then /static/, then the entry's image name; the default image
        // shows while loading and the slider library's error image if loading fails.
        Glide.with(context)
                .load(AppServer.Base+"/static/"+model.getImage())
                .placeholder(R.drawable.default_img)
                .error(com.denzcoskun.imageslider.R.drawable.default_error)
                .into(holder.image);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the card's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView programeName,InvestmentPrice,dalyIncome,validPriod;
        ImageView image;
        AppCompatButton investButton;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            programeName = itemView.findViewById(R.id.programeName);
            InvestmentPrice = itemView.findViewById(R.id.InvestmentPrice);
            dalyIncome = itemView.findViewById(R.id.dalyIncome);
            validPriod = itemView.findViewById(R.id.validPriod);
            image = itemView.findViewById(R.id.image);
            investButton = itemView.findViewById(R.id.investButton);

        }
    }
}
