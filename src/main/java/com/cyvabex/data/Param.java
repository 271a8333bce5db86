/*
 * A plain Serializable holder for a set of tuning values. Each value is kept as a String, with a
 * public field plus a matching getter and setter. Its fields match those of Params name for name,
 * so values can be carried across field by field. Numeric-looking values such as days and the coin
 * amounts arrive as text, so readers must parse them and handle null or non-numeric content
 * themselves.
 */
package com.cyvabex.data;

import java.io.Serializable;

/**
 * Keeping serialVersionUID at 1L lets instances written before a field was added still be read;
 * changing the number makes earlier serialized data fail with InvalidClassException.
 */
public class Param implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The fields are public as well as wrapped by accessors, so callers may skip the setters; both
	 * routes write the same field.
	 */
	public String days;
	public String statisticOn;
	public String adOn;

	/**
	 * The digit suffix links each payCoinsN to the payMoneyN with the same number. Nothing in this
	 * class checks that both halves of a pair are set.
	 */
	public String payCoins1;
	public String payCoins2;
	public String payCoins3;
	public String payCoins4;
	public String payCoins5;

	public String payMoney1;
	public String payMoney2;
	public String payMoney3;
	public String payMoney4;
	public String payMoney5;

	public String tipCoins;
	public String deleteCoins;
	public String downloadCoins;
	public String summitCoins;
	public String awardCoins;
	/**
	 * This is the text counterpart of Const.TOTAL_COINS (int 200). A null or empty value here is
	 * not replaced by that default anywhere in this class.
	 */
	public String totalCoins;
	public String startPosition;

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getStatisticOn() {
		return statisticOn;
	}

	public void setStatisticOn(String statisticOn) {
		this.statisticOn = statisticOn;
	}

	public String getAdOn() {
		return adOn;
	}

	public void setAdOn(String adOn) {
		this.adOn = adOn;
	}

	public String getPayCoins1() {
		return payCoins1;
	}

	public void setPayCoins1(String payCoins1) {
		this.payCoins1 = payCoins1;
	}

	public String getPayCoins2() {
		return payCoins2;
	}

	public void setPayCoins2(String payCoins2) {
		this.payCoins2 = payCoins2;
	}

	public String getPayCoins3() {
		return payCoins3;
	}

	public void setPayCoins3(String payCoins3) {
		this.payCoins3 = payCoins3;
	}

	public String getPayCoins4() {
		return payCoins4;
	}

	public void setPayCoins4(String payCoins4) {
		this.payCoins4 = payCoins4;
	}

	public String getPayCoins5() {
		return payCoins5;
	}

	public void setPayCoins5(String payCoins5) {
		this.payCoins5 = payCoins5;
	}

	public String getPayMoney1() {
		return payMoney1;
	}

	public void setPayMoney1(String payMoney1) {
		this.payMoney1 = payMoney1;
	}

	public String getPayMoney2() {
		return payMoney2;
	}

	public void setPayMoney2(String payMoney2) {
		this.payMoney2 = payMoney2;
	}

	public String getPayMoney3() {
		return payMoney3;
	}

	public void setPayMoney3(String payMoney3) {
		this.payMoney3 = payMoney3;
	}

	public String getPayMoney4() {
		return payMoney4;
	}

	public void setPayMoney4(String payMoney4) {
		this.payMoney4 = payMoney4;
	}

	public String getPayMoney5() {
		return payMoney5;
	}

	public void setPayMoney5(String payMoney5) {
		this.payMoney5 = payMoney5;
	}

	public String getTipCoins() {
		return tipCoins;
	}

	public void setTipCoins(String tipCoins) {
		this.tipCoins = tipCoins;
	}

	public String getDeleteCoins() {
		return deleteCoins;
	}

	public void setDeleteCoins(String deleteCoins) {
		this.deleteCoins = deleteCoins;
	}

	public String getDownloadCoins() {
		return downloadCoins;
	}

	public void setDownloadCoins(String downloadCoins) {
		this.downloadCoins = downloadCoins;
	}

	public String getSummitCoins() {
		return summitCoins;
	}

	public void setSummitCoins(String summitCoins) {
		this.summitCoins = summitCoins;
	}

	public String getAwardCoins() {
		return awardCoins;
	}

	public void setAwardCoins(String awardCoins) {
		this.awardCoins = awardCoins;
	}

	public String getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(String startPosition) {
		this.startPosition = startPosition;
	}

	public String getTotalCoins() {
		return totalCoins;
	}

	public void setTotalCoins(String totalCoins) {
		this.totalCoins = totalCoins;
	}

}
