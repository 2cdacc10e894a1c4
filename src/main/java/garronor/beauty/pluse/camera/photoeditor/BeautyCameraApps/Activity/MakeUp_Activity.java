/*
 * Lets the user place makeup and accessory stickers on a face photo and save the result. onCreate
 * takes the photo from MyUtil.bitmap, shows it, and starts FaceDetectTask, which runs the dlib
 * detector in the background and fills the landmark lists and the face rectangle. Tapping a
 * category swaps the sticker list and calls a location method that writes the shared size and
 * position fields. A pick from the list then reads those fields to add StickerImageView children
 * to the frame, as a pair for eyebrows and earrings and singly otherwise. Apply copies the frame
 * into finalBitmap, and the final done button writes a JPEG and opens Filter_Activity.
 */
package garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tzutalin.dlib.FaceDet;
import com.tzutalin.dlib.VisionDetRet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.Filter.Filter_Activity;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base.BeautyHelper;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base.ColorAdapter;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base.Face;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base.Landmark;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base.RecyclerItemClickListener;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base.StickerImageView;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base.StickersAdapter;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.utils.MyGlobal;
import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.utils.MyUtil;
import garronor.beauty.pluse.camera.photoeditor.R;
import garronor.beauty.pluse.camera.photoeditor.SplasScreenData.Utils.AdinterstitialOfGG;

public class MakeUp_Activity extends Activity implements View.OnClickListener {
    private int bitmapCount = 1000;
    /**
     * Top-left corners of the left and right earring stickers, written by getEarLocation and read
     * by the earring branch of ClassClick.
     */
    public int earPositionLeftX;
    public int earPositionRightX;
    public int earPositionLeftY, earPositionRightY;
    private AlertDialog alertDIalog;
    /**
     * Top-left of a single sticker (eyeIndex) and of the left eyebrow (eyeBrowIndex). The eye,
     * bindi, necklace, hair and hairband location methods all write eyeIndexX and eyeIndexY, so
     * the category tapped last decides where the next single sticker goes.
     */
    public int eyeIndexX, eyeBrowIndexX;
    public int eyeIndexY, eyeBrowIndexY;
    /**
     * Top-left of the right eyebrow sticker, set together with the left one by getEyebroLocation.
     */
    public int eyeBrowIndexX1, eyeBrowIndexY1;

    public FrameLayout frameLayout1;
    private ColorAdapter colorAdapters;

    private ImageView imgbindi;
    private HorizontalScrollView hscSticker;
    private LinearLayout relativeBottomView;
    /**
     * Null until a category is tapped, and set true only by the hair tiles. While it is true, a
     * sticker pick sets boolSelectHair, which unlocks hair colouring.
     */
    Boolean boolHairPatterns;
    LinearLayout linHairPatterns, linHairPattern;
    private ImageView linClose;
    LinearLayout linHairColors;
    private ImageView linSave;
    private ImageView linMakeup;
    private StickersAdapter stickAdapter;
    private LinearLayout linHairLayouts;
    private LinearLayout linNecklace;
    private LinearLayout linCrown;
    private LinearLayout linEyeBrow;
    private LinearLayout linEar, linHairBand;
    private LinearLayout linSunglasses, linBindis;
    private RecyclerView stickerRecycle;
    private ImageView srcImg;

    private ImageView imgEyeBrow;
    private TextView txtHairColors, txtHair;
    private ImageView imgEar;
    private ImageView imgHairBand;
    private ImageView imgHairColors;
    private ImageView imgSunglasses;
    private ImageView imgNecklace;
    private ImageView imgCrown;
    private TextView txtbindi;
    private TextView txtEar;
    private TextView txtEyeBrows;
    private TextView txtSunglasses;
    private TextView txtHairBand;
    private TextView txtNecklace;
    private TextView txtCrown;
    private TextView txtHairPatterns;
    private TextView txtHeaders;
    public static boolean boolEyeBrowSelect, boolEyeSelect;
    /**
     * Kept static so that showToast can cancel whatever toast is still showing, even one started
     * by an earlier instance.
     */
    private static Toast toastMsg;

