/*
 * Draws both the closed spinner and its drop-down list with the same item_channel row, filling the
 * icon and name from the ChannelItem at that position.
 */
package com.zaldevex.investa.Transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaldevex.investa.R;

import java.util.List;

/**
 * Spinner rows with each channel's icon and name. The items are the ChannelItems themselves, so
 * the spinner's selected item is a ChannelItem.
 */
public class ChannelSpinnerAdapter extends ArrayAdapter<ChannelItem> {

    public ChannelSpinnerAdapter(Context context, List<ChannelItem> channels) {
        super(context, R.layout.item_channel, channels);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    /**
     * Serves both overrides, so the selected item and the drop-down rows look alike. A recycled
     * row is reused as it is, and its icon and name are always overwritten, so it shows no stale
     * content. parent is passed to inflate with attachToRoot false, so the row gets layout params
     * from the parent without being added to it twice.
     */
    private View bindRow(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_channel, parent, false);
        ChannelItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.channelIcon)).setImageResource(item.iconResId);
        ((TextView) view.findViewById(R.id.channelName)).setText(item.name);
        return view;
    }
}
