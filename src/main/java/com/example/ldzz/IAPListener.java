/*
 * Receives purchase results and hands them to MID, sending init completion through IAPHandler so
 * that the dialog is closed on MID's main looper rather than inside this callback.
 */
package com.example.ldzz;

import mm.purchasesdk.Purchase;
import mm.purchasesdk.PurchaseListener;

/**
 * Billing answers: the end of init dismisses MID's progress dialog, a paid order grants what
 * MID.success gives, an unpaid one lets the game go on.
 */
public class IAPListener implements PurchaseListener {

	MID mid;
	IAPHandler handler;

	public IAPListener(MID mid, IAPHandler handler) {
		this.mid = mid;
		this.handler = handler;
	}

	@Override
	public void onInitFinish(int code) {
		handler.obtainMessage(IAPHandler.INIT_FINISH, code, 0).sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, String paycode) {
		if (code == Purchase.ORDER_OK) {
			mid.success();
		} else {
			// Any code other than ORDER_OK only lets the game run again and grants nothing.
			MID.isRun = true;
		}
	}
}
