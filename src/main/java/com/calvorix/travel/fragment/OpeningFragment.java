/*
 * Drives the startup screen through three checks in a fixed order: a force-update check run by the
 * host activity, mobile access registration, and the configuration request. proceedLanding runs
 * whichever check is still unfinished. It is re-entered from onResume, onForceUpdateChecked,
 * network reconnection, ResumeOpeningApiFromError events, and the static helpers that
 * MobileAccessCallback and RetryErrorRunnable call. Three flags record progress, and enAuthPending
 * stops a second registration request from starting while one is out. Once configuration arrives,
 * onConfigReady applies the first-run POS and asks the activity to show the landing page.
 */
package com.calvorix.travel.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.google.gcm.GCMServerUtilities;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;
import com.calvorix.travel.activities.LandingFragmentActivity;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.MobileRegistrationApi;
import com.calvorix.travel.base.BaseFragment2;
import com.calvorix.travel.model.Event;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OpeningFragment extends BaseFragment2 {


    private static String TAG = "OpeningNew";
    AnimationDrawable loadingAnimation;
    private TextView versionText;
    private ImageView loadingImage;
    private TextView networkStatusText;
    /**
     * Set only by onForceUpdateChecked; until then every proceedLanding asks the activity for the
     * check again.
     */
    private boolean forceUpdateChecked = false;
    boolean mobileAccessChecked = false;
    /**
     * Set only in onConfigReady, so each proceedLanding calls requestConfiguration again until an
     * answer arrives.
     */
    private boolean configurationRequested = false;
    private MobileRegistrationApi authRequest;
    /**
     * True while a registration request is out; cleared by MobileAccessCallback on either outcome
     * and in onDestroyView.
     */
    boolean enAuthPending = false;

    public OpeningFragment() {

    }

    /**
     * Lets MobileAccessCallback set enAuthPending; it returns the value it stored.
     */
    static boolean access$2300(OpeningFragment fragment, boolean argument2) {
        fragment.enAuthPending = argument2;
        return argument2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_opening, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((LandingFragmentActivity) getActivity()).setToolbarVisible(false);
        }
        this.versionText = (TextView) getView().findViewById(R.id.tv_version);
        this.loadingImage = (ImageView) getView().findViewById(R.id.imgLoadingAni);
        this.loadingAnimation = (AnimationDrawable) this.loadingImage.getBackground();
        // Start is posted to the image's queue so it runs after the view is attached, not during
        // onActivityCreated.
        this.loadingImage.post(new StartAnimationRunnable(this));
        this.networkStatusText = (TextView) getView().findViewById(R.id.tvNetworkStatus);
        ImageView imageView2 = this.loadingImage;
        int i;
        // 0 and 8 are View.VISIBLE and View.GONE, so the loading image is hidden when no network
        // is available.
        if (AppUtils.isNetworkAvailable(getContext())) {
            i = 0;
        } else {
            i = 8;
        }
        imageView2.setVisibility(i);
        Log.i(TAG, "onActivityCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // Each resume re-enters the startup chain, so a check interrupted by leaving the screen
        // continues from where it stopped.
        proceedLanding();
    }

    public void onForceUpdateChecked() {
        this.forceUpdateChecked = true;
        proceedLanding();
    }

    @Override
    protected void onConfigReady() {
        this.configurationRequested = true;
        // The key defaults to true, so this block runs for the first configuration only and then
        // writes false.
        if (AppPrefs.getPrefs(getContext()).getBoolean("key_first_pos", true)) {
            AppPrefs.getPrefs(getContext()).edit().putBoolean("key_first_pos", false).commit();
            String pos = AppConfig.configuration.pos;
            AppPrefs.setPosCode(getContext(), pos);
            getBaseActivity().applyDefaultLanguage();
            if (pos.equalsIgnoreCase("ph")) {
                AppPrefs.setConfigChild(getContext(), 0);
                AppPrefs.setConfigInfant(getContext(), 0);
            }
            getBaseActivity().setCurrencyByCode(pos);
            getBaseActivity().refreshMenu();
        }
        ((LandingFragmentActivity) getActivity()).showLanding();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
    }

    /**
     * Reconnecting fades the loading image in and restarts the landing chain; disconnecting stops
     * the animation and fades the image out over 200 ms.
     */
    @Override
    @SuppressWarnings("unused")
    public void onMessageEvent(Event.NetworkStatusChange event) {
        float alpha;
        if (event.isConnected) {
            this.loadingImage.setVisibility(View.VISIBLE);
            this.loadingAnimation.start();
        } else {
            this.loadingAnimation.stop();
        }
        ViewPropertyAnimator animate = this.loadingImage.animate();
        if (event.isConnected) {
            alpha = 1.0f;
        } else {
            alpha = 0.0f;
        }
        animate.alpha(alpha).setDuration(200).start();
        setOfflineVisible(!AppUtils.isNetworkAvailable(getActivity()));
        if (event.isConnected) {
            proceedLanding();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onMessageEvent(Event.ResumeOpeningApiFromError event) {
        proceedLanding();
    }

    /**
     * Each call starts at most one step, the first whose flag is false. That step must come back
     * here for the next one to run; e.g. checkMobileAccess sets mobileAccessChecked and calls
     * proceedLanding itself.
     */
    final void proceedLanding() {
        if (!this.forceUpdateChecked) {
            showForceUpdate();
        } else if (!this.mobileAccessChecked) {
            checkMobileAccess();
        } else if (!this.configurationRequested) {
            Log.i(TAG, "getConfigurationRequest");
            requestConfiguration();
        }
    }

    private void showForceUpdate() {
        if (getActivity() != null) {
            Log.i(TAG, "getForceUpdate");
            ((LandingFragmentActivity) getActivity()).checkForceUpdate();
        }
    }

    private void checkMobileAccess() {
        Log.i(TAG, "getMobileAccess");
        if (!TextUtils.isEmpty(AppPrefs.getEncryptedUuid(getContext())) && AppPrefs.isMobileAccessEnabled(getContext())) {
            this.mobileAccessChecked = true;
            proceedLanding();
            return;
        }
        // If the encrypted UUID is still empty after saving, registration is skipped and the chain
        // continues without it.
        AppUtils.saveEncryptedUuid(getContext());
        if (TextUtils.isEmpty(AppPrefs.getEncryptedUuid(getContext()))) {
            this.mobileAccessChecked = true;
            proceedLanding();
            return;
        }
        requestMobileAccess();
    }

    private void requestMobileAccess() {
        if (this.mobileAccessChecked) {
            proceedLanding();
        } else if (!this.enAuthPending) {
            Log.i(TAG, "getMobileAccess");
            this.enAuthPending = true;
            if (this.authRequest != null) {
                this.authRequest.cancel();
            }
            this.authRequest = new MobileAccessCallback(this);
            this.authRequest.setRequest(1, DataObjectManager.ENetAuthObj.class, AppConfig.mobileAccessUrl);
            try {
                // The UUID is URL-encoded before sending; if encoding throws, registerMobile is
                // skipped but start still runs.
                this.authRequest.registerMobile(getContext(), URLEncoder.encode(GCMServerUtilities.getUUID(getContext()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            this.authRequest.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.authRequest != null) {
            this.authRequest.cancel();
        }
        this.enAuthPending = false;
    }

    /**
     * Records granted access in preferences, so a later checkMobileAccess with a stored encrypted
     * UUID skips registration, then continues the chain.
     */
    static void access$2900(OpeningFragment fragment) {
        AppPrefs.getPrefs(fragment.getContext()).edit().putBoolean("key_mobile_access", true).commit();
        fragment.mobileAccessChecked = true;
        fragment.proceedLanding();
    }

    /**
     * Errors other than NoConnectionError are shown with the mobile access URL attached. A
     * NoConnectionError retries the chain only if the network now reports available. An error
     * whose volleyError is null is ignored.
     */
    static void access$3000(OpeningFragment fragment, Event.RequestError error) {
        if (error.volleyError != null) {
            if (!(error.volleyError instanceof NoConnectionError)) {
                error.url = AppConfig.mobileAccessUrl;
                fragment.showRequestError(error);
                return;
            }
            if (AppUtils.isNetworkAvailable(fragment.getContext())) {
                fragment.proceedLanding();
            }
        }
    }
}
