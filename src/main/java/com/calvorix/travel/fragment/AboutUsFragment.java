/*
 * Shows a fixed list of about-us entries and opens a web page for the tapped one.
 * onContentInflated binds the list view and its click listener, and onActivityCreated then fills
 * the adapter, so the list view must be bound before that call. The entries are rebuilt on each
 * onActivityCreated with numeric ids that choose the URL on click. The join-us entry appears only
 * for some point-of-sale codes.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.AboutUsAdapter;
import com.calvorix.travel.api.DataObjectManager.AboutUsObj;
import com.calvorix.travel.base.BaseFragment2;
import com.calvorix.travel.base.BaseHeaderPage;

import java.util.ArrayList;

public final class AboutUsFragment extends BaseHeaderPage implements AdapterView.OnItemClickListener {
    private ListView listView;
    private AboutUsAdapter adapter;
    private ArrayList<AboutUsObj> items;


    public static BaseFragment2 newInstance(Bundle args) {
        return new AboutUsFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getHostActivity().setDrawerEnabled(false);
        setArrowVisible(true);



        items = new ArrayList<>();
        items.add(new AboutUsObj(0, "affilicate"));

        String code = AppPrefs.getPosCode(getContext());
        // The match ignores case: a code of "SG" or "hk" gives six entries with ids 0 to 5, and
        // any other code gives five entries, with ids 0, 1, 2, 4 and 5.
        boolean isHK = code.equalsIgnoreCase("hk") || code.equalsIgnoreCase("sg");
        items.add(new AboutUsObj(1, "hotel"));
        items.add(new AboutUsObj(2, "hutchgo"));


        if(isHK){
            items.add(new AboutUsObj(3,"join_us"));
        }
        items.add(new AboutUsObj(4,"privacy"));
        items.add(new AboutUsObj(5,"terms"));

        if (adapter == null) {
            adapter = new AboutUsAdapter(getContext());
            listView.setAdapter(adapter);
        }

        adapter.setItems(items);


        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onHeaderBound() {
        titleView.setText(LanguageHelper.getLocalizedString("menu_about_us", getContext()));
    }

    @Override
    protected void onContentInflated(View parentView) {
        listView = parentView.findViewById(R.id.lv_about_us);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dropping the adapter means the next onActivityCreated builds a new one and attaches it
        // to the list.
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Both URL helpers and openUrl take the activity, so a click that arrives after detachment
        // does nothing.
        if(getActivity()==null) return;

        // the hotel item opens the hotel join page, the others their about-us page
        String url;
        // The choice goes by the entry's id, not its position: without join-us, position 3 holds
        // id 4, the privacy entry, which takes the about-us URL built from its name.
        if (items.get(position).id == 1) {
            url = AppUtils.getWebsiteUrl(getActivity()) + "hotels/joinus";
        } else {
            url = AppUtils.getAboutUsUrl(getContext(), items.get(position).name);
        }

        AppUtils.openUrl(getActivity(), url);
    }


    @Override
    protected String getTitleText() {
        return LanguageHelper.getLocalizedString("menu_about_us", getContext());
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_arrow_text;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected void refreshView() {

    }

    protected boolean hasBackArrow() {
        return true;
    }
}
