/*
 * Stand-in for the offer wall (an ad service): told when the wall closes.
 */
package com.appstoyou;

public interface AppListener {
	void onOffersClose();
}
