/*
 * Auto-flipping carousel built on AdapterViewFlipper that passes every change of the shown child
 * to an optional dot indicator. setmSideBuffer has to come before setFlowIndicator, because the
 * dot count is copied into the indicator at that moment.
 */
package com.cyvabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

/**
 * 轮播图：一次显示一张，每隔一段时间自动换下一张，并通知指示器
 */
public class ViewFlow extends AdapterViewFlipper {

	private CircleFlowIndicator mIndicator;
	private int mSideBuffer = 0;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 真实图片的张数
	public void setmSideBuffer(int sideBuffer) {
		mSideBuffer = sideBuffer;
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		mIndicator = indicator;
		mIndicator.setCount(mSideBuffer);
	}

	public void setTimeSpan(long timeSpan) {
		// The span is in milliseconds and is narrowed to int for the flip interval.
		setFlipInterval((int) timeSpan);
	}

	public void startAutoFlowTimer() {
		startFlipping();
	}

	@Override
	public void setDisplayedChild(int whichChild) {
		super.setDisplayedChild(whichChild);
		if (mIndicator != null) {
			// Reads back the child the base class actually shows rather than the requested one.
			mIndicator.onSwitched(getDisplayedChild());
		}
	}
}
