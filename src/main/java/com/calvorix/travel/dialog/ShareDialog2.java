/*
 * A share chooser dialog offering Facebook, WhatsApp and SMS. It reports the choice to a
 * ShareListener and then closes. BaseDialog drives setup through the getLayoutId, initView,
 * initDialog and setSizeRatio hooks. onCreate then asks the package manager which activities
 * accept plain-text ACTION_SEND, and hides the WhatsApp row when no package name among them
 * contains com.whatsapp.
 */
package com.calvorix.travel.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.base.BaseDialog;

import java.util.ArrayList;

/**
 * 分享到Facebook,Whatsapp,SMS 弹框
 */
public final class ShareDialog2 extends BaseDialog implements View.OnClickListener {
    private LinearLayout facebookLayout, smsLayout, whatsappLayout;
    private TextView titleView, facebookView, smsView, whatsappView;
    private Context context;
    private boolean hasWhatsapp = false;
    private ArrayList<ResolveInfo> shareTargets;
    private ShareListener listener;

    public ShareDialog2(ShareListener listener, Context context) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // whatsappLayout is assigned only in initView, so the code below depends on the base
        // onCreate having run initView.
        super.onCreate(savedInstanceState);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // queryIntentActivities is declared to return a List, so this cast holds only while the
        // returned list is an ArrayList.
        this.shareTargets = (ArrayList<ResolveInfo>) this.context.getApplicationContext().getPackageManager().queryIntentActivities(shareIntent, 0);
        // Any package name that contains the text counts, including longer names that begin with
        // it. An empty result leaves hasWhatsapp false.
        for (ResolveInfo resolveInfo : shareTargets) {
            if (resolveInfo.activityInfo.packageName.contains("com.whatsapp")) {
                this.hasWhatsapp = true;
            }
        }
        if (this.hasWhatsapp == false) {
            this.whatsappLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Always uses a width ratio of 0.85 and a height ratio of 0.4.
     */
    @Override
    protected void setSizeRatio(double widthRatio, double heightRatio) {
        super.setSizeRatio(0.85, 0.4);
    }

    @Override
    protected void initView(View parent) {
        this.titleView = (TextView) parent.findViewById(R.id.tv_title);
        this.facebookLayout = (LinearLayout) parent.findViewById(R.id.layout_facebook);
        this.whatsappLayout = (LinearLayout) parent.findViewById(R.id.layout_whatsapp);
        this.smsLayout = (LinearLayout) parent.findViewById(R.id.layout_sms);
        this.facebookView = (TextView) parent.findViewById(R.id.tv_facebook);
        this.whatsappView = (TextView) parent.findViewById(R.id.tv_whatsapp);
        this.smsView = (TextView) parent.findViewById(R.id.tv_sms);
        Typeface regularFont = AppsApplication.getRegularTypeface(this.getContext());
        Typeface boldFont = AppsApplication.getBoldTypeface(this.getContext());
        this.titleView.setTypeface(regularFont);
        this.facebookView.setTypeface(boldFont);
        this.whatsappView.setTypeface(boldFont);
        this.smsView.setTypeface(boldFont);
        // Click listeners go on the whole rows, not only on the labels, so a tap anywhere in a row
        // reaches onClick.
        this.facebookLayout.setOnClickListener(this);
        this.whatsappLayout.setOnClickListener(this);
        this.smsLayout.setOnClickListener(this);
    }

    @Override
    protected void initDialog() {
        // Texts are looked up by key through LanguageHelper, using the context passed to the
        // constructor.
        this.titleView.setText(LanguageHelper.getLocalizedString("share_title", this.context));
        this.facebookView.setText(LanguageHelper.getLocalizedString("share_facebook", this.context));
        this.whatsappView.setText(LanguageHelper.getLocalizedString("share_whatsapp", this.context));
        this.smsView.setText(LanguageHelper.getLocalizedString("share_sms", this.context));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each option calls the listener without a null check, so the constructor needs a non-null
        // listener. The listener runs before the dialog is dismissed.
        switch (id) {
            case R.id.layout_facebook:
                this.listener.onFacebookSelected();
                this.dismiss();
                break;
            case R.id.layout_whatsapp:
                this.listener.onWhatsAppSelected();
                this.dismiss();
                break;
            case R.id.layout_sms:
                this.listener.onSmsSelected();
                this.dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }
}
