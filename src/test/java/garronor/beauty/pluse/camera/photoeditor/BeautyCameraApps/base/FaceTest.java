/*
 * Checks how Face sorts a list of 68 landmarks into eye and slim groups by dlib index, and how it
 * turns a four-int array into its face Rect. It also checks that an empty landmark list gives
 * empty groups and a null rect. Each test landmark carries its own index as its x, so indexes()
 * reads any group back as a list of indices.
 */
package garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceTest {
    /** The dlib index each landmark of the list stands at, read back from its x. */
    private static int[] indexes(List<Landmark> landmarks) {
        // Reads the x of each point back as an int, which is exact because every test point sits
        // at a whole-number x.
        int[] indexes = new int[landmarks.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = (int) landmarks.get(i).getPosition().x;
        }
        return indexes;
    }

    @Test
    public void groupsTheLandmarksInDlibOrder() {
        List<Landmark> landmarks = new ArrayList<>();
        for (int i = 0; i < 68; i++) {
            // Landmark i sits at (i, 0), so a group's x values are its dlib indices.
            landmarks.add(new Landmark(new PointF(i, 0), i));
        }
        // The array is read as left, top, right, bottom, which is why it equals Rect(10, 20, 110,
        // 150) below.
        Face face = new Face(landmarks, new int[]{10, 20, 110, 150});

        assertEquals("[36, 37, 38, 39, 40, 41]", java.util.Arrays.toString(indexes(face.getLeftEyeLandmarks())));
        assertEquals("[42, 43, 44, 45, 46, 47]", java.util.Arrays.toString(indexes(face.getRightEyeLandmarks())));
        // The slim groups are not in ascending order: the left one takes index 3 before 1, and the
        // right one takes 13 before 15.
        assertEquals("[3, 1]", java.util.Arrays.toString(indexes(face.getLeftSlimLandmarks())));
        assertEquals("[13, 15]", java.util.Arrays.toString(indexes(face.getRightSlimLandmarks())));
        assertEquals(new Rect(10, 20, 110, 150), face.getFaceRect());
    }

    @Test
    public void noLandmarksMeansNoFace() {
        // With no landmarks, the test expects empty groups and a null rect, whatever the array
        // holds.
        Face face = new Face(new ArrayList<Landmark>(), new int[4]);
        assertTrue(face.getLeftEyeLandmarks().isEmpty());
        assertTrue(face.getRightSlimLandmarks().isEmpty());
        assertNull(face.getFaceRect());
    }
}
