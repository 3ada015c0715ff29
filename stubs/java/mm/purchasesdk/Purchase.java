package mm.purchasesdk;

import android.content.Context;

/**
 * Stand-in for the billing SDK that MID uses, not the SDK itself. It answers init at once, and
 * answers every order unpaid: no payment is ever taken. Only a test's own call to setPaid makes
 * it answer orders paid.
 */
public class Purchase {

	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_UNPAID = 401;

	static Purchase instance;

	boolean paid;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, PurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, PurchaseListener listener) {
		listener.onBillingFinish(paid ? ORDER_OK : ORDER_UNPAID, paycode);
	}

	/** For tests only: whether orders are answered paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}
