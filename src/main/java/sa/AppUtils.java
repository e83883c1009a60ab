/*
 * Keeps the wallpaper app's settings and shared state in public static fields, which get their
 * defaults once in the static initializer and can then be read or overwritten from anywhere
 * without an instance. The helper methods cover random numbers, reordering the wheel list, color
 * conversion, downloading and caching bitmaps, copying files, and cycling promo images named "p"
 * plus a number against a comma-separated white list. The consent flow links two methods:
 * showConsentForm stores the user's choice in consentStatus, and buildAdRequest later reads it
 * together with npaEnabled to pick non-personalized or personalized ad requests.
 */
package sa;

import app.prefs.EventTracker;
import app.prefs.Preferences;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.quanedor.dragon.R;

import app.theme.WheelData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import app.consent.ConsentCallback;

import ya.ParticleSlots;

import graphics.Color4f;

import model.DataItem;

public final class AppUtils {
    /**
     * These index fields all start at -1, which is never a valid list position.
     */
    public static int selectedIndex = -1;
    public static int previousIndex = -1;
    public static int pendingIndex = -1;
    public static int lastIndex = -1;
    public static int savedIndex = -1;
    public static boolean isReady;
    public static boolean isRunning;
    public static boolean isShowing;
    public static int counter;
    public static boolean isFirstRun;
    public static boolean isLoaded;
    public static boolean isPaused;
    public static boolean isUpdating;
    public static boolean isActive;
    public static int speedLevel;
    public static int densityLevel;
    public static boolean isVisible;
    public static final int itemLimit;
    public static String cachedData;
    public static int selectedPosition;
    public static String promoTitle;
    public static String promoDescription;
    /**
     * Boxed Boolean that buildAdRequest unboxes in its first test, so it starts as Boolean.FALSE.
     */
    public static Boolean npaEnabled;
    public static int clickCount;
    public static int viewCount;
    /**
     * Starts as UNKNOWN; in the code shown, only the consent form's close handler in
     * showConsentForm changes it.
     */
    public static ConsentStatus consentStatus;
    public static int showCount;
    public static String cachedPromoData;
    public static int displayMode;
    public static Color4f DEFAULT_COLOR;
    public static final String dataUrlKey;
    public static String consentUrl;
    public static final String privacyUrlKey;
    public static final String promoDataUrlKey;
    public static String dataUrl;
    public static String promoDataUrl;
    public static String promoLink;
    public static String defaultPromo;
    public static final String nativeListKey;
    public static final String defaultDropKey;
    public static final int SAMPLE_COUNT;
    public static final float DEFAULT_WIDTH;
    public static float scale;
    public static final String cacheDir;
    public static String currentPromo;
    public static int promoIndex;
    public static int autoChangeMinutes;
    public static boolean isEnabled;
    public static final String defaultText;
    public static int alphaLimit;
    public static int defaultIconRes;
    public static int sizeLevel;
    public static int minAdCount;

    /**
     * Raw list whose size sets the highest promo number that nextPromo will step to before it
     * wraps back to p1.
     */
    public static ArrayList promoList;
    /**
     * Separate from the list that getFlowerList returns, because that method builds a new local
     * list on each call.
     */
    public static ArrayList<DataItem> flowerList;
    public static final long frameDelay;
    public static int nativeAdLimit;
    public static ParticleSlots particleSlots;
    public static ConsentCallback callback;
    public static ConsentForm consentForm;
    public static final ArrayList<Integer> flowerIcons;
    public static String currentImage;
    public static String lockImage;
    public static int wallpaperMode;
    public static int chooserMode;
    public static boolean wallpaperUnlocked;
    public static boolean autoChangeBg;
    public static boolean waterEffect;
    public static boolean useButterfly;
    public static int butterflyCount;
    public static boolean fireflies;
    public static boolean floatStar;
    public static boolean useParticle;
    public static int particleCount;
    public static int particleColor1;
    public static int particleColor2;
    public static int particleColor3;
    public static int particleColor4;
    public static int touchPadColor;
    public static boolean useSensor;
    public static String lockText;
    public static String editTextValue;
    public static int seekSize;
    public static int panelColor;
    public static String promoApps;
    public static String hotList;
    public static int defaultDropCount;
    public static boolean downloaded;
    public static boolean moving;
    public static boolean sizeChanged;

