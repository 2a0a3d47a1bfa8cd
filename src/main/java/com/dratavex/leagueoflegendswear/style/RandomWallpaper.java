/*
 * Implements the style Wallpaper with a fixed name id, drawable id 0 and isRandom true;
 * DefaultStyle inherits all three, so unknown names behave as random.
 */
package com.dratavex.leagueoflegendswear.style;

import com.dratavex.leagueoflegendswear.ResourceIds;

/**
 * The entry named "random". It has no picture of its own: the watch face shows a random pick of
 * the other entries instead.
 */
public class RandomWallpaper implements Wallpaper {

    @Override
    public int getNameResId() {

        return ResourceIds.StringIds.random;
    }

    @Override
    public int getDrawableResId() {

        return 0;
    }

    @Override
    public boolean isRandom() {

        return true;
    }
}
