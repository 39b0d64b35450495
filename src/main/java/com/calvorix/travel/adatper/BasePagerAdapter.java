/*
 * Generic ViewPager adapter that inflates each page from one layout resource and leaves creating
 * and filling its holder to subclasses through createHolder and bindHolder. Pages live in a
 * SparseArray keyed by position from instantiateItem until destroyItem removes them, and each
 * page's holder travels as the view's tag. setItems must be called for getCount to report
 * anything, since count is a snapshot of the list size at that call. Page state is neither saved
 * nor restored.
 */
package com.calvorix.travel.adatper;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    private final String tag;
    private final boolean allowRecycle;
    private final boolean keepState;
    /**
     * Held weakly, so getContext can return null once the context has been collected.
     */
    private WeakReference<Context> contextRef;
    private LayoutInflater inflater;
    private SparseArray<View> viewCache;
    private int count;
    private int layoutResId;
    private ArrayList items;

    public BasePagerAdapter(Context context, int layoutResId) {
        this.tag = "PagerAdapter";
        this.allowRecycle = true;
        this.keepState = true;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contextRef = new WeakReference<>(context);
        this.viewCache = new SparseArray<>();
        this.count = 0;
        this.layoutResId = layoutResId;
    }

    protected abstract PagerHolder createHolder(View view);

    protected abstract void bindHolder(PagerHolder holder, int position);

    public final void setItems(ArrayList items) {
        this.items = items;
        // Later changes to the list are not reflected in the page count until setItems is called
        // again, and a null list throws here.
        this.count = items.size();
    }

    protected final Context getContext() {
        if (this.contextRef != null) {
            return this.contextRef.get();
        }
        return null;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    public Object getItem(int position) {
        // Out-of-range positions, including every position before setItems, give null instead of
        // throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison
        // suffices.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
        Log.d("PagerAdapter", "instantiateItem position: " + paramInt);
        View view = getPageView(this.viewCache.get(paramInt, null), paramInt, paramViewGroup);
        this.viewCache.put(paramInt, view);
        // Detaching first leaves the view with a single parent before addView, including a freshly
        // inflated page that getPageView has already added.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        paramViewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
        Log.d("PagerAdapter", "destroyItem position: " + paramInt);
        paramViewGroup.removeView((View) paramObject);
        this.viewCache.remove(paramInt);
    }

    private View getPageView(View convertView, int position, View parent) {
        PagerHolder pagerHolder = null;

        if (convertView == null) {
            Log.d("PagerAdapter", "convertView == null");
            convertView = this.inflater.inflate(this.layoutResId, null);
            pagerHolder = createHolder(convertView);
            // parent must be a ViewPager because of the cast that follows.
            convertView.setTag(pagerHolder);
            ((ViewPager) parent).addView(convertView);

        } else {
            pagerHolder = (PagerHolder) convertView.getTag();
        }
        // A failing bindHolder is logged and the page is still returned, so one bad item does not
        // break paging.
        try {
            bindHolder(pagerHolder, position);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("PagerAdapter", "bindDataToHolder fail!");
        }
        return convertView;
    }

    protected String getTitle(int position) {
        return "";
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public Parcelable saveState() {
        Log.d("PagerAdapter", "saveState");
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        Log.d("PagerAdapter", "restoreState");
    }
}
