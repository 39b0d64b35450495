/*
 * Full-screen activity that shows an image viewer fragment built from a sticky ImageViewerData
 * event. It registers with the default EventBus in onCreate and unregisters in onDestroy. Because
 * the subscription is sticky, an event posted before the activity started is still delivered when
 * it registers. The paused flag is set when state is saved and cleared in onResume, so no fragment
 * transaction is committed after onSaveInstanceState, where commit would throw.
 */
package com.calvorix.travel.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.calvorix.travel.R;
import com.calvorix.travel.fragment.ImageViewerFragment;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageViewerActivity extends FragmentActivity {

    private boolean paused = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // requestWindowFeature must come before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_viewer);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(Event.ImageViewerData eventData) {
        // Removing the sticky event means it is handled once and not redelivered to a later
        // registration.
        EventBus.getDefault().removeStickyEvent(eventData);

        Fragment fragment = ImageViewerFragment.newInstance(eventData);
        // While paused the event is dropped, and since it has already left the sticky store,
        // nothing is shown for it later.
        if (!paused) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.replace(R.id.container, fragment);
                transaction.addToBackStack(null);
            }
            transaction.commit();
        }
    }
}
