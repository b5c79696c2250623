/* Stand-in for the ImageSlider library's slide animations: the one the app uses. */
package com.denzcoskun.imageslider.constants;

/**
 * The library defines many more animations; only this one exists here.
 */
public enum AnimationTypes {
    FOREGROUND_TO_BACKGROUND
}
