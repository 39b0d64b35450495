/*
 * Base for alert-style dialog fragments whose body comes from a subclass layout. onCreateDialog
 * reads an optional title and positive-button label from the arguments and inflates the subclass
 * layout. It then lets the subclass bind the layout through onContentInflated and then setupViews,
 * and builds an AlertDialog whose custom header has a cancel control that dismisses the fragment.
 * onStart paints the title divider white on platforms older than Lollipop.
 */
package com.calvorix.travel.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;

public abstract class BaseDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() already returns a dialog here because onCreateDialog runs before
        // onCreateView. This line makes a tap outside the dialog cancel it.
        getDialog().setCanceledOnTouchOutside(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppUtils.logAppName("onCreateDialog");

        String title = "", positiveText = "";

        // If the arguments or the key are missing, the text stays empty, and an empty text later
        // leaves out the button or the header.
        if (getArguments() != null && getArguments().getString("TITLE") != null) {
            title = getArguments().getString("TITLE");
        }

        if (getArguments() != null && getArguments().getString("POSITIVE") != null) {
            positiveText = getArguments().getString("POSITIVE");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View contentLayout = getActivity().getLayoutInflater().inflate(getLayoutId(), null);
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(0xFFFFFFFF);
        }
        // The subclass receives the inflated view before setupViews runs, so it can look up its
        // child views there first.
        onContentInflated(contentLayout);
        setupViews();
        builder.setView(contentLayout);

        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, new DialogDismissListener(this));
        }
        if (!TextUtils.isEmpty(title)) {
            View customHeader = LayoutInflater.from(getActivity()).inflate(R.layout.custom_title, null);
            ((TextView) customHeader.findViewById(R.id.tvTitle)).setText(title);
            builder.setCustomTitle(customHeader);
            // The header's cancel control dismisses the fragment itself.
            customHeader.findViewById(R.id.loCancel).setOnClickListener(new DialogCloseListener(this));
        }

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();

        // Older platforms draw a title divider; paint it white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                Context context = dialog.getContext();
                int dividerId = context.getResources().getIdentifier("titleDivider", "id", "android");
                View decorView = dialog.getWindow().getDecorView();
                View divider = decorView.findViewById(dividerId);
                // If the platform has no such divider, the lookup yields null. The resulting
                // exception is caught and printed, so the dialog still shows.
                divider.setBackgroundColor(0xFFFFFFFF);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract int getLayoutId();

    /**
     * Called on content view is created.
     * @param contentView View of the content.
     */
    protected abstract void onContentInflated(View contentView);

    /**
     * Implement to setup views in the dialog.
     */
    protected abstract void setupViews();
}
