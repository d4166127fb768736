/*
 * Draws a voice message as a row of bars of random height, with more bars for longer messages, and
 * recolors the played bars as playback advances. Until setVoiceLength runs, the bar list is empty
 * and nothing is drawn. setVoiceLength picks the bar count, randomizes the heights and works out
 * how many bars each tick fills. It then requests a new layout so onMeasure can fit the width to
 * the bars. PlayingTimerTask shares elapsed, progress, pointStep and the timer fields with this
 * view, advancing progress on the main thread and stopping the timers once every bar is filled.
 * onDraw paints every bar in topColor and, while playing is set, paints the first progress bars
 * over them in bottomColor.
 */
package com.obsarex.im.chat.view.audio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obsarex.im.chat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 聊天框语音播放控制器
 */
public class AudioPlayingView extends View {
    /**
     * Color of the base bars, applied through bgPaint; reset() applies it again.
     */
    public int topColor;
    /**
     * Color of the played bars, painted over the first progress bars through progressPaint.
     */
    public int bottomColor;
    public float pointerWidth;
    public float pointerMaxHeight;
    public float pointerPadding;
    /**
     * Bar count; setVoiceLength replaces it and onMeasure derives the width from it, so after
     * setVoiceLength it equals pointers.size(), which onDraw relies on when indexing up to
     * progress.
     */
    public int pointerNum = 7;

    /**
     * Baseline y the bars rise from: view height minus bottom padding, set in onLayout.
     */
    public float bottom;

    public Paint bgPaint;
    public Paint progressPaint;

    public List<Pointer> pointers;

    /**
     * Scratch x position reused by both drawing passes.
     */
    public float offsetX;

    public TimerTask playTask;
    public Timer timer;

    /**
     * Gates the progress overlay in onDraw; setVoiceLength clears it.
     */
    public boolean playing = false;

    //实际播放的语音长度
    public int voiceLength = 0;
    //播放计时器
    public int elapsed = 0;
    //播放指示点移动的步长
    public float pointStep = 0;
    /**
     * Number of leading bars drawn in bottomColor, never above pointerNum.
     */
    public int progress = 0;

    /**
     * Without attributes the colors and sizes keep their zero field values and pointerNum keeps
     * its initializer of 7.
     */
    public AudioPlayingView(Context context) {
        super(context);
        initPaints();
    }

