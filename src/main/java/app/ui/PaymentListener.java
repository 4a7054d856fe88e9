/*
 * Callbacks for payment updates and back requests, each given a View.
 */
package app.ui;

import android.view.View;

/**
 * 支付变化监听
 */
public interface PaymentListener {

    void onPaymentUpdated(View view);

    void onBackRequested(View view);
}
