/*
 * Custom view that draws a grey ring, a coloured arc from startAngle covering the fraction
 * progress/maxValue, and that fraction as a centred percentage. Colours, stroke widths, text size,
 * maximum and start angle come from the styleable attributes, with fallbacks when an attribute is
 * absent. setProgress clamps to the current maximum and schedules a redraw.
 */
package com.rendania.module_mine.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rendania.upup.comm.R;

public class TextRoundProgress extends View
{

    public final Paint paint;
    public final int roundColor;
    public final int progressColor;
    public final float roundWidth;
    public final float progressWidth;

    public final int textColor;
    public final float textSize;

    public int maxValue;
    public int progress = 0;
    public final int startAngle;

    public TextRoundProgress(Context context) {
        this(context, null);
    }

    public TextRoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextRoundProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint = new Paint();

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TextRoundProgress);
        this.roundColor = mTypedArray.getColor(R.styleable.TextRoundProgress_trp_roundColor, Color.parseColor("#D9D9D9"));
        this.roundWidth = mTypedArray.getDimension(R.styleable.TextRoundProgress_trp_roundWidth, 5);
        this.progressColor = mTypedArray.getColor(R.styleable.TextRoundProgress_trp_progressColor, Color.parseColor("#0A85FF"));
        this.progressWidth = mTypedArray.getDimension(R.styleable.TextRoundProgress_trp_progressWidth, roundWidth);
        this.textColor = mTypedArray.getColor(R.styleable.TextRoundProgress_trp_textColor, Color.parseColor("#262626"));
        // Fallback size is 10sp turned into pixels with the system scaled density and rounded to
        // the nearest integer.
        this.textSize = mTypedArray.getDimension(R.styleable.TextRoundProgress_trp_textSize, (int) (10 * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f));
        this.maxValue = mTypedArray.getInteger(R.styleable.TextRoundProgress_trp_max, 100);
        this.startAngle = mTypedArray.getInt(R.styleable.TextRoundProgress_trp_startAngle, 270);
        mTypedArray.getString(R.styleable.TextRoundProgress_trp_text);
        mTypedArray.getBoolean(R.styleable.TextRoundProgress_trp_textShow, true);
        mTypedArray.getBoolean(R.styleable.TextRoundProgress_trp_userCustomFont, false);
        mTypedArray.recycle();
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used, so the centre has equal x and y; in a view taller than it is
        // wide the ring sits at the top.
        int centreWidth = this.getWidth() / 2;
        //获取圆心的x坐标
        float centre = centreWidth;
        //半径
        int radius = (int) (centre - roundWidth / 2);
        Paint paint = this.paint;
        //设置圆环的宽度
        paint.setStrokeWidth(roundWidth);
        //设置颜色
        paint.setColor(roundColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        //画出圆环
        canvas.drawCircle(centre, centre, radius, paint);

        /**
         * 画圆弧 ，画圆环的进度
         */

        //设置进度的宽度
        paint.setStrokeWidth(progressWidth);
        //设置进度的颜色
        paint.setColor(progressColor);
        RectF oval = new RectF(centreWidth - radius, centreWidth - radius, centreWidth
                + radius, centreWidth + radius);
        //用于定义的圆弧的形状和大小的界限
        int sweepAngle = maxValue == 0 ? 0 : 360 * progress / maxValue;
        canvas.drawArc(oval, this.startAngle, sweepAngle, false, paint); //根据进度画圆弧

        /**
         * 画字体
         */
        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        //显示的文字
        int percent = (int) (((float) progress / (float) maxValue) * 100);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // top is negative and bottom positive, so subtracting their half-sum moves the baseline
        // until the glyph box is vertically centred on the ring.
        int baseLineY = (int) (oval.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
        canvas.drawText(percent + "%", centre, baseLineY, textPaint);
    }

    /**
     * Zero is allowed; progress is not clamped again and no redraw is scheduled, so the change
     * shows at the next draw.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.maxValue = max;
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Clamped to the maximum at call time, so call setMax first: with max 50, setProgress(80)
        // stores 50.
        this.progress = Math.min(progress, maxValue);
        // postInvalidate queues the redraw on the UI thread, so this may be called from a
        // background thread.
        postInvalidate();
    }
}
