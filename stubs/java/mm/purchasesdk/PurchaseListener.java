package mm.purchasesdk;

/**
 * Stand-in for the billing SDK's callback type (see Purchase): the answers to init and order.
 */
public interface PurchaseListener {

	void onInitFinish(int code);

	void onBillingFinish(int code, String paycode);
}
