/*
 * Draws letters in equal slices of the view's height and turns a touch on a slice into a jump in a
 * linked ListView. Each down or move shows the touched letter in the linked TextView and selects
 * the row that the LetterSelectedListener gives for it; up or cancel hides the TextView.
 * setTextView and setListView must both run before the first touch, since onTouchEvent uses the
 * view, listener and list without checks.
 */
package com.velralio.android.promotion.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.infrastructure.ui.LetterSelectedListener;

/**
 * Letters drawn top to bottom. Touching or moving over a letter shows it in the TextView and moves
 * the list to that letter's section; lifting the finger hides the TextView.
 */
public class LetterSideBar extends View {

    private String[] letters = new String[0];

    private ListView listView;

    private LetterSelectedListener letterSelectedListener;

    private TextView textView;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetterList(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setListView(ListView listView, LetterSelectedListener letterSelectedListener) {
        this.listView = listView;
        this.letterSelectedListener = letterSelectedListener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, 26 letters in 520 pixels give slices of 20, text 16 high and baselines at
        // 16, 36, 56 and so on.
        float letterHeight = (float) getHeight() / letters.length;
        paint.setTextSize(letterHeight * 0.8f);
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], getWidth() / 2f, letterHeight * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            textView.setVisibility(View.GONE);
            return true;
        }
        // Uses the same slices as onDraw, clamped so a finger above or below the bar picks the
        // first or last letter; Y 130 of 520 with 26 letters gives slot 6.
        int index = (int) (event.getY() / getHeight() * letters.length);
        String letter = letters[Math.max(0, Math.min(letters.length - 1, index))];
        textView.setText(letter);
        textView.setVisibility(View.VISIBLE);
        int position = letterSelectedListener.getPositionForSection(letter);
        if (position != -1) {
            listView.setSelection(position);
        }
        return true;
    }
}
