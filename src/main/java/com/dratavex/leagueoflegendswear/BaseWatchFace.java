package com.dratavex.leagueoflegendswear;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.support.v7.graphics.Palette;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;
import com.dratavex.leagueoflegendswear.config.WearSync;
import com.dratavex.leagueoflegendswear.style.StyleRegistry;
import com.dratavex.leagueoflegendswear.style.Wallpaper;
import com.dratavex.leagueoflegendswear.time.ScreenShape;
import com.dratavex.leagueoflegendswear.time.WatchMode;
import com.dratavex.leagueoflegendswear.time.WatchTime;
import com.dratavex.leagueoflegendswear.time.WatchType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A watch face
 */
public abstract class BaseWatchFace extends CanvasWatchFaceService {

    /**
     * The watch face engine.
     */
    private final class Engine extends CanvasWatchFaceService.Engine
            implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, DataApi.DataListener {

        /**
         * The executor service for {@link #tickFuture}.
         */
        private final ScheduledExecutorService tickExecutor = Executors.newScheduledThreadPool(2);

        /**
         * The Wearable API client.
         */
        private GoogleApiClient apiClient;

        /**
         * The scheduled tick task.
         */
        private ScheduledFuture<?> tickFuture;

        /**
         * Handler of the main thread, which also delivers the engine callbacks.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * Task to update the time once per interval in interactive mode.
         */
        private final Runnable tickTask = new Runnable() {

            @Override
            public void run() {

                // The update runs on the main thread, so only one thread touches the time, formats,
                // paint, bitmaps and surface.
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        updateTime();
                    }

                });
            }

        };

        /**
         * Receiver to handle time zone and date changes.
         */
        private final BroadcastReceiver timeZoneReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(final Context context, final Intent intent) {

                updateTime();
            }

        };

        /**
         * Applies the passed-in configuration data {@code config} and redraws when something changed.
         */
        private void applyConfig(final DataMap config) {

            // The |= operator does not short-circuit, so every key is still applied after an
            // earlier key has already reported a change.
            boolean changed = false;
            for (final String configId : config.keySet()) {
                if (config.containsKey(configId)) {
                    // Every value is read as a string, whatever type was stored.
                    changed |= applyConfigKey(configId, config.getString(configId));
                }
            }

            if (changed) {
                // A single redraw covers all applied keys. If no key was known, nothing is
                // redrawn.
                drawFrame();
            }
        }

        /**
         * Applies a single configuration value; returns whether the key was known.
         */
        private boolean applyConfigKey(final String configId, final String configValue) {

            // Unknown keys return false and leave the state untouched.
            switch (configId) {
                case "WALLPAPER":
                    loadWallpaper(configValue);
                    return true;
                case "WATCHTYPE":
                    applyWatchType(configValue);
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Starts the {@link #tickFuture}, aligned to the next full second.
         */
        private void startTimer() {

            // Cancelling first means repeated calls never leave two schedules firing.
            stopTimer();
            // This aligns the first tick to the next whole second. At a clock reading of ...250
            // ms, 1000 - 250 gives a 750 ms delay, and later ticks follow every getIntervalMillis
            // (1000 ms).
            final long delayMs = 1000 - System.currentTimeMillis() % 1000;
            // The task runs on a thread of tickExecutor and hands each update to the thread that
            // delivers engine callbacks.
            this.tickFuture = this.tickExecutor.scheduleAtFixedRate(tickTask, delayMs, BaseWatchFace.this.getIntervalMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Runs the timer only while visible and not in ambient mode.
         */
        private void updateTimerState() {

            // The timer runs only when both conditions hold. Any other combination stops it.
            if (!BaseWatchFace.this.inAmbient && isVisible()) {
                startTimer();
            }
            else {
                stopTimer();
            }
        }

        /**
         * Stops the {@link #tickFuture} if it's not already stopped.
         */
        private void stopTimer() {

            if (this.tickFuture != null) {
                // cancel(true) may interrupt a tick that is already running. The future is left
                // non-null, so isTimerRunning also checks isCancelled.
                this.tickFuture.cancel(true);
            }
        }

        /**
         * Returns {@code true} when the tick task is scheduled.
         */
        private boolean isTimerRunning() {

            return this.tickFuture != null && !this.tickFuture.isCancelled();
        }

        /**
         * Request updated configuration data to initialize config & wallpaper.
         */
        private void requestConfig() {

            // In the callback the order matters. Defaults are filled first so the pushed copy
            // carries both keys, and the config is applied last.
            WearSync.requestConfig(apiClient, new WearSync.ConfigListener() {

                @Override
                public void onConfig(final DataMap config) {

                    setDefaultConfig(config);
                    WearSync.pushConfig(apiClient, config);
                    applyConfig(config);
                }

            });
        }

        /**
         * Updates the time on a tick when the own timer isn't running.
         */
        @Override
        public void onTimeTick() {

            super.onTimeTick();
            // Nothing is drawn before the first insets set isReady. While our own timer runs, it
            // already updates the time, so this skips a second update.
            if (isReady && !isTimerRunning()) {
                updateTime();
            }
        }

        /**
         * Respond to ambient mode properties.
         */
        @Override
        public void onPropertiesChanged(final Bundle bundle) {

            super.onPropertiesChanged(bundle);
            // A missing key counts as false, which leaves the mode plain AMBIENT or INTERACTIVE.
            lowBitAmbient = bundle.getBoolean("low_bit_ambient", false);
            burnInProtection = bundle.getBoolean("burn_in_protection", false);
        }

        /**
         * Respond to a data item change.
         */
        @Override
        public void onDataChanged(final DataEventBuffer event) {

            /* Nothing to do. */
        }

        /**
         * Respond to ambient mode changes.
         */
        @Override
        public void onAmbientModeChanged(final boolean inAmbientMode) {

            super.onAmbientModeChanged(inAmbientMode);

            // Repeated notifications with the same value do nothing. The flag must be stored
            // before applyMode, because getMode reads inAmbient.
            if (BaseWatchFace.this.inAmbient != inAmbientMode) {
                BaseWatchFace.this.inAmbient = inAmbientMode;
                applyMode(getMode());

                // The frame is drawn in the new mode at once. The timer state is settled
                // afterwards and stops for ambient.
                updateTime();
                updateTimerState();
            }
        }

        /**
         * Respond to a suspended connection to Google Play services.
         */
        @Override
        public void onConnectionSuspended(final int state) {

            /* Nothing to do. */
        }

        /**
         * Respond to a failed connection to Google Play services.
         */
        @Override
        public void onConnectionFailed(final ConnectionResult result) {

            /* Nothing to do. */
        }

        /**
         * Respond to changed bounds of the area drawn in ambient mode.
         */
        @Override
        public void onPeekCardPositionUpdate(final Rect cardBounds) {

            super.onPeekCardPositionUpdate(cardBounds);
            // Storing the new bounds alone draws nothing, so updateTime redraws with them.
            setAmbientBounds(cardBounds);
            updateTime();
        }

        /**
         * Respond to successful connection to Google Play services.
         */
        @Override
        public void onConnected(final Bundle connectionHint) {

            // The listener added here is removed in onVisibilityChanged once the face is hidden.
            Wearable.DataApi.addListener(apiClient, this);
            requestConfig();
        }

        /**
         * Respond to the screen shape.
         */
        @Override
        public void onApplyWindowInsets(final WindowInsets insets) {

            super.onApplyWindowInsets(insets);

            // Determine the screen shape.
            screenShape = insets.isRound() ? ScreenShape.CIRCLE : ScreenShape.SQUARE;

            // Only a non-null style is passed on.
            final WatchFaceStyle watchFaceStyle = createWatchFaceStyle();
            if (watchFaceStyle != null) {
                setWatchFaceStyle(watchFaceStyle);
            }

            // Configure UI based on the screen shape.
            applyScreenShape(screenShape);

            // Start the watch face rendering when the proper surface has been initialized.
            if (!isReady) {
                // Rendering starts on the first insets only. Later insets reapply the shape but do
                // not restart the timer.
                isReady = true;
                updateTime();
                updateTimerState();
            }
        }

        /**
         * Creates the API client and registers for time change updates.
         */
        @Override
        public void onCreate(final SurfaceHolder surfaceHolder) {

            // The client is only built here. It connects when the face becomes visible.
            super.onCreate(surfaceHolder);

            // Build the Google Play services client.
            apiClient = new GoogleApiClient.Builder(BaseWatchFace.this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Wearable.API).build();

            // Register receiver for time change updates.
            final IntentFilter filter = new IntentFilter();
            // Time zone, date and clock changes all go through updateTime, so the formats and text
            // are refreshed.
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            // This is registered once per onCreate and unregistered in onDestroy.
            registerReceiver(this.timeZoneReceiver, filter);
        }

        /**
         * Release resources.
         */
        @Override
        public void onDestroy() {

            // The receiver and timer are stopped before the executor shuts down and before super
            // tears the engine down, so no tick draws on a released surface.
            unregisterReceiver(this.timeZoneReceiver);
            stopTimer();
            this.tickExecutor.shutdown();
            super.onDestroy();
        }

        /**
         * Listens to size changes and reapplies the screen shape.
         */
        @Override
        public void onSurfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {

            super.onSurfaceChanged(surfaceHolder, format, width, height);

            // Update the bounds only when the size changed.
            if (bounds.width() != width || bounds.height() != height) {
                // bounds drives both the wallpaper scaling and every drawing coordinate.
                bounds.set(0, 0, width, height);

                // Reload the wallpaper for the new size, but only once the engine is set up.
                if (isReady) {
                    // A size that arrives before isReady is picked up by the first
                    // applyScreenShape in onApplyWindowInsets.
                    applyScreenShape(screenShape);
                }
            }
        }

        /**
         * Connects the client when visible, disconnects it otherwise, and updates the timer.
         */
        @Override
        public void onVisibilityChanged(final boolean visible) {

            super.onVisibilityChanged(visible);

            if (visible) {
                // apiClient is created in onCreate, so it is present here.
                apiClient.connect();
                updateTime();
            }
            else {
                // Disconnecting is attempted only when a connection exists. The listener is
                // removed before the disconnect.
                if (apiClient != null && apiClient.isConnected()) {
                    Wearable.DataApi.removeListener(apiClient, this);
                    apiClient.disconnect();
                }
            }

            // This runs for both branches, so hiding the face always stops the timer.
            updateTimerState();
        }

    }

    /**
     * Shape of the screen.
     */
    private ScreenShape screenShape;

    /**
     * Analog or digital display.
     */
    private static WatchType watchType;

    /**
     * Current wallpaper.
     */
    private static Wallpaper wallpaper;

    /**
     * Whether the screen shape has been applied and rendering started.
     */
    private boolean isReady;

    /**
     * Gets the bounding area of the watch face.
     */
    private final Rect bounds = new Rect();

    /**
     * Bitmap for use in background.
     */
    private Bitmap wallpaperBitmap;

    /**
     * Grayscale bitmap for use as ambient mode background.
     */
    private Bitmap ambientBitmap;

    /**
     * Draws the background.
     */
    private Paint backgroundPaint;

    /**
     * Shadow color of the text.
     */
    private int shadowColor;

    /**
     * Vertical offset of the digital time text.
     */
    private float digitalYOffset;

    /**
     * Area drawn over the background in ambient mode.
     */
    private final Rect ambientBounds = new Rect();

    /**
     * Interactive color.
     */
    private int textColor;

    /**
     * Whether device has low bit ambient mode.
     */
    private boolean lowBitAmbient;

    /**
     * Whether device has burn-in ambient mode.
     */
    private boolean burnInProtection;

    /**
     * In ambient mode.
     */
    private boolean inAmbient = false;

    /**
     * Date used for formatting the time.
     */
    private final Date date = new Date();

    /**
     * Time of last update.
     */
    private final WatchTime previousTime = new WatchTime();

    /**
     * Current time.
     */
    private final WatchTime currentTime = new WatchTime();

    /**
     * Date format.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Twelve hour mode without seconds (11:11).
     */
    private final SimpleDateFormat timeFormat12 = new SimpleDateFormat("h:mm");

    /**
     * Twenty-four hour mode without seconds (11:11).
     */
    private final SimpleDateFormat timeFormat24 = new SimpleDateFormat("HH:mm");

    /**
     * Twelve hour mode with seconds (11:11:11).
     */
    private final SimpleDateFormat timeFormatSeconds12 = new SimpleDateFormat("h:mm:ss");

    /**
     * Twenty-four hour mode with seconds (11:11:11).
     */
    private final SimpleDateFormat timeFormatSeconds24 = new SimpleDateFormat("HH:mm:ss");

    /**
     * Text to display on digital watchface.
     */
    private String timeText = "";

    /**
     * Is twenty-four hour format.
     */
    private boolean is24Hour = false;

    /**
     * The engine.
     */
    private final Engine engine = new Engine();


    /**
     * Updates the interaction mode.
     */
    private void applyMode(final WatchMode mode) {

        // LOW_BIT_BURN_IN shares the burn-in handling. Only INTERACTIVE and AMBIENT rebuild the
        // time text, because its format depends on the mode.
        switch (mode) {
            case INTERACTIVE:
                enterInteractiveMode();
                break;
            case AMBIENT:
                enterAmbientMode();
                break;
            case LOW_BIT:
                enterLowBitMode();
                break;
            case BURN_IN:
            case LOW_BIT_BURN_IN:
                enterBurnInMode();
                break;
        }
    }

    /**
     * Applies text metrics for the screen shape and reloads the wallpaper.
     */
    private void applyScreenShape(final ScreenShape screenShape) {

        final Resources resources = getResources();
        if (screenShape == ScreenShape.CIRCLE) {
            this.digitalYOffset = resources.getDimension(ResourceIds.DimenIds.digital_y_offset_round);
            this.textPaint.setTextSize(resources.getDimension(ResourceIds.DimenIds.digital_text_size_round));
        }
        else {
            this.digitalYOffset = resources.getDimension(ResourceIds.DimenIds.digital_y_offset_square);
            this.textPaint.setTextSize(resources.getDimension(ResourceIds.DimenIds.digital_text_size_square));
        }

        // The watch type is kept with its text size; before any config it is DIGITAL.
        applyWatchType(watchType == WatchType.ANALOG ? getString(ResourceIds.StringIds.analog) : "");
        // Every shape application reloads and rescales the shown wallpaper for the current bounds;
        // before any, the empty name picks a random one.
        loadWallpaper(wallpaper != null ? getString(wallpaper.getNameResId()) : "");
    }

    /**
     * Loads wallpaper.
     */
    private void loadWallpaper(final String name) {

        wallpaper = getWallpaperSource().findByName(getApplicationContext(), name);
        // A random entry is replaced by pickRandom's result. Later reloads by name in
        // drawWatchFace then use the picked entry's name.
        if (wallpaper != null && wallpaper.isRandom()) {
            wallpaper = getWallpaperSource().pickRandom();
        }

        if (wallpaper != null) {

            // Load the wallpaper bitmap.
            wallpaperBitmap = BitmapFactory.decodeResource(getResources(), wallpaper.getDrawableResId());

            // Extract text color from wallpaper.
            updateTextColor(COLOR_NONE);
            // Until the callback supplies a color, COLOR_NONE (0) is used. Its RGB is 0, so
            // isDarkColor sees darkness 1.0 and the shadow is white.
            Palette.from(wallpaperBitmap).generate(new Palette.PaletteAsyncListener() {

                @Override
                public void onGenerated(final Palette palette) {

                    if (palette != null) {
                        updateTextColor(palette.getVibrantColor(Color.WHITE));
                    }
                }
            });

            // Scale wallpaper.
            final float scale = getBoundsWidth() / (float) (wallpaperBitmap.getWidth() > wallpaperBitmap.getHeight() ? wallpaperBitmap.getWidth() : wallpaperBitmap.getHeight());
            // Float division cannot throw. Zero bounds give a scale of 0 and a zero-sized bitmap
            // gives NaN or infinity, and this guard skips all of them. For example, 1024x512 in
            // 320-wide bounds gives scale 320/1024 = 0.3125, so the bitmap becomes 320x160.
            if (wallpaperBitmap.getWidth() > 0 && wallpaperBitmap.getHeight() > 0 && scale > 0) {
                wallpaperBitmap = Bitmap.createScaledBitmap(wallpaperBitmap, (int) (wallpaperBitmap.getWidth() * scale), (int) (wallpaperBitmap.getHeight() * scale), true);
            }

            // Create ambient image, too.
            createGrayscaleBitmap();
        }

        // This redraws even when no wallpaper was found.
        drawFrame();
    }

    /**
     * Updates the text color.
     */
    private void updateTextColor(final int textColor) {

        this.textColor = textColor;
        // The shadow is set to the opposite extreme of the text color so the text stays readable
        // on any wallpaper.
        if (isDarkColor(this.textColor)) {
            this.shadowColor = Color.WHITE;
        }
        else {
            this.shadowColor = Color.BLACK;
        }
        applyPaintStyle();
    }

    /**
     * Updates global watch-type from config.
     */
    private void applyWatchType(final String configValue) {

        // This is compared with the localized "analog" string, ignoring case. Any other value,
        // including the default "Digital", selects digital.
        if (configValue.equalsIgnoreCase(getString(ResourceIds.StringIds.analog))) {
            watchType = WatchType.ANALOG;
            this.textPaint.setTextSize(getResources().getDimension(ResourceIds.DimenIds.analog_text_size));
        }
        else {
            watchType = WatchType.DIGITAL;
            if (screenShape == ScreenShape.CIRCLE) {
                this.textPaint.setTextSize(getResources().getDimension(ResourceIds.DimenIds.digital_text_size_round));
            }
            else {
                this.textPaint.setTextSize(getResources().getDimension(ResourceIds.DimenIds.digital_text_size_square));
            }
        }
    }

    /**
     * Draws the background and the time.
     */
    private void drawWatchFace(final Canvas canvas) {

        // Draw background.
        canvas.drawRect(0, 0, getBoundsWidth(), getBoundsHeight(), this.backgroundPaint);

        boolean needsToLoadWallpaper = false;

        // Draw the background for the current mode.
        if (getMode() == WatchMode.LOW_BIT || getMode() == WatchMode.BURN_IN || getMode() == WatchMode.LOW_BIT_BURN_IN) {

            // Low-bit and burn-in modes draw plain black and never use a bitmap.
            canvas.drawColor(Color.BLACK);
        }
        else if (getMode() == WatchMode.AMBIENT) {

            if (wallpaper != null) {
                // A missing or recycled bitmap is not drawn. It is marked for reload at the end of
                // the frame.
                if (ambientBitmap == null || ambientBitmap.isRecycled()) {
                    needsToLoadWallpaper = true;
                }
                else {
                    canvas.drawBitmap(ambientBitmap, 0, 0, backgroundPaint);
                }
            }

            // ambientBounds is filled with backgroundPaint on top of the grayscale image.
            canvas.drawRect(this.ambientBounds, this.backgroundPaint);
        }
        else if (wallpaper != null) {

            if (wallpaperBitmap == null || wallpaperBitmap.isRecycled()) {
                needsToLoadWallpaper = true;
            }
            else {
                canvas.drawBitmap(wallpaperBitmap, 0, 0, backgroundPaint);
            }
        }

        // The ticks, numbers and hands all use textPaint, so they take the text color and shadow.
        if (watchType == WatchType.ANALOG) {

            this.textPaint.setAntiAlias(true);
            this.textPaint.setStrokeCap(Paint.Cap.SQUARE);

            // Write numbers at 1/5 interval and tick marks for each minute.
            final float centerX = getBoundsWidth() / 2f, centerY = getBoundsHeight() / 2f;

            // Both radii come from centerX alone, so the dial is sized by the width.
            final float outsideTickRadius = centerX - 15;
            final float insideTickRadius = centerX - 5;
            final float numberOffsetY = centerX - 20;

            final float len = this.textPaint.measureText("12");

            for (int tickIndex = 1; tickIndex <= 60; ++tickIndex) {

                // The angle is measured clockwise from 12. Canvas y grows downward, which is why
                // cos is negated. At tickIndex 15 the angle is π/2, so sin = 1 and -cos = 0, which
                // is 3 o'clock.
                final float tickRot = (float) (tickIndex * Math.PI * 2 / 60);
                final float sinVal = (float) Math.sin(tickRot);
                final float cosVal = (float) -Math.cos(tickRot);

                final float outsideX = sinVal * outsideTickRadius;
                final float outsideY = cosVal * outsideTickRadius;

                final float insideX = sinVal * insideTickRadius;
                final float insideY = cosVal * insideTickRadius;

                if (tickIndex % 5 == 0) {

                    this.textPaint.setStrokeWidth(3);

                    // Numbers sit len/2 further inward. With centerX 160 and len 20, that is a
                    // radius of 140 - 10 = 130.
                    final float numX = (float) Math.sin(tickRot) * (numberOffsetY - len / 2);
                    final float numY = (float) -Math.cos(tickRot) * (numberOffsetY - len / 2);

                    // tickIndex/5 gives the labels 1 to 12, with 60 giving "12". Adding len/2
                    // shifts the baseline down so the label sits near its radius.
                    canvas.drawText(tickIndex / 5 + "", numX + centerX, numY + centerY + len / 2, this.textPaint);
                }
                else {

                    this.textPaint.setStrokeWidth(1);
                }

                canvas.drawLine(outsideX + centerX, outsideY + centerY, insideX + centerX, insideY + centerY, this.textPaint);
            }

            // Write hands.
            final float seconds = (currentTime.second + currentTime.millis / 1000.0f) / 60.0f;
            // There is no seconds fraction, so the minute hand jumps once per minute.
            final float minutes = currentTime.minute / 60.0f;
            // At 3:30 this is (0.5 + 3) / 12 = 0.2917 of a turn, which is 105°.
            final float hours = (currentTime.minute / 60.0f + currentTime.hour12) / 12.0f;

            final float secRot = seconds * (float) Math.PI * 2;
            final float minRot = minutes * (float) Math.PI * 2;
            final float hrRot = hours * (float) Math.PI * 2;

            final float secLength = centerX - 20;
            final float minLength = centerX - 40;
            final float hrLength = centerX - 80;

            // Only plain AMBIENT skips the second hand. Low-bit and burn-in modes still draw it.
            if (getMode() != WatchMode.AMBIENT) {
                final float secX = (float) Math.sin(secRot) * secLength;
                final float secY = (float) -Math.cos(secRot) * secLength;
                this.textPaint.setStrokeWidth(2);
                canvas.drawLine(centerX, centerY, centerX + secX, centerY + secY, this.textPaint);
            }

            final float minX = (float) Math.sin(minRot) * minLength;
            final float minY = (float) -Math.cos(minRot) * minLength;
            this.textPaint.setStrokeWidth(3);
            canvas.drawLine(centerX, centerY, centerX + minX, centerY + minY, this.textPaint);

            final float hrX = (float) Math.sin(hrRot) * hrLength;
            final float hrY = (float) -Math.cos(hrRot) * hrLength;
            this.textPaint.setStrokeWidth(5);
            canvas.drawLine(centerX, centerY, centerX + hrX, centerY + hrY, this.textPaint);

            // Center dot.
            canvas.drawCircle(centerX, centerY, 4, this.textPaint);
        }
        else if (watchType == WatchType.DIGITAL) {

            if (screenShape == ScreenShape.CIRCLE) {
                // The x position of width/2 relies on the CENTER alignment set in applyPaintStyle
                // for round screens.
                canvas.drawText(this.timeText, getBoundsWidth() / 2, getBoundsHeight() / 2 - this.digitalYOffset, this.textPaint);
            }
            else {
                canvas.drawText(this.timeText, 10, this.digitalYOffset, this.textPaint);
            }
        }

        if (needsToLoadWallpaper) {
            // The reload waits until the rest of the frame is drawn. The wallpaper is looked up
            // again by its display name string.
            loadWallpaper(getString(wallpaper.getNameResId()));
        }
    }

    /**
     * Sets the area drawn over the background in ambient mode.
     */
    private void setAmbientBounds(final Rect bounds) {

        this.ambientBounds.set(bounds);
    }

    /**
     * Fills in default configuration values.
     */
    private void setDefaultConfig(final DataMap config) {

        putDefault(config, "WALLPAPER", "Random");
        putDefault(config, "WATCHTYPE", "Digital");
    }

    /**
     * Puts {@code configDefault} into {@code config} when the key is missing.
     */
    private void putDefault(final DataMap config, final String configKey, final String configDefault) {

        // Existing values are never overwritten. Only missing keys get the default.
        if (!config.containsKey(configKey)) {
            config.putString(configKey, configDefault);
        }
    }

    /**
     * Sets and/or updates date text.
     */
    private void updateTimeText(final WatchTime time) {

        if (is24HourFormat()) {

            // Seconds are shown only in interactive mode. Every ambient variant shows hours and
            // minutes.
            if (getMode() == WatchMode.INTERACTIVE) {
                this.dateFormat = this.timeFormatSeconds24;
            }
            else {
                this.dateFormat = this.timeFormat24;
            }
        }
        else {

            if (getMode() == WatchMode.INTERACTIVE) {
                this.dateFormat = this.timeFormatSeconds12;
            }
            else {
                this.dateFormat = this.timeFormat12;
            }
        }

        this.date.setTime(time.toMillis(false));
        this.timeText = this.dateFormat.format(date);
    }

    /**
     * Check for changes and update the watch face.
     */
    private void checkTimeChanged(final WatchTime previously, final WatchTime current) {

        // All four formats get the new zone, so a later mode switch keeps it.
        if (current.timezoneChanged(previously)) {

            final TimeZone timeZone = TimeZone.getTimeZone(current.timezone);
            this.timeFormat12.setTimeZone(timeZone);
            this.timeFormatSeconds12.setTimeZone(timeZone);
            this.timeFormat24.setTimeZone(timeZone);
            this.timeFormatSeconds24.setTimeZone(timeZone);
            this.dateFormat.setTimeZone(timeZone);
        }

        // The seconds change every tick, so in practice the text is rebuilt on each update.
        if (current.secondChanged(previously) || current.minuteChanged(previously) || current.hourChanged(previously) || current.dateChanged(previously)) {
            updateTimeText(current);
        }
    }

    /**
     * Updates the time passed.
     */
    private void updateTime() {

        // The previous time must be copied before setToNow overwrites currentTime.
        this.previousTime.setTo(this.currentTime);
        this.currentTime.setToNow();
        // The zone ID is overwritten with the device default, so the zone comparison follows
        // system zone changes.
        this.currentTime.timezone = TimeZone.getDefault().getID();

        checkTimeChanged(this.previousTime, this.currentTime);

        // This is checked on every update. A switch between 12 and 24 hours rebuilds the text even
        // within the same second.
        final boolean is24 = android.text.format.DateFormat.is24HourFormat(this);
        if (is24 != is24Hour) {
            is24Hour = is24;
            refreshTimeText();
        }

        // Every update redraws, whether or not the text changed.
        drawFrame();
    }

    /**
     * Gets the latest time data.
     */
    private WatchTime getCurrentTime() {

        return this.currentTime;
    }

    /**
     * Refreshes the time text.
     */
    private void refreshTimeText() {

        updateTimeText(getCurrentTime());
    }

    /**
     * Draws a frame onto the engine's surface.
     */
    private void drawFrame() {

        // lockCanvas may return null when no surface is available, and the frame is then skipped.
        // The finally block always posts a locked canvas.
        final Canvas canvas = this.engine.getSurfaceHolder().lockCanvas();
        if (canvas != null) {

            try {
                drawWatchFace(canvas);
            }
            finally {
                this.engine.getSurfaceHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Returns {@code true} for twenty-four hour format.
     */
    private boolean is24HourFormat() {

        return is24Hour;
    }

    /**
     * Returns the interaction mode.
     */
    private WatchMode getMode() {

        // Burn-in takes precedence: both flags give LOW_BIT_BURN_IN, and low-bit alone gives
        // LOW_BIT.
        if (inAmbient) {
            if (burnInProtection) {
                return lowBitAmbient ? WatchMode.LOW_BIT_BURN_IN : WatchMode.BURN_IN;
            }
            else {
                return lowBitAmbient ? WatchMode.LOW_BIT : WatchMode.AMBIENT;
            }
        }
        else {
            return WatchMode.INTERACTIVE;
        }
    }

    /**
     * Returns the width of bounds.
     */
    private int getBoundsWidth() {

        return this.bounds.width();
    }

    /**
     * Returns the height of the bounds.
     */
    private int getBoundsHeight() {

        return this.bounds.height();
    }

    /**
     * Returns amount of time in milli-seconds between updating the watch face.
     */
    private long getIntervalMillis() {

        // This is both the timer period and the basis for the one-second alignment in startTimer.
        return 1000;
    }

    /**
     * Updates the text styles.
     */
    private void enterInteractiveMode() {

        updateTimeText(getCurrentTime());
        applyPaintStyle();
    }

    /**
     * Updates the text styles for ambient mode.
     */
    private void enterAmbientMode() {

        updateTimeText(getCurrentTime());
        applyPaintStyle();
    }

    /**
     * Updates the text styles for low-bit ambient mode.
     */
    private void enterLowBitMode() {

        applyPaintStyle();
    }

    /**
     * Updates the text styles for burn-in ambient mode.
     */
    private void enterBurnInMode() {

        applyPaintStyle();
    }

    /**
     * Apply style changes.
     */
    private void applyPaintStyle() {

        // Only plain AMBIENT forces white text with a black shadow. The other ambient variants
        // keep the wallpaper-derived colors.
        if (getMode() == WatchMode.AMBIENT) {

            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setShadowLayer(6, 0f, 0f, Color.BLACK);
        }
        else {
            this.textPaint.setColor(this.textColor);
            this.textPaint.setShadowLayer(6, 0f, 0f, this.shadowColor);
        }

        // Alignment is set only for round screens. Square screens draw from x = 10 with the
        // paint's existing alignment.
        if (screenShape == ScreenShape.CIRCLE) {
            this.textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /**
     * Creates watch face style.
     */
    private WatchFaceStyle createWatchFaceStyle() {

        return new WatchFaceStyle.Builder(this).a(0).d(0).e(1).b(0).c(0).f(3).i(17).h(53).a(false).build();
    }

    /**
     * Paint instance for digital text.
     */
    private Paint textPaint;

    /**
     * Returns the engine.
     */
    @Override
    public CanvasWatchFaceService.Engine a() {

        return this.engine;
    }

    /**
     * Creates this watch's wallpaper engine.
     */
    @Override
    public WallpaperService.Engine onCreateEngine() {

        return a();
    }

    /**
     * Creates a grayscale copy of the wallpaper for ambient mode.
     */
    private void createGrayscaleBitmap() {

        // ARGB_8888 at the scaled size lets the grayscale copy be drawn at 0,0 exactly like the
        // color wallpaper.
        this.ambientBitmap = Bitmap.createBitmap(wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas ambientCanvas = new Canvas(this.ambientBitmap);
        final Paint paint = new Paint();
        final ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 turns the color matrix into a grayscale conversion.
        matrix.setSaturation(0f);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        ambientCanvas.drawBitmap(wallpaperBitmap, 0, 0, paint);
    }

    /**
     * Indicates the status for no wallpaper color.
     */
    private static final int COLOR_NONE = 0;

    /**
     * Returns the source of the available wallpapers.
     */
    protected abstract StyleRegistry getWallpaperSource();

    /**
     * Creates and loads paint resources.
     */
    @Override
    public void onCreate() {

        super.onCreate();

        // The font must exist under this exact asset name.
        final Typeface beaufortFont = Typeface.createFromAsset(getAssets(), "beaufortforlol.otf");

        this.backgroundPaint = new Paint();

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTypeface(beaufortFont);
    }

    /**
     * Determines if a color is dark.
     */
    private static boolean isDarkColor(final int color) {

        // These are the Rec. 601 luma weights. Pure red (255,0,0) gives 1 - 76.2/255 = 0.70, so it
        // counts as dark and gets a white shadow.
        final double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        // Exactly 0.5 counts as dark.
        return darkness >= 0.5;
    }

}
