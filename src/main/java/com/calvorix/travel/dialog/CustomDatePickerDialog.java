/*
 * A date picker dialog that shows its own layout and uses reflection on platform internals so that
 * the inherited DatePickerDialog behavior works with the inflated picker. The constructor settles
 * the initial date and swaps the dialog's internal mDatePicker for the inflated picker. On API 24,
 * when the style asks for spinner mode, it also replaces a non-spinner delegate with the spinner
 * delegate. The two static helpers find private fields and make them accessible.
 */
package com.calvorix.travel.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.calvorix.travel.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;

/**
 * 自定义日历控件
 */
public final class CustomDatePickerDialog extends DatePickerDialog {

    public CustomDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, Calendar initialDate, int initYear, int initMonth, int initDay) {
        // The dialog's context is built with this style, so newContext below can differ from the
        // context argument.
        super(context, R.style.CustomDatePickerDialogTheme);
        final Context newContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(newContext);
        final View dialogView = inflater.inflate(R.layout.date_picker_dialog, null);
        setView(dialogView);
        // The dialog itself is the click listener for both buttons, so its inherited OK and Cancel
        // handling stays in effect.
        setButton(DatePickerDialog.BUTTON_POSITIVE, newContext.getString(android.R.string.ok), this);
        setButton(DatePickerDialog.BUTTON_NEGATIVE, newContext.getString(android.R.string.cancel), this);

        // A non-null initialDate overrides the three int values. Months are zero-based, as in
        // Calendar, so March is 2.
        if (initialDate != null) {
            initYear = initialDate.get(Calendar.YEAR);
            initMonth = initialDate.get(Calendar.MONTH);
            initDay = initialDate.get(Calendar.DAY_OF_MONTH);
        }

        DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.datePicker);
        datePicker.init(initYear, initMonth, initDay, this);

        try {
            // The platform dialog reads mDatePicker for its buttons and for getDatePicker(), so
            // that field is pointed at the inflated picker. The picker's validation callback is
            // wired up too. On failure, the inflated picker's changes are copied to the dialog's
            // own picker.
            Field mDatePickerField = getDeclaredFieldOrThrow(DatePickerDialog.class, "mDatePicker");
            mDatePickerField.set(this, datePicker);
            // getSuperclass of this class is DatePickerDialog, so the callback field is read from
            // the same class as mDatePicker.
            Field mValidationCallbackField = getDeclaredFieldOrThrow(this.getClass().getSuperclass(), "mValidationCallback");
            Method setValidationCallbackMethod = datePicker.getClass().getDeclaredMethod("setValidationCallback", mValidationCallbackField.getType());
            setValidationCallbackMethod.setAccessible(true);
            // By this point getDatePicker returns the inflated picker, so the callback is attached
            // to it.
            setValidationCallbackMethod.invoke(getDatePicker(), mValidationCallbackField.get(this));
        }catch (Exception e) {
            e.printStackTrace();
            final DatePicker original = getDatePicker();
            if (original != datePicker) {
                original.updateDate(initYear, initMonth, initDay);
                // Re-initialising swaps the dialog out as listener for one that copies every
                // change into the original picker, which is the picker the dialog still reads.
                datePicker.init(initYear, initMonth, initDay, new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        original.updateDate(year, monthOfYear, dayOfMonth);
                    }
                });
            }
        }
        setOnDateSetListener(listener);

        // On API 24, force the spinner delegate when the spinner mode is requested
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            try {
                // The internal styleable class supplies both the DatePicker attribute array and
                // the index of datePickerMode within it.
                Class<?> styleable = Class.forName("com.android.internal.R$styleable");
                TypedArray typedArray = context.obtainStyledAttributes(null, (int[]) styleable.getField("DatePicker").get(null),
                        android.R.attr.datePickerStyle,
                        0);
                // When the style sets no mode, the default of 1 treats it as spinner mode.
                final int mode = typedArray.getInt(styleable.getField("DatePicker_datePickerMode").getInt(null),
                        1); //1=mode_spinner
                typedArray.recycle();


                if (mode == 1) { //DatePicker.MODE_SPINNER = 1

                    DatePicker mDatePicker =
                            (DatePicker) findFieldByType(DatePickerDialog.class, DatePicker.class, "mDatePicker").get(
                                    this);
                    Field mDelegate = findFieldByType(DatePicker.class,
                            Class.forName("android.widget.DatePicker$DatePickerDelegate"),
                            "mDelegate");

                    Object delegate = mDelegate.get(mDatePicker);
                    Class<?> spinnerDelegateClass = Class.forName("android.widget.DatePickerSpinnerDelegate");

                    // When the delegate already is the spinner delegate, nothing is replaced.
                    if (delegate.getClass() != spinnerDelegateClass) {
                        mDelegate.set(mDatePicker, null); //set the delegate to null before removing all views
                        mDatePicker.removeAllViews();

                        // Create a spinner delegate in place of the old one
                        Constructor constructor = spinnerDelegateClass.getDeclaredConstructor(new Class[]{DatePicker.class, Context.class, AttributeSet.class, int.class, int.class});
                        constructor.setAccessible(true);
                        // The new delegate is built for the same picker, with the constructor's
                        // context and the default datePickerStyle attribute.
                        mDelegate.set(mDatePicker, constructor.newInstance(mDatePicker,
                                context,
                                null,
                                android.R.attr.datePickerStyle,
                                0));

                        // The requested date is applied again, now through the new delegate.
                        mDatePicker.updateDate(initYear,
                                initMonth,
                                initDay);
                    }
                }
            }
            catch (Exception ex) {
                // Unlike the earlier block, which only logs, any reflection failure here is
                // rethrown unchecked, so construction of the dialog fails.
                throw new RuntimeException(ex);
            }
        }

    }

    /**
     * Only fields declared on c itself are found, not inherited ones. NoSuchFieldException reaches
     * the caller.
     */
    private static Field getDeclaredFieldOrThrow(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Tries preferredName first, then the first field declared on clazz whose type is exactly type
     * (a subclass type does not match). Returns null when neither lookup succeeds.
     */
    private static Field findFieldByType(Class<?> clazz, Class<?> type, String preferredName) {
        Field field;

        try {
            field = clazz.getDeclaredField(preferredName);
            field.setAccessible(true);
            return field;
        }
        catch (NoSuchFieldException ex) {
            //Ignore error
        }

        for (Field f : clazz.getDeclaredFields()) {
            if (f.getType() == type) {
                f.setAccessible(true);
                return f;
            }
        }

        return null;
    }
}
