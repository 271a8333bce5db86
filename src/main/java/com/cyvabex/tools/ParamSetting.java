package com.cyvabex.tools;

import android.app.Activity;
import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.cyvabex.data.Param;
import com.cyvabex.data.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the remote Params rows with Bmob and caches them in the "PARAM" preferences file.
 */
public class ParamSetting extends Activity {
	public static void setParams(final Context context){
		BmobQuery<Params> query = new BmobQuery<Params>();
		//执行查询方法
		query.findObjects(context, new FindListener<Params>() {
			@Override
			public void onSuccess(final List<Params> params) {
				// The copying runs through BackgroundHandler; the second Runnable is an empty
				// completion step.
				BackgroundHandler.post(new Runnable() {
					@Override
					public void run() {
						// Each row is saved in turn through setBmobParam with a one-element list,
						// so when several rows come back, the last one's values win.
						for (int i = 0; i < params.size(); i++) {
							
							List<Param> param_list = new ArrayList<Param>();
							Param p = new Param();

							String totalCoins = params.get(i).getTotalCoins();
							String tipCoins = params.get(i).getTipCoins();
							String deleteCoins = params.get(i).getDeleteCoins();
							String downloadCoins = params.get(i).getDownloadCoins();
							String summitCoins = params.get(i).getSummitCoins();
							String awardCoins = params.get(i).getAwardCoins();
							/**游戏开始关卡**/
							String startPosition = params.get(i).getStartPosition();
							
							String payCoins1 = params.get(i).getPayCoins1();
							String payCoins2 = params.get(i).getPayCoins2();
							String payCoins3 = params.get(i).getPayCoins3();
							String payCoins4 = params.get(i).getPayCoins4();
							String payCoins5 = params.get(i).getPayCoins5();
							String payMoney1 = params.get(i).getPayMoney1();
							String payMoney2 = params.get(i).getPayMoney2();
							String payMoney3 = params.get(i).getPayMoney3();
							String payMoney4 = params.get(i).getPayMoney4();
							String payMoney5 = params.get(i).getPayMoney5();
							
							/**staticOn用来判断统计是是否开启**/
							String statisticOn = params.get(i).getStatisticOn();
							/**adOn控制广告页面**/
							String adOn = params.get(i).getAdOn();
							/**days控制关闭广告页时间**/
							String days = params.get(i).getDays();
							
							p.setTotalCoins(totalCoins);
							p.setTipCoins(tipCoins);
							p.setDeleteCoins(deleteCoins);
							p.setDownloadCoins(downloadCoins);
							p.setSummitCoins(summitCoins);
							p.setAwardCoins(awardCoins);
							p.setStartPosition(startPosition);
							
							p.setPayCoins1(payCoins1);
							p.setPayCoins2(payCoins2);
							p.setPayCoins3(payCoins3);
							p.setPayCoins4(payCoins4);
							p.setPayCoins5(payCoins5);
							p.setPayMoney1(payMoney1);
							p.setPayMoney2(payMoney2);
							p.setPayMoney3(payMoney3);
							p.setPayMoney4(payMoney4);
							p.setPayMoney5(payMoney5);
							
							p.setStatisticOn(statisticOn);
							p.setAdOn(adOn);
							p.setDays(days);
							
							param_list.add(p);							
							// setBmobParam reads only element 0, so the list must hold exactly
							// this row.
							FileOperate.setBmobParam(context , param_list);
						}
					}
				}, new Runnable() {
					@Override
					public void run() {

					}
			});
		}
			@Override
			public void onError(int code, String msg) {
			}
		});
	}
}
