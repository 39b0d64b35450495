/*
 * Abstract alert dialog that shows a searchable list of items of type T. The constructor copies
 * the caller's list, inflates the layout, and wires the list adapter, the item click listener, the
 * search text watcher and the clear button, passing the dialog itself to each. Subclasses decide
 * how an item is named, what hint the search box shows, how a query narrows the list and what
 * selecting an item does. getItems hands them the working copy to change in place.
 */
package com.calvorix.travel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class CountryPickerDialog<T> extends AlertDialog {
  ArrayList<T> items = new ArrayList<>();
  EditText searchBox;
  String query = "";
  CountryListAdapter adapter;
  private ImageView clearButton;
  private ListView resultList;
  protected ItemSelectedCallback listener;

  protected CountryPickerDialog(Context context, ArrayList<T> items) {
    super(context);
    // Shallow copy, so filtering never touches the caller's list; a null argument gives an empty
    // list.
    this.items = copyList(items);

    View view = LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_country_ext, null);
    this.searchBox = (EditText) view.findViewById(R.id.editText);
    this.resultList = (ListView) view.findViewById(R.id.listView);
    this.clearButton = (ImageView) view.findViewById(R.id.imgClear);
    this.adapter = new CountryListAdapter(this, (byte) 0);
    this.resultList.setAdapter(this.adapter);
    this.resultList.setOnItemClickListener(new CountryItemClickListener(this));
    this.searchBox.addTextChangedListener(new SearchTextWatcher(this));
    this.clearButton.setOnClickListener(new ClearTextClickListener(this));
    // getSearchHint runs inside this constructor, before any subclass field initializers, so an
    // override cannot rely on subclass fields; a null hint becomes an empty string.
    this.searchBox.setHint(AppUtils.nullToEmpty(this.getSearchHint()));

    this.setView(view);
  }

  private static ArrayList copyList(ArrayList list) {
    ArrayList result = new ArrayList();
    if (list == null) {
      return result;
    } else {
      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {
        Object object = iterator.next();
        result.add(object);
      }

      return result;
    }
  }

  protected abstract void onItemSelected(T t);

  protected abstract String getItemName(T t);

  protected abstract String getSearchHint();

  protected abstract void filter(String s);

  /**
   * Returns the working list itself, not a copy, so a subclass's changes are seen by everything
   * else that reads items.
   */
  protected final ArrayList<T> getItems() {
    return this.items;
  }

  public final void setListener(ItemSelectedCallback listener) {
    this.listener = listener;
  }
}
