/*
 * Fixes a header page's content to a list layout, sends item clicks to the subclass, and keeps the
 * ViewStub reference for subclass use.
 */
package com.calvorix.travel.base;

import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvorix.travel.R;

/**
 * This is the base fragment page containing a header frame and a list view
 *
 */
public abstract class BaseListPage extends BaseHeaderPage implements AdapterView.OnItemClickListener {
    protected ListView listView;
    protected ViewStub emptyStub;

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_listview;
    }

    @Override
    protected final void onContentInflated(View contentView) {
        // The list id must be present in the layout, since a missing list view throws when its
        // listener is set.
        listView = (ListView) contentView.findViewById(R.id.list_city);
        listView.setOnItemClickListener(this);
        emptyStub = (ViewStub) contentView.findViewById(R.id.viewStub);
    }
}
