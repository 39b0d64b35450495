/*
 * Base for hotel detail pages that stay subscribed to HotelDetailRefresh events on the default
 * EventBus from onCreate until onDestroy. Each event is delivered on the main thread to
 * onDetailRefreshed, which does nothing unless a subclass overrides it. Helpers read the footer
 * height and toggle the loading view of a HotelDetailMainFragment parent; with any other parent
 * they return 0 or do nothing.
 */
package com.calvorix.travel.fragment.hotel;

import android.os.Bundle;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.base.BaseFragment;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class HotelDetailBaseFragment extends BaseFragment {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The check avoids the exception EventBus throws when the same object registers twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  protected final int getDetailIndex() {
    if (getParentFragment() != null && getParentFragment() instanceof HotelDetailMainFragment) {
      return ((HotelDetailMainFragment) getParentFragment()).getFooterHeight();
    }
    return 0;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(Event.HotelDetailRefresh event) {
    onDetailRefreshed(event.detail);
  }

  protected void onDetailRefreshed(HotelDataObjectManager.HotelDetailObj detailObj) {

  }

  protected final void updateParentState(boolean seen) {
    if (getParentFragment() != null && getParentFragment() instanceof HotelDetailMainFragment) {
      ((HotelDetailMainFragment) getParentFragment()).setLoadingVisible(seen);
    }
  }
}
