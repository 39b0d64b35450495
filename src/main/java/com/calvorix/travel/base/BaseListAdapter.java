package com.calvorix.travel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// The base implementation of a scrolling list of objects
public class BaseListAdapter<T> extends BaseAdapter
{
    /**
     * The context is held weakly so the adapter does not keep it alive. A null context leaves
     * inflater and contextRef null.
     */
    protected LayoutInflater inflater;
    protected WeakReference<Context> contextRef;

    // The list of items to show on the list view
    private ArrayList<T> items;

    public BaseListAdapter(Context context)
    {
        if (context != null)
        {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contextRef = new WeakReference<>(context);
        }
    }

    // Sets the items to show on the list view
    public final void setItems(ArrayList<T> items)
    {
        // Does not refresh the list. Callers must call notifyDataSetChanged.
        this.items = items;
    }
    
    public final ArrayList<T> getItems()
    {
        return items;
    }

    // Gets the context
    public final Context getContext()
    {
        return contextRef == null ? null : contextRef.get();
    }

    @Override
    public T getItem(int position)
    {
        // Returns null for a null list or an out-of-range position.
        return (items == null || position < 0 || position >= getCount()) ? null : items.get(position);
    }

    // How many items are in the data set
    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    // IDs of the items
    @Override
    public long getItemId(int position)
    {
        // IDs are positions, so they change when items are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Subclasses must override this. Here it returns convertView as is, which may be null.
        return convertView;
    }
}
