/*
 * Header-capable grid with one extra flag, downLoadStatus, that the grid only stores; callers set
 * and read it to mark an album download in progress.
 */
package com.cyvabex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带头部的GridView，另记一个下载状态，保证同一时间只有一个专辑在下载
 */
public class GridViewWithHeaderAndFooter extends in.srain.cube.views.GridViewWithHeaderAndFooter {

	private boolean downLoadStatus = false;

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean getDownLoadStatus() {
		return downLoadStatus;
	}

	public void setDownLoadStatus(boolean downLoadStatus) {
		this.downLoadStatus = downLoadStatus;
	}
}
