/*
 * Lists the user's saved bookings, read newest first from the local my_booking table, and lets the
 * user look one up by offer number and email. For each saved offer whose stored email passes
 * isValidEmail, onActivityCreated starts a separate EncryptedEmailApi request through
 * EmailUpdateCallback. Tapping an offer either starts a detail request through OfferDetailCallback
 * or opens the history page directly, with a section taken from the offer type. The search dialog
 * built in showSearchDialog shares the static AppConfig.savedOffer with this class: the saved
 * offer pre-fills the dialog's fields, and searching or clearing updates it.
 */
package com.calvorix.travel.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.BookingDao;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.OfferAdapter;
import com.calvorix.travel.api.DataObjectManager.EncryptedEmailObj;
import com.calvorix.travel.api.DataObjectManager.OfferDetail;
import com.calvorix.travel.api.EncryptedEmailApi;
import com.calvorix.travel.base.BaseFragment2;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.base.BaseListPage;
import com.calvorix.travel.dialog.SearchBookingDialog;

import java.util.ArrayList;

public final class MyBookingFragment extends BaseListPage {
    ViewHolder viewHolder;
    /**
     * Set to the trimmed email on each accepted search from the dialog.
     */
    String lastEmail = "";
    /**
     * The number of offers with a valid stored email, recomputed on each call to
     * fetchEncryptedEmails before any request starts.
     */
    int emailCount = 0;

    /**
     * The index of the selected search tab, 0 for flight, 1 for hotel and 2 for the third tab. It
     * preselects that tab and becomes the type of a searched offer.
     */
    int searchType = 0;

    private OfferAdapter adapter;
    private ArrayList<OfferDetail> offers;
    android.support.v7.app.AlertDialog dialog;

    /**
     * Holds only the latest detail request, so fetchOfferDetail and onDestroyView can cancel it.
     */
    private EncryptedEmailApi emailApi;

    BookingDao bookingDao;

    /**
     * Set when the search dialog is built; while it stays true, showSearchDialog does nothing.
     */
    boolean searchDialogShowing = false;

    public static BaseFragment2 newInstance(Bundle args) {

        return new MyBookingFragment();
    }

    @Override
    protected String getTitleText() {
        return LanguageHelper.getLocalizedString("menu_my_booking", getContext());
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_arrow_text;
    }

    @Override
    protected void refreshView() {

    }

    protected boolean hasBackArrow() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getHostActivity().setDrawerEnabled(false);
        setSearchVisible(true);

