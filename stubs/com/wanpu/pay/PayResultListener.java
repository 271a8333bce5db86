/*
 * Stand-in for the Wanpu pay SDK (billing): the result of a payment.
 */
package com.wanpu.pay;

import android.content.Context;

public interface PayResultListener {
	void onPayFinish(Context context, String orderId, int resultCode, String resultString,
			int payType, float amount, String goodsName);
}
