/*
 * Stand-in for the offer wall (an ad service): points start at 0 and live in the process; there
 * is no wall to show, so showOffers closes at once.
 */
package com.appstoyou;

import android.content.Context;

public class AppConnect {
	private static final AppConnect INSTANCE = new AppConnect();
	private int points = 0;
	private AppListener closeListener;

	public static AppConnect getInstance(Context context) {
		return INSTANCE;
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("积分", points);
	}

	public void awardPoints(int amount, UpdatePointsNotifier notifier) {
		points += amount;
		notifier.getUpdatePoints("积分", points);
	}

	public void showOffers(Context context) {
		if (closeListener != null) {
			closeListener.onOffersClose();
		}
	}

	public void setOffersCloseListener(AppListener listener) {
		closeListener = listener;
	}
}
