package com.dratavex.leagueoflegendswear.style;

/**
 * An entry of a {@link StyleRegistry}: a wallpaper of the watch face, found by its display name.
 */
public interface Wallpaper {

    /**
     * Returns the string resource id of the display name.
     */
    int getNameResId();

    /**
     * Returns the drawable resource id of the picture.
     */
    int getDrawableResId();

    /**
     * Returns {@code true} when the entry stands for a random pick among the others.
     */
    boolean isRandom();
}
