/*
 * Tests the WallpaperList registry: lookup of entries by display name without regard to case,
 * DefaultStyle for a name that matches nothing, and random picks that never return a random entry.
 */
package com.dratavex.leagueoflegendswear.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dratavex.leagueoflegends.reksai.R;
import com.dratavex.leagueoflegends.reksai.wallpapers.WallpaperList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyleRegistryTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final StyleRegistry registry = new WallpaperList();

  @Test
  public void findsByNameIgnoringCaseAndGivesTheDefaultToAnUnknownName() {
    // The case differs from the entry's name, yet the tile_1 picture is still found.
    assertEquals(R.drawable.reksai_splash_tile_1,
        registry.findByName(context, "sPLASH tWO").getDrawableResId());
    assertTrue(registry.findByName(context, "RANDOM").isRandom());
    Wallpaper unknown = registry.findByName(context, "Splash Four");
    // An unknown name gives DefaultStyle, which counts as random because it extends
    // RandomWallpaper.
    assertTrue(unknown instanceof DefaultStyle);
    assertTrue(unknown.isRandom());
  }

  @Test
  public void aRandomPickIsNeverTheFirstEntry() {
    // A hundred tries make a wrong pick likely to show up if pickRandom could return a random
    // entry.
    for (int i = 0; i < 100; i++) {
      assertFalse(registry.pickRandom().isRandom());
    }
  }
}
