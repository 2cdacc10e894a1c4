package garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.utils;

import android.os.Environment;

import java.io.File;

import garronor.beauty.pluse.camera.photoeditor.R;

public class MyGlobal {
    // the ads SDK's sample unit ids; the ads SDK in stubs/ is a stand-in that fills none of them
    public static String app_ad_open_ads = "ca-app-pub-3940256099942544/9257395921";
    public static String app_ad_inter_ads = "ca-app-pub-3940256099942544/1033173712";
    public static String app_ad_native_ads = "ca-app-pub-3940256099942544/2247696110";

    // edited photos are saved in this folder of the public Pictures directory
    public static String FOLDER_NAME = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + File.separator + "MakeupPhotoEditor" + File.separator;

    // each sticker array and its thumbnail array line up, because a pick indexes the sticker array
    public static int[] goggles = {R.drawable.goggles_1, R.drawable.goggles_2};
    public static int[] Bindi = {R.drawable.bindi_1, R.drawable.bindi_2};
    public static int[] EyeBrow = {R.drawable.eyebrow_1, R.drawable.eyebrow_2};
    public static int[] earrings = {R.drawable.earring_1, R.drawable.earring_2};
    public static int[] necklace = {R.drawable.necklace_1, R.drawable.necklace_2};
    public static int[] crown = {R.drawable.crown_1, R.drawable.crown_2};
    public static int[] hairband = {R.drawable.hairband_1, R.drawable.hairband_2};
    public static int[] hairStyle = {R.drawable.hair_1, R.drawable.hair_2};

    public static int[] goggleThumb = goggles;
    public static int[] BindiThumb = Bindi;
    public static int[] EyebrowThumb = EyeBrow;
    public static int[] earThumb = earrings;
    public static int[] neckThumb = necklace;
    public static int[] crownThumb = crown;
    public static int[] hairBandThumb = hairband;
    public static int[] hairThumb = hairStyle;
}
