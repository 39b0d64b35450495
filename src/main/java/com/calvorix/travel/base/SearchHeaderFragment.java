/*
 * Base page with a search header. onContentInflated finds the text field and clear button and
 * attaches SearchTextWatcher, which passes each edit to the subclass's onQueryChanged.
 * onActivityCreated then colors the header, hides the arrow and sets the hint from getHintText. It
 * uses searchInput, so the content has to be inflated first.
 */
package com.calvorix.travel.base;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.calvorix.travel.BookingDao;
import com.calvorix.travel.R;

public abstract class SearchHeaderFragment extends BaseHeaderPage {

    private ImageButton clearButton;
    private BookingDao helper;

    protected EditText searchInput;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        setHeaderColor("revamp_header_blue");
        setArrowVisible(false);

        helper = new BookingDao(getContext());
        searchInput.setHint(getHintText());
    }

    public final String getQuery()
    {
        return searchInput.getText().toString();
    }

    @Override
    protected void onContentInflated(View rootView)
    {
        clearButton = (ImageButton) rootView.findViewById(R.id.btn_clear);
        searchInput = (EditText) rootView.findViewById(R.id.et_search);

        clearButton.setOnClickListener(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    protected abstract String getHintText();
    protected abstract void onQueryChanged(String query);

    @Override
    public void onClick(View v)
    {
        // The base page's own click handling runs before the clear-button check.
        super.onClick(v);

        if (v.getId() == R.id.btn_clear)
        {
            // Setting null empties the field, which fires the watcher and calls onQueryChanged
            // with an empty string.
            searchInput.setText(null);
        }
    }

    @Override
    protected final int getHeaderLayoutId() { return R.layout.header_arrow_text; }
}
