package garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * The landmarks of the detected face, in dlib's order (jaw 0-16, brows 17-26, nose 27-35, eyes
 * 36-41 and 42-47, mouth 48-67), grouped the way MakeUp_Activity places its stickers. With no
 * landmarks every group is empty and there is no face box.
 */
public class Face {
    private final List<Landmark> landmarks;
    private final int[] rect;

    public Face(List<Landmark> landmarks, int[] rect) {
        this.landmarks = landmarks;
        this.rect = rect;
    }

    /** The eye on the picture's left: outer corner, upper lid (2), inner corner, lower lid (2). */
    public List<Landmark> getLeftEyeLandmarks() {
        return pick(36, 37, 38, 39, 40, 41);
    }

    public List<Landmark> getRightEyeLandmarks() {
        return pick(42, 43, 44, 45, 46, 47);
    }

    /** Two jaw-line points on the picture's left, the lower one first; earrings hang at the second. */
    public List<Landmark> getLeftSlimLandmarks() {
        return pick(3, 1);
    }

    public List<Landmark> getRightSlimLandmarks() {
        return pick(13, 15);
    }

    /** left, top, right, bottom of the face, or null when no face was found. */
    public Rect getFaceRect() {
        if (landmarks.isEmpty()) {
            return null;
        }
        return new Rect(rect[0], rect[1], rect[2], rect[3]);
    }

    private List<Landmark> pick(int... indexes) {
        List<Landmark> points = new ArrayList<>();
        if (!landmarks.isEmpty()) {
            for (int index : indexes) {
                points.add(landmarks.get(index));
            }
        }
        return points;
    }
}
