/*
 * Five plain constants; LOW_BIT_BURN_IN is a constant of its own, not a combination of flags.
 */
package com.dratavex.leagueoflegendswear.time;

/**
 * Interaction mode of the watch face.
 */
public enum WatchMode {
    INTERACTIVE,
    AMBIENT,
    LOW_BIT,
    BURN_IN,
    LOW_BIT_BURN_IN
}
