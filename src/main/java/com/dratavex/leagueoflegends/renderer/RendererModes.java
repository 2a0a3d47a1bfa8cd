/*
 * Holds the RendererMode enum in a class that cannot be instantiated; stored preference strings
 * map to constants by upper-casing, e.g. "letter_boxed" to LETTER_BOXED.
 */
package com.dratavex.leagueoflegends.renderer;

/**
 * How the live wallpaper places an animation's frame on the screen.
 */
public final class RendererModes {
  private RendererModes() {
  }

  public enum RendererMode {
    /** Fills the screen, keeping the frame's aspect; what overflows is cropped, centred. */
    CLASSIC,
    /** Shows the whole frame, keeping its aspect, centred on black. */
    LETTER_BOXED,
    /** Fills the screen, ignoring the frame's aspect. */
    STRETCHED
  }
}
