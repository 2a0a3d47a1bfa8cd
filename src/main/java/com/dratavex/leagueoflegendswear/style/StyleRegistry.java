/*
 * Base for a fixed set of wallpaper styles, with subclasses supplying the array through values().
 * Callers pick either a random entry or one whose localized name matches case-insensitively,
 * falling back to a new DefaultStyle.
 */
package com.dratavex.leagueoflegendswear.style;

import android.content.Context;

import java.util.Random;

public abstract class StyleRegistry {
    private final Random random = new Random();
    protected abstract Wallpaper[] values();

    // Picks any entry except the first one
    public Wallpaper pickRandom(){
        final Wallpaper[] values = values();
        // With 4 entries, nextInt(3) gives 0 to 2 and +1 gives 1 to 3. A single entry makes
        // nextInt(0) throw.
        return values[random.nextInt(values.length - 1) + 1];
    }

    public Wallpaper findByName(Context context, String name){
        for(Wallpaper wallpaper : values()){
            if(name.equalsIgnoreCase(context.getString(wallpaper.getNameResId()))){
                return wallpaper;
            }
        }
        // A name that matches nothing gets a fresh DefaultStyle, not an element of values().
        return new DefaultStyle();
    }

}
