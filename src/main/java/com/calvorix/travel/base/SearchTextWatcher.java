/*
 * Forwards the field's whole current text to the owner's onQueryChanged on each change, so
 * clearing the field sends an empty string; the other two callbacks do nothing.
 */
package com.calvorix.travel.base;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher
{
	private SearchHeaderFragment owner;

	SearchTextWatcher(SearchHeaderFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		owner.onQueryChanged(s.toString());
	}

	@Override
	public final void afterTextChanged(Editable s) { }

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }
}
