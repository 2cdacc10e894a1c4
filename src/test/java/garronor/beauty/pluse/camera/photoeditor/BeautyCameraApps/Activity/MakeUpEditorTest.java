/*
 * Robolectric tests that drive the editing flow end to end. They cover Option_Activity's pick;
 * MakeUp_Activity's face detection, category and sticker choice, closing, flattening and saving;
 * and Filter_Activity's grey and save. The helpers build synthetic photos, open the editor with
 * its bitmap preset in MyUtil.bitmap, tap list items with real touch events, and read pixels from
 * the shown photo or the saved file. Landmark positions come from MakeUp_Activity's static
 * facePointLandMarks, filled by the detection that editor waits for, so most assertions compare
 * sticker centres to landmarks rather than to fixed pixels.
 */
package garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.Filter.Filter_Activity;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base.BeautyHelper;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base.ColorAdapter;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base.StickerImageView;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.utils.MyGlobal;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.utils.MyUtil;
import garronor.beauty.pluse.camera.photoeditor.R;

/**
 * Native graphics mode makes bitmap drawing, compression and decoding produce real pixels, which
 * the colour assertions need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeUpEditorTest {
    private static final int BACKGROUND = Color.BLUE;
    /**
     * The colour the tests expect at the middle of the first goggles sticker once it is drawn into
     * the photo.
     */
    private static final int GOGGLES = 0xFF212121;

    /** A photo as wide as the screen: a skin-toned oval on blue, or blue alone. */
    private static Bitmap photo(boolean withFace) {
        // The oval spans 60 to 260 across and 20 to 280 down, centred at (160, 150) on the 320 x
        // 300 photo.
        Bitmap bitmap = Bitmap.createBitmap(320, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(BACKGROUND);
        if (withFace) {
            Paint skin = new Paint();
            skin.setColor(0xFFE0AC8A);
            canvas.drawOval(60, 20, 260, 280, skin);
        }
        return bitmap;
    }

    private static void idle() {
        // Runs the main-looper work due within the next 50 ms, such as posts made by the code just
        // exercised.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens the editor on the photo and waits for face detection to end. */
    private static MakeUp_Activity editor(Bitmap photo) throws InterruptedException {
        // Set before the activity is built, since the editor takes its photo from here.
        MyUtil.bitmap = photo;
        MakeUp_Activity activity = Robolectric.buildActivity(MakeUp_Activity.class).setup().get();
        // Polls up to 1000 times, sleeping 10 ms and running the main looper each round, until the
        // latest dialog is closed. The assertion below fails the test if the dialog still shows
        // after about ten seconds.
        for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Taps the item at position in the bottom list, as a finger would. */
    private static void pick(Activity activity, int position) {
        // a pause first: two taps on the list within the double-tap time would be one double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = activity.findViewById(R.id.recycleMakeUpBottom);
        View item = list.getLayoutManager().findViewByPosition(position);
        // The middle of the item in the list's own coordinates, which is what dispatchTouchEvent
        // on the list expects.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same point with no movement, so the list's item-click listener sees
        // a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void tap(Activity activity, int id) {
        // performClick runs the click listener directly, and idle then lets posted work finish.
        activity.findViewById(id).performClick();
        idle();
    }

    private static List<StickerImageView> stickers(Activity activity) {
        ViewGroup frame = activity.findViewById(R.id.frameMakeUpBitmap);
        List<StickerImageView> stickers = new ArrayList<>();
        for (int i = 0; i < frame.getChildCount(); i++) {
            // Only stickers count, and other children of the frame are skipped; the list keeps
            // child order.
            if (frame.getChildAt(i) instanceof StickerImageView) {
                stickers.add((StickerImageView) frame.getChildAt(i));
            }
        }
        return stickers;
    }

    private static PointF landmark(int index) {
        // Indexes follow the 68-point order listed in Face.
        return MakeUp_Activity.facePointLandMarks.get(index).getPosition();
    }

    /** Where the middle of the sticker's picture is on the photo. */
    private static PointF centre(StickerImageView sticker) {
        // With equal padding on every side, the view's centre is also the centre of its picture.
        return new PointF(sticker.getX() + sticker.getWidth() / 2f, sticker.getY() + sticker.getHeight() / 2f);
    }

    private static int photoPixel(Activity activity, PointF at) {
        ImageView image = activity.findViewById(R.id.imgMakeUpBitmap);
        // Reads the shown bitmap at the truncated point, which matches photo coordinates because
        // the editor shows the photo 1:1.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel((int) at.x, (int) at.y);
    }

    @Test
    public void pickedPhotoOpensTheEditorScaledToTheScreenWidth() throws Exception {
        Option_Activity option = Robolectric.buildActivity(Option_Activity.class).setup().get();
        tap(option, R.id.btnOptionGallery);
        Intent pickIntent = shadowOf(option).getNextStartedActivity();
        assertEquals("image/*", pickIntent.getType());

        // A cancelled result must start nothing.
        shadowOf(option).receiveResult(pickIntent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(option).getNextStartedActivity());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver returns these PNG bytes for the uri.
        shadowOf(option.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(option).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(uri));

        // 640 x 400 scaled to the 320 px width gives 400 * 320 / 640 = 200 rows.
        assertEquals(320, MyUtil.bitmap.getWidth());
        assertEquals(200, MyUtil.bitmap.getHeight());
        Intent makeUp = shadowOf(option).getNextStartedActivityForResult().intent;
        assertEquals(MakeUp_Activity.class.getName(), makeUp.getComponent().getClassName());
        // Robolectric does not launch the started activity, so the editor is built here on the
        // same bitmap.
        MakeUp_Activity editor = editor(MyUtil.bitmap);
        assertSame(MyUtil.bitmap, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imgMakeUpBitmap)).getDrawable()).getBitmap());
        tap(editor, R.id.ivBack);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void gogglesLandBetweenTheEyesOfTheFoundFace() throws Exception {
        MakeUp_Activity activity = editor(photo(true));
        assertEquals(68, MakeUp_Activity.facePointLandMarks.size());

        tap(activity, R.id.linMakeUpGoggles);
        pick(activity, 0);
        List<StickerImageView> placed = stickers(activity);
        assertEquals(1, placed.size());
        PointF centre = centre(placed.get(0));
        // The centre's x lies between the inner eye corners 39 and 42, and its y is level with the
        // outer corner 36 of the picture-left eye, within 2 px.
        assertEquals((landmark(39).x + landmark(42).x) / 2, centre.x, 2);
        assertEquals(landmark(36).y, centre.y, 2);
    }

    @Test
    public void everyCategoryTellsWhenNoFaceWasFound() throws Exception {
        MakeUp_Activity activity = editor(photo(false));
        int[] categories = {R.id.linMakeUpGoggles, R.id.linMakeUpBindi, R.id.linMakeUpEyeBrow, R.id.linMakeUpEaring,
                R.id.linMakeUpNecklace, R.id.linMakeUpHairCrown, R.id.linMakeupHairRing, R.id.linMakeUpHairFashion};
        for (int category : categories) {
            // Cleared each round so that a toast from the previous category cannot pass the check.
            ShadowToast.reset();
            tap(activity, category);
            assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(stickers(activity).isEmpty());
    }

    @Test
    public void categoryTapTintsItAndListsItsStickers() throws Exception {
        MakeUp_Activity activity = editor(photo(true));
        int accent = activity.getResources().getColor(R.color.colorAccent);
        tap(activity, R.id.linMakeUpNecklace);

        // Only the chosen category's label takes the accent colour. Its icon gets a colour filter,
        // and the sticker list opens with one item per thumbnail.
        assertEquals(accent, ((TextView) activity.findViewById(R.id.txtMakeupNecklace)).getCurrentTextColor());
        assertNotEquals(accent, ((TextView) activity.findViewById(R.id.txtMakeupSunglasses)).getCurrentTextColor());
        assertTrue(((ImageView) activity.findViewById(R.id.imgMakeupNecklace)).getColorFilter() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relMakeUpBottom).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recycleMakeUpBottom);
        assertEquals(MyGlobal.neckThumb.length, list.getAdapter().getItemCount());
    }

    @Test
    public void aSecondPickReplacesTheFirstAndPairsComeInTwos() throws Exception {
        MakeUp_Activity activity = editor(photo(true));
        tap(activity, R.id.linMakeUpBindi);
        pick(activity, 0);
        StickerImageView first = stickers(activity).get(0);
        pick(activity, 1);
        // Picking again in the same category leaves one sticker, a new view in place of the first.
        assertEquals(1, stickers(activity).size());
        assertNotEquals(first, stickers(activity).get(0));

        tap(activity, R.id.linMakeUpEyeBrow);
        pick(activity, 0);
        List<StickerImageView> brows = stickers(activity);
        // Two brows, one on each side of landmark 27, the first nose point; the bindi is no longer
        // among the frame's stickers.
        assertEquals(2, brows.size());
        assertTrue(centre(brows.get(0)).x < landmark(27).x && centre(brows.get(1)).x > landmark(27).x);

        tap(activity, R.id.linMakeUpEaring);
        pick(activity, 1);
        List<StickerImageView> earrings = stickers(activity);
        assertEquals(2, earrings.size());
        // Earrings hang at the second point of each jaw pair, landmarks 1 and 15.
        assertEquals(landmark(1).x, centre(earrings.get(0)).x, 2);
        assertEquals(landmark(15).x, centre(earrings.get(1)).x, 2);
    }

    @Test
    public void hairColourNeedsAHairStyleAndRecoloursIt() throws Exception {
        MakeUp_Activity activity = editor(photo(true));
        tap(activity, R.id.linMakeUpHairFashion);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearMakeUpHairStyle).getVisibility());
        tap(activity, R.id.linMakeUpHairColor);
        // Colour needs a hair style sticker to recolour, so before a pick it only shows a toast.
        assertEquals("select hair pattern first", ShadowToast.getTextOfLatestToast());

        pick(activity, 0);
        tap(activity, R.id.linMakeUpHairColor);
        RecyclerView list = activity.findViewById(R.id.recycleMakeUpBottom);
        assertTrue(list.getAdapter() instanceof ColorAdapter);
        // The bottom list now holds one swatch per palette colour.
        assertEquals(BeautyHelper.colorPaletteHairColor.length, list.getAdapter().getItemCount());

        Bitmap hair = stickers(activity).get(0).getImageBitmap();
        int before = hair.getPixel(hair.getWidth() / 2, hair.getHeight() / 2);
        // Position 2 is the palette colour whose red channel is more than twice its green; after
        // recolouring, the count stays at 1.
        pick(activity, 2);
        assertEquals(1, stickers(activity).size());
        Bitmap coloured = stickers(activity).get(0).getImageBitmap();
        int after = coloured.getPixel(coloured.getWidth() / 2, coloured.getHeight() / 2);
        assertNotEquals(before, after);
        assertTrue(Color.red(after) > 2 * Color.green(after));
    }

    @Test
    public void closeDiscardsDoneOneFlattensAndATapOutsideHidesFrames() throws Exception {
        MakeUp_Activity activity = editor(photo(true));
        tap(activity, R.id.linMakeUpGoggles);
        pick(activity, 0);
        StickerImageView goggles = stickers(activity).get(0);
        assertTrue(goggles.isSelected());
        // A tap on the photo area hides the sticker's frame.
        tap(activity, R.id.relMakeUpBitmap);
        assertFalse(goggles.isSelected());

        // Taken now, because the second goggles below land on the same landmarks.
        PointF at = centre(goggles);
        tap(activity, R.id.linMakeUpClose);
        assertTrue(stickers(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hscMakeUpBottom).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relMakeUpBottom).getVisibility());
        // Close drops the sticker without drawing it into the photo.
        assertNotEquals(GOGGLES, photoPixel(activity, at));

        tap(activity, R.id.linMakeUpGoggles);
        pick(activity, 0);
        tap(activity, R.id.linMakeUpDone1);
        assertTrue(stickers(activity).isEmpty());
        // Done1 draws the sticker into the photo and removes its view.
        assertEquals(GOGGLES, photoPixel(activity, at));
        assertEquals(View.GONE, activity.findViewById(R.id.relMakeUpBottom).getVisibility());
    }

    @Test
    public void doneSavesThePhotoAndTheFilterScreenGreysIt() throws Exception {
        MakeUp_Activity activity = editor(photo(true));
        tap(activity, R.id.linMakeUpGoggles);
        pick(activity, 0);
        PointF at = centre(stickers(activity).get(0));
        tap(activity, R.id.linMakeUpDone);

        // Done writes the edited photo and passes its path to the filter screen as the imagePath
        // extra.
        Intent filterIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Filter_Activity.class.getName(), filterIntent.getComponent().getClassName());
        String path = filterIntent.getStringExtra("imagePath");
        assertTrue(path.startsWith(MyGlobal.FOLDER_NAME) && path.endsWith(".jpg"));
        assertEquals(GOGGLES, BitmapFactory.decodeFile(path).getPixel((int) at.x, (int) at.y));

        Filter_Activity back = Robolectric.buildActivity(Filter_Activity.class, filterIntent).setup().get();
        // Back sets no result, so the caller gets RESULT_CANCELED and the file keeps the goggles.
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());

        Filter_Activity filter = Robolectric.buildActivity(Filter_Activity.class, filterIntent).setup().get();
        tap(filter, R.id.btnFilterGray);
        tap(filter, R.id.btnFilterSave);
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The corner was blue background. After grey, its three channels agree within 4, which
        // leaves room for JPEG rounding.
        int corner = BitmapFactory.decodeFile(path).getPixel(5, 5);
        assertEquals(Color.red(corner), Color.blue(corner), 4);
        assertEquals(Color.green(corner), Color.blue(corner), 4);

        // Passing the filter's OK result back makes the editor finish with OK as well.
        shadowOf(activity).receiveResult(filterIntent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        new File(path).delete();
    }
}
