/*
 * Hosts every screen and the shared chrome around them. onCreate binds the views, records the
 * network state and registers the connectivity receiver; on a first run it also asks Firebase
 * Dynamic Links for a link in the launch intent. onDestroy undoes the receiver, the pending
 * handler posts and any force-update request. Screen changes go through the show, add, remove and
 * back-to methods. These tag each transaction and back-stack entry with the fragment's class name,
 * so later lookups by name find it. stateSaved gates delayed transactions, and leaveDialogShown
 * keeps only one leave dialog open at a time.
 */
package com.calvorix.travel.base;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.ForceUpdateApi;
import com.calvorix.travel.fragment.ErrorFragment;
import com.calvorix.travel.fragment.LandingFragment;
import com.calvorix.travel.fragment.SlideMenuFragment;
import com.calvorix.travel.model.Event;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The app's one activity base: every screen is a fragment in R.id.fragment_container, shown and
 * removed through the members below. It also holds the toolbar, the drawer with SlideMenuFragment,
 * the loading and searching views, the network receiver and the force-update check.
 */
public class BaseFragmentActivity extends AppCompatActivity {

    /**
     * Runs the delayed fragment transactions.
     */
    public Handler handler = new Handler();
    /**
     * True between onSaveInstanceState and the next onResume; a transaction then would fail, so
     * DelayedShowFragment waits.
     */
    public boolean stateSaved = false;
    /**
     * Waits so far of the pending DelayedShowFragment; reset by each showFragmentDelayed.
     */
    public int delayCount = 0;
    /**
     * True while the hotel searching view animates.
     */
    public boolean animating = false;
    /**
     * Network availability as last recorded by NetworkStatusReceiver.
     */
    public boolean landingFlag = true;
    /**
     * True while a leave dialog is open, so a second one is not stacked on it.
     */
    public boolean leaveDialogShown = false;
    /**
     * Link found by the first-run dynamic link lookup; LandingFragmentActivity consumes it.
     */
    public Uri dataUri;
    /**
     * This class only ever clears it, in collapseMenu.
     */
    public boolean isMenuVisible = false;
    public ProgressBar progressBar;
    public View networkIndicator;
    public View loadingLayout;
    public View hotelSearchingView;

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    /**
     * Null until setupMenuFragment runs, which is why setDrawerEnabled checks it.
     */
    private DrawerToggle drawerToggle;
    private View searchingView;
    private TextView loadingText;
    private TextView locationText;
    private MenuItem searchItem;
    /**
     * Kept so that onDestroy unregisters the same instance onCreate registered; unregisterReceiver
     * throws for a receiver that is not registered.
     */
    private NetworkStatusReceiver networkReceiver;
    /**
     * Holds at most one check in flight: checkForceUpdate cancels the previous request, and
     * onDestroy cancels the last one.
     */
    private ForceUpdateApi forceUpdateRequest;
    private int backMode;
    /**
     * Registered screens, kept without duplicates by registerFragment; contains and remove both
     * rely on the fragments' equals.
     */
    private final ArrayList<BaseFragment2> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because every findViewById below returns null until the layout is
        // inflated.
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        networkIndicator = findViewById(R.id.loNetworkIndicator);
        loadingLayout = findViewById(R.id.loadingLayout);
        searchingView = findViewById(R.id.loSearching);
        hotelSearchingView = findViewById(R.id.loHotelSearching);
        loadingText = (TextView) findViewById(R.id.tvLoadingText);
        locationText = (TextView) findViewById(R.id.tvLocationText);

        // Seeded before the receiver is registered, so landingFlag already holds a value even if
        // no connectivity broadcast ever arrives.
        landingFlag = AppUtils.isNetworkAvailable(this);
        networkReceiver = new NetworkStatusReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // A link that installed the app is looked up once, on the first run.
        if (!AppPrefs.getPrefs(this).getBoolean("key_first_running", false)) {
            // The key reads false until something stores true, so this lookup repeats on every
            // launch until then. The listeners are scoped to this activity, so they are dropped
            // once it stops, and a failed lookup goes to IgnoringFailureListener.
            FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                    .addOnSuccessListener(this, new FirstRunSuccessListener(this))
                    .addOnFailureListener(this, new IgnoringFailureListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        // A null token removes every pending Runnable, so no DelayedShowFragment can run against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (forceUpdateRequest != null) {
            forceUpdateRequest.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Transactions are allowed again once the activity resumes, which releases any
        // DelayedShowFragment waiting on the flag.
        stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before super saves the state, so anything posted while saving already sees the flag.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Places the drawer's SlideMenuFragment (once; a re-created activity gets it back from the
     * fragment manager) and joins the drawer to the toolbar.
     */
    protected final void setupMenuFragment(Bundle savedInstanceState) {
        // Uses drawerLayout and toolbar, which onCreate binds, so this must run after onCreate.
        drawerToggle = new DrawerToggle(this, this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState matches the toolbar icon to the drawer's current open or closed state.
        drawerToggle.syncState();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_container, new SlideMenuFragment()).commit();
        }
    }

