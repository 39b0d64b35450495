/*
 * Inflates layout_enetauth_detail into this layout and sets the section title and five label
 * TextViews to localized strings looked up by key through LanguageHelper. The value TextViews for
 * merchant name, auth code, transaction date, transaction type and reference number are found and
 * held in fields next to their labels.
 */
package com.calvorix.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvorix.travel.R;
import com.calvorix.travel.LanguageHelper;

public class EnetAuthDetailLayout extends LinearLayout
{
    private LayoutInflater inflater;

    private TextView merchantInfoTitle;

    private TextView merchantNameLabel;
    private TextView merchantNameValue;

    private TextView authCodeLabel;
    private TextView authCodeValue;

    private TextView tranDateLabel;
    private TextView tranDateValue;

    private TextView tranTypeLabel;
    private TextView tranTypeValue;

    private TextView refNoLabel;
    private TextView refNoValue;

    /**
     * The only constructor takes an AttributeSet, which is the form used when the view is created
     * from XML.
     */
    public EnetAuthDetailLayout(Context context, AttributeSet attrs)
    {
        super(context,attrs);

        inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become children of this layout; the
        // findViewById calls below depend on running after this.
        inflater.inflate(R.layout.layout_enetauth_detail, this, true);

        merchantInfoTitle = (TextView) findViewById(R.id.tvMerchantInfoTitle);

        merchantNameLabel = (TextView) findViewById(R.id.tvMerchantName);
        merchantNameValue = (TextView) findViewById(R.id.tvMerchantNameValue);

        authCodeLabel = (TextView) findViewById(R.id.tvMerchantAuthCode);
        authCodeValue = (TextView) findViewById(R.id.tvMerchantAuthCodeValue);

        tranDateLabel = (TextView) findViewById(R.id.tvMerchantTranDate);
        tranDateValue = (TextView) findViewById(R.id.tvMerchantTranDateValue);

        tranTypeLabel = (TextView) findViewById(R.id.tvMerchantTranType);
        tranTypeValue = (TextView)findViewById(R.id.tvMerchantTranTypeValue);

        refNoLabel = (TextView)findViewById(R.id.tvMerchantRefNo);
        refNoValue = (TextView)findViewById(R.id.tvMerchantRefNoValue);

        // The strings are resolved once, at construction, with this view's context, so later
        // language changes do not reach the labels.
        merchantInfoTitle.setText(LanguageHelper.getLocalizedString("checkout_billing_info", getContext()));

        merchantNameLabel.setText(LanguageHelper.getLocalizedString("enet_merchant_name_title", getContext()));
        authCodeLabel.setText(LanguageHelper.getLocalizedString("enet_merchant_authcode_title", getContext()));
        tranDateLabel.setText(LanguageHelper.getLocalizedString("enet_merchant_trandate_title", getContext()));
        tranTypeLabel.setText(LanguageHelper.getLocalizedString("enet_merchant_trantype_title", getContext()));
        refNoLabel.setText(LanguageHelper.getLocalizedString("enet_merchant_refno_title", getContext()));
    }

}
