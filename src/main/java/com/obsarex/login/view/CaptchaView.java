/*
 * Draws a text captcha as a custom view: a filled, optionally rounded background, a border, random
 * interference lines and dots, then each character with its own random colour, skew and position.
 * XML attributes read in init set the look, and the paints built there are reused by every draw.
 * Text changes go through setCaptchaText, which moves to the main thread and limits applied
 * updates to one per 16 ms through the delayedUpdate runnable. onDraw rolls new random values on
 * every pass, so any redraw, even one without new text, moves the lines, dots and characters.
 */
package com.obsarex.login.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.obsarex.login.R;

import java.util.Random;

/**
 * 自定义验证码显示控件，支持字符偏斜、随机颜色、位置偏移、边框与圆角
 */
public class CaptchaView extends View {

    // 绘制相关对象
    public volatile String captchaText = ""; // 使用volatile确保多线程可见性
    public int backgroundColor = Color.WHITE;
    public int textSize = 50;
    /**
     * Created once in init and reconfigured inside onDraw; textPaint gets a new colour and skew
     * for every character.
     */
    public Paint textPaint, linePaint, dotPaint, bgPaint, borderPaint;

    // 干扰效果参数
    public int lineCount = 3;
    public int dotCount = 10;
    public float textSkewX = 0f;
    public boolean evenlyDistributed = true;
    public Random random = new Random();
    /**
     * Serves two roles in onDraw: the range of the random vertical jitter and, added to
     * borderWidth, the left and right inset of the text area.
     */
    public int paddingVertical = 10; // 垂直偏移范围（上下）
    public int borderColor = Color.BLACK;
    public int borderWidth = 5;
    public boolean roundCorner = true;
    public int cornerRadius = 20;
    public int interferenceStyle = 0;
    public int lineColor = Color.RED;
    public int dotColor = Color.BLUE;
    public float dotSize = 10f;
    /**
     * Reused for the background and border bounds so onDraw allocates no rectangle per frame.
     */
    public RectF rect = new RectF();

    // 防止重复绘制的标志
    public volatile boolean drawing = false;
    /**
     * Set when onDraw is entered while a draw is marked as running; the running draw's finally
     * block clears it and posts one more invalidate.
     */
    public volatile boolean pendingInvalidate = false;

    // 上次更新文本的时间，用于限制刷新频率
    public volatile long lastUpdateTime = 0;

    // 延迟更新相关变量
    public volatile String pendingText = null;
    /**
     * Applies the text parked by the throttled path of setCaptchaText and stamps lastUpdateTime;
     * it does nothing when applyCaptchaText has already cleared pendingText, and each reschedule
     * removes the previous copy so at most one is queued.
     */
    public final Runnable delayedUpdate = new Runnable() {
        @Override
        public void run() {
            if (pendingText != null) {
                captchaText = pendingText;
                pendingText = null;
                lastUpdateTime = System.currentTimeMillis();
                if (isAttachedToWindow()) {
                    invalidate();
                }
            }
        }
    };

    public CaptchaView(Context context) {
        super(context);
        init(null);
    }

    public CaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Runs from every constructor before the first draw; attributes override the field defaults
     * only when an AttributeSet is given, and the paints are built afterwards because they take
     * textSize, lineColor and dotColor from those fields. Later changes to lineColor or dotColor
     * do not reach linePaint or dotPaint.
     */
    public final void init(AttributeSet attrs) {
        // 启用软件绘制层

        try {
            // Forces drawing without hardware acceleration; a failure here is ignored and the view
            // carries on.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            //ignore
            new StringBuilder().append("设置软件渲染失败: ").append(e.getMessage());
        }

        // 初始化属性
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CaptchaView);

