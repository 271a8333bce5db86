/*
 * Stand-in for the Wanpu pay SDK (billing): every payment answers unpaid, unless a test's own
 * call to allowNextPayment() lets the next one succeed.
 */
package com.wanpu.pay;

import android.content.Context;
import android.provider.Settings;

public class PayConnect {
	private static final PayConnect INSTANCE = new PayConnect();
	private static boolean nextPaymentAllowed = false;

	public static PayConnect getInstance(Context context) {
		return INSTANCE;
	}

	/** Only tests call this. */
	public static void allowNextPayment() {
		nextPaymentAllowed = true;
	}

	public String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public void pay(Context context, String orderId, String userId, float price, String goodsName,
			String goodsDesc, String notifyUrl, PayResultListener listener) {
		boolean paid = nextPaymentAllowed;
		nextPaymentAllowed = false;
		if (paid) {
			listener.onPayFinish(context, orderId, 0, "支付成功", 0, price, goodsName);
		} else {
			listener.onPayFinish(context, orderId, -1, "未支付", 0, price, goodsName);
		}
	}

	public void closePayView(Context context) {
	}

	public void confirm(String orderId, int payType) {
	}
}
