/*
 * Shows the live wallpaper without any activity. The animation and the mode are written to the
 * default preferences before the engine is created, and the engine then gets the same lifecycle
 * calls the system makes. showLiveWallpaper returns the EngineSurface; as start() does, the caller
 * ends the run with show(false) and the engine's onDestroy.
 */
package com.dratavex.leagueoflegends.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService.Engine;

import com.dratavex.leagueoflegends.service.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Stores an animation (-Duri, a drawable's name) and a mode (-Dmode) as the gallery does, then runs
 * the live wallpaper as the system would on a 1080x1920 surface for two seconds, saving each frame
 * as target/live-wallpaper-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperStart {
  @Test
  public void start() {
    // getIdentifier returns 0 for an unknown drawable name, and 0 is then stored as the uri
    // unchanged.
    EngineSurface surface = showLiveWallpaper(RuntimeEnvironment.getApplication().getResources()
            .getIdentifier(System.getProperty("uri", "anim_splash"), "drawable",
                RuntimeEnvironment.getApplication().getPackageName()),
        System.getProperty("mode", "classic"), 1080, 1920, "live-wallpaper");
    // Advances the main looper's fake clock by two seconds and runs every task due in that span,
    // so frame timing follows the fake clock, not real time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    surface.show(false);
    surface.engine.onDestroy();
  }

  /**
   * Stores the animation and the mode as the gallery does, then creates the live wallpaper's
   * engine as the system does, gives it a surface of the given size and shows it.
   */
  public static EngineSurface showLiveWallpaper(int uri, String mode, int width, int height,
      String name) {
    // setupService creates the service and runs its onCreate, so it can serve as the Context for
    // the preferences.
    WallpaperService service = Robolectric.setupService(WallpaperService.class);
    PreferenceManager.getDefaultSharedPreferences(service).edit()
        .putInt("uri", uri).putString("rendererMode", mode).commit();
    System.out.println("stored " + PreferenceManager.getDefaultSharedPreferences(service).getAll());
    Engine engine = service.onCreateEngine();
    EngineSurface surface = new EngineSurface(engine, width, height, name);
    // Create, surface created, surface sized, then visible: the same order the system uses.
    engine.onCreate(surface);
    engine.onSurfaceCreated(surface);
    engine.onSurfaceChanged(surface, 0, width, height);
    surface.show(true);
    return surface;
  }
}
