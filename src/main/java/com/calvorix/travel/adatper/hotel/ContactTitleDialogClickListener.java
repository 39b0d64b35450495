/*
 * Applies a title picked in the gender dialog to the checkout contact and copies it into the first
 * room's guest and input. It then hides the gender error and revalidates. The picked index selects
 * from the adapter's genderTitles and is stored alongside the title, so the two stay consistent.
 */
package com.calvorix.travel.adatper.hotel;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;

final class ContactTitleDialogClickListener implements DialogInterface.OnClickListener {
    private ContactTitleClickListener listener;
    ContactTitleDialogClickListener(ContactTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Picks outside genderTitles are dropped: with three titles, which 3 or -1 returns here,
        // while which 1 stores genderTitles[1].
        if(listener.contact == null || listener.contact.contact == null || listener.adapter.genderTitles == null
                || listener.adapter.genderTitles.length <= 0 || which < 0 || which >= listener.adapter.genderTitles.length){
            return;
        }

        listener.contact.contact.titleSpinnerIndex = which;
        listener.contact.contact.title = listener.adapter.genderTitles[which];

        // Mirror the contact title into the first room's guest
        if(listener.adapter.getFirstRoom() != null && listener.adapter.getFirstRoom().guestInfoObj != null){
            listener.adapter.getFirstRoom().guestInfoObj.titleSpinnerIndex = which;
            listener.adapter.getFirstRoom().guestInfoObj.title = listener.contact.contact.title;

            if(listener.adapter.firstRoomGenderInput != null){
                listener.adapter.firstRoomGenderInput.setText(listener.contact.contact.title);
                // notifyAction follows setText so the first-room input's callback sees the title
                // just set.
                listener.adapter.firstRoomGenderInput.notifyAction();
            }
        }

        // A space joins the two localized parts only when the saved language is "en"; any other
        // language joins them directly.
        String space = LanguageHelper.getSavedLanguage(listener.adapter.context).equals("en") ? " " : "";

        listener.holder.tvGenderError.setText(LanguageHelper.getLocalizedString("validate_please_select", listener.adapter.context)
                + space + LanguageHelper.getLocalizedString("hotel_checkout_gender", listener.adapter.context));
        // The error text is rebuilt but hidden, and its border is reset to a thin transparent
        // drawable, because a title is now chosen.
        listener.holder.tvGenderError.setVisibility(View.GONE);
        Drawable drawable = ContextCompat.getDrawable(listener.adapter.context, R.drawable.border_thin_transparent);
        AppUtils.setViewBackground(listener.holder.loGenderError, drawable);

        AppUtils.validateField(listener.contact, "TYPE_GENDER", listener.contact.contact.title);
        listener.holder.etGender.setText(listener.contact.contact.title);
    }
}
