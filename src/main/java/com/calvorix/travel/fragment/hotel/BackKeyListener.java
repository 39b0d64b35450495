/*
 * Dismisses the fragment when the dialog receives the back key; every other key passes through.
 */
package com.calvorix.travel.fragment.hotel;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
  private HotelDetailEditFragment fragment;

  BackKeyListener(HotelDetailEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      fragment.dismiss();
      // Returning true consumes the event, so the dialog's own back handling is skipped.
      return true;
    }
    return false;
  }
}
