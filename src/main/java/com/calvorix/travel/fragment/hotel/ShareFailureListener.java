/*
 * When link shortening fails, hides the progress view that the share click showed, reaching the
 * fragment through the owning ShareHotelClickListener.
 */
package com.calvorix.travel.fragment.hotel;

final class ShareFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    private ShareHotelClickListener owner;

    ShareFailureListener(ShareHotelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        owner.fragment.setProgressVisible(false);
    }
}
