/*
 * Main settings menu, where each button either launches an activity (the live wallpaper chooser or
 * the image chooser) or swaps a settings fragment into flContent and pushes it onto the back stack
 * under its class name. Most paths also call helper.showAd(). onViewCreated binds the buttons and,
 * while AppUtils.flowerList is empty, starts a DataLoadTask on the thread pool with this fragment
 * as its callback; onResult ignores the outcome. onResume picks which of the apply and lockscreen
 * buttons are visible from the platform version, WallpaperService.instance and a package lookup.
 */
package app.settings2;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import app.ads.AdsManager;
import listeners.Callback;
import app.task.DataLoadTask;
import sa.AppUtils;

import com.quanedor.dragon.R;
import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;

public class MasterFragment extends BaseFragment implements View.OnClickListener, Callback<Boolean> {
    /**
     * Holds the inflated layout; onViewCreated finds every button through it.
     */
    public View rootView2;
    /**
     * Set by the Activity constructor or else by onAttach, so it is non-null by the time onClick
     * can run.
     */
    public AdsManager helper;
    public Button applyButton;
    public Button lockscreenButton;

    public MasterFragment() {
    }

    /**
     * Starts from the application context. onClick calls helper.showAd() for every button except
     * btApply and btMore; onAttach creates helper when the empty constructor was used.
     */
    public MasterFragment(Activity activity) {
        super();
        context = QUANEDORApplication.instance;
        helper = new AdsManager(activity);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Creates an AdsManager only when the constructor did not, so a helper passed in that way
        // is kept.
        if (helper == null) {
            helper = new AdsManager(requireActivity());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.fragment_master, container, false);
        return rootView2;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On 8.1 and later the lockscreen button is hidden only while no WallpaperService instance
        // exists, and otherwise keeps its current visibility. Below 8.1 it is always made visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (WallpaperService.instance == null) {
                lockscreenButton.setVisibility(View.GONE);
            }
        } else {
            lockscreenButton.setVisibility(View.VISIBLE);
        }

        // Starts true and turns false when the package is not found, the lookup returns null, or
        // neither system flag is set. Only a true result shows the lockscreen button labelled
        // Start and hides the apply button; a false result leaves both as they are.
        boolean installed = true;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("android.service.wallpaper.WallpaperService", PackageManager.GET_ACTIVITIES);
            // The mask is nonzero when either flag is set. For example, a package flagged
            // FLAG_SYSTEM alone passes.
            if (packageInfo == null || (packageInfo.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0) {
                installed = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            lockscreenButton.setVisibility(View.VISIBLE);
            lockscreenButton.setText("Start");
            applyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        applyButton = (Button) rootView2.findViewById(R.id.btApply);
        applyButton.setOnClickListener(this);
        Button bChooseFromList = (Button) rootView2.findViewById(R.id.bt_choose_lwp);
        bChooseFromList.setOnClickListener(this);
        // onResume dereferences applyButton and lockscreenButton, so both must be assigned here
        // before onResume runs.
        lockscreenButton = (Button) rootView2.findViewById(R.id.btLockscreen);
        lockscreenButton.setOnClickListener(this);
        Button btTouch = (Button) rootView2.findViewById(R.id.btTouch);
        btTouch.setOnClickListener(this);
        Button btEffect = (Button) rootView2.findViewById(R.id.btEffect);
        btEffect.setOnClickListener(this);
        Button btParticle = (Button) rootView2.findViewById(R.id.btParticle);
        btParticle.setOnClickListener(this);
        Button btSensor = (Button) rootView2.findViewById(R.id.btSensor);
        btSensor.setOnClickListener(this);
        Button btAuto = (Button) rootView2.findViewById(R.id.btAuto);
        btAuto.setOnClickListener(this);
        Button btMore = (Button) rootView2.findViewById(R.id.btMore);
        btMore.setOnClickListener(this);
        // Loads the data only while the list is empty, so recreating the view after a load starts
        // no second task.
        if (AppUtils.flowerList.size() == 0) {
            final DataLoadTask task = new DataLoadTask(context, this);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    public final void onReset() {

    }

    @Override
    public final void onClick(View view) {
        // Built on every click but committed only in the fragment cases. The four animations are,
        // in order, enter and exit for the push, then enter and exit when the back stack pops.
        FragmentTransaction trans = requireActivity().getSupportFragmentManager().beginTransaction();
        trans.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right, R.anim.slide_in_right);
        AdsManager helper = this.helper;
        switch (view.getId()) {
            case R.id.btApply:
                // The component extra names this app's wallpaper service for the chooser, and the
                // toast tells the user which entry to pick. A failed launch, such as no activity
                // handling the action, is caught and printed, so the click does not crash.
                final Intent tmpIntent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                tmpIntent.putExtra("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", new ComponentName(context, com.quanedor.jesus.WallpaperService.class));
                Toast.makeText(requireContext(), "Choose " + requireContext().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                try {
                    startActivity(tmpIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bt_choose_lwp:
                Intent intent = new Intent(requireContext(), Imagerchooser.class);
                intent.putExtra("from", 0);
                startActivity(intent);
                helper.showAd();
                break;
            case R.id.btLockscreen:
                // Each fragment receives this fragment's context through its constructor.
                trans.replace(R.id.flContent, new LockscreenFragment(context), null);
                trans.addToBackStack(LockscreenFragment.class.getName());
                trans.commit();
                helper.showAd();
                break;
            case R.id.btTouch:
                trans.replace(R.id.flContent, new TouchConfigFragment(context), null);
                trans.addToBackStack(TouchConfigFragment.class.getName());
                trans.commit();
                helper.showAd();
                break;
            case R.id.btEffect:
                trans.replace(R.id.flContent, new EffectConfigFragment(context), null);
                trans.addToBackStack(EffectConfigFragment.class.getName());
                trans.commit();
                helper.showAd();
                break;
            case R.id.btParticle:
                trans.replace(R.id.flContent, new ParticleConfigFragment(context), null);
                trans.addToBackStack(ParticleConfigFragment.class.getName());
                trans.commit();
                helper.showAd();
                break;
            case R.id.btSensor:
                trans.replace(R.id.flContent, new SensorConfigFragment(context), null);
                trans.addToBackStack(SensorConfigFragment.class.getName());
                trans.commit();
                helper.showAd();
                break;
            case R.id.btAuto:
                trans.replace(R.id.flContent, new AutoChangeBgFragment(context), null);
                trans.addToBackStack(AutoChangeBgFragment.class.getName());
                trans.commit();
                helper.showAd();
                break;
            // The only fragment path without an ad call.
            case R.id.btMore:
                trans.replace(R.id.flContent, new MoreAppsFragment(context), null);
                trans.addToBackStack(MoreAppsFragment.class.getName());
                trans.commit();
                break;
        }
    }

    @Override
    public final void onResult(Boolean result) {
    }
}
