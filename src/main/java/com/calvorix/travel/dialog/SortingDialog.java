/*
 * A dialog fragment that lists sort choices and reports the tapped position to a SortListener.
 * setChoices must be called before the content is inflated, because onContentInflated copies the
 * choices into a SortingAdapter that it creates on first use. Choices set afterwards don't appear
 * until the content is inflated again. show commits with state loss allowed, so it can run even
 * after the host has saved its state.
 */
package com.calvorix.travel.dialog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvorix.travel.R;
import com.calvorix.travel.adatper.SortingAdapter;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.BaseDialogFragment;

import java.util.ArrayList;

/**
 * 排序弹框
 */
public final class SortingDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private SortListener listener;
    private SortingAdapter adapter;
    private ArrayList<DataObjectManager.SingleChooseObject> choices;

    public void setOnSortListener(SortListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onContentInflated(View parent) {
        this.listView = (ListView) parent.findViewById(R.id.list_sorting);
        this.listView.setOnItemClickListener(this);

        // With no choices set, the list gets no adapter and stays empty.
        if (this.choices != null) {
            // The adapter is created only once; later inflations reuse it and only replace its
            // items.
            if (this.adapter == null) {
                this.adapter = new SortingAdapter(this.getActivity());
                this.listView.setAdapter(this.adapter);
            }
            this.adapter.setItems(this.choices);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setupViews() {
    }

    public void setChoices(ArrayList<DataObjectManager.SingleChooseObject> choices) {
        this.choices = choices;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_sorting_tax;
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (this.listener != null) {
            // The listener is optional, so taps do nothing without one. The dialog stays open in
            // both cases.
            this.listener.onSortSelected(position);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        // Unlike commit, this doesn't throw once state has been saved, but the added fragment can
        // be lost if the activity is then recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
