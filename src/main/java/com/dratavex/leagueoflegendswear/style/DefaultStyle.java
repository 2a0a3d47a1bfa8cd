package com.dratavex.leagueoflegendswear.style;

/**
 * What a name that matches no entry gets. The library has no picture of its own, so it acts as the
 * random entry.
 */
public class DefaultStyle extends RandomWallpaper {
}
