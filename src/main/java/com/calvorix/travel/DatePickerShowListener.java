/*
 * Keeps the context and picker dialog given by showDatePicker. onShow has an empty body, so
 * showing the picker changes nothing.
 */
package com.calvorix.travel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Show listener of AppUtils.showDatePicker. Does nothing when the picker is shown.
 */
final class DatePickerShowListener implements DialogInterface.OnShowListener {
    private Context context;
    private DatePickerDialog dialog;

    DatePickerShowListener(Context context, DatePickerDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
    }
}
