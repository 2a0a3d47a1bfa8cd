/*
 * Leaves the name and drawable ids to subclasses and fixes isRandom to false.
 */
package com.dratavex.leagueoflegendswear.style;

/**
 * A wallpaper whose picture is a drawable resource.
 */
public abstract class ResourceWallpaper implements Wallpaper {

    @Override
    public boolean isRandom() {

        return false;
    }
}
