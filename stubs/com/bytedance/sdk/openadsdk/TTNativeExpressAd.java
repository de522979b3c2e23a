/*
 * Stand-in for the csj ad SDK, which no registry serves: only what the csj classes call.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner or interstitial ad. render() builds a plain orange view of the slot's express size; the
 * view reports onAdShow once a window shows it and onAdClicked when tapped.
 */
public class TTNativeExpressAd {

    static final int ERROR_NO_EXPRESS_SIZE = 3;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private int slideIntervalTime;
    private View view;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /**
     * The stand-in serves one ad per view, so there is nothing to rotate.
     */
    public void setSlideIntervalTime(int millis) {
        slideIntervalTime = millis;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        float width = slot.getExpressViewAcceptedWidth();
        float height = slot.getExpressViewAcceptedHeight();
        if (width <= 0 || height <= 0) {
            listener.onRenderFail(null, "no express size in the slot", ERROR_NO_EXPRESS_SIZE);
            return;
        }
        final View adView = new View(context);
        adView.setBackgroundColor(Color.rgb(0xef, 0x6c, 0x00));
        adView.setLayoutParams(new ViewGroup.LayoutParams((int) width, (int) height));
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(adView, 0);
            }
        });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow(adView, 0);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view = adView;
        listener.onRenderSuccess(adView, width, height);
    }

    /**
     * Shows the rendered view in a dialog over the activity; dismissing it reports onAdDismiss.
     */
    public void showInteractionExpressAd(Activity activity) {
        if (view == null) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Closes what is showing: the dialog, or the view in its container.
     */
    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