            // getString returns null when the attribute is absent, so captchaText can be null
            // until the first update; onDraw treats null as empty.
            captchaText = ta.getString(R.styleable.CaptchaView_cv_captchaText);
            backgroundColor = ta.getColor(R.styleable.CaptchaView_cv_backgroundColor, Color.WHITE);
            textSize = ta.getDimensionPixelSize(R.styleable.CaptchaView_cv_textSize, 50);
            lineCount = ta.getInt(R.styleable.CaptchaView_cv_lineCount, 3);
            dotCount = ta.getInt(R.styleable.CaptchaView_cv_dotCount, 10);
            textSkewX = ta.getFloat(R.styleable.CaptchaView_cv_textSkewX, 0f);
            evenlyDistributed = ta.getBoolean(R.styleable.CaptchaView_cv_evenlyDistributed, true);
            paddingVertical = ta.getDimensionPixelSize(R.styleable.CaptchaView_cv_paddingVertical, 10);


            borderColor = ta.getColor(R.styleable.CaptchaView_cv_borderColor, Color.BLACK);
            borderWidth = ta.getDimensionPixelSize(R.styleable.CaptchaView_cv_borderWidth, 5);
            roundCorner = ta.getBoolean(R.styleable.CaptchaView_cv_roundCorner, true);
            cornerRadius = ta.getDimensionPixelSize(R.styleable.CaptchaView_cv_cornerRadius, 20);

            interferenceStyle = ta.getInt(R.styleable.CaptchaView_cv_interferenceStyle, 0);
            lineColor = ta.getColor(R.styleable.CaptchaView_cv_lineColor, Color.RED);
            dotColor = ta.getColor(R.styleable.CaptchaView_cv_dotColor, Color.BLUE);
            dotSize = ta.getDimension(R.styleable.CaptchaView_cv_dotSize, 10f);

