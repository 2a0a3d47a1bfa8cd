/*
 * Shows the grid of wallpapers and carries out whichever action a row's menu asks for, through the
 * WallpaperActionListener callbacks. Static images go straight to WallpaperManager. Animated ones
 * are written to default SharedPreferences and then handed to the system live wallpaper picker for
 * WallpaperService. Cropped ones go through the Crop library into a cache file, which
 * onActivityResult then installs. Each successful path that returns here closes the activity, and
 * each apply callback also logs a Firebase Analytics event named after the kind of action.
 * onCreate also fills the header image with the featured wallpaper and adds a banner ad.
 */
package com.dratavex.leagueoflegends.activities;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dratavex.leagueoflegends.App;
import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.adapters.WallpaperAdapter;
import com.dratavex.leagueoflegends.models.MultiWallpaper;
import com.dratavex.leagueoflegends.models.Wallpaper;
import com.dratavex.leagueoflegends.renderer.RendererModes.RendererMode;
import com.dratavex.leagueoflegends.service.WallpaperService;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MainActivity extends AppCompatActivity
    implements View.OnClickListener, WallpaperAdapter.WallpaperActionListener {
  /**
   * Set in onCreate before the adapter is attached, so it is ready by the time any row action logs
   * an event.
   */
  private FirebaseAnalytics analytics;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    analytics = FirebaseAnalytics.getInstance(this);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    ImageView toolbarImage = (ImageView) findViewById(R.id.toolbarImage);
    toolbarImage.setImageDrawable(
        ResourcesCompat.getDrawable(getResources(),
            App.getInstance().getWallpaperProvider().getFeaturedWallpaper().getWallpaper(),
            null /* theme */));

    MobileAds.initialize(getApplicationContext(), getString(R.string.ads));

    AdView mAdView = new AdView(this);
    mAdView.setAdUnitId(getString(R.string.ads));
    mAdView.setAdSize(AdSize.g);

    AdRequest adRequest = new AdRequest.Builder().build();

    mAdView.loadAd(adRequest);

    FrameLayout adLayout = (FrameLayout) findViewById(R.id.adView);

    adLayout.addView(mAdView);

    // Number of grid columns: 2 when the is_phone resource flag is true and 3 otherwise, so a
    // layout where the flag is false shows three wallpapers per row.
    int spanCount = getResources().getBoolean(R.bool.is_phone) ? 2 : 3;
    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), spanCount));
    recyclerView.setAdapter(
        new WallpaperAdapter(App.getInstance().getWallpaperProvider().getWallpapers(), this));

    FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
    fab.setOnClickListener(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 0 is the live wallpaper picker started by setLiveWallpaper, so the activity
    // closes once the user confirms the choice there.
    if (requestCode == 0 && resultCode == RESULT_OK) {
      finish();
    }

    // The crop screen wrote its output to the same cache file name that cropWallpaper passed as
    // destination, and that file is applied here as the new static wallpaper.
    if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
      File currentwallpaper = new File(getCacheDir(), "currentwallpaper");

      WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
      try (FileInputStream stream = new FileInputStream(currentwallpaper)) {
        manager.setStream(stream);
        finish();
      } catch (IOException e) {
        // On a read or set failure the error is only printed and the activity stays open.
        e.printStackTrace();
      }
    }
  }

  /**
   * Records which animation resource and which scaling mode to use, then asks the system to switch
   * to this app's WallpaperService. The resource id is stored under the key "uri" and the mode as
   * a lowercase string. Any mode other than STRETCHED or LETTER_BOXED, CLASSIC included, is stored
   * as "classic".
   */
  private void setLiveWallpaper(int animation, RendererMode rendererMode) {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    final SharedPreferences.Editor edit = prefs.edit();
    edit.putInt("uri", animation);
    if (rendererMode == RendererMode.STRETCHED) {
      edit.putString("rendererMode", "stretched");
    } else if (rendererMode == RendererMode.LETTER_BOXED) {
      edit.putString("rendererMode", "letter_boxed");
    } else {
      edit.putString("rendererMode", "classic");
    }

    // commit writes synchronously, so both values are saved before any picker is opened below.
    edit.commit();
    // First choice is the picker preselected on this app's service component. If no activity
    // handles that intent, the generic live wallpaper list is tried, and after that a
    // device-specific action.
    try {
      ComponentName component = new ComponentName(
          getPackageName(), WallpaperService.class.getCanonicalName());
      Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
      intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
      startActivityForResult(intent, 0);
    } catch (ActivityNotFoundException e) {
      try {
        startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), 0);
      } catch (ActivityNotFoundException e2) {
        try {
          Intent intent = new Intent();
          intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
          // This last intent is started without a request code, so onActivityResult never closes
          // the activity on this path.
          startActivity(intent);
        } catch (ActivityNotFoundException nookException) {
          // If none of the three intents resolves, only the stack trace is printed.
          nookException.printStackTrace();
        }
      }
    }
  }

  private void logWallpaperEvent(String name) {
    Bundle bundle = new Bundle();
    bundle.putString("name", name);
    analytics.logEvent("wallpaper", bundle);
  }

  /**
   * index is the zero-based position in the wallpaper's animated array and style is the
   * RendererMode name, for example "STRETCHED".
   */
  private void logMultiWallpaperEvent(String name, int index, String style) {
    Bundle bundle = new Bundle();
    bundle.putString("name", name);
    bundle.putInt("index", index);
    bundle.putString("style", style);
    analytics.logEvent("multipleAnimatedWallpaper", bundle);
  }

  private void logAnimatedWallpaperEvent(String name, String style) {
    Bundle bundle = new Bundle();
    bundle.putString("name", name);
    bundle.putString("style", style);
    analytics.logEvent("animatedWallpaper", bundle);
  }

  /**
   * Takes a drawable resource id and sets it as the static wallpaper, closing the activity only if
   * WallpaperManager accepts it.
   */
  private void setStaticWallpaper(int wallpaper) {
    WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
    try {
      manager.setResource(wallpaper);
      finish();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void logCenteredWallpaperEvent(String name) {
    Bundle bundle = new Bundle();
    bundle.putString("name", name);
    analytics.logEvent("centeredWallpaper", bundle);
  }

  private void cropWallpaper(int wallpaper) {
    Uri source = Uri.parse("android.resource://" + getResources().getResourcePackageName(wallpaper)
        + '/' + getResources().getResourceTypeName(wallpaper) + '/'
        + getResources().getResourceEntryName(wallpaper));
    Uri dest = Uri.fromFile(new File(getCacheDir(), "currentwallpaper"));
    Crop.of(source, dest).asSquare().start(this);
  }

  private void logCroppedWallpaperEvent(String name) {
    Bundle bundle = new Bundle();
    bundle.putString("name", name);
    analytics.logEvent("croppedWallpaper", bundle);
  }

  private void logCroppedCenteredWallpaperEvent(String name) {
    Bundle bundle = new Bundle();
    bundle.putString("name", name);
    analytics.logEvent("croppedCenteredWallpaper", bundle);
  }

  /**
   * Each apply callback first performs the action and then logs it, using the wallpaper's name
   * resolved from its string resource.
   */
  @Override
  public void applyWallpaper(Wallpaper wallpaper) {
    setStaticWallpaper(wallpaper.getWallpaper());
    logWallpaperEvent(getString(wallpaper.getName()));
  }

  @Override
  public void applyAnimatedWallpaper(Wallpaper wallpaper, RendererMode rendererMode) {
    setLiveWallpaper(wallpaper.getAnimatedWallpaper(), rendererMode);
    logAnimatedWallpaperEvent(getString(wallpaper.getName()), rendererMode.name());
  }

  @Override
  public void applyMultiWallpaper(
      MultiWallpaper wallpaper, int wallPaperIndex, RendererMode rendererMode) {
    // wallPaperIndex is zero-based and must lie within getAnimatedWallpapers(). The adapter
    // derives it from the menu item id.
    setLiveWallpaper(wallpaper.getAnimatedWallpapers()[wallPaperIndex], rendererMode);
    logMultiWallpaperEvent(getString(wallpaper.getName()), wallPaperIndex, rendererMode.name());
  }

  @Override
  public void applyCenteredWallpaper(Wallpaper wallpaper) {
    setStaticWallpaper(wallpaper.getCenteredWallpaper());
    logCenteredWallpaperEvent(getString(wallpaper.getName()));
  }

  @Override
  public void applyCroppedWallpaper(Wallpaper wallpaper) {
    // This only starts the crop screen, and the wallpaper is set later in onActivityResult. The
    // event is logged now, even if the user then cancels cropping.
    cropWallpaper(wallpaper.getWallpaper());
    logCroppedWallpaperEvent(getString(wallpaper.getName()));
  }

  @Override
  public void applyCroppedCenteredWallpaper(Wallpaper wallpaper) {
    cropWallpaper(wallpaper.getCenteredWallpaper());
    logCroppedCenteredWallpaperEvent(getString(wallpaper.getName()));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the about item is handled here, and any other id returns the superclass result.
    boolean handled = true;
    int id = item.getItemId();

    if (id == R.id.about) {
      new android.support.v7.app.AlertDialog.Builder(this).setTitle(getString(R.string.app_name))
          .setMessage(getString(R.string.endorsed_riot_games, getString(R.string.app_name)))
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .show();
    } else {
      handled = super.onOptionsItemSelected(item);
    }

    return handled;
  }

  @Override
  public void onClick(View view) {
    // In onCreate only the floating button is registered with this listener. Confirming the dialog
    // opens a Play Store search through the market scheme.
    if (view.getId() == R.id.fab) {
      new android.support.v7.app.AlertDialog.Builder(MainActivity.this)
          .setTitle(getString(R.string.app_name))
          .setMessage(getString(R.string.go_to_play_store))
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
              playStoreIntent.setData(
                  Uri.parse(
                      "market://search?q=com.example.leagueoflegends"));
              startActivity(playStoreIntent);
            }
          })
          .show();
    }
  }
}
