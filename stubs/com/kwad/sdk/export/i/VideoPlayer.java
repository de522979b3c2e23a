/*
 * Stand-in for the ks ad SDK, which no registry serves: only what the ks classes call.
 */
package com.kwad.sdk.export.i;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The small player of both video ads: it plays an ad once, a plain green view for a few seconds in
 * a dialog over the activity. The ad is enabled until it has been shown.
 */
abstract class VideoPlayer {

    static final long PLAY_MILLIS = 5000;
    static final int ERROR_ACTIVITY_FINISHING = 1;

    interface Listener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();
    }

    Listener listener;
    private boolean shown;
    private boolean ended;

    public boolean isAdEnable() {
        return !shown;
    }

    void play(Activity activity) {
        shown = true;
        if (activity.isFinishing()) {
            listener.onVideoPlayError(ERROR_ACTIVITY_FINISHING, 0);
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                ended = true;
                listener.onVideoPlayEnd();
                onEnded();
            }
        };
        View video = new View(activity);
        video.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(video);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacks(end);
                if (!ended) {
                    onClosedEarly();
                }
                listener.onPageDismiss();
            }
        });
        dialog.show();
        listener.onVideoPlayStart();
        handler.postDelayed(end, PLAY_MILLIS);
    }

    void onEnded() {
    }

    void onClosedEarly() {
    }
}