        if (getActivity() != null && getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).setSearchClickListener(new MenuItemClickListener2(this));
        }

        AppUtils.logAppName("onActivityCreated");
        bookingDao = new BookingDao(getContext());

        //initialize offer data
        if (!AppUtils.isNotEmpty(offers)) {
            offers = new ArrayList<>();

            // The static database handle may be null; in that case the list stays empty and no
            // email request is started later.
            SQLiteDatabase db = BookingDao.database;
            if (db != null) {

                String[] projection = {
                        "offer_num",
                        "email_address",
                        "date",
                        "type"
                };

                String sortOrder = "date DESC";

                Cursor c = db.query(
                        "my_booking",  // The table to query
                        projection,               // The columns to return
                        null,                                // The columns for the WHERE clause
                        null,                            // The values for the WHERE clause
                        null,                                     // don't group the rows
                        null,                                     // don't filter by row groups
                        sortOrder                                 // The sort order
                );
                // For an empty table moveToFirst finds no row, the count is 0 and the loop body
                // never runs.
                c.moveToFirst();

                int count = c.getCount();
                for (int i = 0; i < count; i++) {
                    OfferDetail offerDetail = new OfferDetail();
                    // The column indexes follow the projection order: 0 is offer_num, 1
                    // email_address, 2 date and 3 type. Reordering the projection means reordering
                    // these reads.
                    offerDetail.offerNum = c.getString(0);
                    offerDetail.encrpytedEmail = c.getString(1);
                    offerDetail.date = c.getLong(2);
                    offerDetail.type = c.getInt(3);
                    offers.add(offerDetail);
                    c.moveToNext();
                }

                c.close();
            }
        }

        //initialize adapter
        if (adapter == null) {
            // The adapter is created once per view lifetime, since onDestroyView sets it back to
            // null.
            adapter = new OfferAdapter(getContext());
            listView.setAdapter(adapter);
        }

        //set data to adapter
        adapter.setItems(offers);

        adapter.notifyDataSetChanged();

        //fetch the offers in the list
        fetchEncryptedEmails();
    }


    private void fetchEncryptedEmails() {
        // The method works in two passes. The first counts qualifying offers, so the empty stub is
        // shown only when at least one request will start; the second starts those requests.
        if (!AppUtils.isNotEmpty(offers)) return;


        emailCount = 0;
        for (OfferDetail offer : offers) {
            if(offer!=null&&AppUtils.isValidEmail(offer.encrpytedEmail)){
                emailCount++;
            }
        }
        if (emailCount > 0) {
            setEmptyVisible(true);

            //fetch all emails
            for (OfferDetail offer : offers) {
                if(offer!=null&&AppUtils.isValidEmail(offer.encrpytedEmail)) {
                    if (offer != null) {
                        // Each request gets its own callback tied to its offer and is held only in
                        // this local variable. It is given the email, the response class and the
                        // endpoint before start is called.
                        EncryptedEmailApi emailApi = new EmailUpdateCallback(this, offer);
                        emailApi.sendEmail(getContext(), AppUtils.nullToEmpty(offer.encrpytedEmail));
                        emailApi.setRequest(1, EncryptedEmailObj.class, AppConfig.encryptedEmailEndpoint);
                        emailApi.start();
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackFragment(this, "My Booking");
    }


    @Override
    protected void onHeaderBound() {
        titleView.setText(LanguageHelper.getLocalizedString("mybooking_title", getContext()));
        searchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Hides the activity's search action that onActivityCreated turned on.
        setSearchVisible(false);

        if (adapter != null) {
            adapter = null;
        }

        if (emailApi != null) {
            // Cancels the detail request held in emailApi, if one was started.
            emailApi.cancel();
        }
    }

    private void openHistoryPage(String offerNum, String encryptedEmail, String section) {
        Bundle bundle = new Bundle();
        bundle.putString("SECTION", section);
        // The format string gets the offer number, the section and the email, in that order, and
        // the result is appended to the website base URL. The section also goes into the bundle
        // under SECTION.
        bundle.putString("HISTORY_URL", AppUtils.getWebsiteUrl(getActivity()) + String.format(getString(R.string.mybooking_url), offerNum, section, AppUtils.nullToEmpty(encryptedEmail)));
        getHostActivity().showFragment(HistoryFragmentFactory.newInstance(bundle), true);
    }


    private void setSearchVisible(boolean visible) {
        if (getActivity() != null && getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).setSearchVisible(visible);
        }
    }

    void setEmptyVisible(boolean visible) {

        // emptyStub is inherited; both fetch paths show it as they start their requests.
        emptyStub.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    void setProgressVisible(boolean visible) {
        // viewHolder exists only after showSearchDialog has run, so before that the progress bar
        // is left alone.
        if (viewHolder != null && viewHolder.progressBar != null)
            viewHolder.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_search) {
            // The btn_search id opens SearchBookingDialog, which is separate from the dialog built
            // in showSearchDialog.
            new SearchBookingDialog(this, getContext()).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (adapter == null) return;

        OfferDetail offer = adapter.getItem(position);
        if (offer == null) {
            return;
        }

        // An offer whose stored value passes isValidEmail is looked up online, with that value
        // copied into email. Any other offer opens its history page directly.
        if (AppUtils.isValidEmail(offer.encrpytedEmail)) {
            offer.email = offer.encrpytedEmail;
            fetchOfferDetail(offer);
        } else {
            openBookingDetail(offer);
        }
    }


    void openBookingDetail(OfferDetail offerDetail) {
        if (offerDetail == null) {
            return;
        }

        // Type 0 gives Flight and type 1 gives Hotel. Any other value, such as 2 from the third
        // search tab, falls back to Package.
        String section = "Package";
        if (offerDetail.type == 0) {
            section = "Flight";
        } else if (offerDetail.type == 1) {
            section = "Hotel";
        }

        openHistoryPage(offerDetail.offerNum, offerDetail.encrpytedEmail, section);
    }


    private void fetchOfferDetail(OfferDetail offer) {

        if (offer == null) return;

        // Cancelling the previous request keeps at most one detail request in the field, so a
        // quick second tap replaces the first.
        if (emailApi != null) {
            emailApi.cancel();
        }
        setEmptyVisible(true);
        setProgressVisible(true);

        emailApi = new OfferDetailCallback(this, offer);
        emailApi.sendEmail(getContext(), AppUtils.nullToEmpty(offer.email));
        emailApi.setRequest(1, EncryptedEmailObj.class, AppConfig.encryptedEmailEndpoint);
        emailApi.start();
    }

    // Builds and shows the booking search dialog, once at a time.
    void showSearchDialog() {
        if (!searchDialogShowing && getActivity() != null) {
            searchDialogShowing = true;
            // The layout is inflated without a parent because the AlertDialog builder takes it as
            // its content view.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.my_booking_search, null);
            viewHolder = new ViewHolder(this, view);
            // Tabs are added as flight, hotel, then the dp entry, so indexes 0, 1 and 2 line up
            // with the offer types that openBookingDetail maps to Flight, Hotel and Package.
            viewHolder.tabLayout.addTab(viewHolder.tabLayout.newTab()
                    .setText(LanguageHelper.getLocalizedString("landing_flight", getActivity())));
            viewHolder.tabLayout.addTab(viewHolder.tabLayout.newTab()
                    .setText(LanguageHelper.getLocalizedString("landing_hotel", getActivity())));
            viewHolder.tabLayout.addTab(viewHolder.tabLayout.newTab()
                    .setText(LanguageHelper.getLocalizedString("dp", getActivity())));
            viewHolder.tabLayout.setScrollPosition(searchType, 0.0F, true);
            viewHolder.tabLayout.addOnTabSelectedListener(new TabSelectedListener2(this));
            viewHolder.etOfferNum.setHint(LanguageHelper.getLocalizedString("mybooking_offer_num", getActivity()));
            viewHolder.etEmail.setHint(LanguageHelper.getLocalizedString("mybooking_email", getActivity()));
            // Pre-fills the fields from the last saved search, with empty text when nothing is
            // saved or that part was cleared.
            String offerNum = AppConfig.savedOffer != null
                    ? AppUtils.nullToEmpty(AppConfig.savedOffer.offerNum) : "";
            String email = AppConfig.savedOffer != null
                    ? AppUtils.nullToEmpty(AppConfig.savedOffer.email) : "";
            viewHolder.etOfferNum.setText(offerNum);
            viewHolder.etEmail.setText(email);
            viewHolder.tvSearch.setText(LanguageHelper.getLocalizedString("mybooking_search", getActivity()));
            dialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).setView(view).show();
            dialog.setOnDismissListener(new DialogDismissListener(this));
        }
    }

    /**
     * Holds the views of the search dialog. ButterKnife.bind fills the annotated fields and routes
     * the annotated handlers, and host lets those handlers reach the fragment's state.
     */
    static class ViewHolder {

        @BindView(R.id.tabLayout)
        TabLayout tabLayout;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.etOfferNum)
        EditText etOfferNum;
        @BindView(R.id.etEmail)
        EditText etEmail;
        @BindView(R.id.clearEmail)
        View clearEmail;
        @BindView(R.id.clearOffer)
        View clearOffer;
        @BindView(R.id.tvSearch)
        TextView tvSearch;


        private MyBookingFragment host;

        public ViewHolder(MyBookingFragment host, View view) {
            this.host = host;
            ButterKnife.bind(this, view);

        }

        @OnTextChanged(R.id.etOfferNum)
        public void onOfferTextChanged(CharSequence text) {
            // The clear button shows only while the field has text; it hides again after
            // onOfferNumberClear empties the field.
            clearOffer.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        }

        @OnTextChanged(R.id.etEmail)
        public void onEmailTextChanged(CharSequence text) {
            clearEmail.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.clearEmail)
        public void onEmailClear(View clearEmail) {
            etEmail.setText("");
            //clear the local saved offer email
            if (AppConfig.savedOffer != null) {
                // Clearing the saved email as well keeps the next dialog from pre-filling it
                // again.
                AppConfig.savedOffer.email = "";
            }
        }

        @OnClick(R.id.clearOffer)
        public void onOfferNumberClear(View clearOffer) {
            etOfferNum.setText("");
            //clear the local saved offer number
            if (AppConfig.savedOffer != null) {
                AppConfig.savedOffer.offerNum = "";
            }
        }

        @OnClick(R.id.tvSearch)
        public void onSearch(View view) {

            String setEmail = etEmail.getText().toString().trim();
            String setOffer = etOfferNum.getText().toString().trim();

            // Both trimmed values are required: an email of only spaces trims to empty, so it
            // shows the error toast and no request starts.
            if (TextUtils.isEmpty(setEmail) || TextUtils.isEmpty(setOffer)) {
                Toast.makeText(host.getActivity(), LanguageHelper.getLocalizedString("my_booking_box_error", host.getActivity()), Toast.LENGTH_SHORT).show();
            } else {
                host.lastEmail = setEmail;

                AppUtils.hideKeyboard(host.getActivity(), tvSearch);

                OfferDetail offerDetail = new OfferDetail();
                offerDetail.type = host.searchType;
                offerDetail.offerNum = setOffer;
                offerDetail.email = setEmail;

                // Saving the search makes the next showSearchDialog pre-fill these values.
                AppConfig.savedOffer = offerDetail;

                host.fetchOfferDetail(offerDetail);
            }
        }
    }
}
