/*
 * Hosts the main screen: a navigation drawer whose items swap fragments into flContent, an
 * optional adaptive banner ad, and a toolbar action that opens the image cropper to add a custom
 * background. onCreate wires up the drawer and shows the home fragment. It also starts the asset
 * copy, download and promo tasks, and passes screen metrics to a running WallpaperService. A
 * cropped image comes back through onActivityResult. There it is copied into the data folder under
 * the next p-number name, added to the white list and to the process-wide AppUtils.flowerList, and
 * made the current image. onDestroy saves the current image into the white list and empties
 * flowerList.
 */
package com.quanedor.jesus.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import review.ReviewHandlerHolder;
import com.google.android.play.core.review.ReviewManagerFactory;
import app.tasks.Task;
import com.quanedor.dragon.R;
import com.quanedor.jesus.WallpaperService;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import app.ui.callback.DialogActionListener;
import app.ui.callback.DrawerCloseDialogListener;
import app.ui.callback.ExitAppConfirmListener;
import app.ui.callback.ColorWheelListener;
import app.ui.callback.MainResultListener;
import app.ui.callback.ReviewFlowListener;

import app.settings2.AboutAppsFragment;
import app.settings2.MasterFragment;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

import model.DataItem;

import app.prefs.EventTracker;
import app.prefs.Preferences;

import app.task.DownloadTask;
import app.task.PromoDownloader;
import app.task.AssetCopyTask;