    /**
     * Static detection output. facePointLandMarks gathers every landmark found by FaceDetectTask,
     * mRects holds the left, top, right and bottom of the face box, and rectView mirrors mRects as
     * a Rect. onCreate recreates all three before the task starts.
     */
    public static List<Landmark> facePointLandMarks;
    public static int[] mRects;
    /**
     * This is the photo passed in through MyUtil.bitmap, and it is also the input to face
     * detection. finalBitmap starts as the same object and is replaced by each frame capture in
     * saveSticker.
     */
    public Bitmap srcBitmap;
    private RelativeLayout relMakeup;
    /**
     * Blocks a second save within 500 ms of the first; ClassSaveClick clears it.
     */
    public boolean boolSaveClick = false;
    public Context myContex;
    public static Rect rectView;
    /**
     * Face rectangle from Face.getFaceRect. It is null until detection finishes, and while it is
     * null the hair and hairband location methods throw into onClick's catch.
     */
    public Rect mainRects;
    private Bitmap finalBitmap = null;
    /**
     * These four lists start empty and are replaced by the Face landmark groups once detection
     * succeeds. Until then, any get(index) in a location method throws IndexOutOfBoundsException,
     * which onClick catches and reports as no face found.
     */
    public List<Landmark> pointLeftEye = new ArrayList<Landmark>();
    public List<Landmark> pointRightSlim = new ArrayList<Landmark>();
    public List<Landmark> pointRightEye = new ArrayList<Landmark>();
    public List<Landmark> pointLeftSlim = new ArrayList<Landmark>();
    /**
     * Pixel size of the next sticker bitmap. Every location method overwrites both values, so they
     * belong to the category tapped last.
     */
    public int stickHeight, stickWidth;
    public boolean boolEarSelect = false;
    /**
     * Drawable ids for the full-size stickers. The adapter shows a thumbnail array, but clicks
     * index this array by position, so each thumbnail array must line up with its sticker array
     * entry for entry.
     */
    public int[] stickerArray;
    /**
     * True while list picks place stickers. linMakeUpHairColor sets it false so that picks
     * recolour the current hair sticker instead, and every category tap sets it back to true.
     */
    boolean boolHairPattern = true;
    private int selectColor;
    private int unSelectColor;
    /**
     * Bitmap of the sticker placed last. The hair colour branch copies from it, and close, apply
     * and save recycle it.
     */
    Bitmap myBitmap = null;
    /**
     * Passed to each StickerImageView: gethairLocation sets it to 0 and every other location
     * method sets it to 120.
     */
    int paddingView;
    /**
     * The single sticker added most recently, kept so that the colour branch can change its image.
     */
    StickerImageView stickerImageView;

    public MakeUp_Activity() {
        // the eyebrow flag is shared, so every new screen starts without it
        boolEyeBrowSelect = false;
    }

