/*
 * Tests WatchTime's derived fields and comparisons: set fills hour12 and millis, setTo copies
 * both, and each changed check compares only its own field.
 */
package com.dratavex.leagueoflegendswear.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatchTimeTest {
  @Test
  public void hour12RunsFromZeroToElevenAndMillisKeepsTheSubSecondPart() {
    WatchTime time = new WatchTime();
    // The third argument is the hour: 13 gives hour12 1 and 12 gives 0.
    time.set(0, 0, 13, 1, 0, 2026);
    assertEquals(1, time.hour12);
    assertEquals(0, time.millis);
    time.set(0, 0, 12, 1, 0, 2026);
    assertEquals(0, time.hour12);
    // Setting from a millisecond value 1234 past a whole second keeps 234 in millis.
    time.set(time.toMillis(false) + 1234);
    assertEquals(234, time.millis);

    WatchTime copy = new WatchTime();
    copy.setTo(time);
    assertEquals(234, copy.millis);
    assertEquals(0, copy.hour12);
  }

  @Test
  public void changeChecksCompareTheirOwnField() {
    WatchTime before = new WatchTime();
    before.set(10, 20, 8, 1, 0, 2026);
    WatchTime after = new WatchTime();
    after.set(10, 21, 8, 1, 0, 2026);
    assertTrue(after.minuteChanged(before));
    assertFalse(after.hourChanged(before));
    assertFalse(after.secondChanged(before));
    assertFalse(after.dateChanged(before));
    // Only the month moves from 0 to 1 against before, which dateChanged reports.
    after.set(10, 20, 8, 1, 1, 2026);
    assertTrue(after.dateChanged(before));

    assertFalse(after.timezoneChanged(before));
    // The timezone check treats two nulls as equal and a null against a value as changed.
    after.timezone = null;
    assertTrue(after.timezoneChanged(before));
    before.timezone = null;
    assertFalse(after.timezoneChanged(before));
  }
}
