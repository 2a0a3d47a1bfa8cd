/*
 * Runs as a JUnit test only to drive the settings screen by hand. The listener service starts
 * first, then the activity with the optional peer; Starts.show saves each window, and a dialog
 * that is showing gets its own file. choose matches spinner items against system properties, and
 * the final print shows what the watch side stored.
 */
package com.dratavex.leagueoflegends.start;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;

import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.activities.WatchFaceCompanionConfigActivity;
import com.dratavex.leagueoflegendswear.config.ConfigListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the watch face's settings on the phone, as the companion app of the watch would, with the
 * watch's node id from -Dpeer, while the watch's listener runs; saves its window as
 * target/companion.png. -Dwallpaper and -Dtype choose a spinner's item by its text; the window is
 * then saved again (target/companion-chosen.png) and the watch's stored config printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CompanionStart {
  @Test
  public void start() throws InterruptedException {
    // Created before the activity, so messages sent while it starts have a receiver.
    ServiceController<ConfigListenerService> watchListener =
        Robolectric.buildService(ConfigListenerService.class).create();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(),
        WatchFaceCompanionConfigActivity.class);
    // Without -Dpeer the extra is left out, and the activity's no-device dialog is then saved as
    // companion-dialog.
    if (System.getProperty("peer") != null) {
      intent.putExtra("android.support.wearable.watchface.extra.PEER_ID",
          System.getProperty("peer"));
    }
    WatchFaceCompanionConfigActivity activity =
        Robolectric.buildActivity(WatchFaceCompanionConfigActivity.class, intent).setup().get();
    WatchFaceStart.settle();
    Starts.show(activity.getWindow().getDecorView(), "companion");
    Dialog dialog = ShadowDialog.getLatestDialog();
    // getLatestDialog can return null or a dismissed dialog; only one that is showing is saved.
    if (dialog != null && dialog.isShowing()) {
      Starts.show(dialog.getWindow().getDecorView(), "companion-dialog");
    }
    // The non-short-circuit | tries both spinners even when the first matched; the window is saved
    // once if either changed.
    if (choose(activity, R.id.wallpaper, "wallpaper") | choose(activity, R.id.type, "type")) {
      Starts.show(activity.getWindow().getDecorView(), "companion-chosen");
    }
    System.out.println("watch's stored config " + WatchFaceStart.storedConfig());
    watchListener.destroy();
  }

  /** Selects the spinner's item whose text the property gives, as a user would. */
  private static boolean choose(WatchFaceCompanionConfigActivity activity, int spinnerId,
      String property) throws InterruptedException {
    // A missing property gives null, which equalsIgnoreCase never matches, so nothing is chosen
    // and false is returned.
    Spinner spinner = activity.findViewById(spinnerId);
    for (int i = 0; i < spinner.getCount(); i++) {
      if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(System.getProperty(property))) {
        System.out.println("choose " + spinner.getItemAtPosition(i));
        // Settling after the selection lets the change be sent before the next step reads the
        // stored config.
        spinner.setSelection(i);
        WatchFaceStart.settle();
        return true;
      }
    }
    return false;
  }
}
