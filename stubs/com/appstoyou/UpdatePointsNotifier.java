/*
 * Stand-in for the offer wall (an ad service): told the current points.
 */
package com.appstoyou;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String info, int points);

	void getUpdatePointsFailed(String error);
}
