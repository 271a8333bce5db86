/*
 * Small UI helpers: inflate a layout, start an activity by class, and show a custom confirm/cancel
 * dialog. Both dialog buttons close the dialog and call MyPlayer.playTone; only confirm calls the
 * caller's listener.
 */
package com.cyvabex.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvabex.R;
import com.cyvabex.model.iDialogButtonListener;

public class Tools {
	
	/**dialog**/
	private static AlertDialog mAlertDialog;

	/**
	 * 获取View
	 */
	public static View getView(Context context, int view) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root means the root view's layout_* attributes have no parent to
		// apply to.
		return inflater.inflate(view, null);
	}

	/**
	 * 根据参数启动Activity
	 * 
	 * @param context
	 * @param cls
	 */
	public static void startIntent(final Context context, Class cls) {
		// No FLAG_ACTIVITY_NEW_TASK is set, so the context should be an Activity.
		Intent intent = new Intent(context, cls);
		context.startActivity(intent);
	}

	/**
	 * 显示对话框
	 * 
	 * @param context
	 * @param text
	 * @param listener
	 */
	public static void showDialog(final Context context, String text,final iDialogButtonListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Transparent);

		View dialogView = Tools.getView(context, R.layout.dialog_view);
		TextView txt_confirm = (TextView) dialogView.findViewById(R.id.btn_dialog_confirm);
		TextView txt_cancel = (TextView) dialogView.findViewById(R.id.btn_dialog_cancel);
		TextView txt_message = (TextView) dialogView.findViewById(R.id.text_dialog_message);
		txt_message.setText(text);

		txt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handlers read the shared static field when clicked, so they close the most
				// recently created dialog. A null listener is allowed; confirm dismisses, then
				// calls the listener, then plays tone 0, while cancel plays tone 1.
				if(mAlertDialog != null) {
					mAlertDialog.dismiss();
				}
				if(listener != null) {
					listener.onClick();
				}
				MyPlayer.playTone(context, 0);
			}
		});
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mAlertDialog != null) {
					mAlertDialog.dismiss();
				}
				MyPlayer.playTone(context, 1);
			}
		});

		builder.setView(dialogView);

		// The field is assigned before show, so the click handlers find this dialog when the user
		// taps.
		mAlertDialog = builder.create();
		mAlertDialog.show();
	}
}
