/* Stand-in for the ImageSlider library's slide: a drawable resource and how it is scaled. */
package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

/**
 * The library's slide also takes an image URL and a title; this stub takes only a drawable
 * resource.
 */
public class SlideModel {

    public final int imagePath;
    public final ScaleTypes scaleType;

    public SlideModel(int imagePath, ScaleTypes scaleType) {
        this.imagePath = imagePath;
        this.scaleType = scaleType;
    }
}
