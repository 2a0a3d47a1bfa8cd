/*
 * Plugs a fixed wallpaper list into the shared watch face, which looks wallpapers up by name or
 * picks one at random.
 */
package com.dratavex.leagueoflegends.reksai;

import com.dratavex.leagueoflegends.reksai.wallpapers.WallpaperList;
import com.dratavex.leagueoflegendswear.BaseWatchFace;
import com.dratavex.leagueoflegendswear.style.StyleRegistry;

public final class RekSaiWatchFace extends BaseWatchFace {

    private static final WallpaperList wallpaperList = new WallpaperList();

    @Override
    public final StyleRegistry getWallpaperSource() {

        // Returns the same static list on each call.
        return wallpaperList;
    }

}
