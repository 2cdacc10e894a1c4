/*
 * Places a bitmap on a FrameLayout so the picture's top-left sits at the given point, with equal
 * padding on every side to give the frame room. Selection is the View's own selected state: onDraw
 * strokes a white frame around the picture while it is set, and onTouchEvent sets it and moves the
 * view by the finger's travel.
 */
package garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker on the photo frame: the bitmap with its top-left at (x, y) and padding room around it
 * for its frame. A touch selects it, which shows the frame, and drags it.
 */
public class StickerImageView extends ImageView {
    private final int padding;
    private final Paint framePaint = new Paint();
    private Bitmap imageBitmap;
    private float lastX, lastY;

    public StickerImageView(Context context, int x, int y, Bitmap bitmap, int padding) {
        super(context);
        this.padding = padding;
        setImageBitmap(bitmap);
        setPadding(padding, padding, padding, padding);
        // The view is the bitmap plus padding on each side, and its top-left moves back by
        // padding, so the picture lands at (x, y) at its own size: a 100 x 40 bitmap with padding
        // 10 at (50, 80) gives a 120 x 60 view at (40, 70).
        setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth() + 2 * padding, bitmap.getHeight() + 2 * padding));
        setX(x - padding);
        setY(y - padding);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
        setSelected(true);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /** Hides the frame. */
    public void disableAll() {
        setSelected(false);
    }

    public void removeSticker() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            // This rectangle is the content area inside the padding, which is where the bitmap is
            // drawn.
            canvas.drawRect(padding, padding, getWidth() - padding, getHeight() - padding, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setSelected(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used because the view moves under the finger. Each delta
            // is measured from the previous event, the DOWN included, so the first move starts
            // from the touch point.
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Returning true keeps the rest of this gesture coming to this view.
        return true;
    }
}
