/*
 * Clips ImageView's normal drawing to a path rebuilt on every draw from the current size and
 * settings. Saving and restoring the canvas limits the clip to the picture. Any type other than 1
 * takes the circle branch, and both setters invalidate so the new shape shows on the next frame.
 */
package lbb.wzh.ui.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture inside the largest circle that fits (type 0, the default) or,
 * after setType(1), inside its bounds with corners rounded by setRoundRadius pixels.
 */
public class XCRoundAndOvalImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private int type;
    private int roundRadius;

    public XCRoundAndOvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        if (type == 1) {
            bounds.set(0, 0, getWidth(), getHeight());
            clip.addRoundRect(bounds, roundRadius, roundRadius, Path.Direction.CW);
        } else {
            // The circle is centred, with a radius of half the smaller side; a 200×120 view gets a
            // 60 px circle, which crops the sides.
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
