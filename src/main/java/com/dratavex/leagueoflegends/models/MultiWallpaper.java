/*
 * Extends Wallpaper with an array of animation ids and always passes 0 as the single animation, so
 * getAnimatedWallpaper returns 0 for it.
 */
package com.dratavex.leagueoflegends.models;

/**
 * A wallpaper with several animations, offered as numbered items.
 */
public class MultiWallpaper extends Wallpaper {
  private final int[] animatedWallpapers;

  public MultiWallpaper(int name, int thumbnail, int wallpaper, int centeredWallpaper,
      int[] animatedWallpapers) {
    super(name, thumbnail, wallpaper, centeredWallpaper, 0);
    this.animatedWallpapers = animatedWallpapers;
  }

  public int[] getAnimatedWallpapers() {
    return animatedWallpapers;
  }
}
