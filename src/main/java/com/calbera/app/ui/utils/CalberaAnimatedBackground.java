/*
 * Draws an animated backdrop behind its children: two stripes of wave images sliding sideways
 * along the bottom edge, and twelve bubbles rising and swaying up from below. A TimeAnimator
 * created on attach calls updateState each frame to move bubbles and waves, then invalidates so
 * onDraw paints them. onSizeChanged must run before any update, since it fills the bubble array
 * and wave stripes for the current size. onDraw sets minBubbleHeightAllowed from limit, and
 * updateState uses that line to send bubbles back below the bottom. changeBackgroundTint starts a
 * fade of the wave color, and onDraw applies it frame by frame.
 */
package com.calbera.app.ui.utils;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calbera.app.R;

import java.util.ArrayList;
import java.util.Random;

public class CalberaAnimatedBackground extends RelativeLayout {
    private static final float BUBBLE_MIN_SCALE = 0.2f;
    private static final float BUBBLE_MAX_SCALE = 1.8f;
    private static final float SCALE_RANDOM_PART = 0.4f;
    private static final float ALPHA_SCALE_PART = 0.5f;
    /**
     * Alpha and speed are each made half from the bubble's scale and half from a random value, so
     * these two parts sum to 1.
     */
    private static final float ALPHA_RANDOM_PART = 1.0f - ALPHA_SCALE_PART;
    /**
     * Converted to pixels per second with the display density: density 2 gives 40 px/s, the base
     * for both bubble and wave speeds.
     */
    private static final int BASE_SPEED_DP_PER_S = 20;

    /**
     * A fixed seed gives every instance the same sequence of bubble sizes, positions and phases.
     */
    private final Random mRnd = new Random(1337);

    private final Drawable bubbleDrawable;
    private final Drawable waveDrawable;

    /**
     * Half the larger intrinsic side of the bubble drawable, which is the radius of a bubble at
     * scale 1.
     */
    private final float mBaseSize;
    private final float mBaseSpeedBubbles;
    private int waveHeight;
    /**
     * Height of the band at the bottom in which bubbles live; onDraw turns it into
     * minBubbleHeightAllowed as view height minus limit.
     */
    private int limit;
    private final Bubble[] bubbles = new Bubble[12];
    private final ArrayList<Wave[]> allWaves = new ArrayList<>();

    /**
     * Once a bubble's bottom edge rises above this line, updateState re-creates it below the view;
     * 1000 holds only until the first onDraw.
     */
    private int minBubbleHeightAllowed = 1000;

    private long mCurrentPlayTime;
    private TimeAnimator mTimeAnimator;

    private boolean withBubbles = true;
    private boolean withWaves = true;

    private float alphaMultiplier = 1.0f;

    /**
     * Fade progress from 0 to 100; starting above 100 means no fade runs until
     * changeBackgroundTint resets it to 0.
     */
    private float colorGradientPercent = 100 + 1;
    private int colorGradientPreviousTint = 0;
    private int colorGradientWantedTint = 0;
    /**
     * Last color a fade drew, so a new fade starts from the color on screen.
     */
    private int colorGradientCurrentColor = 0;

    public CalberaAnimatedBackground(final Context context) {
        this(context, true, 0, null, 1.0f);
    }

    /**
     * A null waveHeight keeps the drawable's intrinsic height; setZ(-1) places the view below
     * siblings at elevation 0.
     */
    public CalberaAnimatedBackground(final Context context, boolean withWaves, int maxBubbleHeightAllowed, Integer waveHeight, float alphaMultiplier) {
        this(context, null);

        this.withWaves = withWaves;
        this.alphaMultiplier = alphaMultiplier;

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setZ(-1f);
        // This runs before the waveHeight argument is applied, so with waves limit takes the
        // drawable's intrinsic height; without waves it takes maxBubbleHeightAllowed.
        limit = withWaves ? this.waveHeight : maxBubbleHeightAllowed;

        if (waveHeight != null) {
            this.waveHeight = waveHeight;
        }
    }