    static {
        // Java requires each blank static final declared above, such as itemLimit, the URL and
        // list keys, SAMPLE_COUNT, DEFAULT_WIDTH, cacheDir, defaultText, frameDelay and
        // flowerIcons, to be assigned exactly once in this block; the non-final fields only get
        // starting values here.
        DEFAULT_COLOR = Color4f.WHITE;
        SAMPLE_COUNT = 5;
        DEFAULT_WIDTH = 480.0f;
        scale = 1.0f;
        // Fixed cache path ending in a slash; downloadBitmap and loadCachedBitmap join it with a
        // file name to read and write cached PNGs.
        cacheDir = "/data/data/com.quanedor.dragon/cache/";
        isActive = true;
        speedLevel = 3;
        densityLevel = 2;
        itemLimit = 8;
        cachedData = "";
        selectedPosition = 0;
        // Promo and image names use the "p" plus number form that nextPromo parses back into an
        // integer.
        currentPromo = "p1";
        clickCount = 0;
        viewCount = 0;
        showCount = 0;
        cachedPromoData = "";
        dataUrlKey = "data_url";
        consentUrl = "";
        privacyUrlKey = "privacy_url";
        promoDataUrlKey = "promo_data_url";
        dataUrl = "";
        promoDataUrl = "";
        promoLink = "";
        defaultPromo = "p1";
        // Matches the "p1" defaults; nextPromoImage increments it and stores it under
        // CURRENTPROMOIMAGE.
        promoIndex = 1;
        isEnabled = false;
        defaultText = "";
        alphaLimit = 100;
        defaultIconRes = R.drawable.star;
        sizeLevel = 3;
        isUpdating = false;
        promoList = new ArrayList<>();
        flowerList = new ArrayList<>();
        frameDelay = 80;
        autoChangeMinutes = 1;
        promoTitle = "";
        promoDescription = "";
        npaEnabled = Boolean.FALSE;
        consentStatus = ConsentStatus.UNKNOWN;
        nativeAdLimit = 35;
        nativeListKey = "limit_native_in_list";
        defaultDropKey = "default_drop";
        particleSlots = new ParticleSlots();
        displayMode = 1;
        currentImage = "p1";
        lockImage = "p1";
        butterflyCount = 5;
        particleCount = 10;
        particleColor1 = Color.WHITE;
        particleColor2 = Color.WHITE;
        particleColor3 = Color.WHITE;
        particleColor4 = Color.WHITE;
        touchPadColor = Color.WHITE;
        panelColor = Color.WHITE;
        lockText = "";
        editTextValue = "";
        promoApps = "";
        hotList = "";
        // Double-brace initialization: an anonymous ArrayList subclass whose instance initializer
        // adds these four drawable ids in this order.
        flowerIcons = new ArrayList<Integer>() {
            {
                this.add(R.drawable.tim2);
                this.add(R.drawable.snow);
                this.add(R.drawable.star_rorate);
                this.add(R.drawable.star);
            }
        };
    }

    public static int randomInt(int min, int max) {
        // Both bounds are inclusive: for min 1 and max 3, Math.random() * 3 lies in [0, 3), the
        // cast gives 0, 1 or 2, and adding min gives 1, 2 or 3.
        int random_int = (int) (Math.random() * (max - min + 1)) + min;
        return random_int;
    }

