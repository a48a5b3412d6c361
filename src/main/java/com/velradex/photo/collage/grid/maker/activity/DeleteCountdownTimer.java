/*
 * Completes a local media deletion one second after ShareViewPagerActivity has removed the item
 * and shown a progress dialog. onFinish hands the shortened list to the adapter again. It moves
 * the pager only when the deleted item was the last one and refreshes the indicator count. It
 * returns the deletion result once the list is empty, then dismisses the dialog and shows a toast.
 */
package com.velradex.photo.collage.grid.maker.activity;

import android.os.CountDownTimer;
import android.widget.Toast;

import app.res.StringIds;

class DeleteCountdownTimer extends CountDownTimer {

    final ShareViewPagerActivity outer;
    final boolean repositionNeeded;
    final int position;

    /**
     * Ticks are ignored; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {


        ShareViewPagerActivity activity = outer;
        boolean needPositionAdjustment = repositionNeeded;
        int targetPosition = position;

        try {
            activity.mediaAdapter.setItems(activity.mediaList);

            if (needPositionAdjustment) {
                activity.viewPager.setCurrentItem(targetPosition);
            }

            activity.pageIndicator.setCount(activity.viewPager.getIndicatorCount());

            if (activity.mediaList.size() == 0) {
                activity.returnDeletedResult();
            }

            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), activity.getString(StringIds.mediaDeleted), Toast.LENGTH_SHORT).show();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    DeleteCountdownTimer(ShareViewPagerActivity activity, long millisInFuture, long countDownInterval, boolean needsReposition, int targetPosition) {
        super(millisInFuture, countDownInterval);
        this.outer = activity;
        this.repositionNeeded = needsReposition;
        this.position = targetPosition;
    }
}
