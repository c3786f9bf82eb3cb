// Stand-in for the SimpleRatingBar library (com.iarcuschin.simpleratingbar), which no registry serves: only the members this app calls.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars drawn as plain circles: amber for the rated part, light grey for the rest.
 * Touching it sets a whole-star rating unless it is an indicator.
 */
public class SimpleRatingBar extends View {

    /** Notified whenever the rating is set, by touch (fromUser) or by code. */
    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private static final int NUMBER_OF_STARS = 5;
    private static final float DEFAULT_STAR_SIZE_DP = 24f;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float rating;
    private boolean indicator;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        filledPaint.setColor(Color.parseColor("#FFB400"));
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public float getRating() {
        return rating;
    }

    /** Sets the rating, clamped to 0..5, and tells the listener with fromUser = false. */
    public void setRating(float rating) {
        applyRating(rating, false);
    }

    /** An indicator only shows its rating; touches do not change it. */
    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    private void applyRating(float value, boolean fromUser) {
        rating = Math.max(0f, Math.min(NUMBER_OF_STARS, value));
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE: {
                float touched = ratingAt(event.getX());
                if (touched > 0 && touched != rating) {
                    applyRating(touched, true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float touched = ratingAt(event.getX());
                if (touched > 0) {
                    applyRating(touched, true);
                }
                performClick();
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Whole stars up to x, 1..5; 0 when the bar has no width yet. */
    private float ratingAt(float x) {
        float starWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUMBER_OF_STARS;
        if (starWidth <= 0) {
            return 0f;
        }
        float stars = (float) Math.ceil((x - getPaddingLeft()) / starWidth);
        return Math.max(1f, Math.min(NUMBER_OF_STARS, stars));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = Math.round(DEFAULT_STAR_SIZE_DP * getResources().getDisplayMetrics().density);
        int wantedWidth = star * NUMBER_OF_STARS + getPaddingLeft() + getPaddingRight();
        int wantedHeight = star + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float cellWidth = (getWidth() - left - getPaddingRight()) / NUMBER_OF_STARS;
        float cellHeight = getHeight() - top - getPaddingBottom();
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        float cy = top + cellHeight / 2f;
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            float cellLeft = left + i * cellWidth;
            float cx = cellLeft + cellWidth / 2f;
            canvas.drawCircle(cx, cy, radius, emptyPaint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                // A part-rated star is filled from its left edge by the rated fraction.
                canvas.save();
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * fill, cy + radius);
                canvas.drawCircle(cx, cy, radius, filledPaint);
                canvas.restore();
            }
        }
    }
}
