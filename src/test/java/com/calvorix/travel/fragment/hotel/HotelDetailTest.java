/*
 * Drives the hotel detail page that openDetail opens by searching Tokyo with two rooms and tapping
 * the first listed hotel. The first test shows each of the three tabs so their pages exist. It
 * then reads the room list from the room fragment, follows a banner photo into the image viewer
 * and pages it. The second test changes the stay from two nights to four through the edit page and
 * the calendar, waits for the reloaded price, and checks the text of the share intent. Both use
 * the activity and helpers shared through HotelTest.
 */
package com.calvorix.travel.fragment.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.calvorix.travel.R;

import org.junit.Test;

/** The hotel detail: a hotel tapped in the list shows its rooms and tabs; photos, dates, rules, share. */
public class HotelDetailTest extends HotelTest {

    @Test
    public void aTappedHotelShowsItsRoomsAndTabs() throws Exception {
        HotelDetailMainFragment detail = openDetail();
        ViewPager tabs = (ViewPager) detail.getView().findViewById(R.id.viewPager);
        assertEquals(3, tabs.getAdapter().getCount());
        // Each tab is selected and the looper idled so the pager builds that page. The wait ends
        // when the detail holds more than i child fragments or the activity holds more than one
        // fragment, so a page added at either level counts.
        for (int i = 0; i < 3; i++) {
            tabs.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            // A copy of i, since the lambda below needs an effectively final value.
            int page = i;
            waitFor(() -> detail.getChildFragmentManager().getFragments().size() > page || activity.getSupportFragmentManager().getFragments().size() > 1);
        }
        // Back on the first tab, the last HotelDetailRoomFragment among the child fragments gives
        // the room list. If none is found, rooms stays null and the assertion below fails with an
        // exception.
        tabs.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v7.widget.RecyclerView rooms = null;
        for (android.support.v4.app.Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (f instanceof HotelDetailRoomFragment) rooms = f.getView().findViewById(R.id.recyclerView);
        }
        assertTrue(rooms.getAdapter().getItemCount() > 1);
        assertTrue(detail.hotelDetail.roomList.get(0).priceTax > 0);

        android.view.ViewGroup banner = detail.mBannerViewPager;
        // Clicks the first clickable ImageView of the first banner page, found depth-first; the
        // viewer launch is then read from the activity's recorded intents.
        clickImage(banner.getChildAt(0));
        android.content.Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.calvorix.travel.activities.ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Robolectric only records started activities, so the viewer is built from the recorded
        // intent and set up here before its pager is checked.
        com.calvorix.travel.activities.ImageViewerActivity photos = org.robolectric.Robolectric.buildActivity(com.calvorix.travel.activities.ImageViewerActivity.class, viewer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = photos.findViewById(R.id.viewPager);
        assertEquals(0, pages.getCurrentItem());
        // The right arrow must move the pager from page 0 to page 1.
        photos.findViewById(R.id.loRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void newDatesReloadThePrices() throws Exception {
        HotelDetailMainFragment detail = openDetail();
        // The price for the day-5-to-7 stay that openDetail searches, which is two nights.
        float twoNights = detail.hotelDetail.roomList.get(0).priceTax;
        detail.mEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HotelDetailEditFragment edit = (HotelDetailEditFragment) activity.getSupportFragmentManager().findFragmentByTag(HotelDetailEditFragment.class.getName());
        edit.getView().findViewById(R.id.loDate).performClick();
        // Days 5 and 9 from today keep the same check-in and make four nights, twice the first
        // stay.
        pickDay(5);
        pickDay(9);
        com.calvorix.travel.fragment.CalendarFragment calendar = (com.calvorix.travel.fragment.CalendarFragment) activity.getSupportFragmentManager().findFragmentByTag(com.calvorix.travel.fragment.CalendarFragment.class.getName());
        calendar.getView().findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.getView().findViewById(R.id.tvEdit).performClick();
        // The wait ends on any change of price, since the reload follows the tvEdit tap; twoNights
        // is effectively final, so the lambda can use it.
        waitFor(() -> detail.hotelDetail.roomList.get(0).priceTax != twoNights);
        // Four nights must cost twice two nights, within 1: for example 700 for two nights must
        // reload as 1399 to 1401.
        assertEquals(2 * twoNights, detail.hotelDetail.roomList.get(0).priceTax, 1f);

        detail.mLoShare.performClick();
        // peek leaves the intent queued; getNextStartedActivity then takes it off.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        android.content.Intent share = shadowOf(activity).getNextStartedActivity();
        // The started intent carries the shared one under EXTRA_INTENT, as a chooser does, so the
        // text is read from that inner intent.
        String text = ((android.content.Intent) share.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT);
        // the hotel's search, with the new dates and both rooms
        assertTrue(text, text.contains("code=" + detail.hotelDetail.code) && text.contains("check_in=" + daysFromTodaySlashed(5)) && text.contains("room=2_0,2_0"));
    }

    /**
     * Searches depth-first and clicks the first ImageView that has a click listener, returning
     * performClick's result; a true result stops the search, and false means no such view was
     * found.
     */
    private static boolean clickImage(android.view.View view) {
        if (view instanceof android.widget.ImageView && view.hasOnClickListeners()) return view.performClick();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickImage(((android.view.ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /**
     * The date that many days after now, with Calendar.add rolling the month, e.g. 5 days after 29
     * January is 3 February. It matches pickDay(5) while the day does not change during the test,
     * in AppUtils.formatDate's format.
     */
    private static String daysFromTodaySlashed(int days) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, days);
        return com.calvorix.travel.AppUtils.formatDate(day.getTime());
    }
}
