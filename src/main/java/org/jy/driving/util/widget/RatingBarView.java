/*
 * Draws five five-pointed stars across its width and colours the first round(rating) of them
 * orange. setStar stores the rating and redraws. When a listener is set, lifting a finger picks
 * the star under it, stores that rating and reports it. Without a listener, touches go to the
 * default View handling.
 */
package org.jy.driving.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条：画出五颗星，前 star 颗为橙色；点按第 n 颗星把评分设为 n 并通知监听器。
 */
public class RatingBarView extends View {

    public interface OnRatingChangedListener {
        void onRatingChanged(float rating);
    }

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingChangedListener listener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float rating) {
        this.rating = rating;
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 16dp per star, which is 80dp wide by 16dp tall. resolveSize may override this
        // under an exact or smaller spec.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        float radius = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < COUNT; i++) {
            // A fractional rating is rounded, so 3.5 colours four stars and 3.4 colours three.
            paint.setColor(i < Math.round(rating) ? 0xFFFF9800 : 0xFFDDDDDD);
            star.reset();
            // Ten points alternate between the outer radius and 45% of it, 36 degrees apart,
            // starting at the top (90 degrees). Together they outline one star centred in its
            // cell.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 2 + p * Math.PI / 5;
                float r = p % 2 == 0 ? radius : radius * 0.45f;
                float x = cell * i + cell / 2 + (float) (r * Math.cos(angle));
                float y = getHeight() / 2f - (float) (r * Math.sin(angle));
                if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            canvas.drawPath(star, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // With a width of 400, each star is 80px wide. Lifting at x=170 gives 170/80 = 2, plus
            // 1, so the rating is 3. A lift past the right edge is capped at 5.
            int picked = Math.min(COUNT, (int) (event.getX() / (getWidth() / (float) COUNT)) + 1);
            setStar(picked);
            listener.onRatingChanged(picked);
        }
        // Returning true for every event, DOWN included, is what lets the view receive the later
        // UP.
        return true;
    }
}
