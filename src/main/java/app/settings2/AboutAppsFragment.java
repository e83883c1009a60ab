/*
 * Builds an About screen with the version text, an underlined privacy link and a consent button.
 * The button is shown only when AppUtils.npaEnabled is set. Both views report to onClick, which
 * branches on view id: the link opens AppUtils.consentUrl in a viewing app, and the button shows
 * the consent form with this fragment as the callback.
 */
package app.settings2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanedor.dragon.R;

import sa.AppUtils;

import app.consent.ConsentCallback;

public class AboutAppsFragment   extends BaseFragment   implements View.OnClickListener , ConsentCallback {

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the consent form shown from onClick, which only runs after the fragment is
        // attached.
        this.context = context;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public AboutAppsFragment() {

    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_about_apps, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        TextView tvVersion = view.findViewById(R.id.tv_version);
        tvVersion.setText("Version:202.GG");
        TextView tvPrivacy = view.findViewById(R.id.tv_privacy);
        // OR-ing keeps the existing paint flags and adds only the underline.
        tvPrivacy.setPaintFlags(tvPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacy.setOnClickListener(this);
        Button btConsent = view.findViewById(R.id.bt_consent);
        btConsent.setOnClickListener(this);
        // The listener is still attached, but a GONE button cannot be clicked and takes no space
        // in the layout.
        if(!AppUtils.npaEnabled){
            btConsent.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_privacy) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The URL is parsed exactly as held in AppUtils.consentUrl, with no check before
            // launch.
            intent.setData(Uri.parse(AppUtils.consentUrl));
            startActivity(intent);
        } else if(id == R.id.bt_consent){
            // This fragment is the consent callback, and onConsentResult does nothing, so the
            // screen is not refreshed after the form closes.
            AppUtils.showConsentForm(context, this);
        }
    }

    @Override
    public final void onConsentResult() {
    }
}
