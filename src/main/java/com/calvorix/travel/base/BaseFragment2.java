/*
 * Base for the app's page fragments; it ties their lifecycle to the hosting BaseFragmentActivity
 * and to the EventBus. Subclasses supply a layout and hooks. onActivityCreated runs initViews and
 * then loadData, and it sets the title, drawer and offline indicator; onResume calls refreshView
 * whenever the saved language differs from the last one seen. requestConfiguration starts one
 * configuration request at a time through FragmentConfigApi, which reports back through
 * onConfigReady or handleRequestError. Request errors from the bus open an ErrorFragment, guarded
 * by a static flag that all fragments share.
 */
package com.calvorix.travel.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.NoConnectionError;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.LoadMode;
import com.calvorix.travel.activities.LandingFragmentActivity;
import com.calvorix.travel.api.ConfigurationApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.fragment.ErrorFragment;
import com.calvorix.travel.fragment.OpeningFragment;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment2 extends BaseFragment {
    private View rootView;
    public BaseFragmentActivity baseActivity;
    private ConfigurationApi configApi;
    private int layoutId;
    private String currentLanguage;
    /**
     * Guards requestConfiguration. FragmentConfigApi clears it when a response or error arrives,
     * and onDestroyView clears it too, so a new request can start.
     */
    boolean configRequested = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null container leaves nowhere to attach the view, so no view is created. A layout id
        // of 0, which is the default, also gives a fragment without a view.
        if (container == null) {
            return null;
        }

        layoutId = getLayoutId();
        if (layoutId == 0) {
            return null;
        }

        return inflater.inflate(layoutId, container, false);
    }

    protected final void requestConfiguration() {
        if (configRequested) {
            return;
        }
        configRequested = true;

        // Any earlier request is cancelled before its reference is replaced.
        if (configApi != null) {
            configApi.cancel();
        }
        configApi = new FragmentConfigApi(this);
        configApi.loadConfiguration(getContext(), LanguageHelper.getLocaleTag(getContext()));
        configApi.setRequest(1, DataObjectManager.ConfigurationObject.class, AppConfig.configUrl);
        configApi.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rootView = getView();
        baseActivity = (BaseFragmentActivity) getActivity();
        // baseActivity is set here rather than in onAttach, so it stays null until the activity is
        // created. onResume, showRequestError and onDestroy depend on it.
        baseActivity.setBackMode(LoadMode.MODE_TWO);

        initViews();
        loadData();

        if (!AppUtils.isNetworkAvailable(getActivity())) {
            // An ErrorFragment never turns the offline indicator on. The indicator only appears
            // when the host is a LandingFragmentActivity.
            setOfflineVisible(!(this instanceof ErrorFragment));
        }

        if (getActivity() instanceof BaseFragmentActivity) {
            BaseFragmentActivity activity = (BaseFragmentActivity)getActivity();
            String titleText = getTitleText();
            if (activity.getTitleBar() != null) {
                activity.getTitleBar().setTitle(titleText);
            }
            ((BaseFragmentActivity) getActivity()).setDrawerEnabled(isDrawerEnabled());
        }
    }

    /**
     * rootView is set only between onActivityCreated and onDestroyView, and this call throws
     * outside that window.
     */
    public final View findView(int resId) {
        return rootView.findViewById(resId);
    }

    public final BaseFragmentActivity getBaseActivity() {
        return baseActivity;
    }

    /**
     * The host as a BaseFragmentActivity, read from the fragment, so null while detached.
     */
    public final BaseFragmentActivity getHostActivity() {
        return (BaseFragmentActivity) getActivity();
    }

    public final BaseFragmentActivity parentActivity() {
        return getHostActivity();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.RequestError event) {
        showRequestError(event);
    }

    public final void showRequestError(Event.RequestError error) {
        if (baseActivity == null || ErrorFragment.isErrorShown) {
            return;
        }
        // The flag is static, so once it is set no fragment can open another ErrorFragment until
        // something clears it.
        ErrorFragment.isErrorShown = true;

        baseActivity.showFragment(ErrorFragment.newInstance(error), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        rootView = null;
        // Resetting the flag lets a recreated view request configuration again. The pending
        // request is cancelled along with the view.
        configRequested = false;
        if (configApi != null) {
            configApi.cancel();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity)context).registerFragment(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // currentLanguage starts as null, so the first resume always calls refreshView. Later
        // resumes call it only after the saved language has changed, for example after a switch
        // made on another page.
        if (currentLanguage == null || !currentLanguage.equals(LanguageHelper.getSavedLanguage(baseActivity.getApplicationContext()))) {
            currentLanguage = LanguageHelper.getSavedLanguage(baseActivity.getApplicationContext());
            refreshView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when an already registered subscriber registers again, so the check
        // skips registration in that case.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (baseActivity != null) {
            // Undoes onAttach's registerFragment, but only if onActivityCreated had set
            // baseActivity.
            baseActivity.unregisterFragment(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.NetworkStatusChange event) {
        if (this instanceof ErrorFragment) {
            return;
        }

        // On each network change, the offline indicator is shown when no network is available and
        // hidden otherwise.
        setOfflineVisible(!AppUtils.isNetworkAvailable(getActivity()));
    }

    protected final void setOfflineVisible(boolean visible) {
        if (getActivity() != null && getActivity() instanceof LandingFragmentActivity) {
            ((LandingFragmentActivity) getActivity()).setNetworkIndicator(visible);
        }
    }

    protected final void setLandingLoaderVisible(boolean visible) {
        if (getActivity() != null && getActivity() instanceof LandingFragmentActivity) {
            ((LandingFragmentActivity) getActivity()).loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the activity's toolbar.
     */
    protected final void setHeaderEnabled(boolean enabled) {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).setToolbarVisible(enabled);
        }
    }

    protected final void enableDrawer(boolean enabled) {
        if (getActivity() != null && getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).setDrawerEnabled(enabled);
        }
    }

    /**
     * Handle request error which has happened when loading configuration.
     * @param error Request error.
     */
    void handleRequestError(Event.RequestError error) {
        // Only the opening fragment reacts here. A NoConnectionError retries the configuration
        // request if a network is now available and is dropped otherwise; any other error is shown
        // in an ErrorFragment with the configuration URL attached. Errors without a volleyError,
        // and all errors in other fragments, are ignored.
        if (this instanceof OpeningFragment && error.volleyError != null) {
            if (error.volleyError instanceof NoConnectionError) {
                if (AppUtils.isNetworkAvailable(getContext())) {
                    requestConfiguration();
                }
                return;
            } else {
                error.url = AppConfig.configUrl;
                showRequestError(error);
                return;
            }
        }
    }

    /**
     * Overridable method called when the configuration request fails.
     * @param error Request error.
     */
    @SuppressWarnings("EmptyMethod") protected void onRequestError(Event.RequestError error) {}

    protected int getLayoutId() {return 0;}

    protected void initViews() {}

    protected void loadData() {}

    protected void onConfigReady() {}

    /**
     * Overridable method that puts the page's localized texts on its views again.
     */
    protected void refreshView() {}

    protected String getTitleText() {
        return "";
    }

    protected boolean isDrawerEnabled() {return false;}

}