    public CalberaAnimatedBackground(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        bubbleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bubble);
        waveDrawable = ContextCompat.getDrawable(getContext(), R.drawable.main_wave_background);
        mBaseSize = Math.max(bubbleDrawable.getIntrinsicWidth(), bubbleDrawable.getIntrinsicHeight()) / 2.0f;
        mBaseSpeedBubbles = BASE_SPEED_DP_PER_S * getResources().getDisplayMetrics().density;
        waveHeight = waveDrawable.getIntrinsicHeight();
        colorGradientCurrentColor = ContextCompat.getColor(context, R.color.homeNormalBackgroundEnd);
    }

    public void enableBubbles(boolean enable) {
        withBubbles = enable;
    }

    public int getWaveHeight() {
        return waveHeight;
    }

    /**
     * Moves both the wave height and the bubble band; onDraw picks up the new band on the next
     * frame.
     */
    public void changeWaveHeight(int height) {
        limit = height;
        this.waveHeight = height;
    }

    /**
     * Fades from the color last drawn to the given color resource; updateState advances the fade
     * and onDraw applies it.
     */
    public void changeBackgroundTint(int tintColorID) {
        colorGradientPercent = 0;
        colorGradientPreviousTint = colorGradientCurrentColor;
        colorGradientWantedTint = ContextCompat.getColor(getContext(), tintColorID);
    }

    /**
     * Ends any running fade and removes the wave tint, so the waves draw in their own colors
     * again.
     */
    public void resetBackgroundTint() {
        colorGradientPercent = 100;
        DrawableCompat.setTintList(waveDrawable, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mTimeAnimator = new TimeAnimator();
        mTimeAnimator.setTimeListener((animation, totalTime, deltaTime) -> {
            // Updates are skipped until layout has run, because onSizeChanged creates the bubbles
            // and waves that updateState moves.
            if (!isLaidOut()) {
                return;
            }
            updateState(totalTime, deltaTime);
            invalidate();
        });
        mTimeAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator is discarded on detach; pause and resume check for the null, and the next
        // attach builds a new one.
        mTimeAnimator.cancel();
        mTimeAnimator.setTimeListener(null);
        mTimeAnimator.removeAllListeners();
        mTimeAnimator = null;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Every resize replaces all bubbles and spreads them over the band at random heights.
        for (int i = 0; i < bubbles.length; i++) {
            Bubble bubble = new Bubble();
            initBubbles(bubble, w, h, true);
            bubbles[i] = bubble;
        }

        allWaves.clear();
        // The back stripe moves at 2.5 times base speed with alpha 0.7, the front one at 3.75
        // times and opaque: 100 and 150 px/s with a 40 px/s base.
        initWaves(new Wave[2], mBaseSpeedBubbles * 15.f / 6.0f, 0.7f, w);
        initWaves(new Wave[2], mBaseSpeedBubbles * 15.f / 4.0f, 1f, w);
    }

    private void initWaves(
            Wave[] stripeOfWaves,
            float speed,
            float alpha,
            int w
    ) {
        // The two waves start at 0 and w, side by side, so as one slides off the right edge the
        // other covers the gap.
        for (int i = 0, x = 0; i < stripeOfWaves.length; i++, x += w) {
            Wave wave = new Wave();
            wave.x = x;

            wave.speed = speed;
            wave.alpha = alpha;
            stripeOfWaves[i] = wave;
        }
        allWaves.add(stripeOfWaves);
    }

    private void updateState(
            final long totalTimeMsec,
            final float deltaTimeMsec
    ) {
        final float deltaSec = deltaTimeMsec / 1000f;
        final int w = getWidth();
        final int h = getHeight();

        if (colorGradientPercent < 100) {
            // The fade advances 100 percent per second, so it lasts about a second; a 16 ms frame
            // adds 1.6.
            colorGradientPercent += 100 * deltaSec;
        }

        for (Bubble bubble : bubbles) {
            // The seed's parity picks the sway direction, so the bubbles don't all drift the same
            // way.
            int rnd = bubble.seed % 2 == 0 ? 1 : -1;
            bubble.y -= bubble.speed * deltaSec * 4;
            bubble.x += rnd * Math.sin((totalTimeMsec + bubble.seed) / 1000.0f) * deltaSec * 40;
            // Speed grows by a twelfth of itself per second, so bubbles speed up as they climb.
            bubble.speed += bubble.speed * deltaSec / 12.0f;


            final float maxDim = bubble.scale * mBaseSize;

            // The bubble is recycled once it is wholly above the top line.
            if (bubble.y + maxDim < minBubbleHeightAllowed)
                initBubbles(bubble, w, h, false);
        }
        for (Wave[] stripeOfWaves : allWaves) {

            // All waves in a stripe share one speed, so they stay exactly one width apart.
            float x = stripeOfWaves[0].speed * deltaSec;
            for (Wave wave : stripeOfWaves) {
                wave.x += x;
                // The wave wraps back by 2w and keeps its overshoot: with w = 1000, a wave at 1005
                // moves to -995, one width left of its partner at 5.
                if (wave.x >= w) {
                    wave.x = -w + (wave.x - w);
                }
            }
        }
    }

    private void initBubbles(Bubble b, int w, int h, boolean randomY) {
        // Scale falls between 0.2 and 0.6 of mBaseSize.
        b.scale = BUBBLE_MIN_SCALE + mRnd.nextFloat() * SCALE_RANDOM_PART;
        b.x = mRnd.nextFloat() * w;
        b.y = h;
        // The seed lies between -1000 and 1000 and serves as both the sway phase offset in
        // milliseconds and the direction parity.
        b.seed = (int) (1000 * mRnd.nextFloat() * (mRnd.nextFloat() > 0.5f ? 1 : -1));
        // A bubble starts wholly below the bottom edge, plus up to a quarter of the height more,
        // so recycled bubbles arrive at staggered times.
        b.y += b.scale * mBaseSize;
        b.y += h * mRnd.nextFloat() / 4.0f;
        final float alphaRandom = mRnd.nextFloat();
        final float alphaBase = b.scale * ALPHA_SCALE_PART;
        // Bigger bubbles are more opaque and faster: scale 0.4 with random 0.6 gives 0.2 + 0.3 =
        // 0.5 for both, before the alpha multiplier.
        b.alpha = alphaMultiplier * (alphaBase + alphaRandom * ALPHA_RANDOM_PART);
        b.speed = mBaseSpeedBubbles * (alphaBase + alphaRandom * ALPHA_RANDOM_PART);

        if (randomY) {
            // Before the first draw, the top line still holds its initial 1000.
            b.y = minBubbleHeightAllowed + (h - minBubbleHeightAllowed) * mRnd.nextFloat();
        }
    }

    /**
     * Blends each ARGB channel linearly, with 0 giving colorFrom and 100 colorTo; from black to
     * white at 50, each color channel becomes 127, since the fraction is dropped.
     */
    private int getInterpolatedColor(int colorFrom, int colorTo, float percent) {
        float percentDiff = percent / 100;

        int resultA = (int) (Color.alpha(colorFrom) + (Color.alpha(colorTo) - Color.alpha(colorFrom)) * percentDiff);
        int resultR = (int) (Color.red(colorFrom) + (Color.red(colorTo) - Color.red(colorFrom)) * percentDiff);
        int resultG = (int) (Color.green(colorFrom) + (Color.green(colorTo) - Color.green(colorFrom)) * percentDiff);
        int resultB = (int) (Color.blue(colorFrom) + (Color.blue(colorTo) - Color.blue(colorFrom)) * percentDiff);

        return (resultA & 0xff) << 24 |
                (resultR & 0xff) << 16 |
                (resultG & 0xff) << 8 |
                resultB & 0xff;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Half the view width, used as each wave's half-extent, so one wave spans the full width
        // starting at its x.
        int w = getWidth() / 2;
        int h = getHeight();
        minBubbleHeightAllowed = h - limit;

        if (withWaves) {
            int colorToUse = 0;
            boolean useColor = false;

            // A tint is set only while a fade runs; the last tint stays on the drawable until
            // resetBackgroundTint clears it.
            if (colorGradientPercent < 100) {
                colorToUse = getInterpolatedColor(colorGradientPreviousTint, colorGradientWantedTint, colorGradientPercent);
                colorGradientCurrentColor = colorToUse;
                useColor = true;
            }

            for (Wave[] stripeOfWaves : allWaves) {
                for (Wave wave : stripeOfWaves) {
                    final int n = canvas.save();
                    // Centred on the bottom band, so the wave's lower edge meets the view's
                    // bottom.
                    canvas.translate(w + wave.x, getHeight() - (waveHeight / 2));
                    waveDrawable.setBounds(-w, -waveHeight / 2, w, waveHeight / 2);
                    waveDrawable.setAlpha(Math.round(Math.max(0.f, wave.alpha) * 255));

                    if (useColor) {
                        DrawableCompat.setTint(waveDrawable, colorToUse);
                        // SRC_IN keeps the wave's shape and alpha but fills it wholly with the
                        // tint color.
                        DrawableCompat.setTintMode(waveDrawable, PorterDuff.Mode.SRC_IN);
                    }

                    waveDrawable.draw(canvas);
                    canvas.restoreToCount(n);
                }
            }
        }

        if (withBubbles) {
            for (Bubble bubble : bubbles) {
                final float maxDim = bubble.scale * mBaseSize;

                if (bubble.y + maxDim < 0 || bubble.y - maxDim > h) {
                    continue;
                }

                final int n = canvas.save();
                canvas.translate(bubble.x, bubble.y);

                final int dim = Math.round(maxDim);
                bubbleDrawable.setBounds(-dim, -dim, dim, dim);

                // Bubbles fade out as they rise through the wave area
                float scale = (100.0f / waveHeight * (bubble.y - (h - waveHeight))) / 100;
                // With h = 2000 and waveHeight = 400, a bubble at y = 1900 keeps 0.75 of its alpha
                // and one at y = 1600 none; negative values above the band clamp to 0.
                bubbleDrawable.setAlpha(Math.round(Math.max(0.0f, bubble.alpha * scale) * 255));

                bubbleDrawable.draw(canvas);
                canvas.restoreToCount(n);
            }
        }
    }

    public void pause() {
        if (mTimeAnimator != null && mTimeAnimator.isRunning()) {
            mCurrentPlayTime = mTimeAnimator.getCurrentPlayTime();
            mTimeAnimator.pause();
        }
    }

    public void resume() {
        if (mTimeAnimator != null && mTimeAnimator.isPaused()) {
            // The saved play time is restored after the restart, so totalTime and the sway
            // continue from the paused value rather than from zero.
            mTimeAnimator.start();
            mTimeAnimator.setCurrentPlayTime(mCurrentPlayTime);
        }
    }

    /**
     * One tile of a wave stripe: x is its left edge in pixels and speed is in pixels per second.
     */
    private static class Wave {
        float x, y, speed, alpha;

        @Override
        public String toString() {
            return "x = " + x + "\n" +
                    "y = " + y + "\n";
        }
    }

    /**
     * x and y give the bubble's center; updateState multiplies speed by four when moving it.
     */
    private static class Bubble {
        float x, y, scale, alpha, speed;
        int seed;

        @Override
        public String toString() {
            return "x = " + x + "\n" +
                    "y = " + y + "\n" +
                    "scale = " + scale + "\n" +
                    "alpha = " + alpha + "\n" +
                    "speed = " + speed + "\n";
        }
    }
}
