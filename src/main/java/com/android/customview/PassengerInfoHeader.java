/*
 * Shows a passenger-details alert with a localized title, a message and an underlined FAQ link
 * whose tap is handled by FaqClickListener. The constructors that receive attributes read the
 * showFaq flag first, because initView uses it to show or hide the link. The context-only
 * constructor skips that read, so its link stays hidden.
 */
package com.android.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvorix.travel.AttrIds;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;

public class PassengerInfoHeader extends FrameLayout {
    /**
     * An XML attribute that is absent sets this to true. The context-only constructor never reads
     * attributes, so the field keeps the Java default false and the link is hidden.
     */
    private boolean showFaq;

    public PassengerInfoHeader(Context context) {
        super(context);
        initView();
    }

    public PassengerInfoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView();
    }

    public PassengerInfoHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView();
    }

    public PassengerInfoHeader(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout and returns this view, so the
        // lookups below search within this header.
        View view = inflater.inflate(R.layout.passenger_alert_header, this);

        TextView titleText = (TextView) view.findViewById(R.id.tvWarningTitle);
        TextView messageText = (TextView) view.findViewById(R.id.tvWarningMsg);
        TextView faqText = (TextView) view.findViewById(R.id.tvFaq);

        titleText.setText(LanguageHelper.getLocalizedString("passenger_enter_info_alert_title", getContext()));
        messageText.setText(LanguageHelper.getLocalizedString("passenger_enter_info_alert_msg", getContext()));
        faqText.setText(LanguageHelper.getLocalizedString("passenger_faq", getContext()));
        faqText.setPaintFlags(faqText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        faqText.setVisibility(showFaq ? View.VISIBLE : View.GONE);

        faqText.setOnClickListener(new FaqClickListener(this));
    }

    private void readAttributes(AttributeSet attrs) {
        // Reads index 0 of the app's attribute array. When that attribute is not set, the value is
        // true.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds.passengerInfoHeaderAttrs);
        showFaq = typedArray.getBoolean(0, true);
    }
}
