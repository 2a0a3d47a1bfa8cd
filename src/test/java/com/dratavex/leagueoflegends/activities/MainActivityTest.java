/*
 * Robolectric tests of the gallery screen. Each test starts MainActivity and idles the main looper
 * so the RecyclerView lays out its rows, then drives a row's action menu by item id. The tests
 * then check the wallpaper manager, started intents, stored preferences and the last
 * FirebaseAnalytics log entry. The expected ids show that a menu offers only actions whose picture
 * id is non-zero, and that a MultiWallpaper gets one item per animation and mode.
 */
package com.dratavex.leagueoflegends.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.adapters.WallpaperAdapter;
import com.dratavex.leagueoflegends.models.MultiWallpaper;
import com.dratavex.leagueoflegends.models.Wallpaper;
import com.dratavex.leagueoflegends.renderer.RendererModes.RendererMode;
import com.dratavex.leagueoflegends.service.WallpaperService;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private MainActivity activity;
  private RecyclerView list;

  @Before
  public void open() {
    activity = Robolectric.setupActivity(MainActivity.class);
    // Idling runs the posted layout work, so the list has child views before getChildAt is used.
    shadowOf(Looper.getMainLooper()).idle();
    list = activity.findViewById(R.id.recyclerView);
  }

  /**
   * getChildAt counts laid-out children, so a row is a visible position and must be on screen.
   */
  private Menu menu(int row) {
    return ((ActionMenuView) list.getChildAt(row).findViewById(R.id.action_menu)).getMenu();
  }

  private void choose(int row, int item) {
    menu(row).performIdentifierAction(item, 0);
  }

  /**
   * Reads the latest message logged under the FirebaseAnalytics tag; with none logged, index -1
   * makes get throw.
   */
  private static String lastEvent() {
    List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
    return events.get(events.size() - 1).msg;
  }

  @Test
  public void opensWithTheProvidersWallpapers() {
    // Three items match WallpaperProvider's array, the grid has two columns, and the first row
    // shows the featured entry's name.
    assertEquals(3, list.getAdapter().getItemCount());
    assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    TextView name = list.getChildAt(0).findViewById(R.id.textViewWallpaperName);
    assertEquals("Splash One", name.getText().toString());
  }

  @Test
  public void rowMenusListOnlyTheActionsThatHavePictures() {
    List<List<Integer>> rows = new ArrayList<>();
    for (int row = 0; row < 3; row++) {
      List<Integer> ids = new ArrayList<>();
      for (int i = 0; i < menu(row).size(); i++) {
        ids.add(menu(row).getItem(i).getItemId());
      }
      rows.add(ids);
    }
    // Row 0 has a centred picture, so it also gets 5 and -1; row 2 has neither centred nor
    // animated pictures and keeps only 4 and 0; row 1, with two animations and three modes each,
    // gets the six ids 6 to 11.
    assertEquals(Arrays.asList(1, 2, 3, 4, 0, 5, -1), rows.get(0));
    assertEquals(Arrays.asList(6, 7, 8, 9, 10, 11, 4, 0), rows.get(1));
    assertEquals(Arrays.asList(4, 0), rows.get(2));
    // Id 10 is the second animation in LETTER_BOXED mode, shown as 2 in its title.
    assertEquals("Animated letter boxed 2", menu(1).findItem(10).getTitle().toString());
  }

  @Test
  public void setAndSetCenteredMakeThePictureTheWallpaperAndFinish() {
    WallpaperManager manager = WallpaperManager.getInstance(activity);
    // Id 4 sets the full picture and finishes the activity; the logged event carries the entry's
    // name.
    choose(0, 4);
    assertTrue(manager.hasResourceWallpaper(R.drawable.reksai_splash_tile_0));
    assertTrue(activity.isFinishing());
    assertEquals("wallpaper Bundle[{name=Splash One}]", lastEvent());
    // Id 5 on the same row sets the centred picture; the menu still responds after finish has been
    // called.
    choose(0, 5);
    assertTrue(manager.hasResourceWallpaper(R.drawable.splash_centered));
    assertTrue(lastEvent().startsWith("centeredWallpaper"));
  }

  @Test
  public void cropOpensTheCropScreenAndItsOkResultSetsTheCroppedFile() throws Exception {
    // Id -1 crops the centred picture: the crop screen gets its android.resource Uri, an output
    // file in the cache dir, and aspect_x 1.
    choose(0, -1);
    IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(6709, crop.requestCode);
    assertEquals(new ComponentName(activity, CropImageActivity.class),
        crop.intent.getComponent());
    assertEquals(Uri.parse("android.resource://com.dratavex.leagueoflegends/drawable/splash_centered"),
        crop.intent.getData());
    File cropped = new File(activity.getCacheDir(), "currentwallpaper");
    assertEquals(Uri.fromFile(cropped), crop.intent.getParcelableExtra("output"));
    assertEquals(1, crop.intent.getIntExtra("aspect_x", 0));
    assertTrue(lastEvent().startsWith("croppedCenteredWallpaper"));

    // A cancelled result sets nothing and leaves the activity open.
    shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
    assertFalse(activity.isFinishing());

    // Writes a 40 by 40 PNG where the crop screen would have written, so the OK result has a file
    // to read; a system bitmap 40 wide shows that this file was used.
    try (FileOutputStream out = new FileOutputStream(cropped)) {
      Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    assertEquals(40, shadowOf(WallpaperManager.getInstance(activity))
        .getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void animatedStoresTheChoiceAndAsksThePickerForTheLiveWallpaper() {
    // Id 11 is row 1's second animation in STRETCHED mode; it is stored as an int id and a
    // lower-case mode string, the form WallpaperService reads back.
    choose(1, 11);
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    assertEquals(R.drawable.anim_splash_centered, prefs.getInt("uri", 0));
    assertEquals("stretched", prefs.getString("rendererMode", null));
    IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
    // The live wallpaper picker is started for a result with request code 0 and names
    // WallpaperService as the component.
    assertEquals(0, picker.requestCode);
    assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
    assertEquals(new ComponentName(activity, WallpaperService.class),
        picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    assertTrue(lastEvent().startsWith("multipleAnimatedWallpaper"));

    // The activity finishes only once the picker returns OK.
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void multiIdsDecodeToTheirAnimationAndMode() {
    final List<String> applied = new ArrayList<>();
    MultiWallpaper multi = new MultiWallpaper(R.string.wallpaper_2_name, R.drawable.splash_centered,
        0, 0, new int[] {1, 2, 3});
    // Overriding applyMultiWallpaper records each decoded pair instead of applying it, so only the
    // adapter's id decoding is under test.
    WallpaperAdapter adapter = new WallpaperAdapter(new Wallpaper[] {multi}, new MainActivity() {
      @Override
      public void applyMultiWallpaper(MultiWallpaper wallpaper, int index, RendererMode mode) {
        applied.add(wallpaper.getAnimatedWallpapers()[index] + " " + mode);
      }
    });
    WallpaperAdapter.WallpaperViewHolder holder =
        adapter.onCreateViewHolder(new FrameLayout(activity), 0);
    adapter.onBindViewHolder(holder, 0);
    // The results fit id = 6 + 3 × index + mode ordinal: 6 is (0, CLASSIC), 10 = 6 + 3 + 1 is (1,
    // LETTER_BOXED), 14 = 6 + 6 + 2 is (2, STRETCHED); id 11 in the animated test fits (1,
    // STRETCHED).
    for (int id : new int[] {6, 10, 14}) {
      holder.actionMenu.getMenu().performIdentifierAction(id, 0);
    }
    assertEquals(Arrays.asList("1 CLASSIC", "2 LETTER_BOXED", "3 STRETCHED"), applied);
  }

  @Test
  public void aboutAndTheRoundButtonShowTheirDialogs() {
    shadowOf(activity).clickMenuItem(R.id.about);
    AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
    TextView message = about.findViewById(android.R.id.message);
    assertTrue(message.getText().toString().startsWith("Splash Wallpapers is a fan-made app."));
    about.dismiss();

    // The round button's dialog opens a market: Uri from its positive button; idling lets the
    // click's posted work start the activity.
    activity.findViewById(R.id.fab).performClick();
    AlertDialog store = (AlertDialog) ShadowDialog.getLatestDialog();
    store.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent search = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, search.getAction());
    assertNotNull(search.getData());
    assertEquals("market", search.getData().getScheme());
  }
}
