/*
 * Keeps a static reference to the running application, set in onCreate, so code without a Context
 * can reach the single WallpaperProvider it owns.
 */
package com.dratavex.leagueoflegends;

import android.app.Application;

/**
 * The application: it holds the wallpaper provider that the screens read.
 */
public class App extends Application {
  private static App instance;

  private final WallpaperProvider wallpaperProvider = new WallpaperProvider();

  /**
   * Returns null until onCreate has run.
   */
  public static App getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }

  public WallpaperProvider getWallpaperProvider() {
    return wallpaperProvider;
  }
}
