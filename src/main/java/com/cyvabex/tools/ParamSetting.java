/*
 * Fetches all remote Params rows with a BmobQuery and caches their values in the local "PARAM"
 * preferences through FileOperate.setBmobParam, where getBmobParam and getGameCoins read them. The
 * copying happens in the first Runnable given to BackgroundHandler.post. The second Runnable and
 * the error callback do nothing.
 */
package com.cyvabex.tools;

import android.app.Activity;
import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.cyvabex.data.Param;
import com.cyvabex.data.Params;

import java.util.ArrayList;
import java.util.List;

public class ParamSetting extends Activity {
	/**
	 * Values become readable through FileOperate.getBmobParam only after the success callback's
	 * Runnable has run; until then the getters return earlier cached values or their defaults.
	 */
	public static void setParams(final Context context){
		BmobQuery<Params> query = new BmobQuery<Params>();
		//执行查询方法
		query.findObjects(context, new FindListener<Params>() {
			@Override
			public void onSuccess(final List<Params> params) {
				BackgroundHandler.post(new Runnable() {
					@Override
					public void run() {
						// Each row is wrapped in a fresh one-element list and saved on its own, so
						// every row writes the same keys and the last row's values are the ones
						// left.
						for (int i = 0; i < params.size(); i++) {
							
							List<Param> param_list = new ArrayList<Param>();
							Param p = new Param();

							// A field-by-field copy; a new parameter must be added both here and
							// in FileOperate.setBmobParam to reach storage.
							p.setTotalCoins(params.get(i).getTotalCoins());
							p.setTipCoins(params.get(i).getTipCoins());
							p.setDeleteCoins(params.get(i).getDeleteCoins());
							p.setDownloadCoins(params.get(i).getDownloadCoins());
							p.setSummitCoins(params.get(i).getSummitCoins());
							p.setAwardCoins(params.get(i).getAwardCoins());
							/**游戏开始关卡**/
							p.setStartPosition(params.get(i).getStartPosition());
							
							p.setPayCoins1(params.get(i).getPayCoins1());
							p.setPayCoins2(params.get(i).getPayCoins2());
							p.setPayCoins3(params.get(i).getPayCoins3());
							p.setPayCoins4(params.get(i).getPayCoins4());
							p.setPayCoins5(params.get(i).getPayCoins5());
							p.setPayMoney1(params.get(i).getPayMoney1());
							p.setPayMoney2(params.get(i).getPayMoney2());
							p.setPayMoney3(params.get(i).getPayMoney3());
							p.setPayMoney4(params.get(i).getPayMoney4());
							p.setPayMoney5(params.get(i).getPayMoney5());
							
							/**staticOn用来判断统计是是否开启**/
							p.setStatisticOn(params.get(i).getStatisticOn());
							/**adOn控制广告页面**/
							p.setAdOn(params.get(i).getAdOn());
							/**days控制关闭广告页时间**/
							p.setDays(params.get(i).getDays());
							
							param_list.add(p);							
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
