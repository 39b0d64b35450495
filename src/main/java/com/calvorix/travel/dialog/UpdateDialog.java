/*
 * An update prompt with a localized message and a single button that opens the app's Play Store
 * page. dismiss is overridden to do nothing. Cancelling with back or an outside touch ends in
 * dismiss too, so none of these close the dialog, and the update button opens the store without
 * closing it either.
 */
package com.calvorix.travel.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.base.BaseLayoutDialog;

/**
 * This is a dialog prompting user to update app
 */
public final class UpdateDialog extends BaseLayoutDialog implements View.OnClickListener {
    private TextView messageView;
    private Button updateButton;

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected void onContentInflated(View parent) {
        this.messageView = (TextView) parent.findViewById(R.id.tv_update_message);
        this.updateButton = (Button) parent.findViewById(R.id.btn_update);
        this.updateButton.setOnClickListener(this);
    }

    @Override
    protected void setupViews() {
        // This writes to views bound in onContentInflated, so that method must have run first.
        this.messageView.setText(LanguageHelper.getLocalizedString("update_msg", this.getContext()));
        this.updateButton.setText(LanguageHelper.getLocalizedString("update", this.getContext()));
    }

    @Override
    public void onClick(View v) {
        Context context = this.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The store page is fixed to this app's own package id.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calvorix.travel"));
        // If no installed app can handle the URL, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }

    @Override
    public void dismiss() {
        // dismissing is disabled
    }
}
