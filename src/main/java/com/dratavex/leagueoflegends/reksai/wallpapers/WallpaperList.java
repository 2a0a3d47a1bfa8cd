/*
 * Lists the wallpapers the watch face can show: a random-choice entry, then three fixed images,
 * each pairing a display-name string resource with a drawable resource. The base watch face finds
 * an entry by its name string and, when the match is the random entry, asks this registry for a
 * random pick instead.
 */
package com.dratavex.leagueoflegends.reksai.wallpapers;

import com.dratavex.leagueoflegends.reksai.R;
import com.dratavex.leagueoflegendswear.style.RandomWallpaper;
import com.dratavex.leagueoflegendswear.style.ResourceWallpaper;
import com.dratavex.leagueoflegendswear.style.StyleRegistry;
import com.dratavex.leagueoflegendswear.style.Wallpaper;

public final class WallpaperList extends StyleRegistry {

    @Override
    protected final Wallpaper[] values() {

        // Each call builds a new array: the random entry first, then image tiles 0 to 2 under
        // names 1 to 3.
        return new Wallpaper[] {
                new RandomWallpaper(),

                new ResourceWallpaper() {

                    @Override
                    public int getNameResId() {

                        return R.string.wallpaper_1_name;
                    }


                    @Override
                    public int getDrawableResId() {

                        // The base face decodes this drawable, scales its longer side to the
                        // screen width and makes a grayscale copy for ambient mode.
                        return R.drawable.reksai_splash_tile_0;
                    }

                },

                new ResourceWallpaper() {

                    @Override
                    public int getNameResId() {

                        return R.string.wallpaper_2_name;
                    }


                    @Override
                    public int getDrawableResId() {

                        return R.drawable.reksai_splash_tile_1;
                    }

                },

                new ResourceWallpaper() {

                    @Override
                    public int getNameResId() {

                        return R.string.wallpaper_3_name;
                    }


                    @Override
                    public int getDrawableResId() {

                        return R.drawable.reksai_splash_tile_2;
                    }

                }
        };
    }

}
