/*
 * EditText that gives up focus when an editor action runs or the Back key goes down, and hides the
 * soft keyboard after editor actions. The focused flag follows onFocusChanged, is reset when state
 * is saved, and makes onTextChanged return early while the field is unfocused. An ActionCallback
 * attached with setListener is run by notifyAction.
 */
package com.calvorix.travel.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** EditText that drops focus on editor actions and the back key, with an optional action callback. */
public class CustomEditText extends EditText {
    private ActionCallback callback;
    private boolean focused = false;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Clears focus and hides the keyboard on an editor action. */
    @Override public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        // The base action runs first; focus is then dropped and the keyboard hidden using this
        // view's window token.
        clearFocus();
        ((InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /** Catches Back key down events. */
    @Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            clearFocus();
        }
        // Returning false leaves the Back event unconsumed, so the IME and the activity still
        // handle it after focus is cleared.
        return false;
    }

    /** Tracks whether the field has focus. */
    @Override protected void onFocusChanged(boolean focus, int direction, Rect previous) {
        super.onFocusChanged(focus, direction, previous);
        focused = focus;

        TextUtils.isEmpty(getText().toString());
    }

    /** Runs after text was changed. */
    @Override protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (!focused) return;

        TextUtils.isEmpty(getText().toString());
    }

    @Override public Parcelable onSaveInstanceState() {
        // With focused reset here, onTextChanged returns early until the next onFocusChanged sets
        // the flag again.
        focused = false;
        return super.onSaveInstanceState();
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public final void notifyAction(){
        // Does nothing when no callback has been set.
        if(callback != null) callback.onAction();
    }

    public final void setListener(ActionCallback l) {
        callback = l;
    }
}
