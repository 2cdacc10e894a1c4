/*
 * Start screen reached after the splash: it shows a native ad sized to the screen height and
 * offers share, rate, privacy policy, more apps and Start buttons. Start goes on only when both
 * external storage permissions are granted; it then shows the shared interstitial and, in its
 * callback, opens Option_Activity. Share writes a banner image to the external cache and sends it
 * with the store link through a chooser, while rate, more apps and the policy button each start an
 * activity. Back opens ThankyouActivity instead of leaving.
 */
package garronor.beauty.pluse.camera.photoeditor.SplasScreenData.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.Activity.Option_Activity;
import garronor.beauty.pluse.camera.photoeditor.R;
import garronor.beauty.pluse.camera.photoeditor.SplasScreenData.Utils.AdNativeOfGG;
import garronor.beauty.pluse.camera.photoeditor.SplasScreenData.Utils.AdinterstitialOfGG;

public class ThirdStartActivity extends AppCompatActivity {
    private ImageView splash_share, splash_rate, splash_policy, splash_more, splash_start_btn;
    /**
     * Holds the URI built by the latest shareApp call; it is set and read only there.
     */
    private Uri urishare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_ctivity_third_start);

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Raw pixel height of the default display, not dp; for example 1920 is above 1200 and gets
        // the big layout, while 1184 gets the small one.
        int heightPixels = outMetrics.heightPixels;
        // Taller screens get the big native ad
        if (heightPixels > 1200) {
            AdNativeOfGG.getInstance().showNativebig(this, (LinearLayout) findViewById(R.id.native_ad_container));
        } else {
            AdNativeOfGG.getInstance().showNativesmall(this, (LinearLayout) findViewById(R.id.native_ad_container));
        }

        splash_share = (ImageView) findViewById(R.id.splash_share);
        splash_rate = (ImageView) findViewById(R.id.splash_rate);
        splash_policy = (ImageView) findViewById(R.id.splash_policy);
        splash_more = (ImageView) findViewById(R.id.splash_more);
        splash_start_btn = (ImageView) findViewById(R.id.splash_start_btn);

        splash_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              shareApp();
            }
        });
        splash_rate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchMarket("https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });
        splash_policy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(ThirdStartActivity.this, privacypolicy.class));
            }
        });
        splash_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The developer id comes from the accountlink string resource; gotoStore differs
                // from launchMarket only in its failure toast.
                gotoStore("https://play.google.com/store/apps/developer?id=" + getString(R.string.accountlink));
            }
        });
        splash_start_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A false result has already started the permission request; nothing here reacts
                // to the answer, so the user taps Start again after granting.
                if (checkAllPermissions()) {
                    // Option_Activity is started only from the callback, and this screen stays
                    // under it on the back stack.
                    AdinterstitialOfGG.getInstance().showInterstitial(ThirdStartActivity.this, new AdinterstitialOfGG.MyCallbackAds() {
                        @Override
                        public void callbackCall() {

                            startActivity(new Intent(ThirdStartActivity.this, Option_Activity.class));
                        }
                    });
                } else {
                    checkAllPermissions();
                    return;
                }

            }
        });

    }


    /**
     * Returns true only when both READ and WRITE external storage are granted; on false it starts
     * the permission request as a side effect before returning.
     */
    public boolean checkAllPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            checkPermissions();
            return false;
        }
    }

    private void checkPermissions() {
        String[] strArr = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Runtime requests exist only from API 23; below that nothing is asked and install-time
        // grants decide the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 101 is the request code the system hands back with the user's answer.
            requestPermissions(strArr, 101);
        }
    }

    public void launchMarket(String str) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the banner as image.png into the external cache, replacing any earlier copy, then
     * shares it with the store link; a failure only shows a toast.
     */
    public void shareApp() {
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.mipmap.banner);
        File file = new File(getExternalCacheDir() + "/image.png");
        try {
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // The quality value 100 has no effect for PNG, which is lossless.
                source.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The authority must match a FileProvider declared for this package; getUriForFile
                // throws IllegalArgumentException when it does not or the file lies outside the
                // provider's paths, and the catch below turns that into the toast.
                urishare = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            } else {
                // Before API 23 a plain file URI of the cached image is shared instead.
                urishare = Uri.fromFile(file);
            }

            intent.putExtra(Intent.EXTRA_STREAM, urishare);

            startActivity(Intent.createChooser(intent, "Share Image using"));
        } catch (Exception e) {
            Toast.makeText(this, "Unable to share the app", Toast.LENGTH_SHORT).show();
        }
    }

    public void gotoStore(String url) {
        Uri uri = Uri.parse(url);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // This activity is not finished, so it stays beneath ThankyouActivity.
        startActivity(new Intent(this, ThankyouActivity.class));
    }
}
