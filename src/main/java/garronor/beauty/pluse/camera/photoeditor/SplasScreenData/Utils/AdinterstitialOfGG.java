package garronor.beauty.pluse.camera.photoeditor.SplasScreenData.Utils;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.utils.MyGlobal;

/**
 * The one interstitial of the app, shared by every screen. The splash loads it; a screen shows it
 * before its next step, and that step runs once the ad is closed, or at once when none is loaded.
 */
public class AdinterstitialOfGG {
    private static AdinterstitialOfGG instance;
    private InterstitialAd mInterstitialAd;

    public interface MyCallbackAds {
        void callbackCall();
    }

    public static AdinterstitialOfGG getInstance() {
        if (instance == null) {
            instance = new AdinterstitialOfGG();
        }
        return instance;
    }

    public void loadInterAds(Activity activity) {
        InterstitialAd.load(activity, MyGlobal.app_ad_inter_ads, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    public void showInterstitial(final Activity activity, final MyCallbackAds myCallbackAds) {
        if (mInterstitialAd == null) {
            myCallbackAds.callbackCall();
            return;
        }
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // an ad is shown once: the next one is loaded for the next step
                mInterstitialAd = null;
                loadInterAds(activity);
                myCallbackAds.callbackCall();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mInterstitialAd = null;
                myCallbackAds.callbackCall();
            }
        });
        mInterstitialAd.show(activity);
    }
}
