// Stand-in for dlib's detection result (see FaceDet): the face box, and dlib's 68 landmarks laid
// out inside it in the proportions of a frontal face, in dlib's order.
package com.tzutalin.dlib;

import android.graphics.Point;

import java.util.ArrayList;

public class VisionDetRet {
    private final int left, top, right, bottom;
    private final ArrayList<Point> landmarks = new ArrayList<>();

    VisionDetRet(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // jaw 0-16, from the temple on the picture's left round the chin to the other
        for (int i = 0; i <= 16; i++) {
            double angle = Math.PI - i * Math.PI / 16;
            add(0.5 + 0.48 * Math.cos(angle), 0.40 + 0.58 * Math.sin(angle));
        }
        // brows 17-21 and 22-26, arched, each from its left end
        for (int side = 0; side < 2; side++) {
            for (int i = 0; i < 5; i++) {
                add(0.15 + 0.40 * side + 0.075 * i, 0.30 - 0.04 * Math.sin(Math.PI * i / 4));
            }
        }
        // nose bridge 27-30 downwards, then the nostrils 31-35 from the left
        for (int i = 0; i < 4; i++) {
            add(0.5, 0.38 + 0.067 * i);
        }
        for (int i = 0; i < 5; i++) {
            add(0.40 + 0.05 * i, 0.60 + 0.02 * Math.sin(Math.PI * i / 4));
        }
        // eyes 36-41 and 42-47, then the lips 48-59 outside and 60-67 inside
        ring(0.30, 0.40, 0.09, 0.035, 6);
        ring(0.70, 0.40, 0.09, 0.035, 6);
        ring(0.5, 0.78, 0.16, 0.06, 12);
        ring(0.5, 0.78, 0.10, 0.025, 8);
    }

    /** Points round an oval from its left corner, along its top and back along its bottom. */
    private void ring(double centerX, double centerY, double radiusX, double radiusY, int count) {
        for (int i = 0; i < count; i++) {
            double angle = Math.PI + i * 2 * Math.PI / count;
            add(centerX + radiusX * Math.cos(angle), centerY + radiusY * Math.sin(angle));
        }
    }

    /** A point at the given share of the box's width and height. */
    private void add(double x, double y) {
        landmarks.add(new Point((int) Math.round(left + x * (right - left)),
                (int) Math.round(top + y * (bottom - top))));
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public ArrayList<Point> getFaceLandmarks() {
        return landmarks;
    }
}
