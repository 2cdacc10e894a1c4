/*
 * Shows the splash layout full screen, asks the shared interstitial singleton to load, then after
 * a 500 ms delay loads a portrait app-open ad and moves on to ThirdStartActivity. The move happens
 * from whichever callback ends the ad path: load failure, show failure or the user dismissing the
 * ad. The Handler holds the delayed start, and onDestroy clears it so a splash closed within the
 * first half second never starts the ad load.
 */
package garronor.beauty.pluse.camera.photoeditor.SplasScreenData.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.utils.MyGlobal;
import garronor.beauty.pluse.camera.photoeditor.R;
import garronor.beauty.pluse.camera.photoeditor.SplasScreenData.Utils.AdinterstitialOfGG;

public class SplashActivity extends AppCompatActivity {
    private AppOpenAd.AppOpenAdLoadCallback openAdLoadCallback;
    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, the
     * main thread, and the delayed Runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_ctivity_splash);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Called with this activity as context; ThirdStartActivity later calls showInterstitial on
        // the same singleton when Start is tapped.
        AdinterstitialOfGG.getInstance().loadInterAds(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppOpenAds();
            }
        }, 500);

    }

    public void AppOpenAds() {
        openAdLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // a user who left the splash with Back sees neither the ad nor the next screen
                if (!isFinishing()) {
                    showAdAvailable(ad);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (!isFinishing()) {
                    Next_Activity();
                }
            }

        };
        // The ad unit id comes from MyGlobal, and exactly one of the two load callbacks above
        // answers this request.
        AppOpenAd.load(SplashActivity.this, MyGlobal.app_ad_open_ads, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, openAdLoadCallback);

    }
    public void showAdAvailable(AppOpenAd ad) {
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Next_Activity();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Next_Activity();
            }

            // Nothing happens when the ad appears; the screen changes only on dismissal or a
            // failed show.
            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
        ad.show(SplashActivity.this);
    }
    public void Next_Activity() {
        // finish removes the splash from the back stack, so Back on the next screen does not
        // return here.
        startActivity(new Intent(this, ThirdStartActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending Runnable if the activity dies before the 500 ms pass.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



}
