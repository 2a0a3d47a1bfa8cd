/*
 * Tests the RekSai watch face through WatchFaceStart and EngineSurface. One test checks that
 * showing the face fills the stored config with defaults for missing keys while keeping the stored
 * ones. The other checks that timed ticks draw only on the test's main thread, which EngineSurface
 * records for every lock.
 */
package com.dratavex.leagueoflegends.reksai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratavex.leagueoflegends.start.EngineSurface;
import com.dratavex.leagueoflegends.start.WatchFaceStart;
import com.google.android.gms.wearable.DataMap;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RekSaiWatchFaceTest {
  @Test
  public void onConnectKeepsTheStoredKeysAndStoresTheDefaultsOfTheOthers() throws Exception {
    DataMap config = new DataMap();
    config.putString("WATCHTYPE", "Analog");
    WatchFaceStart.storeConfig(config);

    EngineSurface face = WatchFaceStart.showWatchFace(true);
    face.show(false);
    // Hiding and destroying the engine leaves the stored config as the face wrote it, before it is
    // read.
    face.engine.onDestroy();

    DataMap stored = WatchFaceStart.storedConfig();
    assertEquals("Analog", stored.getString("WATCHTYPE"));
    // WALLPAPER was missing, so it now holds the default Random.
    assertEquals("Random", stored.getString("WALLPAPER"));
  }

  @Test
  public void ticksDrawOnTheMainThreadOnly() throws Exception {
    EngineSurface face = WatchFaceStart.showWatchFace(true);
    // Counts the frames drawn so far; the later check needs at least one more drawn by ticking.
    int frames = face.drawingThreads.size();
    // Real time has to pass for ticks to become due; settle follows before the face is hidden.
    Thread.sleep(1000);
    WatchFaceStart.settle();
    face.show(false);
    face.engine.onDestroy();

    assertTrue(face.drawingThreads.size() > frames);
    // Every lock came from the test thread, which under Robolectric is the main looper's thread.
    assertEquals(Collections.singleton(Thread.currentThread()), new HashSet<>(face.drawingThreads));
  }
}
