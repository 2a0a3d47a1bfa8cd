/*
 * Acts as the surface holder of a wallpaper engine so that engines can run under Robolectric. The
 * constructor sizes a bitmap and puts itself into the engine's private mSurfaceHolder field by
 * reflection; show sets mReportedVisible the same way before calling onVisibilityChanged. Every
 * lockCanvas returns a new Canvas over the same bitmap and records the calling thread, and
 * unlockCanvasAndPost saves the bitmap when a name was given.
 */
package com.dratavex.leagueoflegends.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The system's side of a wallpaper engine, which Robolectric lacks: a surface whose canvas draws
 * into a bitmap, and the engine's visibility.
 */
public class EngineSurface extends BaseSurfaceHolder {
  public final WallpaperService.Engine engine;
  public final Bitmap bitmap;
  /** The thread that locked the canvas, for each frame. */
  public final List<Thread> drawingThreads = Collections.synchronizedList(new ArrayList<Thread>());
  private final String name;

  /**
   * Gives the engine this surface of the given size; with a name, each frame posted is saved as
   * target/NAME-N.png.
   */
  public EngineSurface(WallpaperService.Engine engine, int width, int height, String name) {
    this.engine = engine;
    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    this.name = name;
    setSurfaceFrameSize(width, height);
    set(engine, "mSurfaceHolder", this);
  }

  /** Shows or hides the engine, as the system does. */
  public void show(boolean visible) {
    set(engine, "mReportedVisible", visible);
    engine.onVisibilityChanged(visible);
  }

  private static void set(WallpaperService.Engine engine, String field, Object value) {
    try {
      // Looks the field up on Engine itself, so it is found even when engine is a subclass; a
      // missing field becomes IllegalStateException.
      Field engineField = WallpaperService.Engine.class.getDeclaredField(field);
      engineField.setAccessible(true);
      engineField.set(engine, value);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public Canvas lockCanvas() {
    drawingThreads.add(Thread.currentThread());
    // A new Canvas over the same bitmap each time, so frames draw into one picture that tests
    // read.
    return new Canvas(bitmap);
  }

  @Override
  public synchronized void unlockCanvasAndPost(Canvas canvas) {
    if (name != null) {
      // Files are numbered by the count of locks so far, e.g. the third frame is saved as NAME-3.
      Starts.save(bitmap, name + "-" + drawingThreads.size());
    }
  }

  @Override
  public void onUpdateSurface() {
  }

  @Override
  public void onRelayoutContainer() {
  }

  @Override
  public boolean onAllowLockCanvas() {
    // Always allows locking, so the base holder never refuses a lock.
    return true;
  }

  @Override
  public boolean isCreating() {
    return false;
  }

  @Override
  public void setKeepScreenOn(boolean screenOn) {
  }
}
