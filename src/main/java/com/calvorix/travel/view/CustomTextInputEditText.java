/*
 * Text input that reports each text change, each loss of focus and each submit to an
 * InputListener. Losing focus normally trims the text and calls onFocusLost. An editor action or
 * the Back key first sets submitOnBlur to false and then clears focus, so that focus loss skips
 * the trim-and-notify step and submit() trims and calls onSubmit instead. While focused, the field
 * shows the optional clear button when it has text, clears the attached TextInputLayout's error on
 * each edit, swaps hints when both are set, and asks for the soft keyboard. complete() trims the
 * text and notifies a separate DoneListener.
 */
package com.calvorix.travel.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

/** TextInputEditText with focus and text change events, a clear button, trimming and focus-dependent hints. */
public class CustomTextInputEditText extends TextInputEditText {

    /**
     * True by default; false only from an editor action or Back press until the next focus change,
     * because onFocusChanged sets it back to true whichever way focus moved.
     */
    private boolean submitOnBlur;
    /**
     * Mirrors the last value from onFocusChanged and gates the clear button and the error reset in
     * onTextChanged.
     */
    private boolean focused;
    private boolean readOnly;
    private InputListener changeListener;
    private DoneListener doneListener;
    private View clearButton;
    private TextInputLayout inputLayout;
    private String focusedHint;
    private String unfocusedHint;

    public CustomTextInputEditText(Context context) {
        super(context);
        submitOnBlur = true;
        focused = false;
        readOnly = false;
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        submitOnBlur = true;
        focused = false;
        readOnly = false;
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        submitOnBlur = true;
        focused = false;
        readOnly = false;
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /** Runs after text was changed. */
    @Override protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // The listener hears every change, focused or not, including the setText calls made by
        // trimText and by the clear button.
        if (changeListener != null) changeListener.onTextChanged(this, s, before, count);
        if (!focused) return;
        // The clear button follows the text while the user edits, and any error shown on the
        // layout is removed as soon as the text changes.
        setClearVisible(!TextUtils.isEmpty(getText().toString()));
        if(inputLayout != null) {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
        }
    }

    /** Trims and reports the text when focus is lost, and updates hint, clear button and keyboard. */
    @Override protected void onFocusChanged(boolean focus, int direction, Rect previous) {
        super.onFocusChanged(focus, direction, previous);
        focused = focus;

        // focused is already false at this point, so the setText inside trimText reaches only the
        // listener call in onTextChanged.
        if(!focus && submitOnBlur) {
            trimText();
            if(changeListener != null)
                changeListener.onFocusLost(this);
        }
        // Restored on every focus change, so a false value affects at most one focus loss.
        submitOnBlur = true;
        // Losing focus always hides the clear button, even when the field has text.
        setClearVisible(!TextUtils.isEmpty(getText().toString()) && focus);
        // Hints swap only when both are set; setHints("Name", null) leaves the current hint
        // untouched.
        if(focusedHint != null && unfocusedHint != null)
            setHint(focus ? focusedHint : unfocusedHint);
        if (focus) ((InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(CustomTextInputEditText.this, InputMethodManager.SHOW_IMPLICIT);

    }

    /** Handles editor actions. */
    @Override public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        // The flag must be cleared before clearFocus, or the focus loss would also trim the text
        // and call onFocusLost; the listener then receives only onSubmit.
        submitOnBlur = false;
        clearFocus();
        // The keyboard is hidden only for IME_ACTION_DONE; other actions, such as next, leave it
        // as it is.
        if(actionCode == EditorInfo.IME_ACTION_DONE) hideKeyboard();
        submit();
    }

    /** Catches Back key down events. */
    @Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            submitOnBlur = false;
            clearFocus();
            hideKeyboard();
            submit();
        }
        // Returning false lets the Back key carry on to the IME and the activity after the submit.
        return false;
    }

    public final void hideKeyboard() {
        ((InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public final void setClearButton(View clear) {
        clearButton = clear;
        // The view must not be null; its click handler keeps this field, so a click empties the
        // text and submits.
        clearButton.setOnClickListener(new ClearClickListener(this));
    }

    private void setClearVisible(boolean visible) {
        if (clearButton == null) return;
        clearButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Trims any leading and trailing whitespace from the current text. */
    private void trimText(){
        String str = getText().toString();
        // Empty text is left alone, so no setText runs and no extra onTextChanged fires; "abc  "
        // becomes "abc".
        if(TextUtils.isEmpty(str)) return;
        setText(str.trim());
    }

    public final void submit() {
        trimText();
        if(changeListener != null) changeListener.onSubmit(this);
    }

    public final void setChangeListener(InputListener l) {
        changeListener = l;
    }

    public final void setDoneListener(DoneListener l) {
        doneListener = l;
    }

    public final void complete() {
        // Unlike submit, this notifies only the DoneListener and never the InputListener.
        trimText();
        if(doneListener != null) doneListener.onDone();
    }

    @Override public Parcelable onSaveInstanceState() {
        // Same reset as in CustomEditText: text changes are treated as unfocused until the next
        // onFocusChanged.
        focused = false;
        return super.onSaveInstanceState();
    }

    public final void addFilter(InputFilter f) {
        // The new filter is appended after the existing ones, whose order is kept; with no
        // existing array it becomes the only filter.
        InputFilter[] filters = getFilters();
        if(filters != null) {
            InputFilter[] fil = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, fil, 0, filters.length);
            fil[filters.length] = f;
            setFilters(fil);
        } else {
            setFilters(new InputFilter[]{f});
        }
    }

    public final void setInputLayout(TextInputLayout i) {
        inputLayout = i;
    }

    public final void setHints(String focused, String unfocused) {
        focusedHint = focused;
        unfocusedHint = unfocused;
    }
}
