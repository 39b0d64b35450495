/*
 * A booking search dialog with an air/hotel toggle, an offer number field and an email field.
 * onCreate binds the views and sets their localized texts, then applies the current mode. setMode
 * shows the mode by swapping the two buttons' text colors and backgrounds. The search button
 * requires a non-empty offer number and an email accepted by AppUtils.isValidEmail. Failing either
 * check shows a toast; passing both dismisses the dialog.
 */
package com.calvorix.travel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.fragment.MyBookingFragment;

/**
 * Search booking dialog
 */
@Deprecated
public final class SearchBookingDialog extends Dialog implements View.OnClickListener {

    /**
     * Starts as AIR, so the first onCreate shows the air button as selected.
     */
    private int mode = SearchMode.AIR;
    private Button searchButton, airButton, hotelButton;
    private EditText offerNumberField, emailField;
    private MyBookingFragment fragment;
    private Context context;

    public SearchBookingDialog(MyBookingFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, because the platform throws
        // if a feature is requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_search);

        this.airButton = (Button) this.findViewById(R.id.btn_air);
        this.hotelButton = (Button) this.findViewById(R.id.btn_hotel);
        this.offerNumberField = (EditText) this.findViewById(R.id.et_offerNum);
        this.emailField = (EditText) this.findViewById(R.id.et_email);
        this.searchButton = (Button) this.findViewById(R.id.btn_search);

        this.airButton.setOnClickListener(this);
        this.hotelButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);

        this.airButton.setText(LanguageHelper.getLocalizedString("landing_flight", context));
        this.hotelButton.setText(LanguageHelper.getLocalizedString("landing_hotel", context));
        this.offerNumberField.setHint(LanguageHelper.getLocalizedString("mybooking_offer_num", context));
        this.emailField.setHint(LanguageHelper.getLocalizedString("mybooking_email", context));
        this.searchButton.setText(LanguageHelper.getLocalizedString("mybooking_search", context));
        // The stored mode is applied only now, after the buttons are bound, since setMode writes
        // to them.
        this.setMode(this.mode);
    }

    private void setMode(int mode) {
        this.mode = mode;
        // Any value other than AIR or HOTEL is stored, but both buttons keep their current look.
        if (mode == SearchMode.AIR) {
            this.airButton.setTextColor(LanguageHelper.getColor2("primary_blue", this.getContext()));
            this.hotelButton.setTextColor(LanguageHelper.getColor2("dark_grey_tapped", this.getContext()));
            this.airButton.setBackgroundResource(R.drawable.img_air_search_selected);
            this.hotelButton.setBackgroundResource(R.drawable.img_air_search);
        }else if (mode == SearchMode.HOTEL) {
            this.hotelButton.setTextColor(LanguageHelper.getColor2("primary_blue", this.getContext()));
            this.airButton.setTextColor(LanguageHelper.getColor2("dark_grey_tapped", this.getContext()));
            this.hotelButton.setBackgroundResource(R.drawable.img_air_search_selected);
            this.airButton.setBackgroundResource(R.drawable.img_air_search);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A switch on R.id values compiles only while those ids are constant fields, as they are
        // in an application module.
        switch (id) {
            case R.id.btn_air:
                this.setMode(SearchMode.AIR);
                break;
            case R.id.btn_hotel:
                this.setMode(SearchMode.HOTEL);
                break;
            case R.id.btn_search:
                String offerNumber = this.offerNumberField.getText().toString();
                String email = this.emailField.getText().toString();
                // Because || short-circuits, an empty offer number is rejected before the email is
                // checked.
                if (TextUtils.isEmpty(offerNumber) || !AppUtils.isValidEmail(email)) {
                    Toast.makeText(this.context, LanguageHelper.getLocalizedString("Please fill in all information", this.getContext()), Toast.LENGTH_SHORT).show();
                }else {
                    this.dismiss();
                }
                break;
        }
    }
}
