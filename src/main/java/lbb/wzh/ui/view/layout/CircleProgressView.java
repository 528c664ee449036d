/*
 * Draws a score ring: a grey full circle, an orange arc from twelve o'clock clockwise over
 * progress/5 of the circle, and the progress value centred as text. setProgress stores the value
 * and invalidates, so the next onDraw shows it.
 */
package lbb.wzh.ui.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A score out of 5 as a ring filled that far round, with the score written in the middle.
 */
public class CircleProgressView extends View {
    private static final float MAX = 5f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In a 100 × 80 view the stroke is 8 and the radius 32, so the stroke sits inside the
        // bounds.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFDDDDDD);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFF8800);
        // The sweep is capped at a full circle: 3.5 sweeps 252°, and 7 sweeps 360° while the text
        // still reads "7.0".
        canvas.drawArc(oval, -90, 360 * Math.min(progress, MAX) / MAX, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius * 0.6f);
        // Moving the baseline by half of ascent + descent centres the glyphs vertically on the
        // middle.
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
