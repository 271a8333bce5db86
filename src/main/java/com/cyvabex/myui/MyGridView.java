/*
 * Shows the candidate word buttons of a round in a grid and passes each tap to a single registered
 * listener. The caller replaces the whole list through updateData, which also picks the column
 * count from the song type and asks the adapter to redraw. The inner adapter builds each button
 * lazily and stores it back on its WordButton. A button is therefore inflated, labelled, wired and
 * animated only once per WordButton, and later getView calls return that same view.
 * registOnWordButtonClick has to run before the first tap, because the click handler calls the
 * listener without a null check.
 */
package com.cyvabex.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.cyvabex.R;
import com.cyvabex.data.Const;
import com.cyvabex.model.WordButton;
import com.cyvabex.model.iWordButtonClickListener;

import java.util.ArrayList;

/**
 * 待选文字的网格
 */
public class MyGridView extends GridView {

	private ArrayList<WordButton> mArrayList = new ArrayList<WordButton>();
	private GridAdapter mAdapter;
	private iWordButtonClickListener mWordButtonListener;

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mAdapter = new GridAdapter();
		setAdapter(mAdapter);
	}

	public void registOnWordButtonClick(iWordButtonClickListener listener) {
		mWordButtonListener = listener;
	}

	// 英文单词较长，每行少放几个
	public void updateData(ArrayList<WordButton> list, String songType) {
		// The caller's list is kept by reference, so changes made to it later show up at the next
		// redraw.
		mArrayList = list;
		// English rounds get 4 columns and every other type gets 5.
		setNumColumns(Const.TYPE_EN.equals(songType) ? 4 : 5);
		mAdapter.notifyDataSetChanged();
	}

	class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return mArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final WordButton holder = mArrayList.get(position);
			// Once a WordButton owns a button it is returned as is and convertView is ignored, so
			// the label, listener and entry animation are not applied again.
			if (holder.mViewButton == null) {
				holder.mViewButton = (Button) LayoutInflater.from(getContext()).inflate(
						R.layout.self_ui_gridview_item, parent, false);
				// mIndex records the grid position only when the button is first built.
				holder.mIndex = position;
				holder.mViewButton.setText(holder.mWordString);
				holder.mViewButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mWordButtonListener.onWordButtonClickListener(holder);
					}
				});
				Animation scale = AnimationUtils.loadAnimation(getContext(), R.anim.word_scale);
				// The buttons pop in one after another: the button at position 3 starts its scale
				// animation 300 ms after the first.
				scale.setStartOffset(position * 100);
				holder.mViewButton.startAnimation(scale);
			}
			return holder.mViewButton;
		}
	}
}
