/*
 * Two constants; by declaration order ANALOG has ordinal 0 and DIGITAL 1.
 */
package com.dratavex.leagueoflegendswear.time;

/**
 * Analog or digital display of the time.
 */
public enum WatchType {
    ANALOG,
    DIGITAL
}
