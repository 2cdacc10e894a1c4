/*
 * Decodes the photo file named by the intent and lets the user redraw it through a grey or sepia
 * colour matrix, or back to the original. On save it overwrites the same file as a JPEG. onCreate
 * loads the source once, and every filter button redraws from that untouched source, so filters
 * never stack. filteredBitmap always holds what is on screen and what a save will write.
 */
package garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.Filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;

import garronor.beauty.pluse.camera.photoeditor.R;

/**
 * Shows the photo saved at the "imagePath" extra with a colour filter of the user's choice. Save
 * writes the filtered photo back to that path and returns RESULT_OK; Back returns no result.
 */
public class Filter_Activity extends AppCompatActivity implements View.OnClickListener {
    private String imagePath;
    private Bitmap srcBitmap, filteredBitmap;
    private ImageView imgFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_activity);
        imagePath = getIntent().getStringExtra("imagePath");
        srcBitmap = BitmapFactory.decodeFile(imagePath);
        // Until a filter is chosen, a save writes the unchanged photo back, re-encoded as JPEG.
        filteredBitmap = srcBitmap;
        imgFilter = (ImageView) findViewById(R.id.imgFilter);
        imgFilter.setImageBitmap(srcBitmap);
        findViewById(R.id.btnFilterOriginal).setOnClickListener(this);
        findViewById(R.id.btnFilterGray).setOnClickListener(this);
        findViewById(R.id.btnFilterSepia).setOnClickListener(this);
        findViewById(R.id.btnFilterSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Starts as the identity matrix, so Original redraws the photo unchanged.
        ColorMatrix matrix = new ColorMatrix();
        switch (v.getId()) {
            case R.id.btnFilterOriginal:
                applyFilter(matrix);
                break;
            case R.id.btnFilterGray:
                matrix.setSaturation(0);
                applyFilter(matrix);
                break;
            case R.id.btnFilterSepia:
                // grey first, then warmed: blue and green kept less than red
                matrix.setSaturation(0);
                ColorMatrix warm = new ColorMatrix();
                warm.setScale(1f, 0.9f, 0.7f, 1f);
                // postConcat applies warm after the grey step: a pixel greyed to 200 ends as red
                // 200, green 180, blue 140.
                matrix.postConcat(warm);
                applyFilter(matrix);
                break;
            case R.id.btnFilterSave:
                saveFiltered();
                break;
        }
    }

    private void applyFilter(ColorMatrix matrix) {
        filteredBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(filteredBitmap).drawBitmap(srcBitmap, 0, 0, paint);
        imgFilter.setImageBitmap(filteredBitmap);
    }

    private void saveFiltered() {
        try {
            // try-with-resources closes the stream before RESULT_OK is set. On an exception the
            // screen stays open and no result is set.
            try (FileOutputStream out = new FileOutputStream(imagePath)) {
                filteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            Toast.makeText(this, "Could not save the photo", Toast.LENGTH_SHORT).show();
        }
    }
}
