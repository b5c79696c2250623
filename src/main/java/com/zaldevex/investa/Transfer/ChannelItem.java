/*
 * Pairs a drawable resource id with a display name for one payment-channel entry.
 */
package com.zaldevex.investa.Transfer;

public class ChannelItem {
    int iconResId;
    String name;

    public ChannelItem(int iconResId, String name) {
        this.iconResId = iconResId;
        this.name = name;
    }
}
