/*
 * Companion-phone settings screen for a watch face, where two spinners choose the wallpaper and
 * the watch type and each choice is sent to the paired watch as a Wearable message. The watch id
 * comes from the launching intent. onStart connects the GoogleApiClient, onConnected reads the
 * data item for that watch, and onResult preselects the spinners from it, or from defaults, before
 * attaching their listeners. Without a watch id a dialog is shown instead and nothing is sent. The
 * header image follows the chosen wallpaper, and onCreate also adds a banner ad.
 */
package com.dratavex.leagueoflegends.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dratavex.leagueoflegends.App;
import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.models.Wallpaper;

public class WatchFaceCompanionConfigActivity extends Activity
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    ResultCallback<DataApi.DataItemResult> {
  /**
   * Built in onCreate, connected in onStart and disconnected in onStop. Both message sends and the
   * data item read go through it.
   */
  private GoogleApiClient apiClient;
  /**
   * Kept as a field because the wallpaper spinner listener swaps its drawable after onCreate.
   */
  private ImageView toolbarImage;

  /**
   * Id of the watch taken from the launching intent. A null value means there is no watch, and
   * then every send is skipped.
   */
  private String peerId;

  private FirebaseAnalytics analytics;

  private void showNoDeviceDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("No hay dispositivo conectado").setCancelable(false)
        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
          public void onClick(
              @SuppressWarnings("unused") final DialogInterface dialog,
              @SuppressWarnings("unused") final int id) {
            // do nothing
          }
        });
    AlertDialog alert = builder.create();
    alert.show();
  }

  /**
   * On each selection the label is sent under the given key. The header then switches to the first
   * wallpaper whose name matches the label, ignoring case, and if none matches the image stays as
   * it was.
   */
  private void bindWallpaperSpinner(int spinnerId, final String key) {
    Spinner spinner = (Spinner) findViewById(spinnerId);

    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String label = (String) parent.getItemAtPosition(position);

        sendConfigToPeer(key, label);
        for (Wallpaper wallpaper : App.getInstance().getWallpaperProvider().getWallpapers()) {
          if (label.equalsIgnoreCase(getString(wallpaper.getName()))) {
            toolbarImage.setImageDrawable(
                ResourcesCompat.getDrawable(getResources(), wallpaper.getWallpaper(),
                    null /* theme */));
            break;
          }
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
      }
    });
  }

  /**
   * Uses the stored value for key, or defaultValue when there is no config or no such key, and
   * selects the first item equal to it ignoring case. If nothing matches, the spinner keeps its
   * current position.
   */
  private void selectSpinnerItem(int spinnerId, String key, DataMap config, String[] items,
      String defaultValue) {
    String selectedItem;
    if (config != null) {
      selectedItem = config.getString(key, defaultValue);
    } else {
      selectedItem = defaultValue;
    }

    Spinner spinner = (Spinner) findViewById(spinnerId);

    for (int i = 0; i < items.length; i++) {
      if (items[i].equalsIgnoreCase(selectedItem)) {
        spinner.setSelection(i);
        break;
      }
    }
  }

  /**
   * The stored values, or the random and digital defaults, are selected first, and only afterwards
   * are the listeners attached.
   */
  private void applyConfig(DataMap config) {
    String[] wallpapers = getResources().getStringArray(R.array.wallpapers);
    String[] watchTypes = getResources().getStringArray(R.array.watchtypes);

    selectSpinnerItem(
        R.id.wallpaper, "WALLPAPER", config, wallpapers, getString(R.string.random));

    selectSpinnerItem(R.id.type, "WATCHTYPE", config, watchTypes, getString(R.string.digital));

    bindWallpaperSpinner(R.id.wallpaper, "WALLPAPER");
    bindWatchTypeSpinner(R.id.type, "WATCHTYPE");
  }

  /**
   * Encodes a one-entry DataMap as bytes and sends it as a message on the config path to the
   * watch. It then logs an event named "watchface" plus the key, for example "watchfaceWALLPAPER".
   */
  private void sendConfigToPeer(String key, String value) {
    if (peerId != null) {
      DataMap dataMap = new DataMap();
      dataMap.putString(key, value);
      byte[] config = dataMap.toByteArray();
      Wearable.MessageApi.sendMessage(apiClient, peerId, "/watch_face_config/leagueoflegends",
          config);

      Bundle bundle = new Bundle();
      bundle.putString(key, value);
      analytics.logEvent("watchface" + key, bundle);
    }
  }

  private void bindWatchTypeSpinner(int spinnerId, final String key) {
    Spinner spinner = (Spinner) findViewById(spinnerId);

    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String label = (String) parent.getItemAtPosition(position);
        sendConfigToPeer(key, label);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
      }
    });
  }

  @Override
  public void onConnectionSuspended(int cause) {
    // do nothing
  }

  @Override
  public void onConnected(Bundle connectionHint) {
    // Builds a wear URI with the watch id as authority and the config path, then reads the data
    // item at that URI asynchronously into onResult.
    if (peerId != null) {
      Uri.Builder builder = new Uri.Builder();
      final Uri uri =
          builder.scheme("wear").path("/watch_face_config/leagueoflegends").authority(peerId)
              .build();

      Wearable.DataApi.getDataItem(apiClient, uri).setResultCallback(this);
    } else {
      // No paired device was handed to this activity
      showNoDeviceDialog();
    }
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    // do nothing
  }

  @Override
  public void onResult(DataApi.DataItemResult getConfigResult) {
    // A failed read and a missing item both lead to applyConfig(null), so the spinners fall back
    // to the defaults.
    if (getConfigResult.getStatus().isSuccess()) {
      final DataMap config;
      if (getConfigResult.getDataItem() != null) {
        config = DataMapItem.fromDataItem(getConfigResult.getDataItem()).getDataMap();
      } else {
        config = null;
      }
      applyConfig(config);
    } else {
      applyConfig(null);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_watch_face_config);

    // Null when the screen is opened without a watch, which onConnected turns into the no-device
    // dialog.
    peerId = getIntent().getStringExtra("android.support.wearable.watchface.extra.PEER_ID");

    apiClient = new GoogleApiClient.Builder(this)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(Wearable.API)
        .build();

    analytics = FirebaseAnalytics.getInstance(this);

    MobileAds.initialize(getApplicationContext(), getString(R.string.ads));

    toolbarImage = (ImageView) findViewById(R.id.toolbarImage);
    toolbarImage.setImageDrawable(
        ResourcesCompat.getDrawable(getResources(),
            App.getInstance().getWallpaperProvider().getFeaturedWallpaper().getWallpaper(),
            null /* theme */));

    AdView mAdView = new AdView(this);
    mAdView.setAdUnitId(getString(R.string.ads));
    mAdView.setAdSize(AdSize.g);

    AdRequest adRequest = new AdRequest.Builder().build();

    mAdView.loadAd(adRequest);

    FrameLayout adLayout = (FrameLayout) findViewById(R.id.adView);

    adLayout.addView(mAdView);
  }

  @Override
  protected void onStart() {
    super.onStart();

    apiClient.connect();
  }

  @Override
  protected void onStop() {
    // Disconnects only when connected, and onStart connects again when the screen returns.
    if (null != apiClient && apiClient.isConnected()) {
      apiClient.disconnect();
    }

    super.onStop();
  }
}
