/*
 * Shrinks the font in whole sp steps until the text fits the view's width, and recomputes the size
 * on every draw. The constructor stores the starting size in sp. adjustTextSize measures the text
 * with a separate Paint, stepping the size down toward MIN_TEXTSIZE. onDraw applies the result and
 * switches to a single line once the floor is reached, then draws normally.
 */
package com.velralio.android.promotion.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自适应字体大小的TextView：文字超出控件宽度时逐步缩小字体，最小到MIN_TEXTSIZE
 *
 * 使用场景【如果字显示不全,可以考虑：setEllipsize(TextUtils.TruncateAt.END)或者使用这个自适应改变字体大小的控件】
 */
public class AutoAdjustTextView extends TextView {
    /**
     * The floor is in sp, and onDraw also forces a single line once the computed size reaches it.
     */
    public static final int MIN_TEXTSIZE = 15;
    private float m_originalTextSize;

    public AutoAdjustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_originalTextSize = getTextSize();
        // getTextSize returns pixels, so dividing by scaledDensity stores sp, the unit
        // setTextSize(float) uses in onDraw.
        m_originalTextSize /= context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float textSize = adjustTextSize(canvas);
        if (textSize <= MIN_TEXTSIZE)
            this.setSingleLine();
        this.setTextSize(textSize);
        super.onDraw(canvas);
    }

    public float adjustTextSize(Canvas canvas) {
        float textSize = 0;
        if (getText() == null) {
            return m_originalTextSize;
        } else {
            String text = getText().toString();
            if (!TextUtils.isEmpty(text)) {
                int width = getWidth();
                textSize = (int) m_originalTextSize;
                // textSize is in sp; the paint measures in pixels.
                float scale = getResources().getDisplayMetrics().scaledDensity;
                Paint p = new Paint();
                p.setTextSize((int) textSize * scale);
                float actualWidth = p.measureText(text);
                // The decrement runs before the comparison, so MIN_TEXTSIZE itself is returned
                // without being measured. For example, starting at 18 with the text too wide at 17
                // and at 16, the loop ends with 15.
                while (actualWidth > width && --textSize > MIN_TEXTSIZE) {
                    p.setTextSize((int) textSize * scale);
                    actualWidth = p.measureText(text);
                }
            } else {
                return m_originalTextSize;
            }
        }
        return textSize;
    }
}
