/*
 * Lets the user buy coin packages through PayConnect and earn coins from an AppConnect offers
 * wall, crediting both into the local coin balance kept by FileOperate. initUi reads five coin
 * counts and prices from stored parameters and binds the click handler. onClick passes the chosen
 * price and a coin label to pay, which starts a payment whose result reaches MyPayResultListener.
 * On success the listener takes the coin count back out of the label's digits and awards it as
 * points. getUpdatePoints is the notifier handed to each getPoints call (from onResume, the offers
 * close listener and the offers item) and turns growth of the point total into local coins.
 */
package com.cyvabex.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appstoyou.AppConnect;
import com.appstoyou.AppListener;
import com.appstoyou.UpdatePointsNotifier;
import com.cyvabex.R;
import com.cyvabex.tools.FileOperate;
import com.wanpu.pay.PayConnect;
import com.wanpu.pay.PayResultListener;

/*
 * 金币商城
 */
public class CoinStore extends Activity implements View.OnClickListener, UpdatePointsNotifier {
	/**
	 * item1 to item5 are the paid packages; item6 opens the offers wall and is shown only when the
	 * adOn parameter is "true".
	 */
	private RelativeLayout item1, item2, item3, item4, item5, item6;
	private TextView paycoins1, paycoins2, paycoins3, paycoins4, paycoins5, paymoney1, paymoney2, paymoney3, paymoney4, paymoney5;
	/**
	 * Raw parameter strings kept so onClick can reuse them: the coins string becomes the goods
	 * name that onPayFinish parses back into a number, and the money string is parsed into price.
	 */
	private String paycoins1_str, paycoins2_str, paycoins3_str, paycoins4_str, paycoins5_str, paymoney1_str,
			paymoney2_str, paymoney3_str, paymoney4_str, paymoney5_str;
	String orderId = ""; // 商户网站订单系统中唯一订单号，必填
	String userId = ""; // 付款用户id
	String goodsName = "测试商品"; // 商品的标题，必填
	float price = 0F; // 商品的价格，必填
	String time = ""; // 订单时间
	String goodsDesc = ""; // 商品的描述信息

