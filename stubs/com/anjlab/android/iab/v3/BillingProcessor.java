// Stand-in for com.anjlab.android.iab.v3.BillingProcessor: billing that always answers unpaid; nothing can be bought here.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /** The store's "billing unavailable" response code. */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IBillingHandler handler;
    private boolean released;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
        post(new Runnable() {
            @Override
            public void run() {
                BillingProcessor.this.handler.onBillingInitialized();
            }
        });
    }

    /** Starts no purchase: the handler is told later that billing is unavailable. */
    public boolean purchase(Activity activity, final String productId) {
        post(new Runnable() {
            @Override
            public void run() {
                handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                        new IllegalStateException("Billing is not available; " + productId + " was not bought"));
            }
        });
        return false;
    }

    /** No purchase screen is ever started, so no result is billing's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        released = true;
    }

    private void post(final Runnable runnable) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    runnable.run();
                }
            }
        });
    }
}
