package garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base;

import android.graphics.PointF;

/**
 * One of the 68 face landmarks, at its pixel in the photo. index is its place in dlib's order.
 */
public class Landmark {
    private final PointF position;
    private final int index;

    public Landmark(PointF position, int index) {
        this.position = position;
        this.index = index;
    }

    public PointF getPosition() {
        return position;
    }
}
