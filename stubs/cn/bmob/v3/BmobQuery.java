/*
 * Stand-in for the Bmob back end: answers a query with the rows saved for the listener's type.
 * It keeps no cache.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.FindListener;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class BmobQuery<T> {

	public enum CachePolicy {
		CACHE_ELSE_NETWORK, NETWORK_ELSE_CACHE
	}

	public void setMaxCacheAge(long maxAge) {
	}

	/**
	 * Always false, unlike Bmob, which reports whether a cached result exists.
	 */
	public boolean hasCachedResult(Context context) {
		return false;
	}

	public void setCachePolicy(CachePolicy policy) {
	}

	@SuppressWarnings("unchecked")
	public void findObjects(Context context, final FindListener<T> listener) {
		// T is read from the listener's generic superclass, as in new FindListener<Albums>() {...}
		Class<?> type = (Class<?>) ((ParameterizedType) listener.getClass()
				.getGenericSuperclass()).getActualTypeArguments()[0];
		final List<T> rows = new ArrayList<T>();
		synchronized (BmobObject.class) {
			for (BmobObject row : BmobObject.table(type)) {
				rows.add((T) row);
			}
		}
		BmobObject.onMainThread(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess(rows);
			}
		});
	}
}
