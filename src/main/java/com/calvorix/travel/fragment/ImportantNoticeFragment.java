/*
 * Shows a single message under a localized title on a header page. newInstance stores the message
 * both in a field and in the arguments, and onCreate reads it back from the arguments, so the text
 * is kept when the fragment is recreated. The base page's hooks find the TextView in
 * onContentInflated and fill it in loadData, showing null as empty.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.base.BaseHeaderPage;

public final class ImportantNoticeFragment extends BaseHeaderPage implements View.OnClickListener {

    private TextView messageView;

    private String message;

    /**
     * The Bundle key shared by newInstance and onCreate.
     */
    private static final String ARG_MESSAGE = "message";

    /**
     * The message is kept in this field and in the arguments Bundle.
     */
    public static ImportantNoticeFragment newInstance(String message) {
        ImportantNoticeFragment fragment = new ImportantNoticeFragment();
        fragment.message = message;
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments restores the message when the fragment is recreated without
        // going through newInstance.
        if (getArguments() != null) {
            message = getArguments().getString(ARG_MESSAGE);
        }
        // This is tracked on every onCreate, including recreations.
        AnalyticsTracker.trackFragment(this, "Flight/Important Notice");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected final void onHeaderBound() {
        String title = LanguageHelper.getLocalizedString("history_important_note", AppsApplication.getAppContext());
        titleView.setText(title);
    }

    @Override
    protected final void onContentInflated(View view) {
        // loadData uses messageView, so it must be found here first.
        messageView = (TextView) view.findViewById(R.id.tv_message);
    }

    @Override
    protected final void loadData() {
        // nullToEmpty keeps a missing message from reaching setText as null.
        messageView.setText(AppUtils.nullToEmpty(message));
    }

    @Override
    protected final int getHeaderLayoutId() {
        return R.layout.header_arrow_text;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_remark;
    }
}
