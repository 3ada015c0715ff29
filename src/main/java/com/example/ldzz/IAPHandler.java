/*
 * Runs billing callbacks on MID's main looper: a message whose what is INIT_FINISH dismisses MID's
 * progress dialog, and every other message is ignored.
 */
package com.example.ldzz;

import android.os.Handler;
import android.os.Message;

/**
 * Carries billing answers onto MID's thread.
 */
public class IAPHandler extends Handler {

	public static final int INIT_FINISH = 10000;

	MID mid;

	public IAPHandler(MID mid) {
		super(mid.getMainLooper());
		this.mid = mid;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == INIT_FINISH) {
			mid.dismissProgressDialog();
		}
	}
}
