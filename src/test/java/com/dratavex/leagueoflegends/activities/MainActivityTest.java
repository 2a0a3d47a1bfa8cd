package com.dratavex.leagueoflegends.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dratavex.leagueoflegends.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void opensWithTheProvidersWallpapers() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    assertEquals(3, list.getAdapter().getItemCount());
    TextView name = list.getChildAt(0).findViewById(R.id.textViewWallpaperName);
    assertEquals("Splash One", name.getText().toString());
  }
}
