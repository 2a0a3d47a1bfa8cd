package com.dratavex.leagueoflegendswear.style;

import android.content.Context;

import java.util.Random;

public abstract class StyleRegistry {
    private final Random random = new Random();
    protected abstract WatchFaceStyle[] values();

    // Picks any entry except the first one
    public WatchFaceStyle pickRandom(){
        final WatchFaceStyle[] values = values();
        // Needs at least two entries, since with one nextInt(0) throws IllegalArgumentException.
        // With three entries the index is 1 or 2.
        return values[random.nextInt(values.length - 1) + 1];
    }

    public WatchFaceStyle findByName(Context context, String name){
        WatchFaceStyle defaultStyle = new DefaultStyle();
        for(WatchFaceStyle styleId : values()){
            // name must not be null. Matching ignores case, and no match returns a new
            // DefaultStyle.
            if(name.equalsIgnoreCase(context.getString(styleId.getNameResId()))){
                return styleId;
            }
        }
        return defaultStyle;
    }

}
