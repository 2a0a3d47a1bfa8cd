// Stand-in for a platform class that Robolectric's WallpaperManager of SDK 35 loads and that its
// android-all jar lacks: empty, as nothing reads it.
package android.app.wallpaper;

public class WallpaperDescription {
}
