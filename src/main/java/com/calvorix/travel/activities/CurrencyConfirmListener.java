/*
 * Confirm handler for the point-of-sale dialog. It clears dialogShowing and saves the country from
 * getCountryParam as the new point of sale. It sets the currency from that country only when the
 * default settings carry none. It then applies the change, picks a language and continues to
 * routeAffiliate.
 */
package com.calvorix.travel.activities;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.LanguageHelper;

final class CurrencyConfirmListener implements DialogInterface.OnClickListener {

    private LandingFragmentActivity activity;

    CurrencyConfirmListener(LandingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dialogShowing = false;
        String posCode = LandingFragmentActivity.getCountryParam();
        AppPrefs.setPosCode(activity, posCode);
        if (TextUtils.isEmpty(AppConfig.defaultSettings.get("currency"))) {
            activity.setCurrencyByCode(posCode);
        }
        activity.applyPosChange(true);
        // With no pending message key the default language is applied; otherwise the key,
        // normalized as a language, is passed to selectMenuItem.
        if (TextUtils.isEmpty(AppConfig.pendingMessageKey)) {
            activity.applyDefaultLanguage();
        } else {
            activity.selectMenuItem(LanguageHelper.normalizeLanguage(AppConfig.pendingMessageKey));
        }
        activity.routeAffiliate();
    }

}