    private SlideMenuFragment getMenuFragment() {
        Fragment menu = getSupportFragmentManager().findFragmentById(R.id.menu_container);
        // The instanceof check also yields null when menu_container is still empty, e.g. before
        // setupMenuFragment's commit has executed.
        return menu instanceof SlideMenuFragment ? (SlideMenuFragment) menu : null;
    }

    public final Toolbar getTitleBar() {
        return toolbar;
    }

    public final void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A disabled drawer is locked closed and its toolbar button hidden.
     */
    public final void setDrawerEnabled(boolean enabled) {
        drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (drawerToggle != null) {
            drawerToggle.setDrawerIndicatorEnabled(enabled);
        }
    }

    public final void collapseMenu() {
        isMenuVisible = false;
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Redraws the drawer's language and currency rows.
     */
    public final void refreshMenu() {
        SlideMenuFragment menu = getMenuFragment();
        // The view check skips a menu fragment that has no view, such as one not yet created.
        if (menu != null && menu.getView() != null) {
            ((BaseFragment2) menu).refreshView();
        }
    }

    /**
     * Switches the app language through the drawer, as if the user picked it there.
     */
    public final void selectMenuItem(String languageId) {
        SlideMenuFragment menu = getMenuFragment();
        // Null or empty ids are ignored, and so is any call made before the menu fragment exists.
        if (menu != null && !TextUtils.isEmpty(languageId)) {
            menu.changeLanguage(languageId);
        }
    }

    /**
     * Switches to the language of the point of sale.
     */
    public final void applyDefaultLanguage() {
        SlideMenuFragment menu = getMenuFragment();
        if (menu != null) {
            menu.refreshLanguages();
        }
    }

    /**
     * SG pays in SGD, every other point of sale in HKD (the same default as the searches use).
     */
    public final void setCurrencyByCode(String posCode) {
        // nullToEmpty turns a null code into "", which then gets HKD; the match ignores case, so
        // "SG" and "sg" both pick SGD.
        AppPrefs.setCurrency(this, AppUtils.nullToEmpty(posCode).equalsIgnoreCase("sg") ? "SGD" : "HKD");
        // Redraws the drawer at once, so it shows the new currency straight away.
        refreshMenu();
    }

    /**
     * A changed point of sale drops the data cached for the old one.
     */
    public final void applyPosChange(boolean changed) {
        // The flag is written either way, so a call with false clears any reload still pending.
        AppConfig.reloadConfigure = changed;
        if (changed) {
            AppUtils.clearCachedData();
        }
        refreshMenu();
    }

    /**
     * Applies the saved language to this activity's resources, so text the system formats
     * follows it.
     */
    public final void applyLocale() {
        Configuration config = getResources().getConfiguration();
        config.locale = Locale.forLanguageTag(LanguageHelper.getLanguageTag(this));
        // updateConfiguration writes into this activity's Resources; text already set on views
        // stays until it is read again.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Re-reads the localized texts that the activity itself shows.
     */
    public final void refreshLocale() {
        // searchItem stays null until getSearchItem first builds it, so before that there is
        // nothing to retitle.
        if (searchItem != null) {
            searchItem.setTitle(LanguageHelper.getLocalizedString("search", this));
        }
    }

    /**
     * Puts the default text back on the hotel searching view.
     */
    public final void resetCancelText() {
        setLoadingText(LanguageHelper.getLocalizedString("hotel_search_loading", this));
    }

    /**
     * Drops the cached city and airport lists, so the pickers load them again in the new
     * language.
     */
    public final void loadCityList() {
        AppUtils.clearCachedData();
    }

    /**
     * Clears the stored flight and hotel search inputs, so the forms start from their defaults.
     * Language, point of sale, currency and device keys stay.
     */
    public final void clearPreferences() {
        android.content.SharedPreferences.Editor editor = AppPrefs.getPrefs(this).edit();
        // Removals queue up in the editor during the loop and are applied together by commit
        // afterwards.
        for (String key : AppPrefs.getPrefs(this).getAll().keySet()) {
            String lower = key.toLowerCase(Locale.ENGLISH);
            if (lower.startsWith("key_config_") || lower.startsWith("key_ho_") || lower.startsWith("key_md")) {
                editor.remove(key);
            }
        }
        // commit writes synchronously, so the keys are already gone when this method returns.
        editor.commit();
    }

    public final void setBackMode(int mode) {
        backMode = mode;
    }

    public final void registerFragment(BaseFragment2 fragment) {
        // The contains check keeps each fragment listed once, however many times it registers.
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
    }

    public final void unregisterFragment(BaseFragment2 fragment) {
        fragments.remove(fragment);
    }

    /**
     * Replaces the current screen and puts it on the back stack under the fragment's class name.
     */
    public final void showFragment(Fragment fragment, boolean animate) {
        // The class name serves as both the fragment tag and the back-stack entry name, which
        // removeFragment and backToFragment rely on; two instances of one class therefore share a
        // tag.
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            // The four ids are enter, exit, popEnter and popExit, so going back replays the same
            // slide.
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        // commitAllowingStateLoss still commits after onSaveInstanceState, but the transaction is
        // lost if the activity is later restored from that saved state.
        transaction.replace(R.id.fragment_container, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    public final void showFragmentWithFade(Fragment fragment) {
        String tag = fragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.fragment_container, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /**
     * Puts the fragment over the current screen, which stays below it.
     */
    public final void addFragment(Fragment fragment, boolean animate) {
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        // add leaves the screen below attached, so popping this entry removes only the added
        // fragment.
        transaction.add(R.id.fragment_container, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /**
     * Shown on the next loop pass, waiting while the state is saved (see DelayedShowFragment).
     */
    public final void showFragmentDelayed(Fragment fragment, boolean animate) {
        // The post runs on the main looper after the current message, outside any transaction
        // already in progress.
        delayCount = 0;
        handler.post(new DelayedShowFragment(this, fragment, animate));
    }

    public final void showFragmentDelayed(Fragment fragment, int delayMillis) {
        delayCount = 0;
        // Always runs without animation; delayMillis defers the first attempt.
        handler.postDelayed(new DelayedShowFragment(this, fragment, false), delayMillis);
    }

    /**
     * The top screen is popped, which brings back the one below it; any other is just removed.
     */
    public final void removeFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        // Compares the fragment's tag with the top entry's name, following showFragment's
        // class-name convention. E.g. with entries [A, B] and fragment B, count is 2 and entry 1
        // is B, so the stack pops.
        if (count > 0 && fragment.getTag() != null && fragment.getTag().equals(manager.getBackStackEntryAt(count - 1).getName())) {
            manager.popBackStack();
        } else {
            // A fragment below the top, or one added without a back-stack entry, is removed
            // directly; any back-stack entry it has stays in place.
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public final void popFragment(Fragment fragment) {
        removeFragment(fragment);
    }

    /**
     * Pops every screen above the one shown under the class name; nothing happens when it is not
     * on the back stack.
     */
    /**
     * Pops back to the screen of that class: to its back-stack entry, or, for the landing screen
     * at the bottom of the stack, off the whole stack.
     */
    public final void backToFragment(String className) {
        // A tag found in the manager pops back to the entry of that name; flag 0 keeps that entry
        // itself on the stack.
        if (getSupportFragmentManager().findFragmentByTag(className) != null) {
            getSupportFragmentManager().popBackStack(className, 0);
        } else if (className.equals(LandingFragment.class.getName())) {
            // The landing screen is matched by class name alone, so it is reached even when the
            // manager holds no fragment with that tag.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public final void showFragment(String className) {
        backToFragment(className);
    }

    public final void popToFragment(String className) {
        backToFragment(className);
    }

    public final void backToMultiCityResult() {
        FragmentManager manager = getSupportFragmentManager();
        // Walks from the top entry down, so the nearest MultiFlightListFragment wins; if none is
        // found, nothing is popped. The lookup assumes each entry name equals its fragment's tag.
        for (int i = manager.getBackStackEntryCount() - 1; i >= 0; i--) {
            String name = manager.getBackStackEntryAt(i).getName();
            if (manager.findFragmentByTag(name) instanceof MultiFlightListFragment) {
                manager.popBackStack(name, 0);
                return;
            }
        }
    }

    /**
     * Back to the first screen: every stacked screen is popped.
     */
    public final void clearBackStack() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public final void dismissDialogs(FragmentManager manager) {
        // Dialogs are dismissed with state loss allowed, so this still works after
        // onSaveInstanceState.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * An open drawer closes first; then the shown screen may consume back (a web page going back
     * in its history); then the back stack pops; on the first screen the user is asked before the
     * app closes.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            collapseMenu();
            return;
        }
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current instanceof BaseFragment && ((BaseFragment) current).dismissTask()) {
            return;
        }
        // Once the stack is empty, only the first screen is left, and back reaches the leave
        // prompt below.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        // Further presses are ignored while the dialog is up.
        if (leaveDialogShown) {
            return;
        }
        leaveDialogShown = true;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(LanguageHelper.getLocalizedString("leave_app", this))
                .setPositiveButton(LanguageHelper.getLocalizedString("ok", this), new FinishOnClickListener(this))
                .setNegativeButton(LanguageHelper.getLocalizedString("cancel", this), new CancelOnClickListener(this))
                .create();
        // The listener is attached to the dialog itself, so it fires however the dialog closes,
        // whether by a button or by cancel.
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }

    /**
     * Asks before the page is left; yes removes it.
     */
    public final void showLeaveDialog(Fragment fragment) {
        if (leaveDialogShown) {
            return;
        }
        leaveDialogShown = true;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(LanguageHelper.getLocalizedString("leave_page", this))
                .setPositiveButton(LanguageHelper.getLocalizedString("ok", this), new DialogClickListener(this, fragment))
                .setNegativeButton(LanguageHelper.getLocalizedString("cancel", this), new CancelOnClickListener(this))
                .create();
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }

    /**
     * Each text is a string key (or a text that has none, shown as it is). A null title, negative
     * text or listener leaves that part out; a button without a listener just closes the dialog.
     */
    public final void showDialog(String title, String message, String positive, String negative,
                                 DialogInterface.OnClickListener positiveListener,
                                 DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        // Message and positive text pass through nullToEmpty before the lookup, while an empty
        // title or negative text leaves that part out entirely.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(LanguageHelper.getLocalizedString(AppUtils.nullToEmpty(message), this))
                .setCancelable(cancelable)
                .setPositiveButton(LanguageHelper.getLocalizedString(AppUtils.nullToEmpty(positive), this), positiveListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(LanguageHelper.getLocalizedString(title, this));
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(LanguageHelper.getLocalizedString(negative, this), negativeListener);
        }
        // builder.show creates and shows the dialog in one step; no reference to it is kept.
        builder.show();
    }

    /**
     * Same as showDialog, taking the same arguments.
     */
    public final void showInfoDialog(String title, String message, String positive, String negative,
                                     DialogInterface.OnClickListener positiveListener,
                                     DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        showDialog(title, message, positive, negative, positiveListener, negativeListener, cancelable);
    }

    /**
     * Same as showDialog, taking the same arguments.
     */
    public final void showMessageDialog(String title, String message, String positive, String negative,
                                        DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        showDialog(title, message, positive, negative, positiveListener, negativeListener, cancelable);
    }

    /**
     * Not cancelable: back and outside taps do nothing, so the ok button, which also runs
     * listener, is the only way out.
     */
    public final void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
        showDialog(null, message, "ok", null, listener, null, false);
    }

    /**
     * Cancelable and without a listener, so it only informs the user.
     */
    public final void showOkMessage(String message) {
        showDialog(null, message, "ok", null, null, null, true);
    }

    /**
     * Shows the error screen, one at a time (see ErrorFragment.isErrorShown).
     */
    public final void showRequestError(Event.RequestError error) {
        // The static flag is set before the transaction, so a second error arriving meanwhile is
        // dropped rather than stacked.
        if (ErrorFragment.isErrorShown) {
            return;
        }
        ErrorFragment.isErrorShown = true;
        showFragment(ErrorFragment.newInstance(error), false);
    }

    /**
     * Static form that delegates to the instance method.
     */
    static void showRequestError(BaseFragmentActivity activity, Event.RequestError error) {
        activity.showRequestError(error);
    }

    /**
     * Asks the server for the newest app version; ForceUpdateCallback blocks the app with the
     * update dialog when it is newer, and calls setupContent otherwise.
     */
    public final void checkForceUpdate() {
        // The previous check is cancelled first, so only its replacement can reach a
        // ForceUpdateCallback.
        if (forceUpdateRequest != null) {
            forceUpdateRequest.cancel();
        }
        forceUpdateRequest = new ForceUpdateCallback(this);
        forceUpdateRequest.checkForceUpdate(this);
        forceUpdateRequest.setRequest(Request.Method.POST, DataObjectManager.ForceUupdateObj.class, AppConfig.appVersionApiUrl);
        // start comes after the callback target and the method, response type and URL are set, so
        // the request never goes out half-configured.
        forceUpdateRequest.start();
    }

    /**
     * Called once the installed version is recent enough.
     */
    protected void setupContent() {
    }

    /**
     * The full-screen searching view, shown while a search or a deep-linked checkout is prepared.
     */
    public final void setSearchingVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        searchingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Static form that delegates to the instance method.
     */
    static void setSearchingVisible(BaseFragmentActivity activity, boolean visible) {
        activity.setSearchingVisible(visible);
    }

    /**
     * Fades the hotel searching view in or out; the listener hears the animation too.
     */
    public final void toggleHotelSearching(boolean show, Animator.AnimatorListener listener) {
        if (show) {
            // Resetting alpha to 0 before showing makes the fade always start transparent, even if
            // an earlier fade-out was interrupted part-way.
            hotelSearchingView.setAlpha(0f);
            hotelSearchingView.setVisibility(View.VISIBLE);
        }
        // For example, show true runs alpha from 0 to 1 in 300 ms. When hiding, only the alpha
        // changes here and the view remains VISIBLE; VisibilityAnimatorListener receives the
        // caller's listener and the direction.
        hotelSearchingView.animate().alpha(show ? 1f : 0f).setDuration(300)
                .setListener(new VisibilityAnimatorListener(this, listener, show)).start();
    }

    public final void showLoading(boolean show, Animator.AnimatorListener listener) {
        toggleHotelSearching(show, listener);
    }

    /**
     * A view faded to alpha 0 but still VISIBLE counts as shown.
     */
    public final boolean isHotelSearchingShown() {
        return hotelSearchingView.getVisibility() == View.VISIBLE;
    }

    /**
     * Callers set this themselves; toggleHotelSearching never touches it.
     */
    public final void setHotelAnimating(boolean animating) {
        this.animating = animating;
    }

    public final void setLoadingText(String text) {
        loadingText.setText(text);
    }

    public final void setLocationText(String text) {
        locationText.setText(text);
    }

    /**
     * Shows the progress bar while a page is being left.
     */
    public final void initLoading() {
        // The bar is public, so callers hide it through the field.
        progressBar.setVisibility(View.VISIBLE);
    }

    private MenuItem getSearchItem() {
        // Created on first use and reused afterwards, so the toolbar menu holds a single search
        // item; its title is set here once and updated later by refreshLocale.
        if (searchItem == null) {
            searchItem = toolbar.getMenu().add(LanguageHelper.getLocalizedString("search", this));
            searchItem.setIcon(android.R.drawable.ic_menu_search);
            // SHOW_AS_ACTION_ALWAYS keeps it as a toolbar icon instead of moving it to the
            // overflow menu.
            searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return searchItem;
    }

    /**
     * Creates the item if it is absent, so even hiding it first adds a hidden item to the menu.
     */
    public final void setSearchVisible(boolean visible) {
        getSearchItem().setVisible(visible);
    }

    public final void setSearchClickListener(MenuItem.OnMenuItemClickListener listener) {
        getSearchItem().setOnMenuItemClickListener(listener);
    }

    public final void setToolbarClickListener(View.OnClickListener listener) {
        toolbar.setOnClickListener(listener);
    }
}
