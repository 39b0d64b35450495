/*
 * Shows the numbered steps of a booking flow (depart, an optional return, checkout, payment) as a
 * row of bars with arrows. Every constructor stores the context and runs initView. initView
 * inflates the layout, binds the child views, shows or hides the return bar, numbers the labels
 * and sizes the bars from the saved trip configuration and language. highlightStep and
 * setDepartText are called afterwards to mark the current step and to add a day to the depart
 * label; both rely on views bound during construction.
 */
package com.android.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;

public class AirTripHeader extends FrameLayout {
    private TextView checkoutText;
    /**
     * The context given to the constructor, used for prefs, localized strings and dp conversion.
     */
    private Context context;
    private TextView departText;
    private View departBar;
    private View checkoutBar;
    private View paymentBar;
    private View returnBar;
    private ImageView departArrow;
    private ImageView returnArrow;
    private ImageView checkoutArrow;
    private TextView paymentText;
    private TextView returnText;

    public AirTripHeader(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AirTripHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AirTripHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public AirTripHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.header_air_checkout, this);
        // The views must be bound before the visibility, label and layout steps below, since all
        // of them dereference the bound fields.
        bindViews();

        // Only trip type 0 shows the return step.
        int tripConfig = AppPrefs.getConfigTrips(context);
        if (tripConfig == 0) {
            returnBar.setVisibility(View.VISIBLE);
        } else {
            returnBar.setVisibility(View.GONE);
        }
        updateStepLabels();
        applyLayout();
    }

    private void bindViews() {
        departText = (TextView) findViewById(R.id.tvHeaderDepart);
        returnText = (TextView) findViewById(R.id.tvHeaderReturn);
        checkoutText = (TextView) findViewById(R.id.tvHeaderCheckOut);
        paymentText = (TextView) findViewById(R.id.tvHeaderPayment);

        departBar = findViewById(R.id.loDepartBar);
        checkoutBar = findViewById(R.id.loCheckoutBar);
        paymentBar = findViewById(R.id.loPaymentBar);
        returnBar = findViewById(R.id.loReturnBar);

        departArrow = (ImageView) findViewById(R.id.imgDepartArrow);
        returnArrow = (ImageView) findViewById(R.id.imgReturnArrow);
        checkoutArrow = (ImageView) findViewById(R.id.imgCheckoutArrow);
    }

    public final void highlightStep(int step) {
        // Finds the views again on every call, then paints only the bar and text of the given
        // step, plus the arrows. Other bars keep whatever color they already had.
        bindViews();
        Context context = AppsApplication.getAppContext();
        int col_bright = ContextCompat.getColor(context, R.color.color_air_bar_selected);
        int col_white = ContextCompat.getColor(context, R.color.White);

        if (step == AirTripStep.DEPART) {
            departBar.setBackgroundColor(col_bright);
            departText.setTextColor(col_white);
            departArrow.setImageResource(R.drawable.arrow_red_right);
            returnArrow.setImageResource(R.drawable.arrow_gray);
            checkoutArrow.setImageResource(R.drawable.arrow_gray);
        }

        if (step == AirTripStep.RETURN) {
            returnBar.setBackgroundColor(col_bright);
            returnText.setTextColor(col_white);
            returnArrow.setImageResource(R.drawable.arrow_red_right);
            departArrow.setImageResource(R.drawable.arrow_red_left);
            checkoutArrow.setImageResource(R.drawable.arrow_gray);
        }

        if (step == AirTripStep.CHECKOUT) {
            checkoutBar.setBackgroundColor(col_bright);
            checkoutText.setTextColor(col_white);
            checkoutArrow.setImageResource(R.drawable.arrow_red_right);
            // With a return step (trip config 0), the arrow just before checkout is the return
            // arrow, so it turns red-left and depart goes gray. Otherwise the depart arrow sits
            // just before checkout.
            if (AppPrefs.getConfigTrips(context) == 0) {
                returnArrow.setImageResource(R.drawable.arrow_red_left);
                departArrow.setImageResource(R.drawable.arrow_gray);
            } else {
                departArrow.setImageResource(R.drawable.arrow_red_left);
            }
        }
    }

    public final void setDepartText(int day) {
        // The tc and sc languages join label and day with no space: day 12 gives 1.label12 there
        // and 1.label 12 elsewhere.
        String space = LanguageHelper.getSavedLanguage(getContext()).equals("tc") ||
                LanguageHelper.getSavedLanguage(getContext()).equals("sc") ? "" : " ";
        departText.setText("1." + LanguageHelper.getLocalizedString("air_header_new_depart_md", context) + space + day);
    }

    /**
     * Numbers the steps by trip config. Config 0 gives depart 1, return 2, checkout 3 and payment
     * 4; any other config skips return, so checkout is 2 and payment 3.
     */
    private void updateStepLabels() {
        int tripConfig = AppPrefs.getConfigTrips(context);
        int step = 1;

        // Config 2 uses the depart key ending in md, the same key setDepartText uses.
        if (tripConfig == 2) {
            departText.setText("1." + LanguageHelper.getLocalizedString("air_header_new_depart_md", context));
        } else {
            departText.setText("1." + LanguageHelper.getLocalizedString("air_header_new_depart", context));
        }

        if (tripConfig == 0) {
            step = 2;
            returnText.setText("2." + LanguageHelper.getLocalizedString("air_header_new_return", context));
        }
        checkoutText.setText((step + 1) + "." + LanguageHelper.getLocalizedString("air_header_new_checkout", context));
        paymentText.setText((step + 2) + "." + LanguageHelper.getLocalizedString("air_header_new_payment", context));
    }

    private void applyLayout() {
        boolean isChinese = LanguageHelper.getSavedLanguage(context).equals("tc") ||
                LanguageHelper.getSavedLanguage(context).equals("sc");
        int tripType = AppPrefs.getConfigTrips(context);
        // This local shadows the field, so a bare context below means the application context.
        // this.context is written out wherever the view's own context is meant.
        Context context = AppsApplication.getAppContext();

        int arrowWidth = (int) getResources().getDimension(R.dimen.air_arrow_width);
        int arrowHeight = (int) getResources().getDimension(R.dimen.air_arrow_height);
        int textPaddingVertical = (int) AppUtils.dpToPx(this.context, 10.0F);
        int textPaddingHorizontal = (int) AppUtils.dpToPx(this.context, 8.0F);
        int textEdgeMargin = (int) AppUtils.dpToPx(this.context, 3.0F);
        // Bars take the arrow height dimension, so bars and arrows share one height.
        int barHeight = (int) getResources().getDimension(R.dimen.air_arrow_height);

        departBar.getLayoutParams().height = barHeight;
        paymentBar.getLayoutParams().height = barHeight;
        checkoutBar.getLayoutParams().height = barHeight;
        returnBar.getLayoutParams().height = barHeight;

        // Trip config 0 with a non-Chinese language gets tighter padding: 3 dp at the sides of
        // depart and return, and 8 dp on checkout and payment. With Chinese, it keeps the layout's
        // own padding.
        if (tripType == 0) {
            if (!isChinese) {
                departText.setPadding(textEdgeMargin, textPaddingVertical, textEdgeMargin, textPaddingVertical);
                returnText.setPadding(textEdgeMargin, textPaddingVertical, textEdgeMargin, textPaddingVertical);
                checkoutText.setPadding(textPaddingHorizontal, textPaddingVertical, textPaddingHorizontal, textPaddingVertical);
                paymentText.setPadding(textPaddingHorizontal, textPaddingVertical, textPaddingHorizontal, textPaddingVertical);
            }
        } else if (isChinese) {
            // Without a return step, three bars split the screen width equally. A 1080 px screen
            // gives 360 px each, and with 30 px arrows textOffset is 180 - 60 = 120 px.
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            int barWidth = (int) (screenWidth / 3.0F);

            departBar.getLayoutParams().width = barWidth;
            paymentBar.getLayoutParams().width = barWidth;
            checkoutBar.getLayoutParams().width = barWidth;

            int leadingSpace = arrowWidth * 2;
            int textOffset = (int) (barWidth / 2.0F) - leadingSpace;

            checkoutText.setPadding(textOffset, 0, 0, 0);
            paymentText.setPadding(textOffset, 0, 0, 0);

            RelativeLayout.LayoutParams textParams =
                    new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
            checkoutText.setLayoutParams(textParams);
            paymentText.setLayoutParams(textParams);

            // Config 2 pulls the depart text one arrow width further left, to 90 px in that
            // example. Other configs use a fixed indent of two arrow widths.
            if (tripType == 2) {
                departText.setPadding(textOffset - arrowWidth, textPaddingVertical, 0, textPaddingVertical);
            } else {
                departText.setPadding(leadingSpace, textPaddingVertical, 0, textPaddingVertical);
            }

            // Pins the depart and checkout arrows to the right edge of their RelativeLayout
            // parent, at the arrow dimension size.
            RelativeLayout.LayoutParams arrowParams =
                    new RelativeLayout.LayoutParams(arrowWidth, arrowHeight);
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            departArrow.setLayoutParams(arrowParams);
            checkoutArrow.setLayoutParams(arrowParams);
        } else {
            // Non-Chinese languages without a return step only pad the depart text, 15 dp on each
            // side, converted with the application context.
            int edgePadding = (int) AppUtils.dpToPx(context, 15.0F);
            departText.setPadding(edgePadding, textPaddingVertical, edgePadding, textPaddingVertical);
        }
    }
}
