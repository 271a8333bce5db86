/*
 * Checks CoinStore against parameters cached through FileOperate.setBmobParam. The cache helper
 * writes one Param row with fixed prices and a chosen adOn flag. Each setupActivity call builds a
 * fresh store that reads the cache at that moment, so cache must run before the store it should
 * affect. Coins are added only for a payment released by PayConnect.allowNextPayment, and
 * AppConnect points that existed before the first visit must not turn into coins.
 */
package com.cyvabex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.appstoyou.AppConnect;
import com.appstoyou.UpdatePointsNotifier;
import com.cyvabex.R;
import com.cyvabex.data.Param;
import com.cyvabex.tools.FileOperate;
import com.wanpu.pay.PayConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The coin store: prices from the cached parameters, payments through PayConnect, coins via AppConnect points. */
@RunWith(RobolectricTestRunner.class)
public class CoinStoreTest {

	private static void cache(String adOn) {
		Param p = new Param();
		// Item i of the store pairs payCoins i with payMoney i, for example item 1 sells 700 coins
		// for 7.
		p.payCoins1 = "700"; p.payCoins2 = "1500"; p.payCoins3 = "3300"; p.payCoins4 = "5500"; p.payCoins5 = "13000";
		p.payMoney1 = "7"; p.payMoney2 = "12"; p.payMoney3 = "22"; p.payMoney4 = "33"; p.payMoney5 = "55";
		p.adOn = adOn;
		FileOperate.setBmobParam(RuntimeEnvironment.getApplication(), Collections.singletonList(p));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsCachedPricesAndOfferRowOnlyWhenAdOn() {
		// nothing cached: the code's defaults, no offer wall
		CoinStore store = Robolectric.setupActivity(CoinStore.class);
		// With nothing cached, the labels show the store's own defaults, 600 coins for item 1 and
		// 50 for item 5.
		assertEquals("600金币", text(store, R.id.paycoins1));
		assertEquals("￥50", text(store, R.id.paymoney5));
		// coin_item6 is the offer row, and it shows only when the cached adOn is "true".
		assertEquals(View.GONE, store.findViewById(R.id.coin_item6).getVisibility());

		cache("true");
		store = Robolectric.setupActivity(CoinStore.class);
		int[] coins = { R.id.paycoins1, R.id.paycoins2, R.id.paycoins3, R.id.paycoins4, R.id.paycoins5 };
		int[] money = { R.id.paymoney1, R.id.paymoney2, R.id.paymoney3, R.id.paymoney4, R.id.paymoney5 };
		String[] c = { "700", "1500", "3300", "5500", "13000" };
		String[] m = { "7", "12", "22", "33", "55" };
		for (int i = 0; i < 5; i++) {
			// Each coin label is the cached number followed by the suffix, and each price is the
			// cached number after the currency sign.
			assertEquals(c[i] + "金币", text(store, coins[i]));
			assertEquals("￥" + m[i], text(store, money[i]));
		}
		assertEquals(View.VISIBLE, store.findViewById(R.id.coin_item6).getVisibility());

		cache("false");
		store = Robolectric.setupActivity(CoinStore.class);
		assertEquals(View.GONE, store.findViewById(R.id.coin_item6).getVisibility());
	}

	@Test
	public void unpaidTapChangesNoCoins() {
		cache("false");
		CoinStore store = Robolectric.setupActivity(CoinStore.class);
		int before = FileOperate.getGameCoins(store);
		store.findViewById(R.id.coin_item2).performClick();
		// Without allowNextPayment the payment does not go through: the store shows this toast and
		// leaves the coin count unchanged.
		assertEquals("未支付", ShadowToast.getTextOfLatestToast());
		assertEquals(before, FileOperate.getGameCoins(store));
	}

	@Test
	public void allowedPaymentAddsCoinsOnceAcrossResume() {
		cache("false");
		Context ctx = RuntimeEnvironment.getApplication();
		// points earned before this install's first store visit are not turned into coins again
		AppConnect.getInstance(ctx).awardPoints(100, new UpdatePointsNotifier() {
			public void getUpdatePoints(String info, int pot) {}
			public void getUpdatePointsFailed(String info) {}
		});
		int before = FileOperate.getGameCoins(ctx);
		ActivityController<CoinStore> ctl = Robolectric.buildActivity(CoinStore.class).setup();
		// The coin count is unchanged after setup, which shows the earlier points were not
		// converted.
		assertEquals(before, FileOperate.getGameCoins(ctx));

		PayConnect.allowNextPayment();
		ctl.get().findViewById(R.id.coin_item1).performClick();
		// Item 1 sells the cached payCoins1 amount, so a released payment adds exactly 700.
		assertEquals(before + 700, FileOperate.getGameCoins(ctx));

		// A pause and resume gives the store another chance to sync coins; the count stays at
		// before + 700, so the payment is not counted twice.
		ctl.pause().resume();
		assertEquals(before + 700, FileOperate.getGameCoins(ctx));
	}
}
