/*
 * Drives the watch face engine through its interactive, ambient and low-bit states, and through a
 * round trip in the wearable data layer, all in one process. A config, when one is given, is put
 * into the data layer before the engine is created. The engine is then driven straight through its
 * ambient changes, and its surface bitmap is saved after each settle(). Data-layer calls and
 * engine changes post work to the main looper and may start background work, so settle() must
 * follow each one before anything is read. storedConfig() reads back the local-node item at PATH
 * that storeConfig() wrote.
 */
package com.dratavex.leagueoflegends.start;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.WindowInsets;

import com.dratavex.leagueoflegends.reksai.RekSaiWatchFace;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the watch face as the watch's system would: creates the service and its engine, gives it
 * insets (round unless -Dround=false), a 320x320 surface, shows it, then switches to ambient and
 * to low-bit ambient, saving each as target/watch-face-MODE.png. A config given as
 * -Dconfig=KEY=Value,KEY=Value is stored first, as the phone would store it; the config that the
 * face stored is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceStart {
  /**
   * storeConfig and storedConfig both build their data item URIs from this path.
   */
  private static final String PATH = "/watch_face_config/leagueoflegends";

  @Test
  public void start() throws InterruptedException {
    if (System.getProperty("config") != null) {
      DataMap config = new DataMap();
      // For -Dconfig=A=x,B=y this stores A as x and B as y. An entry with no value after '='
      // throws ArrayIndexOutOfBoundsException, and text after a second '=' is dropped, so A=x=y
      // stores x.
      for (String entry : System.getProperty("config").split(",")) {
        config.putString(entry.split("=")[0], entry.split("=")[1]);
      }
      storeConfig(config);
    }
    // Only the exact value false gives a square screen; any other value, or none, gives a round
    // one.
    EngineSurface surface = showWatchFace(!"false".equals(System.getProperty("round")));
    CanvasWatchFaceService.Engine engine = (CanvasWatchFaceService.Engine) surface.engine;
    // showWatchFace has already settled, so the interactive frame is ready.
    Starts.save(surface.bitmap, "watch-face-interactive");

    engine.onAmbientModeChanged(true);
    settle();
    Starts.save(surface.bitmap, "watch-face-ambient");

    Bundle lowBit = new Bundle();
    lowBit.putBoolean("low_bit_ambient", true);
    engine.onPropertiesChanged(lowBit);
    // Leaving ambient and entering it again means the low-bit property is in force for a fresh
    // ambient entry, the same path the earlier ambient picture took.
    engine.onAmbientModeChanged(false);
    settle();
    engine.onAmbientModeChanged(true);
    settle();
    Starts.save(surface.bitmap, "watch-face-low-bit");

    System.out.println("stored config " + storedConfig());
    // Hides the surface before the engine is destroyed, the reverse of the order in showWatchFace.
    surface.show(false);
    engine.onDestroy();
  }

  /**
   * Creates the watch face and its engine as the watch's system does, gives it insets and a
   * 320x320 surface, and shows it.
   */
  public static EngineSurface showWatchFace(boolean round) throws InterruptedException {
    // setupService has already run the service's onCreate before a() returns its engine.
    CanvasWatchFaceService.Engine engine = Robolectric.setupService(RekSaiWatchFace.class).a();
    EngineSurface surface = new EngineSurface(engine, 320, 320, null);
    engine.onCreate(surface);
    // Insets are applied before the surface is sized, the order the watch's system uses.
    engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(round).build());
    engine.onSurfaceChanged(surface, 0, 320, 320);
    surface.show(true);
    settle();
    return surface;
  }

  /** Stores the config on the local node, as the phone would. */
  public static void storeConfig(DataMap config) throws InterruptedException {
    PutDataMapRequest request = PutDataMapRequest.create(PATH);
    request.getDataMap().putAll(config);
    // The returned pending result is ignored; the data layer stores the item only while the client
    // is connected.
    Wearable.DataApi.putDataItem(connectedClient(), request.asPutDataRequest());
    // Runs the client's posted onConnected callbacks and any work that data listeners post, before
    // the caller goes on.
    settle();
  }

  /** Returns the config stored on the local node, empty when none is. */
  public static DataMap storedConfig() throws InterruptedException {
    // Filled by the callback, which runs only when settle() drains the main looper; without that
    // wait the map would come back empty.
    final DataMap stored = new DataMap();
    Wearable.DataApi.getDataItem(connectedClient(), new Uri.Builder().scheme("wear")
        .authority(NodeApi.LOCAL_NODE_ID).path(PATH).build())
        .setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
          @Override
          public void onResult(DataApi.DataItemResult result) {
            // A missing item comes back as a null data item and leaves the map empty.
            if (result.getDataItem() != null) {
              stored.putAll(DataMapItem.fromDataItem(result.getDataItem()).getDataMap());
            }
          }
        });
    settle();
    return stored;
  }

  /**
   * A new client is built and connected on every call and is never disconnected; it adds no API
   * and no callbacks.
   */
  private static GoogleApiClient connectedClient() {
    GoogleApiClient client =
        new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).build();
    client.connect();
    return client;
  }

  /** Lets the main looper and the background work (the wallpaper's colours) run for a second. */
  public static void settle() throws InterruptedException {
    // Ten rounds of idling and then sleeping 100 ms give about one second, so background threads
    // can post their results before the next idle runs them.
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
    }
  }
}
