/*
 * Checks the live wallpaper through LiveWallpaperStart on a 90 by 160 surface, and calls place
 * directly with a 320 by 320 frame. A square frame on a tall screen shows each mode: CLASSIC crops
 * the sides, LETTER_BOXED adds bars above and below, STRETCHED fills.
 */
package com.dratavex.leagueoflegends.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;

import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.renderer.RendererModes.RendererMode;
import com.dratavex.leagueoflegends.start.EngineSurface;
import com.dratavex.leagueoflegends.start.LiveWallpaperStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperServiceTest {
  @Test
  public void playsTheStoredAnimationInTheStoredModeWhileVisible() {
    // The square frame letter-boxes to 90 by 90 at top 35, so y 10 lies in a black bar and y 80
    // inside the frame.
    EngineSurface surface =
        LiveWallpaperStart.showLiveWallpaper(R.drawable.anim_splash, "letter_boxed", 90, 160, null);
    assertEquals(Color.BLACK, surface.bitmap.getPixel(45, 10));
    assertEquals(0xFFE53935, surface.bitmap.getPixel(45, 80));
    // Advancing the main looper 400 ms reaches another frame, so the pixel changes.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    assertEquals(0xFFFFC107, surface.bitmap.getPixel(45, 80));

    surface.show(false);
    // Once hidden, the callback is removed, so the same time passing leaves the pixel unchanged.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    assertEquals(0xFFFFC107, surface.bitmap.getPixel(45, 80));
  }

  @Test
  public void placesAFrameWiderThanTheScreenByItsMode() {
    // CLASSIC scales by 0.5 to 160 by 160 and centres at left (90 - 160) / 2 = -35.
    assertEquals(new Rect(-35, 0, 125, 160), WallpaperService.place(RendererMode.CLASSIC, 320, 320, 90, 160));
    assertEquals(new Rect(0, 35, 90, 125), WallpaperService.place(RendererMode.LETTER_BOXED, 320, 320, 90, 160));
    assertEquals(new Rect(0, 0, 90, 160), WallpaperService.place(RendererMode.STRETCHED, 320, 320, 90, 160));
  }
}
