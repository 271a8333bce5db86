/*
 * Draws a gray ring with a green arc that grows clockwise from the top as progress is set. It
 * reports that progress and its start and end events to one optional listener.
 * playManualProgressAnimation clears the arc and signals the start. setProgress turns a percent
 * into degrees, and at 100 or more it ends manual progress and starts a 500 ms success animator.
 * That animator sends success and then ended when it finishes. The error animator, started from
 * outside through its public field, shrinks a red arc from full to nothing and sends
 * onAnimationError at its end. Every callback is skipped while no listener is set.
 */
package com.cyvabex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度圆环：手动设置进度，百分百时结束，失败时播放错误动画
 */
public class DownloadProgressBar extends View {

	public interface OnProgressUpdateListener {
		void onProgressUpdate(float currentPlayTime);

		void onAnimationStarted();

		void onAnimationEnded();

		void onAnimationSuccess();

		void onAnimationError();

		void onManualProgressStarted();

		void onManualProgressEnded();
	}

	public OnProgressUpdateListener mOnProgressUpdateListener;
	/**
	 * Public so that callers can start it directly; while it runs, mError makes onDraw paint the
	 * arc red.
	 */
	public ValueAnimator mErrorAnimation;
	// 百分百后的成功动画，结束时才通知动画结束
	private ValueAnimator mSuccessAnimation;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();
	// 圆环已画的角度
	private float mDegrees = 0;
	/**
	 * True only between the start and the end of the error animation.
	 */
	private boolean mError = false;

	public DownloadProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(6);
		// Runs from 360 down to 0 so the red arc shrinks back to the top.
		mErrorAnimation = ValueAnimator.ofFloat(360, 0).setDuration(500);
		mErrorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mDegrees = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		mErrorAnimation.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				mError = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				mError = false;
				if (mOnProgressUpdateListener != null) {
					mOnProgressUpdateListener.onAnimationError();
				}
			}
		});
		// Animates 0 to 1 only as a 500 ms pause; it has no update listener, so the arc stays as
		// it is.
		mSuccessAnimation = ValueAnimator.ofFloat(0, 1).setDuration(500);
		mSuccessAnimation.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (mOnProgressUpdateListener != null) {
					mOnProgressUpdateListener.onAnimationSuccess();
					mOnProgressUpdateListener.onAnimationEnded();
				}
			}
		});
	}

	public void setOnProgressUpdateListener(OnProgressUpdateListener listener) {
		mOnProgressUpdateListener = listener;
	}

	public void playManualProgressAnimation() {
		mDegrees = 0;
		invalidate();
		if (mOnProgressUpdateListener != null) {
			mOnProgressUpdateListener.onManualProgressStarted();
			mOnProgressUpdateListener.onAnimationStarted();
		}
	}

	public void setProgress(int percent) {
		// Example: 45 percent gives 162 degrees; the value is not clamped, and anything from 100
		// upward fills the ring.
		mDegrees = percent * 3.6f;
		invalidate();
		if (mOnProgressUpdateListener == null) {
			return;
		}
		mOnProgressUpdateListener.onProgressUpdate(mDegrees);
		// Every call with percent at 100 or more sends onManualProgressEnded again and starts the
		// success animator again.
		if (percent >= 100) {
			mOnProgressUpdateListener.onManualProgressEnded();
			mSuccessAnimation.start();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = mPaint.getStrokeWidth();
		// Inset by the stroke width so the stroke is not cut off at the view edges.
		mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
		mPaint.setColor(Color.LTGRAY);
		canvas.drawArc(mRect, 0, 360, false, mPaint);
		mPaint.setColor(mError ? Color.RED : Color.GREEN);
		// Android's angle 0 is at three o'clock, so -90 starts the arc at the top.
		canvas.drawArc(mRect, -90, mDegrees, false, mPaint);
	}
}
