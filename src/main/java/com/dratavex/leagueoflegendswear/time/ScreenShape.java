/*
 * Two constants; by declaration order CIRCLE has ordinal 0 and SQUARE 1.
 */
package com.dratavex.leagueoflegendswear.time;

/**
 * Shape of the watch's screen.
 */
public enum ScreenShape {
    CIRCLE,
    SQUARE
}
