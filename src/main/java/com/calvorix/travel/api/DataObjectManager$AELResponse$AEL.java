package com.calvorix.travel.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;

import java.io.Serializable;

/**
 * One ticket in the AEL list; field names follow the upper-case keys of the response.
 */
public class DataObjectManager$AELResponse$AEL implements Serializable {
    final DataObjectManager$AELResponse parent;
    @SerializedName("COST_PRICE")
    public String costPrice;
    @SerializedName("CURRENCY_CODE")
    public String currencyCode;
    @SerializedName("ORIG_PRICE")
    public String origPrice;
    @SerializedName("PRICE")
    public String price;
    @SerializedName("TICKET_ID")
    public String ticketID;
    @SerializedName("TICKET_NAME")
    public String ticketName;
    @SerializedName("TICKET_REF_CODE")
    public String ticketRefCode;
    @SerializedName("TYPE")
    public String type;

    public DataObjectManager$AELResponse$AEL(DataObjectManager$AELResponse response) {
        this.parent = response;
    }

    public String getName() {
        Context context = AppsApplication.getAppContext();
        // Without a context, a currency code or an exchange rate there is nothing to price, so an
        // empty string is returned.
        if (context == null || TextUtils.isEmpty(AppConfig.currencyCode) || AppConfig.exchangeRate == null) {
            return "";
        }
        String priceString;
        boolean isCurrencyEquals = AppPrefs.getCurrency(context).equals(AppConfig.currencyCode);
        float fPrice = android.support.a.a.f(this.price);
        // The price is shown as-is when the stored currency preference matches
        // AppConfig.currencyCode; otherwise it goes through the exchange rate first.
        if (isCurrencyEquals) {
            priceString = AppUtils.formatCurrencyAmount(AppConfig.currencyCode, fPrice);
        } else {
            priceString = AppUtils.toCompactDate(AppUtils.convertCurrency(AppConfig.exchangeRate, fPrice));
        }
        return AppUtils.nullToEmpty(this.ticketName) + "\n" + priceString;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DataObjectManager$AELResponse$AEL)) {
            return false;
        }
        DataObjectManager$AELResponse$AEL ael = (DataObjectManager$AELResponse$AEL) o;
        // Equal only when both ticketIDs are non-empty and match; an entry with no ID is not equal
        // even to itself.
        if (TextUtils.isEmpty(this.ticketID) || TextUtils.isEmpty(ael.ticketID)) {
            return false;
        }
        return this.ticketID.equals(ael.ticketID);
    }
}
