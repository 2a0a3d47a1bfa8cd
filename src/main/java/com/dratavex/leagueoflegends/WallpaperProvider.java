/*
 * Builds a fixed array of three gallery entries from resource ids and hands it out whole. Index 0
 * is the featured entry, and its single animation is the live wallpaper's default when nothing has
 * been stored.
 */
package com.dratavex.leagueoflegends;

import com.dratavex.leagueoflegends.models.MultiWallpaper;
import com.dratavex.leagueoflegends.models.Wallpaper;

/**
 * The wallpapers of the gallery. The first is the featured one. Their names are those of the watch
 * face's wallpapers, so the companion's header follows its spinner.
 */
public class WallpaperProvider {
  /**
   * Zeros mark pictures an entry lacks, and the row menus drop actions for them; the second entry
   * is a MultiWallpaper, so its single animation id is 0 and its two animations sit in the array.
   */
  private final Wallpaper[] wallpapers = {
      new Wallpaper(R.string.wallpaper_1_name, R.drawable.reksai_splash_tile_0,
          R.drawable.reksai_splash_tile_0, R.drawable.splash_centered, R.drawable.anim_splash),
      new MultiWallpaper(R.string.wallpaper_2_name, R.drawable.reksai_splash_tile_1,
          R.drawable.reksai_splash_tile_1, 0,
          new int[] {R.drawable.anim_splash, R.drawable.anim_splash_centered}),
      new Wallpaper(R.string.wallpaper_3_name, R.drawable.reksai_splash_tile_2,
          R.drawable.reksai_splash_tile_2, 0, 0)
  };

  public Wallpaper getFeaturedWallpaper() {
    return wallpapers[0];
  }

  public Wallpaper[] getWallpapers() {
    // Returns the array itself, not a copy, so every caller sees the same entries in the same
    // order.
    return wallpapers;
  }
}
