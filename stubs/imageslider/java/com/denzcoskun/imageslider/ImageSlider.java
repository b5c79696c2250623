/*
 * Stand-in for the ImageSlider view of the com.denzcoskun.imageslider library, which no registry
 * here serves. Written from the app's calls: it shows the slides in turn, each with its scale type,
 * and plays the chosen animation when the slide changes.
 */
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.denzcoskun.imageslider.constants.AnimationTypes;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's slider, which pages through slides in a swipeable ViewPager with dot
 * indicators, this stub swaps one ImageView's picture on a fixed three-second timer and reads no
 * slider attributes from attrs.
 */
public class ImageSlider extends FrameLayout {

    private static final long PERIOD_MS = 3000;

    private final ImageView image;
    private final List<SlideModel> slides = new ArrayList<>();
    private AnimationTypes animation;
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % slides.size());
            postDelayed(this, PERIOD_MS);
        }
    };

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSlideAnimation(AnimationTypes animation) {
        this.animation = animation;
    }

    public void setImageList(List<SlideModel> imageList) {
        removeCallbacks(next);
        slides.clear();
        slides.addAll(imageList);
        if (slides.isEmpty()) {
            image.setImageDrawable(null);
            return;
        }
        show(0);
        if (slides.size() > 1) {
            postDelayed(next, PERIOD_MS);
        }
    }

    private void show(int index) {
        current = index;
        SlideModel slide = slides.get(index);
        image.setScaleType(slide.scaleType.imageScaleType);
        image.setImageResource(slide.imagePath);
        if (animation == AnimationTypes.FOREGROUND_TO_BACKGROUND && index != 0) {
            // The new slide comes from the front: it starts larger and settles into place.
            image.setScaleX(1.2f);
            image.setScaleY(1.2f);
            image.animate().scaleX(1f).scaleY(1f).setDuration(400).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
