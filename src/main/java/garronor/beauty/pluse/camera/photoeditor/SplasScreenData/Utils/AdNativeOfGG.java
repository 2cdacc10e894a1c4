/*
 * Loads one native ad per call with the unit id in MyGlobal and puts it into the given container
 * in the chosen layout; a failed load clears and hides the container. The two public methods
 * differ only in the layout they pass to showNative. One lazily created instance is shared.
 */
package garronor.beauty.pluse.camera.photoeditor.SplasScreenData.Utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.utils.MyGlobal;
import garronor.beauty.pluse.camera.photoeditor.R;

/**
 * Fills a screen's native ad container, in the big or the small layout. The container stays empty
 * and gone while no ad has loaded.
 */
public class AdNativeOfGG {
    private static AdNativeOfGG instance;

    public static AdNativeOfGG getInstance() {
        if (instance == null) {
            // Created on first use; the instance holds no state of its own.
            instance = new AdNativeOfGG();
        }
        return instance;
    }

    public void showNativebig(Activity activity, LinearLayout container) {
        showNative(activity, container, R.layout.ad_native_big);
    }

    public void showNativesmall(Activity activity, LinearLayout container) {
        showNative(activity, container, R.layout.ad_native_small);
    }

    private void showNative(final Activity activity, final LinearLayout container, final int layout) {
        // Builds a new loader on each call. Its callbacks run later, so they capture the activity,
        // container and layout as finals.
        AdLoader adLoader = new AdLoader.Builder(activity, MyGlobal.app_ad_native_ads)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The layout's root must be a NativeAdView with an ad_headline TextView.
                        // It is inflated without attaching and added below after the container is
                        // emptied, so a reload replaces the earlier ad instead of stacking a
                        // second one.
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layout, container, false);
                        TextView headline = adView.findViewById(R.id.ad_headline);
                        headline.setText(nativeAd.getHeadline());
                        adView.setHeadlineView(headline);
                        // The ad is handed to the view only after its headline view is registered.
                        adView.setNativeAd(nativeAd);
                        container.removeAllViews();
                        container.addView(adView);
                        container.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
