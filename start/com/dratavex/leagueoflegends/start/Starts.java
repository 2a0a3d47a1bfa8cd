/*
 * Holds the helpers that every start uses to turn a view or a bitmap into a PNG file and to dump
 * the text that is on screen.
 */
package com.dratavex.leagueoflegends.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the starts share: they save what a window shows as PNG under target/ and print its texts.
 */
final class Starts {
  private Starts() {
  }

  /** Saves the bitmap as target/NAME.png and prints where it is. */
  static void save(Bitmap bitmap, String name) {
    // The path is relative to the working directory, and target must already exist; otherwise
    // opening the stream throws, and that is rethrown as IllegalStateException.
    File file = new File("target", name + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality value of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    System.out.println("saved " + file.getAbsolutePath());
  }

  /** Saves what the window's view shows and prints its visible texts. */
  static void show(View window, String name) {
    // A view that has not been laid out has a width or height of 0, and createBitmap then throws
    // IllegalArgumentException.
    Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
        Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(bitmap));
    save(bitmap, name);
    printTexts(window);
  }

  private static void printTexts(View view) {
    // A view that is invisible or gone skips its whole subtree, so no text inside it is printed.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Empty texts are skipped, and texts print in depth-first child order.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("text: " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