    /**
     * Moves the first entry whose wheelId equals psX to index 0 and keeps the others in order; if
     * nothing matches, the list stays as it was. The break right after the add ends the for-each
     * before its iterator moves on over the changed list.
     */
    public static void moveToFront(int psX, ArrayList<WheelData> wheelDataList) {
        // iterate over the list and find the object with the matching wheelId
        for (WheelData wheelData : wheelDataList) {
            try {
                if (wheelData.wheelId == psX) {
                    // remove the object from its current position
                    wheelDataList.remove(wheelData);
                    // add the object to the front of the list
                    wheelDataList.add(0, wheelData);
                    // exit the loop since we found the matching object
                    break;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Scales each 0–255 channel into 0–1 and sets alpha to 1, ignoring the input's own alpha.
     * Example: 0xFFFF8000 gives red 255 → 1.0, green 128 → about 0.502, blue 0 → 0.0.
     */
    public static Color4f colorToVec(int color) {
        //asign red, green, blue
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return new Color4f(red / 255.0f, green / 255.0f, blue / 255.0f, 1);
    }

    /**
     * Synchronized on the class, so only one download or cache write runs at a time and two
     * threads cannot write the same cache file at once.
     */
    public static synchronized Bitmap downloadBitmap(String url, String filename) {
        String fileName = filename + ".png";
        Bitmap bitmap = null;
        try {
            File checkfile;
            // The cache is keyed only by filename plus ".png", so on a hit the url is ignored and
            // the stored image is returned even if the url is different.
            checkfile = new File(cacheDir + "/" + fileName);
            if (checkfile.exists()) {
                return loadCachedBitmap(fileName);
            } else {
                HttpURLConnection connection;
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(input);
                    //Save to cache
                    try (FileOutputStream out = new FileOutputStream(cacheDir + "/" + fileName)) {
                        // Android ignores the quality argument for lossless PNG. If decodeStream
                        // returned null, this call throws and the catch block below takes over.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    }
                } finally {
                    // Runs after the input stream has closed, whether or not decoding and saving
                    // worked.
                    connection.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Removes whatever was written at the cache path, so a half-written PNG is not taken
            // as a cache hit next time.
            var checkfile = new File(cacheDir + "/" + fileName);
            //Failed but file is created -> delete it
            if (checkfile.exists()) checkfile.delete();
        }
        // Null if the download or decoding failed; if decoding worked but the cache write failed,
        // the decoded bitmap is still returned even though no file was kept.
        return bitmap;
    }

    /**
     * Takes the file name with its extension and returns null when the file is missing or cannot
     * be decoded; any exception is logged and also gives null.
     */
    public static Bitmap loadCachedBitmap(String fileName) {
        try {
            if (new File(cacheDir + "/" + fileName).exists()) {
                return BitmapFactory.decodeFile(cacheDir + "/" + fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only builds the channel; the caller must still register it with NotificationManager, and the
     * class it uses exists only from API 26 on.
     */
    public static NotificationChannel createNotificationChannel() {
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel
                ("1234", "novawalls", importance);
        mChannel.setDescription("novawalls");
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.setShowBadge(true);
        mChannel.enableVibration(true);
        // Android reads this array as alternating off and on durations in milliseconds, starting
        // with a delay.
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        return mChannel;
    }

    /**
     * Copies inputPath to outputPath in 1 KB chunks until read returns -1. Any failure is only
     * logged, so the caller gets no sign that the copy failed.
     */
    public static void copyFile(String inputPath, String outputPath) {
        try {
            //create the output file if it doesn't exist
            File outputFile = new File(outputPath);
            // Returns false without error when the file already exists.
            outputFile.createNewFile();
            // Opening the output stream truncates an existing output file before the copy begins.
            try (InputStream in = new FileInputStream(inputPath);
                 OutputStream out = new FileOutputStream(outputPath)) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }

                // flush before closing
                out.flush();
            }
        } catch (Exception fnfe1) {
            fnfe1.printStackTrace();
        }
    }

    /**
     * Builds a new list of eleven wheel entries on each call; each wheelId is a drawable resource
     * id, which moveToFront matches against.
     */
    public static ArrayList<WheelData> getFlowerList() {
        ArrayList<WheelData> flowerList = new ArrayList();
        WheelData wheelData = new WheelData();
        wheelData.wheelId = R.drawable.flower_orchid;
        wheelData.wheelName = "Orchid";
        flowerList.add(wheelData);

        wheelData = new WheelData();
        wheelData.wheelId = R.drawable.flower_lotus;
        wheelData.wheelName = "Lotus";
        flowerList.add(wheelData);

        wheelData = new WheelData();
        wheelData.wheelId = R.drawable.flower_apricot;
        wheelData.wheelName = "Apricot blossom";
        flowerList.add(wheelData);

        wheelData = new WheelData();
        wheelData.wheelId = R.drawable.flower_daisy;
        wheelData.wheelName = "Daisy";
        flowerList.add(wheelData);

        wheelData = new WheelData();
        wheelData.wheelId = R.drawable.flower_sakura;
        wheelData.wheelName = "Sakura";
        flowerList.add(wheelData);

        wheelData = new WheelData();
        wheelData.wheelId = R.drawable.star;
        wheelData.wheelName = "Start";
        flowerList.add(wheelData);

        wheelData = new WheelData();
        wheelData.wheelId = R.drawable.redtim;
        wheelData.wheelName = "Heart";
        flowerList.add(wheelData);


        wheelData = new WheelData();
        wheelData.wheelId = R.drawable.snow;
        wheelData.wheelName = "Snow";
        flowerList.add(wheelData);


        wheelData = new WheelData();
        wheelData.wheelId = R.drawable.tim2;
        wheelData.wheelName = "Dynamic color Heart";
        flowerList.add(wheelData);

        wheelData = new WheelData();
        wheelData.wheelId = R.drawable.leaf;
        wheelData.wheelName = "Leaf";
        flowerList.add(wheelData);

        wheelData = new WheelData();
        wheelData.wheelId = R.drawable.bell;
        wheelData.wheelName = "Christmas";
        flowerList.add(wheelData);
        return flowerList;
    }

    //Xoay vòng promo ( p6 -> p7 -> p1 -> p2)
    public static String nextPromo(String currentPromoImage) {
        // A name without a number makes parseInt throw. Example with seven entries in promoList:
        // "p6" gives 6 < 7, so "p7" is tried; if p7 is not white-listed, nextPromo("p7") sees 7 >=
        // 7 and returns "p1". Each recursive call starts from a higher number, so the recursion
        // always ends.
        int promo = Integer.parseInt(currentPromoImage.replace("p", "").trim());
        //If runout promo -> back to p1
        if (promo >= promoList.size()) {
            return "p1";
        }
        promo++;
        String newPromo = "p" + promo;
        File promoFile = new File("/data/data/com.quanedor.dragon/files/data/" + newPromo);
        // skip promos that are not white-listed
        if (!Arrays.asList(EventTracker.getInstance().getWhiteList().split(",")).contains(newPromo)) {
            return nextPromo(newPromo);
        }
        // A white-listed promo whose data file is absent also wraps back to p1.
        if (!promoFile.exists()) {
            return "p1";
        } else {
            return newPromo;
        }

    }

    /**
     * Advances to the next promo image stored on disk, wrapping back to p1,
     * and adds it to the white list.
     */
    public static String nextPromoImage() {
        // Reloads before the white list is read below, so the membership check sees what is stored
        // now.
        EventTracker.getInstance().reload();
        Log.d("dev debug", "privious  promo image " + promoIndex);
        promoIndex++;

        // Example: promoIndex 3 becomes 4; if file p4 is missing, the index is reset to 1 and
        // saved, and "p1" is returned without touching the white list.
        if (!new File("/data/data/com.quanedor.dragon/files/data/p" + promoIndex).exists()) {
            promoIndex = 1;
            Preferences.getInstance().putInt("CURRENTPROMOIMAGE", promoIndex);
            return "p1";
        }
        Preferences.getInstance().putInt("CURRENTPROMOIMAGE", promoIndex);
        String whiteList = EventTracker.getInstance().getWhiteList();
        // Appends the new name only when it is absent, so repeated calls add no duplicates to the
        // comma-separated list.
        if (!Arrays.asList(whiteList.split(",")).contains("p" + promoIndex)) {
            Preferences.getInstance().putString("WHITE_LIST", whiteList + ",p" + promoIndex);
        }
        return "p" + promoIndex;

    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            // If either getNetworkInfo call returns null, requireNonNull throws and the method
            // returns false; Wi-Fi is checked first, and a connected Wi-Fi skips the mobile check.
            final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            return Objects.requireNonNull(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).isConnected() || Objects.requireNonNull(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).isConnected();
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public static void showConsentForm(Context context, ConsentCallback callback) {
        // Kept in a static field that the listener reads when the form closes, so a later call
        // replaces the callback for any form still open.
        AppUtils.callback = callback;
        URL url = null;
        try {
            // If consentUrl is malformed, url stays null and is passed to the builder as null.
            url = new URL(consentUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(context, url);
        builder.withListener(new ConsentFormListener() {
            @Override
            public final void onConsentFormClosed(ConsentStatus status, Boolean flag) {
                // The status is recorded and the callback runs only when the SDK reports the flag
                // as false.
                if (!flag) {
                    consentStatus = status;
                    AppUtils.callback.onConsentResult();
                    Log.d("dev debug", "Consent from is close with status " + status.toString());
                }
            }

            @Override
            public final void onConsentFormError(String error) {
                Log.d("dev debug", error);
            }

            @Override
            public final void onConsentFormLoaded() {

                Log.d("dev debug", "Consent form is loaded ");
                try {
                    // This reads the static consentForm field, so it must be assigned before load()
                    // is called below.
                    consentForm.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onConsentFormOpened() {
                Log.d("dev debug", "Consent form is opened");
            }
        });
        // Offering both options means the close status can be PERSONALIZED or NON_PERSONALIZED,
        // and buildAdRequest acts on the latter.
        builder.withPersonalizedAdsOption();
        builder.withNonPersonalizedAdsOption();
        consentForm = builder.build();
        try {
            // Loading leads to onConsentFormLoaded, which shows the form, so this method returns
            // before the user has chosen.
            consentForm.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AdRequest buildAdRequest() {
        // Non-personalized ads are requested only when npaEnabled is true and the stored consent
        // is NON_PERSONALIZED; an UNKNOWN or PERSONALIZED status gives a plain request.
        if (npaEnabled && consentStatus == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            // The AdMob adapter reads the extra "npa" set to "1" as a request for non-personalized
            // ads.
            extras.putString("npa", "1");
            Log.d("dev debug", "Request npa ads");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            return builder.build();
        }
        Log.d("dev debug", "Request personalized ads");
        return new AdRequest.Builder().build();
    }
}
