/*
 * Supplies the tab pages of the hotel detail screen. Titles and count both come from the main
 * fragment's getTabTitles. Each page is built from the fragment's hotelDetail, currentCity or
 * cityList by matching its title against the room, detail, map and nearby labels.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class MainPagerAdapter extends FragmentPagerAdapter {
    private HotelDetailMainFragment fragment;

    public MainPagerAdapter(HotelDetailMainFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    /**
     * FragmentPagerAdapter keeps pages it has made and reuses them, so later changes to
     * hotelDetail don't reach pages that already exist.
     */
    @Override
    public final Fragment getItem(int position) {
        // Pages are chosen by title, so the order of getTabTitles decides positions. Titles
        // matching no label get the similar cities page.
        if (getPageTitle(position).equals(fragment.roomLabel)) {
            // Room Selection
            return HotelDetailRoomFragment.newInstance(fragment.hotelDetail);
        } else if (getPageTitle(position).equals(fragment.detailLabel)) {
            // About Hotel Fragment
            return HotelAboutFragment.newInstance(fragment.hotelDetail);
        } else if (getPageTitle(position).equals(fragment.mapLabel)) {
            // Map Preview
            HotelMapPreviewFragment.MapPreviewCompanion companion =
                    HotelMapPreviewFragment.MapPreviewCompanion;
            // The map page gets only currentCity, not the hotel detail.
            return companion.newInstance(fragment.currentCity);
        } else if (getPageTitle(position).equals(fragment.nearbyLabel)) {
            // Similar Fragment
            return HotelSimilarListFragment.newInstance(fragment.hotelDetail, fragment.cityList);
        } else {
            // Similar Cities Fragment
            return HotelSimilarCitiesFragment.newInstance(fragment.hotelDetail, fragment.cityList);
        }
    }

    /**
     * getTabTitles is read on each call, so titles and count follow its current list. A position
     * outside that list throws from List.get.
     */
    @Override
    public final CharSequence getPageTitle(int position) {
        return fragment.getTabTitles().get(position);
    }

    @Override
    public final int getCount() {
        return fragment.getTabTitles().size();
    }
}
