/*
 * Draws a row of mCount dots centred in the view, with the current dot white and the others gray.
 * onSwitched folds any carousel position onto a dot by modulo, so it also works with the very
 * large positions of an infinite-loop adapter.
 */
package com.cyvabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图的圆点指示器，实心点是当前的一张
 */
public class CircleFlowIndicator extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mCount = 0;
	private int mCurrent = 0;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCount(int count) {
		mCount = count;
		invalidate();
	}

	public void onSwitched(int position) {
		// With a count of 4, position 1073741826 gives dot 2; a count of 0 is guarded and gives
		// dot 0.
		mCurrent = mCount == 0 ? 0 : position % mCount;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 4f;
		// Dot centres are 3 radii apart, so the first one is shifted left by (count-1)*1.5 radii;
		// a 200x20 view with 3 dots gives r = 5 and centres at 85, 100 and 115.
		float left = getWidth() / 2f - (mCount - 1) * radius * 1.5f;
		for (int i = 0; i < mCount; i++) {
			mPaint.setColor(i == mCurrent ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(left + i * radius * 3, getHeight() / 2f, radius, mPaint);
		}
	}
}
