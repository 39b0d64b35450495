/*
 * Lays out a fragment page as a header frame above a content frame, each filled from a layout id
 * the subclass supplies. initViews inflates the header and has initHeader bind the arrow, title,
 * menu and search controls for whichever header layout is used. It then inflates the content and
 * passes it to onContentInflated before adding it. Clicks on the arrow or title remove the page
 * from its BaseFragmentActivity, and the other bound controls are left for subclasses to handle.
 */
package com.calvorix.travel.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;

/**
 * This is the base fragment page containing a header frame and a content frame
 *
 */
public abstract class BaseHeaderPage extends BaseFragment2 implements View.OnClickListener {

    private FrameLayout headerLayout;
    private FrameLayout contentLayout;
    protected TextView titleView;
    protected View arrowView;
    protected RelativeLayout searchLayout;
    private ImageButton menuButton;
    private ImageView loadingView;
    private ImageButton searchButton;
    private View headerView;
    private View contentView;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_base_header;
    }

    @Override
    protected final void initViews() {
        headerLayout = (FrameLayout) findView(R.id.layout_header);
        // The header frame is still filled below when hidden, so the header fields are bound
        // either way.
        headerLayout.setVisibility(shouldShowHeader() ? View.VISIBLE : View.GONE);

        contentLayout = (FrameLayout) findView(R.id.layout_content);
        loadingView = (ImageView)findView(R.id.layout_loading);

        // the loading view may be absent from the layout
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
            loadingView.setOnTouchListener(null);
        }

        // headerView must be assigned before initHeader, which reads this field rather than its
        // parameter.
        headerView = View.inflate(getContext(), getHeaderLayoutId(), null);
        if (headerView == null) {
            throw new RuntimeException("Cannot inflate the header view fram layout id " + getHeaderLayoutId());
        }
        initHeader(headerView);
        headerLayout.addView(headerView);

        // Inflation errors are only logged here, and a view still missing then fails the null
        // check below with the layout id in the message.
        try {
            contentView = View.inflate(getContext(), getContentLayoutId(), null);
        }catch (Exception e){
            AppUtils.logAppName(e.getMessage());
        }

        if (contentView == null) {
            throw new RuntimeException("Cannot inflate the content view from layout id " + getContentLayoutId());
        }
        onContentInflated(contentView);
        contentLayout.addView(contentView);
    }

    /**
     * Switches between the back arrow and the menu button
     * @param show true to show the menu button instead of the arrow (arrow text header only)
     */
    protected final void setArrowVisible(boolean show){
        // Both views exist only with the logo or arrow-text headers, and with any other header
        // this returns without change.
        if (arrowView == null || menuButton == null){
            return;
        }
        // Only the arrow-text header can show the menu in place of the arrow, and every other case
        // restores the arrow.
        if (getHeaderLayoutId() == R.layout.header_arrow_text && show){
            arrowView.setVisibility(View.GONE);
            menuButton.setVisibility(View.VISIBLE);
        }else {
            menuButton.setVisibility(View.GONE);
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The logo header binds menu and arrow, and any other header binds arrow and title, with the
     * arrow-text header also binding search and menu. Each looked-up view must exist in its
     * layout, or setting its listener throws.
     */
    protected void initHeader(View headflyLayout){
        if (getHeaderLayoutId() == R.layout.header_logo){
            menuButton = (ImageButton) headerView.findViewById(R.id.btn_menu);
            arrowView = headerView.findViewById(R.id.img_arrow);
            menuButton.setOnClickListener(this);
            arrowView.setOnClickListener(this);
        }else{
            arrowView = headerView.findViewById(R.id.img_arrow);
            titleView = (TextView) headerView.findViewById(R.id.tv_title);
            titleView.setOnClickListener(this);
            arrowView.setOnClickListener(this);
        }

        if (getHeaderLayoutId() == R.layout.header_arrow_text){
            searchLayout = (RelativeLayout)headerView.findViewById(R.id.layout_search);
            searchButton = (ImageButton) headerView.findViewById(R.id.btn_search);
            menuButton = (ImageButton) headerView.findViewById(R.id.btn_menu);

            menuButton.setOnClickListener(this);
            searchButton.setOnClickListener(this);
        }
        onHeaderBound();
    }

    protected abstract int getHeaderLayoutId();

    /**
     * Overridable; true (the default) shows the page's header.
     */
    protected boolean shouldShowHeader() {
        return true;
    }

    /**
     * Bind views after the header is inflated
     * Please initialize views according to their id
     */
    protected abstract void onHeaderBound();

    protected abstract void onContentInflated(View contentView);

    protected abstract int getContentLayoutId();

    /**
     * @param colorString color as string
     */
    protected final void setHeaderColor(String colorString){
        // Does nothing before initViews has run.
        if (headerLayout == null) return;
        headerLayout.setBackgroundColor(LanguageHelper.getColor2(colorString, getContext()));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Menu and search clicks fall through here without effect, so subclasses override this to
        // handle them.
        if (id == R.id.img_arrow || id == R.id.tv_title) {
            getBaseActivity().removeFragment(this);
        }
    }
}
