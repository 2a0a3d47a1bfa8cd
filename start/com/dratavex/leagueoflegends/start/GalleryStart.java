/*
 * Runs the gallery through one scripted user action under Robolectric and reports everything that
 * action leads to. start() is one straight pass: it builds and shows the activity and performs the
 * chosen action. It then handles, in turn, a dialog and an activity started for a result, which is
 * either the crop screen or the live wallpaper picker. Finally it prints the system wallpaper, any
 * resource wallpapers, the analytics log lines and whether the activity is finishing. Each step
 * drains the main looper with idle() or idleUntil() before it reads state, because clicks and
 * results post their work there rather than running it at once.
 */
package com.dratavex.leagueoflegends.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import com.dratavex.leagueoflegends.App;
import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.activities.MainActivity;
import com.dratavex.leagueoflegends.models.Wallpaper;
import com.soundcloud.android.crop.CropImageActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the gallery as the launcher would and saves its window as target/gallery.png. With
 * -Dchoose=ROW:ITEM it chooses the item of that row's menu (the row's items are printed), with
 * -Dchoose=about or -Dchoose=fab the about menu or the round button; a dialog is saved and its OK
 * pressed, the crop screen is run, saved once its crop box is made and its done pressed, the live
 * wallpaper picker accepts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryStart {
  @Test
  public void start() throws InterruptedException {
    // setup() takes the activity through create, start, resume and visible, so the decor view gets
    // attached and can later be measured and drawn.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Runs the work that setup posted, such as layout passes, so the first picture is not taken of
    // a window that has not yet been laid out.
    idle();
    Starts.show(activity.getWindow().getDecorView(), "gallery");
    // An absent or unmatched choose value falls through to the final else and ends the run after
    // the first picture.
    String choice = System.getProperty("choose", "");
    if (choice.equals("about")) {
      // Goes straight to the activity's options-item handling, so no menu is opened or drawn.
      shadowOf(activity).clickMenuItem(R.id.about);
    } else if (choice.equals("fab")) {
      activity.findViewById(R.id.fab).performClick();
    } else if (choice.contains(":")) {
      RecyclerView list = activity.findViewById(R.id.recyclerView);
      // For -Dchoose=2:5, rowAndItem is {"2", "5"}. A value with nothing after the colon throws
      // ArrayIndexOutOfBoundsException, and one with nothing before it throws
      // NumberFormatException.
      String[] rowAndItem = choice.split(":");
      // getChildAt counts the row views currently attached, which are the rows on screen, not
      // adapter positions; an index past them gives null and then a NullPointerException.
      Menu menu = ((ActionMenuView) list.getChildAt(Integer.parseInt(rowAndItem[0]))
          .findViewById(R.id.action_menu)).getMenu();
      for (int i = 0; i < menu.size(); i++) {
        // The ids printed here are what the second number of the choice must match.
        System.out.println("item " + menu.getItem(i).getItemId() + ": " + menu.getItem(i));
      }
      System.out.println("choose item " + rowAndItem[1]);
      // The second number is a menu item id, not a position; an id that is not in the menu does
      // nothing.
      menu.performIdentifierAction(Integer.parseInt(rowAndItem[1]), 0);
    } else {
      return;
    }
    idle();
    // The latest dialog may be one that was already dismissed, which is why isShowing is checked.
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      Starts.show(dialog.getWindow().getDecorView(), "gallery-dialog");
      ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // Lets the positive button's posted work run, which may start the activity that is checked
      // next.
      idle();
    }
    // Robolectric only records an activity started for a result; nothing runs until the code below
    // builds it or answers it.
    IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    if (started != null) {
      System.out.println("started " + started.intent + " for request " + started.requestCode);
      if (started.intent.getComponent() != null && started.intent.getComponent().getClassName()
          .equals(CropImageActivity.class.getName())) {
        CropImageActivity crop =
            Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        // The crop screen makes its crop box in a background job behind a progress dialog and
        // ignores done until then: wait, as a user would, until the dialog is gone.
        Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> progress == null || !progress.isShowing());
        Starts.show(crop.getWindow().getDecorView(), "crop");
        crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        // The crop screen saves on a thread of its own, then finishes on the main looper.
        idleUntil(crop::isFinishing);
        // If idleUntil gave up, this is whatever result code the crop screen had set by then.
        System.out.println("crop result " + shadowOf(crop).getResultCode());
        // The original intent lets Robolectric match the result to the pending request code before
        // it calls the gallery's onActivityResult.
        shadowOf(activity).receiveResult(started.intent, shadowOf(crop).getResultCode(),
            shadowOf(crop).getResultIntent());
      } else if (WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER
          .equals(started.intent.getAction())) {
        // The live wallpaper reads its animation and mode from these preferences (see
        // LiveWallpaperStart), so this shows what the gallery stored before it opened the picker.
        System.out.println("stored " + PreferenceManager.getDefaultSharedPreferences(activity)
            .getAll());
        // Answers as if the user had accepted in the picker, with no result data.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
      }
    }
    // Null when no wallpaper was set as a bitmap.
    Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity))
        .getBitmap(WallpaperManager.FLAG_SYSTEM);
    if (wallpaper != null) {
      Starts.save(wallpaper, "wallpaper");
    }
    // A wallpaper set from a resource is checked by its id instead; an id of 0 is not a resource
    // and is skipped.
    for (Wallpaper entry : App.getInstance().getWallpaperProvider().getWallpapers()) {
      for (int picture : new int[] {entry.getWallpaper(), entry.getCenteredWallpaper()}) {
        if (picture != 0 && WallpaperManager.getInstance(activity).hasResourceWallpaper(picture)) {
          System.out.println("wallpaper set from " + activity.getResources().getResourceName(picture));
        }
      }
    }
    // ShadowLog keeps every log call made during the test; only lines under this tag are printed.
    for (ShadowLog.LogItem event : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
      System.out.println("analytics: " + event.msg);
    }
    // True when the chosen action closed the gallery.
    System.out.println("gallery finished: " + activity.isFinishing());
  }

  /**
   * Runs every task now due on the main looper, on this thread; it does not wait for work that
   * other threads have yet to post.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Idles the main looper until done holds, for at most five seconds, as other threads post. */
  private static void idleUntil(BooleanSupplier done) throws InterruptedException {
    // An already true condition returns after this single idle, with no sleep.
    idle();
    // 100 rounds of 50 ms make up the five seconds. When they run out the method returns without
    // failing, and the caller reads whatever state was reached.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      // The sleep gives other threads time to post, so the next idle can run what they posted.
      Thread.sleep(50);
      idle();
    }
  }
}