import sa.AppUtils;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener {
    /**
     * Drawer menu view, set in onCreate; selectDrawerItem checks it for null before marking an
     * item as checked.
     */
    public NavigationView navigationView;
    public AppUpdateManager appUpdateManager;
    /**
     * Toolbar action that opens the cropper. It is null until onCreateOptionsMenu runs, hidden
     * while a drawer item is handled, and shown again at the end of selectDrawerItem.
     */
    public MenuItem customMenuItem;
    /**
     * Non-null only while onNavigationItemSelected is handling an item, so a second selection in
     * that window is ignored.
     */
    public MenuItem pendingMenuItem;
    /**
     * Created on first use and then reused, so going back to home shows the same fragment
     * instance.
     */
    public MasterFragment homeFragment;
    public AdView adView;

    public MainActivity() {
        this.pendingMenuItem = null;
    }

    /**
     * Checks the item and acts on it, then re-shows the custom action and closes the drawer. Home
     * replaces the content with no back-stack entry and tags the fragment with its class name,
     * which onBackPressed looks up. About is pushed on the back stack, so Back returns to home.
     * Rate and Share open no fragment, and any other id only closes the drawer.
     */
    public final void selectDrawerItem(final int id) {
        if (this.navigationView != null) {
            this.navigationView.setCheckedItem(id);
        }
        switch (id) {
            case R.id.nav_home:
                if (homeFragment == null) {
                    homeFragment = new MasterFragment(this);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, homeFragment,
                        homeFragment.getClass().getName()).commit();
                break;
            case R.id.nav_about:
                final AboutAppsFragment aboutAppsFragment = new AboutAppsFragment();
                this.getSupportFragmentManager().beginTransaction().replace(R.id.flContent, aboutAppsFragment)
                        .addToBackStack(AboutAppsFragment.class.getName()).commit();
                break;
            case R.id.nav_rate_config:
                requestReview();
                break;
            case R.id.nav_share:
                // A failure to start the share chooser is only printed, and the drawer still
                // closes afterwards.
                try {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The shared text is the store listing link, built from this app's own package
                    // name.
                    final String s = "http://play.google.com/store/apps/details?id=" + this.getPackageName();
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    intent.putExtra(Intent.EXTRA_TEXT, s);
                    this.startActivity(Intent.createChooser(intent, "Share via"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
        if (customMenuItem != null)
            customMenuItem.setVisible(true);
        ((DrawerLayout) this.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }

    /**
     * Starts the in-app review request. The request is asynchronous, and ReviewFlowListener gets
     * the finished task together with the same handler that made it.
     */
    public final void requestReview() {
        ReviewManagerFactory.create(this);
        final ReviewHandlerHolder reviewHandlerHolder = ReviewManagerFactory.create(this);
        Task<ReviewInfo> reviewInfoTask = reviewHandlerHolder.requestReviewFlow();
        reviewInfoTask.addOnCompleteListener(new ReviewFlowListener(this, reviewHandlerHolder));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 203 is the cropper started in onOptionsItemSelected. Request code 5678 only
        // logs when its flow did not return RESULT_OK.
        if (requestCode == 203) {
            // The crop result is read only when data came back. With RESULT_OK and no data, the
            // exception from the null result is caught below and nothing is added.
            CropImage.ActivityResult result = intent != null ? intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            if (resultCode == RESULT_OK) {
                try {
                    Uri uri = result.getUri();
                    String path = uri.getPath();
                    if (path != null) {
                        // Only the last path segment is used: the cropped file is read from
                        // AppUtils.cacheDir under that name.
                        String[] name = path.split("/");
                        // The name follows the list size: with 5 items in flowerList, the copy
                        // becomes p6.
                        String newBackground = "p" + (AppUtils.flowerList.size() + 1);
                        AppUtils.copyFile(AppUtils.cacheDir + name[name.length - 1],
                                "/data/data/com.quanedor.dragon/files/data/" + newBackground);
                        final String whiteList = EventTracker.getInstance().getWhiteList();
                        // Appending the new name to the comma-separated white list keeps the
                        // custom image out of the reward-ad unlock flow.
                        final String s2 = whiteList + "," + newBackground;
                        Preferences.getInstance().putString("WHITE_LIST", s2);
                        EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.WALLPAPERIMAGE);
                        Log.d("jordan debug", "new custom bg named " + newBackground);
                        File resFile = new File(uri.getPath());
                        // The cropped source file is only marked for deletion when the VM exits,
                        // not removed now.
                        resFile.deleteOnExit();
                        // Added to the shared list after the copy, so the next custom image gets
                        // the following number.
                        AppUtils.flowerList.add(new DataItem(newBackground, false));
                        AppUtils.currentImage = newBackground;
                        WallpaperService service = WallpaperService.instance;
                        // A running wallpaper service switches to the new background at once;
                        // otherwise only currentImage changes.
                        if (service != null) {
                            service.scene.imageLoader.loadImage(AppUtils.currentImage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 5678) {
            if (resultCode != RESULT_OK) {
                Log.d("jordan debug update", "Update flow failed! Result code: " + resultCode);
            }
        }
    }

    /**
     * On the home screen, Back shows a dialog offering cancel, rate or exit once the launch count
     * (raised in Splash) is above three; before that it just finishes. On any other fragment, such
     * as About, the default behaviour pops the back stack.
     */
    @Override
    public final void onBackPressed() {
        final MasterFragment masterFragment = (MasterFragment) getSupportFragmentManager().findFragmentByTag(MasterFragment.class.getName());
        if (masterFragment != null && masterFragment.isAdded() && EventTracker.getInstance().launchCount > 3) {
            new AlertDialog.Builder(this).setTitle(R.string.exit_title).setMessage(this.getResources().getString(R.string.exit_des))
                    .setIcon(android.R.drawable.ic_dialog_alert).setNeutralButton(android.R.string.cancel, new DrawerCloseDialogListener(this))
                    .setPositiveButton(R.string.Rate, new DialogActionListener(this)).setNegativeButton("NO", new ExitAppConfirmListener(this))
                    .show();
        } else if (masterFragment != null && masterFragment.isAdded()) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final FrameLayout container = this.findViewById(R.id.ad_view_container);
        // The banner is on unless the stored flag turns it off. Building it inside post lets
        // layout happen first, so the container's width is usually known.
        if (Preferences.getInstance().getBoolean("IS_ENABLE_BANNER", true)) {
            container.post(() -> {
                adView = new AdView(MainActivity.this);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                container.removeAllViews();
                container.addView(adView);
                // Banner width in dp: the container's width, or the screen's while the container is not laid out
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = container.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Pixels to dp: a 1080 px container at density 2.75 gives 392.7, cast down to a
                // 392 dp banner.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MainActivity.this, adWidth);
                adView.setAdSize(adSize);
                AdRequest adRequest = AppUtils.buildAdRequest();
                adView.loadAd(adRequest);
            });
        }
        // The background shows the first data image p1 straight from the data folder. Skipping the
        // memory cache makes Glide read the file again instead of reusing an older bitmap.
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(this)
                        .load("/data/data/com.quanedor.dragon/files/data/p1")
                        .skipMemoryCache(true);
        requestBuilder
                .fitCenter()
                .into((ImageView) findViewById(R.id.bg));
        // The bundled images are copied until a copy has gone through once.
        if (!EventTracker.getInstance().assetsCopied) {
            new AssetCopyTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        this.navigationView = findViewById(R.id.master_fragment_container);
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        this.navigationView = findViewById(R.id.master_fragment_container);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // The toggle links the toolbar button to the drawer; syncState sets its icon to match the
        // drawer's current open or closed state.
        final ActionBarDrawerToggle t = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(t);
        t.syncState();
        this.navigationView.setNavigationItemSelectedListener(this);
        // Home is shown on every creation of the activity, including recreation after a
        // configuration change.
        this.selectDrawerItem(R.id.nav_home);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        float screenWidth = (float) displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        final DisplayMetrics displayMetrics2 = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics2);
        // i is the usable height. getRealMetrics then overwrites the same object with the full
        // display height, so the difference is the navigation bar.
        int i = displayMetrics2.heightPixels;
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics2);
        final int heightPixels = displayMetrics2.heightPixels;
        // Add the height the real display has beyond the usable one (navigation bar), if any
        screenHeight += Math.max(heightPixels - i, 0);
        final int orientation = this.getResources().getConfiguration().orientation;
        // Only a running wallpaper service gets these values: the swipe distance is the screen
        // width in pixels, the height includes the navigation bar, and layoutMode is the current
        // orientation constant.
        if (WallpaperService.instance != null) {
            Objects.requireNonNull(Objects.requireNonNull(WallpaperService.instance.scene)
                    .imageLoader).swipeDistance = screenWidth;
            Objects.requireNonNull(Objects.requireNonNull(WallpaperService.instance.scene)
                    .imageLoader).screenHeight = screenHeight;
            Objects.requireNonNull(Objects.requireNonNull(WallpaperService.instance.scene)
                    .imageLoader).layoutMode = orientation;
        }
        new DownloadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        new PromoDownloader(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Update info is checked here and again in every onResume. ColorWheelListener handles only
        // this first result.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new ColorWheelListener(this));
        // The review prompt comes whenever the launch count is a multiple of four, for example 4,
        // 8 or 12; a count of 0 also matches.
        if (EventTracker.getInstance().launchCount % 4 == 0) {
            requestReview();

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.main, menu);
        // Kept so the drawer code can hide and re-show the custom action without looking it up
        // again.
        this.customMenuItem = menu.findItem(R.id.action_custom);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Clears the unlock flag and Glide's memory cache. It adds the current image to the saved
        // white list unless the comma-split list already holds it, which stops duplicates. Then it
        // empties the shared flowerList, so nothing from this run stays in it.
        super.onDestroy();
        AppUtils.wallpaperUnlocked = false;
        Glide.get(this).clearMemory();
        final String whiteList = EventTracker.getInstance().getWhiteList();
        if (!Arrays.asList(whiteList.split(",")).contains(AppUtils.currentImage)) {
            final String s = whiteList + "," + AppUtils.currentImage;
            Preferences.getInstance().putString("WHITE_LIST", s);
        }
        AppUtils.flowerList.clear();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Disabled items and selections that arrive while another is in progress are ignored, but
        // still return true. Below, customMenuItem is used directly, so onCreateOptionsMenu must
        // already have run.
        if (item.isEnabled() == false || pendingMenuItem != null) {
            return true;
        }
        pendingMenuItem = item;
        item.setChecked(true);

        this.customMenuItem.setVisible(false);
        this.selectDrawerItem(item.getItemId());
        pendingMenuItem = null;
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Opens the cropper activity with default options and no source image set. The result
        // comes back in onActivityResult under request code 203.
        if (item.getItemId() == R.id.action_custom) {
            final CropImageOptions options = new CropImageOptions();
            options.validate();
            options.validate();
            final Intent intent = new Intent();
            intent.setClass(this, CropImageActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            this.startActivityForResult(intent, 203);
            final Toast makeText = Toast.makeText(this, "Select Camera to take a photo.", Toast.LENGTH_SHORT);
            makeText.show();
            // The hint is cancelled after one second, before LENGTH_SHORT would end it.
            new Handler().postDelayed(() -> makeText.cancel(), 1000L);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checks for an app update every time the activity comes back, with MainResultListener
        // handling the result. This relies on appUpdateManager being set in onCreate, which always
        // runs first.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MainResultListener(this));
        Glide.get(this).clearMemory();
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle, final PersistableBundle persistableBundle) {
    }

    @Override
    public void onClick(final View view) {
    }
}
