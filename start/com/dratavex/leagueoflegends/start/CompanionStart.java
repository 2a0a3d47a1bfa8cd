package com.dratavex.leagueoflegends.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dratavex.leagueoflegends.activities.WatchFaceCompanionConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the watch face's settings on the phone, as the companion app of the watch would, with the
 * watch's node id from -Dpeer, and saves its window as target/companion.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CompanionStart {
  @Test
  public void start() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(),
        WatchFaceCompanionConfigActivity.class);
    if (System.getProperty("peer") != null) {
      intent.putExtra("android.support.wearable.watchface.extra.PEER_ID",
          System.getProperty("peer"));
    }
    WatchFaceCompanionConfigActivity activity =
        Robolectric.buildActivity(WatchFaceCompanionConfigActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    Starts.show(activity.getWindow().getDecorView(), "companion");
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      Starts.show(dialog.getWindow().getDecorView(), "companion-dialog");
    }
  }
}
