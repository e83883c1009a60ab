/*
 * Unlocks one wallpaper image, named by the img_name extra, once the user has watched a rewarded
 * ad. onCreate starts the ads SDK and then loads the ad through UnlockAdLoadCallback; the unlock
 * button starts hidden. Tapping it shows rewardedAd only when the network is available and the ad
 * is set. When the reward is earned, the image is added to the saved white list and becomes either
 * the lock-screen image or the wallpaper, depending on AppUtils.chooserMode.
 */
package com.quanedor.jesus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.quanedor.dragon.R;

import sa.AppUtils;

import app.ui.callback.UnlockAdLoadCallback;

import app.prefs.EventTracker;
import app.prefs.Preferences;

public class UnlockWallpaperActivity extends Activity implements View.OnClickListener, OnUserEarnedRewardListener {
    public final String logTag = "UnlockWallpaperActivity";

    public TextView timerText;
    public Button unlockButton;
    public ProgressBar adsProgressBar;
    /**
     * Name of the image to unlock, read from the launching intent in onCreate.
     */
    public String imgName;

    /**
     * The button shows the ad only when this field is non-null. Until then, a tap gives the
     * no-connection toast.
     */
    public RewardedAd rewardedAd;

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Hides the progress bar, appends the name to the comma-separated white list, and sets the
        // unlocked flag that MainActivity.onDestroy clears again. Both preference keys below are
        // written, so the choice survives the activity.
        adsProgressBar.setVisibility(View.GONE);
        String whiteListStr = EventTracker.getInstance().getWhiteList();
        whiteListStr = whiteListStr + ',' + imgName;
        AppUtils.wallpaperUnlocked = true;
        Preferences.getInstance().putString("WHITE_LIST", whiteListStr);
        // A chooserMode of 1 sets the lock-screen image. Any other value sets the wallpaper.
        if (AppUtils.chooserMode == 1) {
            Preferences.getInstance().putString("LOCKSCREENIMAGE", imgName);
            AppUtils.lockImage = imgName;
            EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.LOCKSCREENIMAGE);
        } else {
            Preferences.getInstance().putString("WALLPAPERIMAGE", imgName);
            AppUtils.currentImage = imgName;
            EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.WALLPAPERIMAGE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ad is shown only when the device is online and the ad has loaded. In every other
        // case the no-connection toast appears, even when only the ad is missing. The close icon
        // just finishes the activity.
        if (id == R.id.bt_unlock_now) {
            if (AppUtils.isNetworkAvailable(this)) {
                if (rewardedAd != null) {
                    rewardedAd.show(this, this);
                    return;
                }
            }
            String mStringNoConnection = getResources().getString(R.string.noConnection);
            Toast.makeText(getApplicationContext(), mStringNoConnection, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.img_close) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_activity_layout);

        // On Android 8.0 (API 26) the orientation is left unspecified; every other version is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent intent = getIntent();
        imgName = intent.getStringExtra("img_name");
        Log.d("jordan debug", "watch video to unlock " + imgName);
        unlockButton = findViewById(R.id.bt_unlock_now);
        // Starts invisible, and nothing in onCreate makes it visible.
        unlockButton.setVisibility(View.INVISIBLE);
        unlockButton.setOnClickListener(this);

        timerText = findViewById(R.id.tv_time);

        ImageView close = findViewById(R.id.img_close);
        close.setOnClickListener(this);
        adsProgressBar = findViewById(R.id.progressBar_ads);
        adsProgressBar.setVisibility(View.GONE);
        // The rewarded ad is loaded only after the ads SDK has finished starting. The progress bar
        // shows during the load and hides once the ad has loaded.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The progress bar appears as the load starts, after the SDK has finished
                // starting. The ad unit id comes from the reward_interstital string resource.
                adsProgressBar.setVisibility(View.VISIBLE);
                RewardedAd.load(UnlockWallpaperActivity.this, getString(R.string.reward_interstital), AppUtils.buildAdRequest(), new UnlockAdLoadCallback(UnlockWallpaperActivity.this));
            }
        });
        timerText.setText("Watch video ads to unlock this wallpaper.");
    }
}
