/*
 * Feeds the wallpaper array into a RecyclerView, one row per entry with a thumbnail, a name and an
 * action menu. The menu is rebuilt on every bind from what the wallpaper offers, where a zero
 * resource id means that option is absent. Each item id encodes its action, so the click handler
 * can route it to the matching WallpaperActionListener method. Ids -1 to 5 are fixed single
 * actions, while ids from 6 up belong to the animated variants of a MultiWallpaper and encode both
 * the variant index and the renderer mode.
 */
package com.dratavex.leagueoflegends.adapters;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.models.MultiWallpaper;
import com.dratavex.leagueoflegends.models.Wallpaper;
import com.dratavex.leagueoflegends.renderer.RendererModes.RendererMode;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {
  /**
   * Implemented by the hosting screen. Each method carries out one menu action for the row's
   * wallpaper.
   */
  public interface WallpaperActionListener {
    void applyWallpaper(Wallpaper wallpaper);

    void applyAnimatedWallpaper(Wallpaper wallpaper, RendererMode mode);

    void applyMultiWallpaper(MultiWallpaper wallpaper, int wallPaperIndex, RendererMode mode);

    void applyCenteredWallpaper(Wallpaper wallpaper);

    void applyCroppedWallpaper(Wallpaper wallpaper);

    void applyCroppedCenteredWallpaper(Wallpaper wallpaper);
  }

  /**
   * May be null, and then menu clicks are reported as not handled.
   */
  private final WallpaperActionListener listener;

  private final Wallpaper[] wallpapers;

  public WallpaperAdapter(Wallpaper[] wallpapers, WallpaperActionListener listener) {
    this.wallpapers = wallpapers;
    this.listener = listener;
  }

  @Override
  public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(WallpaperViewHolder holder, int position) {
    bindWallpaper(holder, position);
  }

  @Override
  public int getItemCount() {
    return wallpapers.length;
  }

  public WallpaperViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
    View rowView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_row, parent, false);
    return new WallpaperViewHolder(rowView);
  }

  /**
   * A recycled holder keeps the menu and title icon of its previous row, so both are cleared
   * before the options for this wallpaper are added.
   */
  public void bindWallpaper(final WallpaperViewHolder holder, int position) {
    holder.wallpaper = wallpapers[position];
    Context context = holder.rowView.getContext();
    holder.imageView.setImageDrawable(
        ResourcesCompat.getDrawable(context.getResources(), holder.wallpaper.getThumbnail(),
            null /* theme */));
    holder.titleText.setText(context.getString(holder.wallpaper.getName()));

    holder.actionMenu.getMenu().clear();

    holder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

    // A MultiWallpaper with animated variants gets three items per variant, numbered from 1 in
    // their titles. It can also get the single animated items below if getAnimatedWallpaper is
    // non-zero.
    if (holder.wallpaper instanceof MultiWallpaper) {
      final MultiWallpaper multiWallpaper = (MultiWallpaper) holder.wallpaper;
      if (multiWallpaper.getAnimatedWallpapers() != null) {
        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(
            ResourcesCompat.getDrawable(
                holder.rowView.getContext().getResources(),
                R.drawable.ic_movie_white_18dp,
                null /*theme*/),
            null,
            null,
            null);

        // Ids 3 * i + 3 .. 3 * i + 5 stay above the fixed ids -1..5 used below
        for (int i = 1; i < multiWallpaper.getAnimatedWallpapers().length + 1; i++) {
          holder.actionMenu.getMenu().add(
              Menu.NONE, 3 * i + 3, Menu.NONE, context.getString(R.string.set_wallpaper_animated)
                  + " " + i);
          holder.actionMenu.getMenu().add(Menu.NONE, 3 * i + 4, Menu.NONE,
              context.getString(R.string.set_wallpaper_animated_letter_boxed) + " " + i);
          holder.actionMenu.getMenu().add(Menu.NONE, 3 * i + 5, Menu.NONE,
              context.getString(R.string.set_wallpaper_animated_stretched) + " " + i);
        }
      }
    }

    // Ids 1 to 3 select classic, letter-boxed and stretched rendering for the single animated
    // wallpaper.
    if (holder.wallpaper.getAnimatedWallpaper() != 0) {
      holder.titleText.setCompoundDrawablesWithIntrinsicBounds(
          ResourcesCompat.getDrawable(holder.rowView.getContext().getResources(),
              R.drawable.ic_movie_white_18dp, null /*theme*/), null, null, null);
      holder.actionMenu.getMenu().add(Menu.NONE, 1, Menu.NONE,
          context.getString(R.string.set_wallpaper_animated));
      holder.actionMenu.getMenu().add(Menu.NONE, 2, Menu.NONE,
          context.getString(R.string.set_wallpaper_animated_letter_boxed));
      holder.actionMenu.getMenu().add(Menu.NONE, 3, Menu.NONE,
          context.getString(R.string.set_wallpaper_animated_stretched));
    }

    // Id 4 sets the image as it is, and id 0 crops it first.
    if (holder.wallpaper.getWallpaper() != 0) {
      holder.actionMenu.getMenu().add(Menu.NONE, 4, Menu.NONE,
          context.getString(R.string.set_wallpaper));
      holder.actionMenu.getMenu().add(
          Menu.NONE, 0, Menu.NONE, context.getString(R.string.crop_set_wallpaper));
    }

    // Ids 5 and -1 do the same for the centered image.
    if (holder.wallpaper.getCenteredWallpaper() != 0) {
      holder.actionMenu.getMenu().add(Menu.NONE, 5, Menu.NONE,
          context.getString(R.string.set_wallpaper_centered));
      holder.actionMenu.getMenu().add(
          Menu.NONE, -1, Menu.NONE, context.getString(R.string.crop_set_wallpaper_centered));
    }

    // holder.wallpaper is read at click time, so the handler acts on whatever the holder was last
    // bound to.
    holder.actionMenu.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        boolean handled = false;
        if (listener != null) {
          handled = true;

          int itemId = item.getItemId();
          switch (itemId) {
            case 1:
              listener.applyAnimatedWallpaper(holder.wallpaper, RendererMode.CLASSIC);
              break;
            case 2:
              listener.applyAnimatedWallpaper(holder.wallpaper, RendererMode.LETTER_BOXED);
              break;
            case 3:
              listener.applyAnimatedWallpaper(holder.wallpaper, RendererMode.STRETCHED);
              break;
            case 4:
              listener.applyWallpaper(holder.wallpaper);
              break;
            case 5:
              listener.applyCenteredWallpaper(holder.wallpaper);
              break;
            case 0:
              listener.applyCroppedWallpaper(holder.wallpaper);
              break;
            case -1:
              listener.applyCroppedCenteredWallpaper(holder.wallpaper);
              break;
            default:
              break;
          }

          // Ids above 5 come only from the MultiWallpaper loop, so the cast holds. For variant i
          // the ids are 3i+3, 3i+4 and 3i+5, and the subtraction yields the zero-based index i-1.
          // For i=1 the ids are 6, 7 and 8, and (6-4)/3, (7-5)/3 and (8-6)/3 all truncate to 0.
          // For i=2 the ids 9, 10 and 11 each map to 1. The remainder 0, 1 or 2 picks classic,
          // letter-boxed or stretched rendering.
          if (itemId > 5) {
            MultiWallpaper multiWallpaper = (MultiWallpaper) holder.wallpaper;
            if (itemId % 3 == 0) {
              listener.applyMultiWallpaper(multiWallpaper, (itemId - 4) / 3, RendererMode.CLASSIC);
            } else if (itemId % 3 == 1) {
              listener.applyMultiWallpaper(
                  multiWallpaper, (itemId - 5) / 3, RendererMode.LETTER_BOXED);
            } else {
              listener.applyMultiWallpaper(
                  multiWallpaper, (itemId - 6) / 3, RendererMode.STRETCHED);
            }
          }
        }
        return handled;
      }
    });
  }

  /**
   * Holds one row's views, looked up once per inflation, plus the wallpaper the row is currently
   * bound to, which bindWallpaper replaces on every bind.
   */
  public class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final View rowView;
    public final ImageView imageView;
    public final ActionMenuView actionMenu;
    public final TextView titleText;
    public Wallpaper wallpaper;

    public WallpaperViewHolder(View itemView) {
      super(itemView);
      rowView = itemView;
      imageView = (ImageView) rowView.findViewById(R.id.imageRow);
      actionMenu = (ActionMenuView) rowView.findViewById(R.id.action_menu);
      titleText = (TextView) rowView.findViewById(R.id.textViewWallpaperName);
    }
  }
}
