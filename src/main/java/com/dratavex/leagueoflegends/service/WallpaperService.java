/*
 * Provides the live wallpaper engine. Each time it becomes visible it rereads the animation id and
 * mode from default shared preferences, then draws frames on the main looper through a Runnable
 * that reposts itself. place computes each frame's bounds from the mode and the sizes, and run
 * clears to black before drawing, so uncovered areas stay black. Hiding or destroying the engine
 * removes the pending callback, which ends the loop.
 */
package com.dratavex.leagueoflegends.service;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;

import com.dratavex.leagueoflegends.App;
import com.dratavex.leagueoflegends.renderer.RendererModes.RendererMode;

import java.util.Locale;

/**
 * This app's live wallpaper. It plays the animation that the gallery stored under "uri" in the
 * mode stored under "rendererMode", each frame for its own duration, while it is visible.
 */
public class WallpaperService extends android.service.wallpaper.WallpaperService {
  @Override
  public Engine onCreateEngine() {
    return new AnimationEngine();
  }

  /**
   * Where a frame of the given size is drawn on a screen of the given size in the mode.
   */
  static Rect place(RendererMode mode, int frameWidth, int frameHeight, int width, int height) {
    // STRETCHED returns before any division, so the frame's aspect and size play no part.
    if (mode == RendererMode.STRETCHED) {
      return new Rect(0, 0, width, height);
    }
    // Example: a 320 by 320 frame on a 90 by 160 screen gives 0.28125 and 0.5; CLASSIC takes 0.5
    // (160 by 160), LETTER_BOXED takes 0.28125 (90 by 90).
    float widthScale = width / (float) frameWidth;
    float heightScale = height / (float) frameHeight;
    // CLASSIC covers the screen and crops the overflow; LETTER_BOXED fits the whole frame in.
    float scale = mode == RendererMode.CLASSIC
        ? Math.max(widthScale, heightScale) : Math.min(widthScale, heightScale);
    int frameOnScreenWidth = Math.round(frameWidth * scale);
    int frameOnScreenHeight = Math.round(frameHeight * scale);
    // Halving the leftover centres the frame; a negative leftover puts the edge off screen, e.g.
    // (90 - 160) / 2 = -35, and an odd leftover truncates toward zero.
    int left = (width - frameOnScreenWidth) / 2;
    int top = (height - frameOnScreenHeight) / 2;
    return new Rect(left, top, left + frameOnScreenWidth, top + frameOnScreenHeight);
  }

  private class AnimationEngine extends Engine implements Runnable {
    /**
     * Posting to the main looper runs every frame on the main thread; tests advance that looper to
     * move time on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnimationDrawable animation;
    private RendererMode mode;
    /**
     * Index of the next frame to draw, reset to 0 each time the engine becomes visible.
     */
    private int frame;

    /**
     * Reads the stored choice each time the wallpaper is shown, so that a new one takes effect.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
      // Removing first ends the loop when hidden and keeps a repeated visible call from running
      // two loops at once.
      handler.removeCallbacks(this);
      if (visible) {
        SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(WallpaperService.this);
        // Without a stored id, falls back to the featured entry's single animation.
        int uri = prefs.getInt("uri",
            App.getInstance().getWallpaperProvider().getFeaturedWallpaper().getAnimatedWallpaper());
        // The cast throws ClassCastException when the id names a drawable that is not an
        // AnimationDrawable.
        animation = (AnimationDrawable) getResources().getDrawable(uri, null);
        // Locale.ROOT keeps the upper-casing independent of the device language, so "classic"
        // always becomes CLASSIC; a value matching no constant makes valueOf throw.
        mode = RendererMode.valueOf(
            prefs.getString("rendererMode", "classic").toUpperCase(Locale.ROOT));
        frame = 0;
        // Draws frame 0 at once; run then schedules itself.
        run();
      }
    }

    @Override
    public void onDestroy() {
      handler.removeCallbacks(this);
      super.onDestroy();
    }

    /**
     * Draws the current frame, then shows the next one once this frame's duration has passed.
     */
    @Override
    public void run() {
      SurfaceHolder holder = getSurfaceHolder();
      // lockCanvas can return null when the surface is not ready; that frame is skipped, but
      // scheduling and the index still move on.
      Canvas canvas = holder.lockCanvas();
      if (canvas != null) {
        try {
          Drawable picture = animation.getFrame(frame);
          picture.setBounds(place(mode, picture.getIntrinsicWidth(), picture.getIntrinsicHeight(),
              canvas.getWidth(), canvas.getHeight()));
          // Clearing to black covers the letter-box bars and whatever the previous frame left
          // outside the new bounds.
          canvas.drawColor(Color.BLACK);
          picture.draw(canvas);
        } finally {
          // Posting in finally releases the surface even if drawing throws.
          holder.unlockCanvasAndPost(canvas);
        }
      }
      // Waits the duration of the frame just drawn, then advances with wrap-around: with 3 frames
      // the order is 0, 1, 2, 0.
      handler.postDelayed(this, animation.getDuration(frame));
      frame = (frame + 1) % animation.getNumberOfFrames();
    }
  }
}
