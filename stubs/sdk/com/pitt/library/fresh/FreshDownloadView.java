// Stand-in for FreshDownloadView (com.pitt.library.fresh.FreshDownloadView): a download progress view.
// Drawn plainly: a grey track, a green fill for the percentage and the percentage as text; after
// showDownloadError the fill turns red and the text reads "!". The same text is the content
// description.
package com.pitt.library.fresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FreshDownloadView extends View {

    private static final int TRACK = 0xFFDDDDDD;
    private static final int PROGRESS = 0xFF4CAF50;
    private static final int ERROR = 0xFFE53935;
    private static final int TEXT = 0xFF212121;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int progress;
    private boolean error;

    public FreshDownloadView(Context context) {
        this(context, null);
    }

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        updateDescription();
    }

    /** progress in percent, 0-100. */
    public void upDateProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        this.error = false;
        updateDescription();
        invalidate();
    }

    public void showDownloadError() {
        error = true;
        updateDescription();
        invalidate();
    }

    private void updateDescription() {
        setContentDescription(error ? "!" : progress + "%");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float barHeight = 8 * density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getHeight() / 2f + 4 * density;
        paint.setColor(TRACK);
        bar.set(left, top, right, top + barHeight);
        canvas.drawRoundRect(bar, barHeight / 2, barHeight / 2, paint);
        paint.setColor(error ? ERROR : PROGRESS);
        bar.set(left, top, error ? right : left + (right - left) * progress / 100f, top + barHeight);
        canvas.drawRoundRect(bar, barHeight / 2, barHeight / 2, paint);
        paint.setColor(error ? ERROR : TEXT);
        canvas.drawText(getContentDescription().toString(), getWidth() / 2f, top - 6 * density, paint);
    }
}
