// Stand-in for dlib's face detector for Android, native code that no registry serves. It does not
// read the landmark model: it takes the face to be the box around the picture's skin-toned pixels,
// and finds none when too few of them are skin-toned.
package com.tzutalin.dlib;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class FaceDet {
    // a face takes at least this share of the picture's pixels
    private static final float MIN_SKIN_SHARE = 0.02f;

    public FaceDet(String landMarkPath) {
    }

    public List<VisionDetRet> detect(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1, skin = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (isSkin(pixels[y * width + x])) {
                    skin++;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        List<VisionDetRet> faces = new ArrayList<>();
        if (skin >= MIN_SKIN_SHARE * width * height) {
            faces.add(new VisionDetRet(left, top, right, bottom));
        }
        return faces;
    }

    /** The usual RGB rule for skin under daylight: red leads, and the channels are spread apart. */
    static boolean isSkin(int color) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        return r > 95 && g > 40 && b > 20 && r > g + 15 && r > b
                && r - Math.min(g, b) > 15 && Color.alpha(color) > 0;
    }
}