            ta.recycle();
        }

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2f);
        linePaint.setColor(lineColor);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(dotColor);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 在主线程中重新设置验证码文本
     */
    public final void setCaptchaTextOnMainThread(String text) {
        // Only forwards to setCaptchaText; it is the call posted from a background thread, so the
        // text re-enters the throttle check on the main thread.
        setCaptchaText(text);
    }

    /**
     * 安全地设置验证码文本，确保在主线程中执行
     */
    public void setCaptchaText(String text) {
        // Comparing loopers tells whether the caller is on the main thread; off it, the whole call
        // is posted and runs there instead.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // 如果不在主线程，切换到主线程
            post(() -> setCaptchaTextOnMainThread(text));
        } else {
            // 限制更新频率，避免过于频繁的重绘
            long currentTime = System.currentTimeMillis();
            // Within 16 ms of the last applied update the text is parked and a single delayed
            // apply is rescheduled, so in a burst only the last text shows. Example: applied at
            // t=0, calls at t=5 and t=10 leave the t=10 text, applied by delayedUpdate at about
            // t=26.
            if (currentTime - lastUpdateTime < 16) { // 约60FPS
                // 存储待更新的文本
                pendingText = text;
                // 移除任何现有的延迟更新
                removeCallbacks(delayedUpdate);
                // 设置新的延迟更新
                postDelayed(delayedUpdate, 16);
                return;
            }

            applyCaptchaText(text);
        }
    }

    /**
     * 应用验证码文本更新并触发重绘
     */
    private void applyCaptchaText(String text) {
        // 更新时间戳
        lastUpdateTime = System.currentTimeMillis();
        // Cancels a queued delayed apply so an older parked text cannot overwrite this one later.
        removeCallbacks(delayedUpdate);
        pendingText = null;

        // Null becomes empty, so captchaText is never null after an update through this method.
        if (text == null) {
            text = "";
        }

        captchaText = text;

        // 只有在视图已附加到窗口时才触发重绘
        if (isAttachedToWindow()) {
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认尺寸
        int defaultWidth = 300;
        int defaultHeight = 100;

        // resolveSize gives the default under UNSPECIFIED, the spec size under EXACTLY and the
        // smaller of the two under AT_MOST; the max below then lifts the result to at least 300 by
        // 100, so an exact width of 200 still measures 300.
        int width = resolveSize(defaultWidth, widthMeasureSpec);
        int height = resolveSize(defaultHeight, heightMeasureSpec);

        // 确保宽度和高度不小于默认尺寸
        setMeasuredDimension(Math.max(width, defaultWidth), Math.max(height, defaultHeight));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 防止绘制冲突
        if (drawing) {
            // This pass draws nothing and only asks the running draw to invalidate again when it
            // finishes.
            pendingInvalidate = true;
            return;
        }

        try {
            drawing = true;

            super.onDraw(canvas);

            // 检查所有必要的绘制条件
            if (textPaint == null || Float.isNaN(textSkewX) || textSize <= 0) {
                // A NaN skew or a non-positive text size skips the whole frame, background
                // included.
                return;
            }

            // 确保画布尺寸有效
            if (getWidth() <= 0 || getHeight() <= 0) {
                // Random.nextInt needs a positive bound, so a zero width or height has to stop
                // here before the interference loops.
                return;
            }

            // 绘制背景
            bgPaint.setColor(backgroundColor);
            rect.set(0, 0, getWidth(), getHeight());

            if (roundCorner) {
                // Background and border share rect; the stroke is centred on the rect edge, so
                // half of borderWidth lies outside the view bounds.
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
            } else {
                canvas.drawRect(rect, bgPaint);
            }

            // 绘制边框
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);

            if (roundCorner) {
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            } else {
                canvas.drawRect(rect, borderPaint);
            }

            // 绘制干扰线和干扰点，位置随机；dotSize 为点的直径
            for (int i = 0; i < lineCount; i++) {
                // Line endpoints and dot centres may fall anywhere in the view, over the border
                // too, with fresh positions on every draw.
                canvas.drawLine(random.nextInt(getWidth()), random.nextInt(getHeight()),
                        random.nextInt(getWidth()), random.nextInt(getHeight()), linePaint);
            }
            for (int i = 0; i < dotCount; i++) {
                canvas.drawCircle(random.nextInt(getWidth()), random.nextInt(getHeight()), dotSize / 2f, dotPaint);
            }

            // 检查画布是否足够大来绘制文本，考虑上下偏移
            if (getHeight() <= paddingVertical * 2 + borderWidth || getWidth() <= paddingVertical * 2 + borderWidth) {
                // With the default padding 10 and border 5 the view must exceed 25 pixels in both
                // directions before text is drawn; below that only background, border and noise
                // appear.
                return;
            }

            // 绘制文字
            // 使用局部变量避免并发修改问题
            String localCaptchaText = captchaText != null ? captchaText : "";
            int textLength = localCaptchaText.length();
            if (textLength <= 0) {
                return;
            }

            // 重置画笔字号
            textPaint.setTextSize(textSize);

            // 计算文本绘制区域
            float textHeight = textPaint.descent() + textPaint.ascent();
            // ascent is negative, so textHeight is descent minus the glyph height above the
            // baseline, which puts the baseline below centre and centres the glyph box. Example:
            // ascent -40, descent 10 and height 100 give textHeight -30 and baseLineY 65, spanning
            // 25 to 75.
            float baseLineY = (getHeight() - textHeight) / 2f;
            // 计算可用绘制区域（减去边框和偏移）
            float availableWidth = getWidth() - (borderWidth + paddingVertical) * 2;
            // 计算均匀分布的字符间距
            float charSpacing = availableWidth / textLength;

            // 安全绘制每个字符
            for (int i = 0; i < textLength; i++) {
                char c = localCaptchaText.charAt(i);
                // The matching restore and the skew reset in finally keep one character's slant
                // from carrying over to the next, even when drawing it throws.
                int saveCount = canvas.save();

                try {
                    // 为每个字符设置颜色
                    textPaint.setColor(randomColor());

                    // 安全处理字符偏斜
                    float skewValue = random.nextBoolean() ? 1.0f : -1.0f;
                    // Random sign and a magnitude from 0 up to textSkewX, so the default 0 leaves
                    // every character upright.
                    skewValue *= random.nextFloat() * textSkewX;
                    textPaint.setTextSkewX(skewValue);

                    float charWidth = textPaint.measureText(String.valueOf(c));

                    // 计算字符X坐标，添加边界检查
                    float charX;
                    // In even mode each character is centred in its own slot of availableWidth
                    // divided by the length. Example: width 300, border 5 and padding 10 leave
                    // 270, so four characters get 67.5-pixel slots and a 27.5-pixel character at i
                    // = 1 starts at 15 + 67.5 + 20 = 102.5. Otherwise each character gets an
                    // independent random x within the text area, so characters may overlap.
                    if (evenlyDistributed) {
                        // 左偏移 + 字符序号 * 字符间距 + (字符间距 - 字符宽度) / 2 确保字符在区域内居中
                        charX = borderWidth + paddingVertical + i * charSpacing + (charSpacing - charWidth) / 2f;
                    } else {
                        float extraSpace = availableWidth - charWidth;
                        // 确保extraSpace不为负数
                        if (extraSpace <= 0) {
                            charX = borderWidth + paddingVertical;
                        } else {
                            charX = borderWidth + paddingVertical + random.nextFloat() * extraSpace;
                        }
                    }

                    // 计算字符Y坐标，添加边界检查
                    float charY;
                    if (paddingVertical > 0) {
                        // The positive check keeps nextInt away from a zero bound; with padding
                        // 10, randomY runs 0 to 9, so the baseline moves between -5 and +4 pixels
                        // around baseLineY.
                        int randomY = random.nextInt(paddingVertical);
                        charY = randomY - paddingVertical / 2f + baseLineY;
                    } else {
                        charY = baseLineY;
                    }

                    // 确保坐标有效
                    if (Float.isNaN(charX) || Float.isInfinite(charX) || 
                        Float.isNaN(charY) || Float.isInfinite(charY)) {
                        continue;
                    }

                    // 检查文本是否完全在画布内
                    float textBottom = charY + textPaint.descent();
                    float textTop = charY + textPaint.ascent();
                    // A character whose ascent or descent would cross the inner edge of the border
                    // is skipped rather than clipped, so a text size too large for the height
                    // leaves characters missing.
                    if (textBottom > getHeight() - borderWidth || textTop < borderWidth) {
                        continue;
                    }

                    canvas.drawText(String.valueOf(c), charX, charY, textPaint);
                } catch (Exception e) {
                    new StringBuilder().append("绘制字符失败: ").append(e.getMessage());
                    // 继续绘制下一个字符
                } finally {
                    canvas.restoreToCount(saveCount);
                    textPaint.setTextSkewX(0f); // 重置
                }
            }
        } catch (Exception e) {
            new StringBuilder().append("Draw error: ").append(e.getMessage());
        } finally {
            drawing = false;
            // 如果在绘制过程中有新的重绘请求，则重新请求重绘
            if (pendingInvalidate) {
                // postInvalidate queues the extra pass instead of drawing now, so the next onDraw
                // starts with drawing already false.
                pendingInvalidate = false;
                postInvalidate();
            }
        }
    }

    /**
     * Draws random RGB values until at least one channel differs from the background by 100 or
     * more; for white that means some channel at or below 155. For every channel value 0 to 255
     * some value lies at least 128 away, so accepted colours always exist.
     */
    public final int randomColor() {
        // 生成与背景色差异较大的随机颜色
        int bgRed = Color.red(backgroundColor);
        int bgGreen = Color.green(backgroundColor);
        int bgBlue = Color.blue(backgroundColor);

        int textRed, textGreen, textBlue;
        // 至少一个颜色分量与背景色有足够的差异
        do {
            textRed = random.nextInt(256);
            textGreen = random.nextInt(256);
            textBlue = random.nextInt(256);
        } while (Math.abs(textRed - bgRed) < 100 &&
                Math.abs(textGreen - bgGreen) < 100 &&
                Math.abs(textBlue - bgBlue) < 100);

        return Color.rgb(textRed, textGreen, textBlue);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 重置所有状态
        drawing = false;
        // Clearing both flags lets a later attach draw normally, and removing delayedUpdate keeps
        // it from running while the view is detached.
        pendingInvalidate = false;
        // 清除所有待处理的延迟更新
        removeCallbacks(delayedUpdate);
    }
}
