/*
 * Stores a title picked in the gender dialog on the room's guest together with its index, then
 * hands both to the adapter's onRoomGenderSelected for this listener's row.
 */
package com.calvorix.travel.adatper.hotel;

import android.content.DialogInterface;

final class RoomTitleDialogClickListener implements DialogInterface.OnClickListener {
    private RoomTitleClickListener listener;
    RoomTitleDialogClickListener(RoomTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Drops picks outside genderTitles, such as which 2 with only two titles.
        if(listener.room == null || listener.room.guestInfoObj == null ||
                listener.adapter.genderTitles == null || listener.adapter.genderTitles.length <= 0
                || which < 0 || which >= listener.adapter.genderTitles.length){
            return;
        }

        listener.room.guestInfoObj.title = listener.adapter.genderTitles[which];
        listener.room.guestInfoObj.titleSpinnerIndex = which;
        listener.adapter.onRoomGenderSelected(listener.holder, listener.room, listener.room.guestInfoObj.titleSpinnerIndex);
    }
}
