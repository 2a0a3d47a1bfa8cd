/*
 * End-to-end tests of the phone's watch face settings, run in one Robolectric process beside the
 * watch side. WatchFaceStart stores a config and shows the face, ConfigListenerService receives
 * what the spinners send, and the face reads the stored config again when it is shown again. open
 * builds the activity with an optional peer node id and settles pending work before returning.
 * Without a peer, the activity shows a no-device dialog and logs no analytics event.
 */
package com.dratavex.leagueoflegends.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.start.EngineSurface;
import com.dratavex.leagueoflegends.start.WatchFaceStart;
import com.dratavex.leagueoflegendswear.config.ConfigListenerService;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.NodeApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceCompanionConfigActivityTest {
  private WatchFaceCompanionConfigActivity open(String peerId) throws InterruptedException {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(),
        WatchFaceCompanionConfigActivity.class);
    // A null peerId leaves the extra out entirely, which is the no-device case.
    if (peerId != null) {
      intent.putExtra("android.support.wearable.watchface.extra.PEER_ID", peerId);
    }
    WatchFaceCompanionConfigActivity activity =
        Robolectric.buildActivity(WatchFaceCompanionConfigActivity.class, intent).setup().get();
    WatchFaceStart.settle();
    return activity;
  }

  @Test
  public void aSpinnerChangeReachesTheWatchAndTheFaceAppliesItWhenShownAgain() throws Exception {
    DataMap config = new DataMap();
    config.putString("WALLPAPER", "Splash One");
    config.putString("WATCHTYPE", "Digital");
    WatchFaceStart.storeConfig(config);
    EngineSurface face = WatchFaceStart.showWatchFace(true);
    // Samples a pixel near the top centre while the face is digital, for comparison after the
    // change.
    int background = face.bitmap.getPixel(160, 10);
    // Hiding the face first means the new config can only reach the screen through the next show.
    face.show(false);
    // The listener is created before the activity sends anything, so the message has a receiver.
    ServiceController<ConfigListenerService> watchListener =
        Robolectric.buildService(ConfigListenerService.class).create();

    WatchFaceCompanionConfigActivity activity = open(NodeApi.LOCAL_NODE_ID);
    Spinner wallpaper = activity.findViewById(R.id.wallpaper);
    Spinner type = activity.findViewById(R.id.type);
    assertEquals("Splash One", wallpaper.getSelectedItem());
    // Position 1 of the type spinner is Analog, as the stored WATCHTYPE then shows, while the
    // wallpaper stays Splash One.
    type.setSelection(1);
    WatchFaceStart.settle();
    // The listener is destroyed only after settling, so the message has already been handled.
    watchListener.destroy();

    DataMap stored = WatchFaceStart.storedConfig();
    assertEquals("Analog", stored.getString("WATCHTYPE"));
    assertEquals("Splash One", stored.getString("WALLPAPER"));
    face.show(true);
    WatchFaceStart.settle();
    // The analog dial's tick at twelve now covers what was the wallpaper.
    assertNotEquals(background, face.bitmap.getPixel(160, 10));
    face.show(false);
    face.engine.onDestroy();
  }

  @Test
  public void withoutAPeerItShowsTheNoDeviceDialogAndSendsNothing() throws Exception {
    WatchFaceCompanionConfigActivity activity = open(null);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("No hay dispositivo conectado",
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    ((Spinner) activity.findViewById(R.id.type)).setSelection(1);
    WatchFaceStart.settle();
    assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());
  }
}
