package garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.utils;

import android.graphics.Bitmap;

public class MyUtil {
    // the photo Option_Activity picked, scaled to the screen's width, for MakeUp_Activity
    public static Bitmap bitmap;
}
