/* Stand-in for the ImageSlider library's scale types: the one the app uses, as an ImageView one. */
package com.denzcoskun.imageslider.constants;

import android.widget.ImageView;

/**
 * The library also offers CENTER_INSIDE and FIT; only CENTER_CROP exists here.
 */
public enum ScaleTypes {
    CENTER_CROP(ImageView.ScaleType.CENTER_CROP);

    public final ImageView.ScaleType imageScaleType;

    ScaleTypes(ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }
}
