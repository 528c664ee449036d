/*
 * Draws three rings, each a third of a period behind the last; each grows from zero to half the
 * smaller side while its alpha falls from 160 to 0. While running, each draw schedules the next
 * one 30 ms later. stop makes the next draw return early, which ends that loop.
 */
package lbb.wzh.ui.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Searching ripple: between start() and stop() rings spread from the centre and fade out.
 */
public class WhewView extends View {
    private static final long PERIOD = 2000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;
    private boolean running;

    public WhewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3DA8F5);
    }

    public void start() {
        // Repeated start calls are ignored, so a running animation is not restarted from phase
        // zero.
        if (!running) {
            running = true;
            startTime = System.currentTimeMillis();
            invalidate();
        }
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running)
            return;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = System.currentTimeMillis() - startTime;
        for (int i = 0; i < 3; i++) {
            // Phase runs from 0 to 1 over the 2000 ms period; at 500 ms elapsed, ring 1 has (500 +
            // 666) % 2000 / 2000 ≈ 0.58, so its radius is 0.58 × maxRadius and its alpha 66.
            float phase = ((elapsed + i * PERIOD / 3) % PERIOD) / (float) PERIOD;
            paint.setAlpha((int) (160 * (1 - phase)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * phase, paint);
        }
        postInvalidateDelayed(30);
    }
}