    /**
     * Becomes true when a hair pattern is placed. It becomes false on any eyebrow or earring pick
     * and on close, apply or save. linMakeUpHairColor will not open the palette while it is false.
     */
    Boolean boolSelectHair = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeup_activity);
        myContex = this;


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The bitmap must be set before findViewByIds runs, because that method shows it in
        // srcImg.
        srcBitmap = MyUtil.bitmap;
        finalBitmap = srcBitmap;
        findViewByIds();
        // The static detection holders are replaced before the task starts, so points from an
        // earlier screen are not mixed in.
        facePointLandMarks = new ArrayList<>();
        mRects = new int[4];
        rectView = new Rect();
        // Detection runs off the UI thread, and its modal dialog keeps category taps from arriving
        // before the landmarks are ready.
        new FaceDetectTask().execute();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * This overload only calls the base method; layout and detection setup happen in the
     * single-argument onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Binds the views and sends every category tile and both action buttons to onClick. The list
     * starts on the goggles drawables, using the full-size array as both the thumbnail and the
     * sticker source.
     */
    private void findViewByIds() {
        frameLayout1 = findViewById(R.id.frameMakeUpBitmap);
        frameLayout1.setOnClickListener(this);
        srcImg = (ImageView) findViewById(R.id.imgMakeUpBitmap);

        srcImg.setImageBitmap(srcBitmap);
        linHairColors = (LinearLayout) findViewById(R.id.linMakeUpHairColor);
        linHairPatterns = (LinearLayout) findViewById(R.id.linMakeUpHair1);
        linHairPattern = (LinearLayout) findViewById(R.id.linearMakeUpHairStyle);

        linSunglasses = (LinearLayout) findViewById(R.id.linMakeUpGoggles);
        linBindis = (LinearLayout) findViewById(R.id.linMakeUpBindi);
        linEyeBrow = (LinearLayout) findViewById(R.id.linMakeUpEyeBrow);
        linHairLayouts = (LinearLayout) findViewById(R.id.linMakeUpHairFashion);
        linCrown = (LinearLayout) findViewById(R.id.linMakeUpHairCrown);
        linNecklace = (LinearLayout) findViewById(R.id.linMakeUpNecklace);
        linHairBand = (LinearLayout) findViewById(R.id.linMakeupHairRing);
        linMakeup = (ImageView) findViewById(R.id.linMakeUpDone);
        linEar = (LinearLayout) findViewById(R.id.linMakeUpEaring);

        linSunglasses.setOnClickListener(this);
        linBindis.setOnClickListener(this);
        linEyeBrow.setOnClickListener(this);
        linHairLayouts.setOnClickListener(this);
        linCrown.setOnClickListener(this);
        linNecklace.setOnClickListener(this);
        linHairBand.setOnClickListener(this);
        linMakeup.setOnClickListener(this);
        linEar.setOnClickListener(this);
        linHairColors.setOnClickListener(this);
        linHairPatterns.setOnClickListener(this);
        imgSunglasses = (ImageView) findViewById(R.id.imgMakeupSunglasses);
        imgEyeBrow = (ImageView) findViewById(R.id.imgMakeUpEyebrow);
        imgHairColors = (ImageView) findViewById(R.id.imgMakeupHair);
        imgHairBand = (ImageView) findViewById(R.id.imgMakeupHairBand);
        imgCrown = (ImageView) findViewById(R.id.imgMakeupCrown);
        imgNecklace = (ImageView) findViewById(R.id.imgMakeupNecklace);
        imgbindi = (ImageView) findViewById(R.id.imgMakeUpBindi);
        imgEar = (ImageView) findViewById(R.id.imgMakeupEaring);

        txtSunglasses = (TextView) findViewById(R.id.txtMakeupSunglasses);
        txtEyeBrows = (TextView) findViewById(R.id.txtMakeUpEyebrow);
        txtHair = (TextView) findViewById(R.id.txtMakeupHair);
        txtHairBand = (TextView) findViewById(R.id.txtMakeupHairBand);
        txtCrown = (TextView) findViewById(R.id.txtMakeupCrown);
        txtNecklace = (TextView) findViewById(R.id.txtMakeupNecklace);
        txtbindi = (TextView) findViewById(R.id.txtMakeUpBindi);
        txtHeaders = (TextView) findViewById(R.id.textviewMakeUpHeader);
        txtEar = (TextView) findViewById(R.id.txtMakeupEaring);
        txtHairColors = (TextView) findViewById(R.id.txtMakeUpHairColor);
        txtHairPatterns = (TextView) findViewById(R.id.txtMakeUpHair1);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        stickerRecycle = (RecyclerView) findViewById(R.id.recycleMakeUpBottom);
        stickerRecycle.setLayoutManager(layoutManager);
        stickerArray = MyGlobal.goggles;
        stickAdapter = new StickersAdapter(myContex, stickerArray, true);
        stickerRecycle.setAdapter(stickAdapter);

        // Taps on list items go to ClassClick, which reads the mode flags and the size and
        // position fields at the moment of the tap.
        stickerRecycle.addOnItemTouchListener(new RecyclerItemClickListener(myContex, new ClassClick()));
        linClose = (ImageView) findViewById(R.id.linMakeUpClose);
        linClose.setOnClickListener(this);
        linSave = (ImageView) findViewById(R.id.linMakeUpDone1);
        linSave.setOnClickListener(this);
        relativeBottomView = (LinearLayout) findViewById(R.id.relMakeUpBottom);
        relMakeup = (RelativeLayout) findViewById(R.id.relMakeUpBitmap);
        // A tap on the area around the frame puts every sticker into its disableAll state.
        relMakeup.setOnClickListener(new ClassDisableAll());
        hscSticker = (HorizontalScrollView) findViewById(R.id.hscMakeUpBottom);

    }

    /**
     * Sets all eight category icons and labels back to black, so the caller can mark only the
     * tapped one with colorAccent.
     */
    private void Callallothers() {
        imgSunglasses.setColorFilter(getResources().getColor(R.color.black));
        txtSunglasses.setTextColor(getResources().getColor(R.color.black));

        imgHairBand.setColorFilter(getResources().getColor(R.color.black));
        txtHairBand.setTextColor(getResources().getColor(R.color.black));

        imgEyeBrow.setColorFilter(getResources().getColor(R.color.black));
        txtEyeBrows.setTextColor(getResources().getColor(R.color.black));
        imgEar.setColorFilter(getResources().getColor(R.color.black));
        txtEar.setTextColor(getResources().getColor(R.color.black));
        imgNecklace.setColorFilter(getResources().getColor(R.color.black));
        txtNecklace.setTextColor(getResources().getColor(R.color.black));
        imgHairColors.setColorFilter(getResources().getColor(R.color.black));
        txtHair.setTextColor(getResources().getColor(R.color.black));
        imgCrown.setColorFilter(getResources().getColor(R.color.black));
        txtCrown.setTextColor(getResources().getColor(R.color.black));
        imgbindi.setColorFilter(getResources().getColor(R.color.black));
        txtbindi.setTextColor(getResources().getColor(R.color.black));


    }

    /**
     * Opens Filter_Activity on the saved JPEG with request code 101. When that code comes back
     * with RESULT_OK, onActivityResult closes this screen.
     */
    public void shareImage(final String filePath) {
        if (new File(filePath).exists()) {
            Intent i = new Intent(MakeUp_Activity.this, Filter_Activity.class);
            i.putExtra("imagePath", filePath);
            startActivityForResult(i, 101);
        } else {
            showToast("Please try again.");

        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including RESULT_CANCELED from the filter screen, leaves this screen
        // open with its edits.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public String saveBitmap() {
        // The name is the MyGlobal folder plus the current time in milliseconds, so two saves in
        // the same millisecond get the same name.
        String fileServer = MyGlobal.FOLDER_NAME + System.currentTimeMillis() + ".jpg";
        File file = new File(fileServer);
        // The folder is created on first save. The path is returned even if writing fails, but a
        // failed write deletes the file, and shareImage checks that the file exists before using it.
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(fileServer)) {
            // Quality 100 is the highest JPEG setting.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
        return fileServer;
    }

    /**
     * Merges the placed stickers into the photo. The frame's drawing cache is copied into
     * finalBitmap and shown as the new base image, and then the sticker views are removed.
     * disableall runs first so that each sticker is in its disableAll state when the frame is
     * drawn.
     */
    public void saveSticker() {
        disableall();
        frameLayout1.refreshDrawableState();
        frameLayout1.setDrawingCacheEnabled(true);
        finalBitmap = Bitmap.createBitmap(frameLayout1.getDrawingCache());
        srcImg.setImageBitmap(finalBitmap);
        frameLayout1.destroyDrawingCache();

        removeSticker();
        removeSticker();
    }

    /**
     * Each eyebrow is as wide as the gap between the x of pointLeftSlim[1] and the x of
     * pointRightSlim[1], and half as tall; the height first taken from the eye points is replaced.
     * Example: slim x values of 100 and 300 give a 200 by 100 sticker. Left eye points 0 and 3 at
     * x 140 and 180 centre it at 160, so eyeBrowIndexX is 60. eyeBrowIndexY is the y of left eye
     * point 2 minus 50.
     */
    private void getEyebroLocation() {
        paddingView = 120;
        stickHeight = (int) (pointLeftEye.get(2).getPosition().y - pointLeftEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;
        eyeBrowIndexX = (int) ((pointLeftEye.get(3).getPosition().x + pointLeftEye.get(0).getPosition().x) / 2.0f - (stickWidth / 2));
        eyeBrowIndexY = (int) (pointLeftEye.get(2).getPosition().y - (stickHeight / 2));

        // right eyebrow
        stickHeight = (int) (pointRightEye.get(2).getPosition().y - pointRightEye.get(1).getPosition().y);
        // The right eyebrow uses the same width and height and is centred the same way on the
        // right eye points.
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;
        eyeBrowIndexX1 = (int) ((pointRightEye.get(3).getPosition().x + pointRightEye.get(0).getPosition().x) / 2.0f - (stickWidth / 2));
        eyeBrowIndexY1 = (int) (pointRightEye.get(2).getPosition().y - (stickHeight / 2));
    }

    /**
     * A goggles sticker is as wide as the slim-point gap and half as tall, centred between left
     * eye point 3 and right eye point 0. Example: width 200 with those x values at 180 and 220
     * gives eyeIndexX = 200 - 100 = 100. eyeIndexY is the y of left eye point 0 minus 50.
     */
    private void getEyeLocation() {
        paddingView = 120;
        stickHeight = (int) (pointLeftEye.get(5).getPosition().y - pointLeftEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;
        eyeIndexX = (int) ((pointLeftEye.get(3).getPosition().x + pointRightEye.get(0).getPosition().x) / 2.0f - (stickWidth / 2));
        eyeIndexY = (int) (pointLeftEye.get(0).getPosition().y - (stickHeight / 2));
    }

    /**
     * Same size and x as getEyeLocation, but the vertical centre is the y of left eye point 1
     * instead of point 0.
     */
    private void getBindiLocation() {
        paddingView = 120;
        stickHeight = (int) (pointLeftEye.get(2).getPosition().y - pointLeftEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;
        eyeIndexX = (int) ((pointLeftEye.get(3).getPosition().x + pointRightEye.get(0).getPosition().x) / 2.0f - (stickWidth / 2));
        eyeIndexY = (int) (pointLeftEye.get(1).getPosition().y - (stickHeight / 2));
    }

    /**
     * Earring height is the y of pointLeftSlim[0] minus the y of pointLeftSlim[1], which is
     * positive only when point 0 sits lower in the image; the width is 5/7 of the height. Example:
     * height 70 gives width 50, and each earring's x is its slim point 1 x minus 25. The left
     * earring is raised by 70 / 3.5 = 20 using float math, and the right one by 70 / 3 = 23 using
     * integer math.
     */
    private void getEarLocation() {
        paddingView = 120;

        stickHeight = (int) (pointLeftSlim.get(0).getPosition().y - pointLeftSlim.get(1).getPosition().y);
        stickWidth = (int) (stickHeight * (5.0f / 7));
        earPositionLeftX = (int) (pointLeftSlim.get(1).getPosition().x - (stickWidth / 2));

        earPositionLeftY = (int) ((int) pointLeftSlim.get(1).getPosition().y - ((stickHeight / 3.5f)));
        earPositionRightX = (int) (pointRightSlim.get(1).getPosition().x - (stickWidth / 2));
        earPositionRightY = (int) pointRightSlim.get(1).getPosition().y - (stickHeight / 3);
    }

    /**
     * Necklace width is the slim-point gap and its height is 7/5 of that. It is placed at the x of
     * pointLeftSlim[1] and moved down by height / 2.5. Example: width 200 gives height 280 with
     * integer math and a y offset of 112.
     */
    private void getNecklaceLocation() {
        paddingView = 120;
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth * 7 / 5;
        eyeIndexX = (int) (pointLeftSlim.get(1).getPosition().x);
        eyeIndexY = (int) ((int) pointLeftSlim.get(1).getPosition().y + (stickHeight / 2.5f));
    }


    /**
     * Hair is a square twice the face width, centred on the face and raised by two thirds of the
     * face height. Example: a face rect at left 100, top 150, 200 wide and 240 tall gives a 400 by
     * 400 sticker at x 100 + 100 - 200 = 0 and y 150 - 160 = -10, so it can start outside the
     * frame.
     */
    private void gethairLocation() {
        paddingView = 0;
        stickWidth = (int) (mainRects.width() * 2.0f);
        stickHeight = stickWidth;
        eyeIndexX = mainRects.left + (mainRects.width() / 2) - (stickWidth / 2);
        eyeIndexY = (int) (mainRects.top - (mainRects.height() / 1.5f));
    }

    /**
     * Used by both the crown tile and the hair ring tile. The sticker is 1.2 times the face width
     * and 17/40 as tall, shifted left by an eighth of its width, with its bottom edge on the face
     * top. Example: a face 200 wide at left 100 and top 150 gives 240 by 102 at x 70, y 48.
     */
    private void gethairbandLocation() {
        paddingView = 120;
        stickWidth = (int) (mainRects.width() * 1.2f);
        stickHeight = stickWidth * 17 / 40;
        eyeIndexX = (int) (mainRects.left - (stickWidth / 8.0f));
        eyeIndexY = (int) (mainRects.top - stickHeight);

    }

    /**
     * Goes through the frame's children and calls disableAll on each StickerImageView, skipping
     * any other child.
     */
    public void disableall() {
        for (int i = 0; i < frameLayout1.getChildCount(); i++) {
            if (frameLayout1.getChildAt(i) instanceof StickerImageView) {
                ((StickerImageView) frameLayout1.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * Calls removeSticker on each StickerImageView child of the frame, skipping any other child.
     */
    public void removeSticker() {
        for (int i = 0; i < frameLayout1.getChildCount(); i++) {
            if (frameLayout1.getChildAt(i) instanceof StickerImageView) {
                ((StickerImageView) frameLayout1.getChildAt(i)).removeSticker();
            }
        }
    }

    /**
     * Handles a tap on the sticker list. The sticker's size and position come from fields set by
     * the last location call, not from the tapped item.
     */
    public class ClassClick implements RecyclerItemClickListener.OnItemClickListener {
        ClassClick() {
        }

        @Override
        public void onItemClick(View v, int position) {

            // Three modes share this listener. boolEyeBrowSelect places an eyebrow pair,
            // boolEarSelect places an earring pair, and otherwise a single sticker is placed or
            // recoloured. The flags are set by the category taps in onClick.
            if (boolEyeBrowSelect) {
                // The palette is locked again, and the earlier stickers are removed before the new
                // pair is added.
                boolSelectHair = false;
                removeSticker();
                removeSticker();

                // The size is the stickWidth and stickHeight left by the last get...Location call
                // for the active category. Bitmap.createBitmap rejects a width or height of zero
                // or below.
                myBitmap = convertToBitmap(getResources().getDrawable(stickerArray[position]), stickWidth, stickHeight);

                // Both eyebrows share myBitmap and are placed at the left and right positions from
                // getEyebroLocation.
                final StickerImageView stickerImageView = new StickerImageView(myContex,
                        eyeBrowIndexX, eyeBrowIndexY, myBitmap, paddingView
                );
                frameLayout1.addView(stickerImageView);
                stickerImageView.setImageBitmap(myBitmap);
                boolEyeSelect = true;


                StickerImageView stickerImageView1 = new StickerImageView(myContex,
                        eyeBrowIndexX1, eyeBrowIndexY1, myBitmap, paddingView
                );
                stickerImageView1.setImageBitmap(myBitmap);
                frameLayout1.addView(stickerImageView1);
            } else if (boolEarSelect) {
                // Same steps as the eyebrow branch: lock colouring, clear the earlier stickers,
                // then add both earrings using one shared bitmap.
                boolSelectHair = false;
                removeSticker();
                removeSticker();

                myBitmap = convertToBitmap(getResources().getDrawable(stickerArray[position]), stickWidth, stickHeight);

                StickerImageView stickerImageView1 = new StickerImageView(myContex,
                        earPositionLeftX, earPositionLeftY, myBitmap, paddingView
                );
                StickerImageView stickerImageView2 = new StickerImageView(myContex,
                        earPositionRightX, earPositionRightY, myBitmap, paddingView
                );
                stickerImageView1.setImageBitmap(myBitmap);
                stickerImageView2.setImageBitmap(myBitmap);
                frameLayout1.addView(stickerImageView1);
                frameLayout1.addView(stickerImageView2);

            } else {
                // In pattern mode a new single sticker is built at eyeIndexX and eyeIndexY.
                // Colouring is enabled afterwards only when the pick was made in the hair
                // category, where boolHairPatterns is true.
                if (boolHairPattern) {
                    if (boolHairPatterns) {
                        boolSelectHair = true;
                    } else
                        boolSelectHair = false;
                    myBitmap = convertToBitmap(getResources().getDrawable(stickerArray[position]), stickWidth, stickHeight);
                    stickerImageView = new StickerImageView(myContex,
                            eyeIndexX, eyeIndexY, myBitmap, paddingView
                    );
                    stickerImageView.setImageBitmap(myBitmap);
                    // This runs before the new view joins the frame, so it affects only the
                    // stickers already there.
                    disableall();
                } else {
                    // Colour mode depends on myBitmap and stickerImageView from an earlier hair
                    // pick, which linMakeUpHairColor checks through boolSelectHair. The copy is
                    // one pixel narrower and one pixel shorter than the sticker's current image.
                    Bitmap myColoredBitmap = Bitmap.createBitmap(myBitmap, 0, 0, stickerImageView.getImageBitmap().getWidth() - 1, stickerImageView.getImageBitmap().getHeight() - 1);
                    Paint mPaint = new Paint();
                    // LightingColorFilter multiplies each RGB channel by the palette channel
                    // divided by 255, then adds the second argument, 0x000001, which adds 1 to
                    // blue only. Example: palette 0x804020 turns a white pixel into 128, 64, 33.
                    LightingColorFilter mFilter = new LightingColorFilter(BeautyHelper.colorPaletteHairColor[position], 1);
                    mPaint.setColorFilter(mFilter);
                    stickerImageView.setImageBitmap(myColoredBitmap);
                    Canvas canvas = new Canvas(myColoredBitmap);
                    canvas.drawBitmap(myColoredBitmap, 0, 0, mPaint);
                }
                // In both modes the earlier sticker views are cleared before this view is added.
                removeSticker();


                frameLayout1.addView(stickerImageView);
            }
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Registered on relMakeup, so any tap there puts every sticker into its disableAll state.
     */
    public class ClassDisableAll implements View.OnClickListener {
        ClassDisableAll() {
        }

        @Override
        public void onClick(View v) {
            disableall();
        }
    }

    /**
     * Draws the drawable stretched to exactly the given size onto a new ARGB_8888 bitmap, which
     * uses 4 bytes per pixel; 200 by 100 takes 80,000 bytes.
     */
    public Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        drawable.setBounds(0, 0, widthPixels, heightPixels);
        drawable.draw(canvas);
        return mutableBitmap;
    }

    /**
     * Handles every category tile and action button. Each category tap follows the same steps:
     * reset the highlights, mark the tile, swap the sticker array and adapter, run the matching
     * location method, set the mode flags and show the bottom panel. Any exception, such as one
     * from empty landmark lists or a null face rect, shows the no-face toast and skips the
     * remaining steps of that case.
     */
    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.linMakeUpEaring:
                    Callallothers();
                    imgEar.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtEar.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;

                    stickerArray = MyGlobal.earrings;
                    stickAdapter = new StickersAdapter(myContex, MyGlobal.earThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    boolEyeBrowSelect = false;
                    // boolEarSelect is what selects the earring-pair branch in ClassClick.
                    boolEarSelect = true;
                    getEarLocation();
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                case R.id.linMakeUpDone:
                    // Saving happens only inside the interstitial callback, so nothing is written
                    // until the ad helper calls back.
                    AdinterstitialOfGG.getInstance().showInterstitial(this,
                            new AdinterstitialOfGG.MyCallbackAds() {
                                @Override
                                public void callbackCall() {
                                    boolSelectHair = false;
                                    boolHairPatterns = false;

                                    // saveSticker merges the stickers into finalBitmap before
                                    // saveBitmap writes it. The file is written even when the
                                    // guard below then skips opening the filter screen.
                                    saveSticker();
                                    String editedPath = saveBitmap();
                                    // boolSaveClick stays true for 500 ms, so repeated callbacks
                                    // in that window do not save or open the filter screen twice.
                                    if (!boolSaveClick) {
                                        boolSaveClick = true;
                                        v.postDelayed(new ClassSaveClick(), 500);
                                        shareImage(editedPath);
                                        // myBitmap has already been drawn into finalBitmap, so it
                                        // is released here.
                                        if (null != myBitmap) {
                                            myBitmap.recycle();
                                            myBitmap = null;
                                        }
                                    }
                                }
                            });


                    break;
                case R.id.linMakeUpHairFashion:
                    Callallothers();

                    // The hair tile highlights imgHairColors and shows the row that switches
                    // between pattern and colour.
                    imgHairColors.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtHair.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = true;
                    linHairPattern.setVisibility(View.VISIBLE);
                    boolHairPattern = true;
                    stickerArray = MyGlobal.hairStyle;
                    stickAdapter = new StickersAdapter(myContex, MyGlobal.hairThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    gethairLocation();
                    boolEyeBrowSelect = false;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                // Switches from colour mode back to pattern mode with the hair drawables. The size
                // and position stay those of the last location call.
                case R.id.linMakeUpHair1:

                    boolHairPatterns = true;
                    boolHairPattern = true;
                    stickerArray = MyGlobal.hairStyle;
                    stickAdapter = new StickersAdapter(myContex, MyGlobal.hairThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    break;
                case R.id.linMakeUpHairColor:
                    // Colouring needs a placed hair pattern, because the colour branch of
                    // ClassClick copies myBitmap and changes stickerImageView.
                    if (boolSelectHair) {

                        boolHairPattern = false;
                        colorAdapters = new ColorAdapter(myContex, BeautyHelper.colorPaletteHairColor, false);
                        stickerRecycle.setAdapter(colorAdapters);
                    } else {
                        showToast("select hair pattern first");
                    }
                    break;

                // Hides the bottom panel and shows the category strip again, without touching the
                // stickers.
                case R.id.relMakeUpCloseDone:
                    boolHairPatterns = false;
                    relativeBottomView.setVisibility(View.GONE);
                    hscSticker.setVisibility(View.VISIBLE);
                    break;
                case R.id.linMakeUpGoggles:
                    Callallothers();
                    imgSunglasses.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtSunglasses.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;

                    stickerArray = MyGlobal.goggles;
                    stickAdapter = new StickersAdapter(myContex, MyGlobal.goggleThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    getEyeLocation();
                    boolEyeBrowSelect = false;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                // Discards the current stickers without capturing them, so the photo keeps its
                // last applied state.
                case R.id.linMakeUpClose:
                    boolHairPatterns = false;
                    boolSelectHair = false;

                    removeSticker();
                    removeSticker();
                    relativeBottomView.setVisibility(View.GONE);
                    hscSticker.setVisibility(View.VISIBLE);
                    if (null != myBitmap) {
                        myBitmap.recycle();
                        myBitmap = null;
                    }
                    break;
                case R.id.linMakeUpDone1:
                    boolHairPatterns = false;
                    boolSelectHair = false;

                    // The capture runs before myBitmap is recycled, so the sticker image is still
                    // valid when the frame is drawn.
                    saveSticker();
                    relativeBottomView.setVisibility(View.GONE);
                    hscSticker.setVisibility(View.VISIBLE);
                    if (null != myBitmap) {
                        myBitmap.recycle();
                        myBitmap = null;
                    }
                    break;
                case R.id.linMakeUpBindi:
                    Callallothers();
                    imgbindi.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtbindi.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;

                    stickerArray = MyGlobal.Bindi;
                    stickAdapter = new StickersAdapter(myContex, MyGlobal.BindiThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    getBindiLocation();
                    boolEyeBrowSelect = false;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                case R.id.linMakeUpEyeBrow:
                    Callallothers();
                    imgEyeBrow.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtEyeBrows.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;

                    stickerArray = MyGlobal.EyeBrow;
                    stickAdapter = new StickersAdapter(myContex, MyGlobal.EyebrowThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    // getEyebroLocation runs before the flag is set, so if the landmark lookup
                    // fails, eyebrow mode stays off.
                    getEyebroLocation();
                    // boolEyeBrowSelect is what selects the eyebrow-pair branch in ClassClick.
                    boolEyeBrowSelect = true;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                case R.id.linMakeUpNecklace:
                    Callallothers();
                    imgNecklace.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtNecklace.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;

                    stickerArray = MyGlobal.necklace;
                    stickAdapter = new StickersAdapter(myContex, MyGlobal.neckThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    getNecklaceLocation();
                    boolEyeBrowSelect = false;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                case R.id.linMakeUpHairCrown:
                    Callallothers();
                    imgCrown.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtCrown.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;

                    stickerArray = MyGlobal.crown;
                    stickAdapter = new StickersAdapter(myContex, MyGlobal.crownThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    gethairbandLocation();
                    boolEyeBrowSelect = false;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                case R.id.linMakeupHairRing:
                    Callallothers();
                    imgHairBand.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtHairBand.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;

                    stickerArray = MyGlobal.hairband;
                    stickAdapter = new StickersAdapter(myContex, MyGlobal.hairBandThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    gethairbandLocation();
                    boolEyeBrowSelect = false;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                // A tap on the frame itself puts every sticker into its disableAll state.
                case R.id.frameMakeUpBitmap:
                    disableall();
                    break;
            }
        } catch (Exception e) {
            showToast("Could not find face...");
        }
    }

    @Override
    public void onBackPressed() {
        // No result is set, so a caller waiting for one receives RESULT_CANCELED.
        finish();
    }

    /**
     * Copies the raw landmark model to strFilePath in 4 KB chunks. doInBackground must set
     * strFilePath before this runs. The loop ends when read returns 0 or -1.
     */
    public void copyDatToFilesDir() throws IOException {
        InputStream in = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(strFilePath);
            byte[] buff = new byte[4096];
            int read = 0;
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // a partial model would pass the exists() check in doInBackground on every later run
            new File(strFilePath).delete();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the landmark model, detects faces in srcBitmap and splits the points into the groups
     * that the location methods read. onPreExecute shows the dialog and onPostExecute dismisses
     * it.
     */
    private class FaceDetectTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog dialog = new ProgressDialog(MakeUp_Activity.this);

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Please wait...");
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // The model is copied out of the raw resource once and reused on later runs from
                // the app's files directory.
                strFilePath = getFilesDir().getAbsolutePath() + "/shape_detector.dat";
                final File fileCheck = new File(strFilePath);
                if (!fileCheck.exists()) {
                    copyDatToFilesDir();
                }
                FaceDet faceDet = new FaceDet(strFilePath);
                List<VisionDetRet> results = faceDet.detect(srcBitmap);
                // Each detected face adds its points to facePointLandMarks, numbered from 0 within
                // that face, while mRects and rectView are overwritten each time. With two faces,
                // the box belongs to the last face and the list holds the points of both. With no
                // face, the list stays empty and mRects stays all zero.
                for (final VisionDetRet ret : results) {
                    mRects[0] = ret.getLeft();
                    mRects[1] = ret.getTop();
                    mRects[2] = ret.getRight();
                    mRects[3] = ret.getBottom();
                    rectView.left = mRects[0];
                    rectView.top = mRects[1];
                    rectView.right = mRects[2];
                    rectView.bottom = mRects[3];
                    ArrayList<Point> facePoints = ret.getFaceLandmarks();
                    for (int i = 0; i != facePoints.size(); i++) {
                        PointF pointF = new PointF();
                        pointF.set(facePoints.get(i).x, facePoints.get(i).y);
                        Landmark landmark = new Landmark(pointF, i);
                        facePointLandMarks.add(landmark);
                    }
                }
                // Face converts the points and the box into the eye, slim and rect values used by
                // the location methods. These fields are written on this background thread and
                // read later on the UI thread, after the dialog closes.
                Face detectedFace = new Face(facePointLandMarks, mRects);
                pointLeftEye = detectedFace.getLeftEyeLandmarks();
                pointRightEye = detectedFace.getRightEyeLandmarks();
                pointLeftSlim = detectedFace.getLeftSlimLandmarks();
                pointRightSlim = detectedFace.getRightSlimLandmarks();
                mainRects = detectedFace.getFaceRect();
            } catch (final Exception e) {
                e.printStackTrace();
                MakeUp_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MakeUp_Activity.this.getApplicationContext(), "Could not find face...", Toast.LENGTH_SHORT).show();
                        FaceDetectTask.this.dialog.dismiss();
                    }
                });
            } catch (final Throwable t) {
                t.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }
    }

    /**
     * Path of the copied model, set in doInBackground before copyDatToFilesDir reads it.
     */
    String strFilePath;

    /**
     * Cancels the previous toast first, so quick repeated messages replace each other instead of
     * queueing.
     */
    public void showToast(String msg) {
        if (toastMsg != null)
            toastMsg.cancel();
        toastMsg = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toastMsg.show();
    }

    /**
     * Posted with a 500 ms delay after a save, so that the next save is allowed.
     */
    class ClassSaveClick implements Runnable {
        @Override
        public void run() {
            boolSaveClick = false;
        }
    }
}
