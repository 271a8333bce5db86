/*
 * Stand-in for the Bmob back end (a server this project cannot reach): a row that save()
 * keeps in an in-process table for its class, for BmobQuery to find.
 */
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.listener.SaveListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmobObject implements Serializable {
	private static final long serialVersionUID = 1L;

	static final Map<Class<?>, List<BmobObject>> TABLES = new HashMap<Class<?>, List<BmobObject>>();

	static synchronized List<BmobObject> table(Class<?> type) {
		List<BmobObject> rows = TABLES.get(type);
		if (rows == null) {
			rows = new ArrayList<BmobObject>();
			TABLES.put(type, rows);
		}
		return rows;
	}

	static void onMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/**
	 * This only adds to an in-process table and always succeeds, unlike Bmob, which uploads and
	 * may fail.
	 */
	public void save(Context context, final SaveListener listener) {
		synchronized (BmobObject.class) {
			table(getClass()).add(this);
		}
		onMainThread(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess();
			}
		});
	}
}
