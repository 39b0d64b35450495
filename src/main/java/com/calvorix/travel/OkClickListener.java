/*
 * On OK, reads year, month and day from the dialog's own DatePicker and forwards them to the
 * optional listener. The month is zero-based as DatePicker reports it, so March arrives as 2.
 */
package com.calvorix.travel;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

/**
 * OK button of AppUtils.showDatePicker: hands the picked date to the caller's listener.
 */
final class OkClickListener implements DialogInterface.OnClickListener {
    private DatePickerDialog dialog;
    private DatePickerDialog.OnDateSetListener listener;

    OkClickListener(DatePickerDialog dialog, DatePickerDialog.OnDateSetListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DatePicker datePicker = dialog.getDatePicker();
        // Commits a value still being typed into a spinner before it is read.
        datePicker.clearFocus();
        // With a null listener, no date is reported.
        if (listener != null) {
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }
}
