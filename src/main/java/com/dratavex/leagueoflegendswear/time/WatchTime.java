/*
 * Extends android.text.format.Time with a millisecond part and a 12-hour field, kept in step
 * through every set override. The changed methods compare two instances field by field.
 */
package com.dratavex.leagueoflegendswear.time;

import android.text.format.Time;

import java.util.TimeZone;

public class WatchTime extends Time {
    /**
     * Milliseconds within the second, 0 to 999 for non-negative epoch times.
     */
    public int millis;
    /**
     * hour % 12, so 13 gives 1 and both 0 and 12 give 0.
     */
    public int hour12;

    private void updateHour12() {
        this.hour12 = this.hour % 12;
    }

    private void updateMillis(long millis) {
        this.millis = (int) (millis % 1000);
    }

    private void init() {
        // Resets the fields under the device's default zone before reading the clock.
        clear(TimeZone.getDefault().getID());
        setToNow();
    }

    public WatchTime() {
        init();
    }

    /**
     * Time.set(Time) is not overridden and does not update the extra fields, so millis is copied
     * and hour12 recomputed here.
     */
    public void setTo(WatchTime watchTime) {
        set(watchTime);
        this.millis = watchTime.millis;
        updateHour12();
    }

    public boolean hourChanged(WatchTime watchTime){
        return hour != watchTime.hour;
    }

    public boolean minuteChanged(WatchTime watchTime){
        return minute != watchTime.minute;
    }

    public boolean secondChanged(WatchTime watchTime){
        return second != watchTime.second;
    }

    public boolean dateChanged(WatchTime watchTime){
        return monthDay != watchTime.monthDay ||
                month != watchTime.month ||
                year != watchTime.year;
    }

    /**
     * Treats two null zones as equal and null versus non-null as changed.
     */
    public boolean timezoneChanged(WatchTime watchTime){
        return timezone == null ?
                watchTime.timezone != null :
                !timezone.equals(watchTime.timezone);
    }

    @Override
    public void set(int day, int month, int year) {
        super.set(day, month, year);
        // These overloads take no millisecond input, so millis is reset to 0.
        updateMillis(0);
        updateHour12();
    }

    @Override
    public void set(int second, int minute, int hour, int day, int month, int year) {
        super.set(second, minute, hour, day, month, year);
        updateMillis(0);
        updateHour12();
    }

    @Override
    public void set(long millis) {
        super.set(millis);
        // 1234567 gives millis 567.
        updateMillis(millis);
        updateHour12();
    }

    @Override
    public void setToNow() {
        set(System.currentTimeMillis());
    }
}
