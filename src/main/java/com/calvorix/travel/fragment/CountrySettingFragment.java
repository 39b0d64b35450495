/*
 * Shows the settings page that lists the regions a user may pick as POS, built from two parallel
 * localized arrays of codes and names. loadData keeps only the codes accepted by
 * AppUtils.isCoreRegionCode and remembers the entry matching the stored POS code. It then hands
 * the list to CountryAdapter for rendering and to CountryItemClickListener for selection. Both of
 * those read the package-visible adapter and selectedCountry fields directly.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.BaseHeaderPage;

import java.util.ArrayList;

public final class CountrySettingFragment extends BaseHeaderPage {

    /**
     * Set by loadData to the row matching the stored code, and replaced by
     * CountryItemClickListener on a tap.
     */
    DataObjectManager.SingleChooseObject selectedCountry;
    private ListView countryList;
    private TextView countryText;
    private ArrayList<DataObjectManager.SingleChooseObject> countries;
    /**
     * Created on the first loadData and reused on later loads, which only swap its items.
     */
    CountryAdapter adapter;

    public static CountrySettingFragment newInstance(Bundle args) {
        CountrySettingFragment fragment = new CountrySettingFragment();
        fragment.setArguments(null);
        return fragment;
    }

    @Override
    protected void onHeaderBound() {
        this.titleView.setText(LanguageHelper.getLocalizedString("menu_setting", getContext()));
    }

    @Override
    protected void onContentInflated(View view) {
        this.countryText = (TextView) view.findViewById(R.id.tv_country);
        this.countryList = (ListView) view.findViewById(R.id.listView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // While this page is shown the drawer is disabled and the header's back arrow is shown
        // instead.
        getHostActivity().setDrawerEnabled(false);
        setArrowVisible(true);
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_arrow_text;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_setting_new;
    }

    @Override
    protected String getTitleText() {
        return LanguageHelper.getLocalizedString("menu_setting", getContext());
    }

    @Override
    protected boolean shouldShowHeader() {
        return true;
    }

    @Override
    protected void loadData() {
        int i = 0;
        // Index i of the codes pairs with index i of the names, so both arrays must list regions
        // in the same order, and the names array must be at least as long as the codes array.
        String[] countryCodes = LanguageHelper.getStringArray2("country", getContext());
        String[] countryNames = LanguageHelper.getStringArray2("country_type", getContext());
        this.countries = new ArrayList<>(countryCodes.length);
        int selectedPosition = 0;
        while (i < countryCodes.length) {
            if (AppUtils.isCoreRegionCode(countryCodes[i])) {
                DataObjectManager.SingleChooseObject country = new DataObjectManager.SingleChooseObject(countryCodes[i], countryNames[i]);
                this.countries.add(country);
                if (countryCodes[i].equalsIgnoreCase(AppPrefs.getPosCode(getContext()))) {
                    // The position counts only kept entries, not the raw array; e.g. if the first
                    // code is filtered out and the third matches, selectedPosition is 1.
                    selectedPosition = this.countries.size() - 1;
                    this.selectedCountry = country;
                }
            }
            i++;
        }
        // If no listed code matches the stored one, the POS falls back to "hk" and its default
        // language is applied.
        if (this.selectedCountry == null || selectedPosition >= this.countries.size()) {
            AppPrefs.setPosCode(getContext(), "hk");
            getHostActivity().applyDefaultLanguage();
        }
        if (this.selectedCountry != null) {
            new StringBuilder(" - ").append(AppUtils.nullToEmpty(this.selectedCountry.name));
        }
        this.countryText.setText(LanguageHelper.getLocalizedString("setting_region", getContext()));
        if (this.adapter == null) {
            this.adapter = new CountryAdapter(this, getContext());
        }
        this.adapter.setItems(this.countries);
        this.countryList.setAdapter(this.adapter);
        // Every load attaches a new click listener, replacing the previous one.
        this.countryList.setOnItemClickListener(new CountryItemClickListener(this));
        this.adapter.notifyDataSetChanged();
    }


}
