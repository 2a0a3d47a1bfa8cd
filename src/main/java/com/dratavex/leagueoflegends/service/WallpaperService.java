package com.dratavex.leagueoflegends.service;

/**
 * This app's live wallpaper.
 */
public class WallpaperService extends android.service.wallpaper.WallpaperService {
  @Override
  public Engine onCreateEngine() {
    return new Engine();
  }
}
