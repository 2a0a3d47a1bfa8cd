/*
 * Immutable value of five int resource ids that the gallery and the live wallpaper read through
 * getters. Nothing is checked, so any int is kept as given.
 */
package com.dratavex.leagueoflegends.models;

/**
 * A wallpaper of the gallery: its name and its pictures as resource ids, 0 where it has none.
 */
public class Wallpaper {
  private final int name;
  private final int thumbnail;
  private final int wallpaper;
  private final int centeredWallpaper;
  private final int animatedWallpaper;

  /**
   * Arguments follow the field order: name string, thumbnail, full picture, centred picture,
   * single animation.
   */
  public Wallpaper(int name, int thumbnail, int wallpaper, int centeredWallpaper,
      int animatedWallpaper) {
    this.name = name;
    this.thumbnail = thumbnail;
    this.wallpaper = wallpaper;
    this.centeredWallpaper = centeredWallpaper;
    this.animatedWallpaper = animatedWallpaper;
  }

  public int getName() {
    return name;
  }

  public int getThumbnail() {
    return thumbnail;
  }

  public int getWallpaper() {
    return wallpaper;
  }

  public int getCenteredWallpaper() {
    return centeredWallpaper;
  }

  public int getAnimatedWallpaper() {
    return animatedWallpaper;
  }
}
