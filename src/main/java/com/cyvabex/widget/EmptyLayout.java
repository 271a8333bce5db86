/*
 * Inflates a loading view, adds it to the list's parent and registers it as the list's empty view.
 * The list then shows the loading view only while its adapter has no items. The list's parent must
 * be a ViewGroup, and each call adds one more loading view.
 */
package com.cyvabex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.cyvabex.R;

/**
 * 列表还没有内容时，在列表的位置显示加载中
 */
public class EmptyLayout {

	private Context mContext;
	private AbsListView mListView;

	public EmptyLayout(Context context, AbsListView listView) {
		mContext = context;
		mListView = listView;
	}

	public void showLoading() {
		// The parent is passed for layout params only and not attached, because the view is added
		// explicitly on the next line.
		View loadingView = LayoutInflater.from(mContext).inflate(R.layout.view_loading,
				(ViewGroup) mListView.getParent(), false);
		((ViewGroup) mListView.getParent()).addView(loadingView);
		// 列表有内容时empty view自动隐藏
		mListView.setEmptyView(loadingView);
	}
}
