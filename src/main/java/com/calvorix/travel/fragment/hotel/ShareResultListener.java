package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;

final class ShareResultListener implements com.google.android.gms.tasks.c<com.google.firebase.a.k> {
    private ShareHotelClickListener owner;

    ShareResultListener(ShareHotelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(com.google.android.gms.tasks.f<com.google.firebase.a.k> task) {
        // Hidden before any early return, so the progress never stays up.
        owner.fragment.setProgressVisible(false);
        if (task == null) {
            return;
        }
        // Any exception aborts the share silently. The progress is already hidden by then.
        try {
            if (task.d() == null) {
                return;
            }
            // The hotel name is read at this point, not at click time.
            String shareSubject = String.format(
                    LanguageHelper.getLocalizedString("share_hotel_details",
                            owner.fragment.getActivity()),
                    " " + owner.fragment.hotelDetail.name
            );
            String shareLink = AppUtils.nullToEmpty(task.d().a().toString());
            String shareString = shareSubject + "\n" + shareLink;
            AppUtils.shareText(owner.fragment.getActivity(), shareString);
        } catch (Exception e) {
            // do nothing
        }
    }
}
