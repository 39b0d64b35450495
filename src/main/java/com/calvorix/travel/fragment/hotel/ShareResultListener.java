/*
 * Completes a hotel share. Progress is hidden first on every completion, then a subject built from
 * the localized share_hotel_details format and the hotel name is joined with the short link and
 * handed to AppUtils.shareText.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;

final class ShareResultListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.dynamiclinks.ShortDynamicLink> {
    private ShareHotelClickListener owner;

    ShareResultListener(ShareHotelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.dynamiclinks.ShortDynamicLink> task) {
        owner.fragment.setProgressVisible(false);
        if (task == null) {
            return;
        }
        try {
            // Task.getResult throws when the task failed, and the catch absorbs that, so a failed
            // task shares nothing.
            if (task.getResult() == null) {
                return;
            }
            String shareSubject = String.format(
                    LanguageHelper.getLocalizedString("share_hotel_details",
                            owner.fragment.getActivity()),
                    " " + owner.fragment.hotelDetail.name
            );
            String shareLink = AppUtils.nullToEmpty(task.getResult().getShortLink().toString());
            // Subject and link are sent as one text, separated by a newline.
            String shareString = shareSubject + "\n" + shareLink;
            AppUtils.shareText(owner.fragment.getActivity(), shareString);
        } catch (Exception e) {
            // do nothing
        }
    }
}
