/*
 * Lets the user choose an image through the system content picker, decodes it, scales it to the
 * screen's width at its own aspect ratio and stores it in the static MyUtil.bitmap, which
 * MakeUp_Activity reads. The gallery button only starts the pick. onActivityResult does the rest,
 * and it sets MyUtil.bitmap before it starts the editor.
 */
package garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.utils.MyUtil;
import garronor.beauty.pluse.camera.photoeditor.R;

/**
 * Picks the photo to edit from the gallery and hands it to MakeUp_Activity through MyUtil.bitmap,
 * scaled to the screen's width: the editor shows it at 1:1 and places the stickers at its pixels.
 */
public class Option_Activity extends AppCompatActivity {
    private static final int PICK_IMAGE = 102;
    private static final int MAKE_UP = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option_activity);
        findViewById(R.id.btnOptionGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the user here.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            Bitmap picked = BitmapFactory.decodeStream(in);
            in.close();
            int width = getResources().getDisplayMetrics().widthPixels;
            // Height scales by the same factor as width, and it multiplies before the integer
            // division so little is lost: a 640 x 400 photo on a 320-pixel-wide screen gives 400 *
            // 320 / 640 = 200, so the result is 320 x 200.
            MyUtil.bitmap = Bitmap.createScaledBitmap(picked, width, picked.getHeight() * width / picked.getWidth(), true);
            startActivityForResult(new Intent(this, MakeUp_Activity.class), MAKE_UP);
        } catch (Exception e) {
            // Failures to open, decode or scale end here, and the user stays on this screen. A
            // file BitmapFactory cannot decode gives null, which then fails at getHeight.
            Toast.makeText(this, "Could not open this photo", Toast.LENGTH_SHORT).show();
        }
    }
}