	/**
	 * Passed as an empty string to the pay call; nothing here assigns it.
	 */
	String notifyUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.coin_store);
		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);
		ab.setTitle("歌王de小店");
		Drawable drawable = getResources().getDrawable(R.drawable.ationbar_bg);
		ab.setBackgroundDrawable(drawable);
		initUi();
		// Registers the close listener so that closing the offers wall queries points again.
		closeOffers();
		// Read after initUi, but clicks cannot arrive before onCreate returns, so each pay call
		// sees the device id.
		userId = PayConnect.getInstance(this).getDeviceId(this);
	}

	private void closeOffers() {
		AppConnect.getInstance(this).setOffersCloseListener(new AppListener() {
			@Override
			public void onOffersClose() {
				// 执行在Offers关闭后应该处理的自定义逻辑
				// 通过手动刷新、通知界面更新、直接领取积分等方式展示积分的变化。
				// * 前提是需要先初始化积分管理器才可以使用积分管理器的方法
				AppConnect.getInstance(CoinStore.this).getPoints(CoinStore.this);
			}
		});
	}

	private void initUi() {

		paycoins1 = (TextView) findViewById(R.id.paycoins1);
		paycoins2 = (TextView) findViewById(R.id.paycoins2);
		paycoins3 = (TextView) findViewById(R.id.paycoins3);
		paycoins4 = (TextView) findViewById(R.id.paycoins4);
		paycoins5 = (TextView) findViewById(R.id.paycoins5);

		paymoney1 = (TextView) findViewById(R.id.paymoney1);
		paymoney2 = (TextView) findViewById(R.id.paymoney2);
		paymoney3 = (TextView) findViewById(R.id.paymoney3);
		paymoney4 = (TextView) findViewById(R.id.paymoney4);
		paymoney5 = (TextView) findViewById(R.id.paymoney5);

		//从本地文件中读取系统参数
		paycoins1_str = FileOperate.getBmobParam(CoinStore.this, "payCoins1", "600");
		paycoins2_str = FileOperate.getBmobParam(CoinStore.this, "payCoins2", "1200");
		paycoins3_str = FileOperate.getBmobParam(CoinStore.this, "payCoins3", "3000");
		paycoins4_str = FileOperate.getBmobParam(CoinStore.this, "payCoins4", "5000");
		paycoins5_str = FileOperate.getBmobParam(CoinStore.this, "payCoins5", "12000");

		paymoney1_str = FileOperate.getBmobParam(CoinStore.this, "payMoney1", "6");
		paymoney2_str = FileOperate.getBmobParam(CoinStore.this, "payMoney2", "10");
		paymoney3_str = FileOperate.getBmobParam(CoinStore.this, "payMoney3", "20");
		paymoney4_str = FileOperate.getBmobParam(CoinStore.this, "payMoney4", "30");
		paymoney5_str = FileOperate.getBmobParam(CoinStore.this, "payMoney5", "50");

		
		// Display strings come from the same fields pay uses later, so the shown coins and price
		// match what is charged and credited.
		paycoins1.setText(paycoins1_str + "金币");
		paycoins2.setText(paycoins2_str + "金币");
		paycoins3.setText(paycoins3_str + "金币");
		paycoins4.setText(paycoins4_str + "金币");
		paycoins5.setText(paycoins5_str + "金币");

		paymoney1.setText("￥" + paymoney1_str);
		paymoney2.setText("￥" + paymoney2_str);
		paymoney3.setText("￥" + paymoney3_str);
		paymoney4.setText("￥" + paymoney4_str);
		paymoney5.setText("￥" + paymoney5_str);

		item1 = (RelativeLayout) findViewById(R.id.coin_item1);
		item2 = (RelativeLayout) findViewById(R.id.coin_item2);
		item3 = (RelativeLayout) findViewById(R.id.coin_item3);
		item4 = (RelativeLayout) findViewById(R.id.coin_item4);
		item5 = (RelativeLayout) findViewById(R.id.coin_item5);
		item6 = (RelativeLayout) findViewById(R.id.coin_item6);
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		item4.setOnClickListener(this);
		item5.setOnClickListener(this);
		item6.setOnClickListener(this);
		// Any value other than the exact string "true", including an empty one, hides the offers
		// item.
		String adOn = FileOperate.getBmobParam(getApplicationContext(), "adOn", "");
		if ("true".equals(adOn)) {
			item6.setVisibility(View.VISIBLE);
		} else {
			item6.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coin_item1:
			// The goods name carries the coin count, e.g. "600金币"; onPayFinish strips it back to
			// 600, so any other digit added to this label would change the award.
			pay(paymoney1_str, paycoins1_str + "金币", "购买" + paycoins1_str + "金币");
			break;
		case R.id.coin_item2:
			pay(paymoney2_str, paycoins2_str + "金币", "购买" + paycoins2_str + "金币");
			break;
		case R.id.coin_item3:
			pay(paymoney3_str, paycoins3_str + "金币", "购买" + paycoins3_str + "金币");
			break;
		case R.id.coin_item4:
			pay(paymoney4_str, paycoins4_str + "金币", "购买" + paycoins4_str + "金币");
			break;
		case R.id.coin_item5:
			pay(paymoney5_str, paycoins5_str + "金币", "购买" + paycoins5_str + "金币");
			break;
		case R.id.coin_item6:
			// Refreshes the stored points baseline through getUpdatePoints before the wall opens.
			AppConnect.getInstance(CoinStore.this).getPoints(CoinStore.this);
			AppConnect.getInstance(CoinStore.this).showOffers(CoinStore.this);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bRet = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			// The home (up) button just closes this screen.
			finish();
			bRet = true;
			break;
		default:
			bRet = super.onOptionsItemSelected(item);
			break;
		}

		return bRet;
	}

	@Override
	public void getUpdatePoints(String info, int pot) {
		// While the first-login flag is set, the current total becomes the baseline and the flag
		// is cleared, so pot then equals pre_off_coins below and nothing is credited.
		if (FileOperate.getFirstLogin(CoinStore.this)) {
			FileOperate.gameOffCoinsSave(CoinStore.this, pot);
			FileOperate.firstLoginSave(CoinStore.this, false);
		}
		int coins = FileOperate.getGameCoins(CoinStore.this);
		int pre_off_coins = FileOperate.getGameOffCoins(CoinStore.this);

		// Only growth is credited: with coins 100, baseline 500 and pot 700, the balance becomes
		// 300 and the baseline 700; a total at or below the baseline changes nothing.
		if (pot > pre_off_coins) {
			FileOperate.gameCoinsSave(CoinStore.this, coins + pot - pre_off_coins);
			FileOperate.gameOffCoinsSave(CoinStore.this, pot);
		}
	}

	/**
	 * Failed queries are ignored; local coins and baseline stay as they were.
	 */
	@Override
	public void getUpdatePointsFailed(String arg0) {
	}

	@Override
	protected void onResume() {
		// Queries points each time the screen comes back to the front, so awards made elsewhere
		// reach the local balance.
		AppConnect.getInstance(CoinStore.this).getPoints(CoinStore.this);
		super.onResume();
	};

	// 进行支付，点击触发该方法
	private void pay(String goodsPrice, final String goodsName, final String goodsDesc) {
		try {
			// Each call overwrites the shared order fields; the id is the current time in
			// milliseconds as a string.
			orderId = System.currentTimeMillis() + "";
			// "6" gives 6.0; an empty string gives 0; a non-numeric string throws here, is caught
			// below and no payment starts.
			if (!"".equals(goodsPrice)) {
				price = Float.valueOf(goodsPrice);
			} else {
				price = 0;
			}
			PayConnect.getInstance(CoinStore.this).pay(CoinStore.this, orderId, userId, price, goodsName, goodsDesc,
					notifyUrl, new MyPayResultListener());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	// 程序接收万普世纪支付状态的类，必须定义，否则无法接收支付状态的返回
	class MyPayResultListener implements PayResultListener {

		@Override
		public void onPayFinish(Context context, String orderId, int resultCode, String resultString, int payType,
				float amount, String goodsName) {
			// Only resultCode 0 is handled as success; any other code just shows resultString.
			if (resultCode == 0) {
				// 支付成功后的处理逻辑
				Toast.makeText(getApplicationContext(), resultString + "：" + amount + "元", Toast.LENGTH_LONG).show();
				// 关闭支付视图
				PayConnect.getInstance(CoinStore.this).closePayView(context);
				int awardCoins = 0;
				// 从商品名中取出金币数量
				String number = "";
				// Digits are kept in order and everything else dropped: "1200金币" gives "1200", so
				// 1200 points are awarded.
				if (goodsName != null && !"".equals(goodsName)) {
					for (int i = 0; i < goodsName.length(); i++) {
						if (goodsName.charAt(i) >= '0' && goodsName.charAt(i) <= '9') {
							number += goodsName.charAt(i);
						}
					}
				}
				awardCoins = Integer.valueOf(number);
				// 调用使用积分功能的方法
				AppConnect.getInstance(CoinStore.this).awardPoints(awardCoins, CoinStore.this);
				// Confirmation is sent only after the points award call.
				PayConnect.getInstance(CoinStore.this).confirm(orderId, payType);// 玩普平台方内部处理,确认支付调用

			} else {
				Toast.makeText(getApplicationContext(), resultString, Toast.LENGTH_LONG).show();
			}

		}

	}

}
