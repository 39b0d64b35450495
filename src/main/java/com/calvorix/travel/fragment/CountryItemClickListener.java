/*
 * Applies a tapped country as the new POS. It stores the code, redraws the list's ticks, resets
 * the child and infant settings for "ph", then asks the host activity to update the POS, currency
 * and language before closing the settings fragment. Cached data is cleared only when the tapped
 * code differs from the stored one.
 */
package com.calvorix.travel.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;

final class CountryItemClickListener implements AdapterView.OnItemClickListener {
    private CountrySettingFragment fragment;

    CountryItemClickListener(CountrySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Taps on a row with no adapter, no item or no id are ignored entirely.
        if (!(fragment.adapter == null || fragment.adapter.getItem(p2) == null || fragment.adapter.getItem(p2).id == null)) {
            fragment.selectedCountry = fragment.adapter.getItem(p2);
            String posCode = (String) fragment.selectedCountry.id;
            boolean countryChanged = !posCode.equalsIgnoreCase(AppPrefs.getPosCode(fragment.getContext()));
            if (countryChanged) {
                AppConfig.reloadConfigure = true;
                AppUtils.clearCachedData();
            }
            // Storing the code before notifyDataSetChanged lets CountryAdapter.getView read the
            // new code when it redraws the ticks.
            AppPrefs.setPosCode(fragment.getContext(), posCode);
            fragment.adapter.notifyDataSetChanged();
            if (posCode.equalsIgnoreCase("ph")) {
                AppPrefs.setConfigChild(fragment.getContext(), 0);
                AppPrefs.setConfigInfant(fragment.getContext(), 0);
                AppConfig.guestSetting = null;
            }
            AppConfig.reloadConfigure = true;
            // The changed flag is passed on before the POS currency, the POS language and the close.
            fragment.getHostActivity().applyPosChange(countryChanged);
            fragment.getHostActivity().setCurrencyByCode(posCode);
            fragment.getHostActivity().applyDefaultLanguage();
            fragment.getHostActivity().removeFragment(fragment);
        }
    }
}