    public AudioPlayingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Reads colors, sizes and bar count from the AudioPlayingView styleable; if pointer_num is
        // absent the count becomes 1, not the field's 7.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayingView);
        bottomColor = ta.getColor(R.styleable.AudioPlayingView_pointer_bottom_color, Color.parseColor("#cccccc"));
        topColor = ta.getColor(R.styleable.AudioPlayingView_pointer_top_color, Color.parseColor("#4791FF"));
        pointerWidth = ta.getDimension(R.styleable.AudioPlayingView_pointer_width, 5);
        pointerMaxHeight = ta.getDimension(R.styleable.AudioPlayingView_pointer_max_height, 5);
        pointerPadding = ta.getDimension(R.styleable.AudioPlayingView_pointer_padding, 5);
        pointerNum = ta.getInt(R.styleable.AudioPlayingView_pointer_num, 1);
        initPaints();
    }

    public AudioPlayingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayingView);
        bottomColor = ta.getColor(R.styleable.AudioPlayingView_pointer_bottom_color, Color.parseColor("#cccccc"));
        topColor = ta.getColor(R.styleable.AudioPlayingView_pointer_top_color, Color.parseColor("#4791FF"));
        pointerWidth = ta.getDimension(R.styleable.AudioPlayingView_pointer_width, 5);
        pointerMaxHeight = ta.getDimension(R.styleable.AudioPlayingView_pointer_max_height, 5);
        pointerPadding = ta.getDimension(R.styleable.AudioPlayingView_pointer_padding, 5);
        pointerNum = ta.getInt(R.styleable.AudioPlayingView_pointer_num, 1);
        initPaints();
    }

    /**
     * Paints copy the colors at this point, so this must run after the attribute fields are read;
     * it also creates the empty bar list and the Timer that stopTimers cancels.
     */
    public final void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(topColor);
        pointers = new ArrayList<>();

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(bottomColor);

        timer = new Timer();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // First pass draws every bar in topColor, left to right, each pointerWidth wide with
        // pointerPadding after it, rising getHeight2() above the baseline.
        offsetX = 0 + getPaddingLeft();
        for (int i = 0; i < pointers.size(); i++) {
            canvas.drawRoundRect(offsetX, bottom - pointers.get(i).getHeight2(), offsetX + pointerWidth, bottom, 2.5f, 2.5f, bgPaint);
            offsetX += pointerWidth + pointerPadding;
        }

        // Second pass covers the first progress bars with square-cornered rects in bottomColor;
        // for example, progress 3 covers bars 0 to 2.
        if (playing && progress > 0) {
            offsetX = 0 + getPaddingLeft();
            for (int i = 0; i < progress; i++) {
                canvas.drawRect(offsetX, bottom - pointers.get(i).getHeight2(), offsetX + pointerWidth, bottom, progressPaint);
                offsetX += pointerWidth + pointerPadding;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.bottom = getHeight() - getPaddingBottom();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width fits the bars, with padding counted after every bar including the last; for
        // example, 7 bars of width 5 and padding 5 with no view padding give 70 px, while the
        // height stays as super measured it.
        setMeasuredDimension((int) (pointerNum * (pointerWidth + pointerPadding) + getPaddingStart() + getPaddingEnd()), getMeasuredHeight());
    }

    /**
     * Rebuilds the waveform for a voice length counted in the same ticks PlayingTimerTask counts
     * elapsed in.
     */
    public void setVoiceLength(int voiceLength) {
        // Zero is treated as 1 so the pointStep division below never divides by zero.
        if (voiceLength == 0) {
            voiceLength = 1;
        }
        playing = false;
        this.voiceLength = voiceLength;
        // reset() zeroes pointStep, so it has to run before pointStep is computed below.
        reset();

        // Bar count grows in steps with length; for example, 3 gives 7 bars, 15 gives 12 and 60 or
        // more gives 25.
        if (voiceLength <= 1) {
            pointerNum = 3;
        } else if (voiceLength == 2) {
            pointerNum = 5;
        } else if (voiceLength < 5) {
            pointerNum = 7;
        } else if (voiceLength < 10) {
            pointerNum = 9;
        } else if (voiceLength < 20) {
            pointerNum = 12;
        } else if (voiceLength < 30) {
            pointerNum = 15;
        } else if (voiceLength < 40) {
            pointerNum = 18;
        } else if (voiceLength < 50) {
            pointerNum = 20;
        } else if (voiceLength < 60) {
            pointerNum = 23;
        } else {
            pointerNum = 25;
        }
        // Bars filled per tick; for example, length 15 with 12 bars gives 0.8, so after 5 ticks
        // progress is 4.
        pointStep = (float) pointerNum / (float) voiceLength;
        pointers.clear();
        Random random = new Random();
        for (int i = 0; i < pointerNum; i++) {
            // Random heights of 10% to 100% of the content height in 10% steps; getHeight2 scales
            // them by the content height at draw time.
            pointers.add(new Pointer((float) ((random.nextInt(10) + 1) * 0.1)));
        }
        // The width depends on the new bar count, so a fresh measure pass is needed.
        requestLayout();
    }

    /**
     * Inner class so getHeight2 can read the enclosing view's current size and padding.
     */
    public class Pointer {
        public float height;

        public Pointer(float height) {
            this.height = height;
        }

        public float getHeight2() {
            return height * (AudioPlayingView.this.getHeight() - getPaddingBottom() - getPaddingTop());
        }
    }

    /**
     * Clears the playback counters and restores the base bar color; playing, the bars and the
     * timers are left as they are.
     */
    public void reset() {
        elapsed = 0;
        pointStep = 0;
        progress = 0;
        bgPaint.setColor(topColor);
    }

    /**
     * The null checks make calls after the first do nothing; afterwards timer stays null until
     * something assigns it again.
     */
    public void stopTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (playTask != null) {
            playTask.cancel();
            playTask = null;
        }
    }
}
