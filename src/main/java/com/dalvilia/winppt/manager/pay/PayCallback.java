package com.dalvilia.winppt.manager.pay;

/**
 * Marks a receiver of the results of a payment: VipManager, which refreshes the VIP state once a
 * purchase is done.
 */
public interface PayCallback {
}
