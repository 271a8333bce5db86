/*
 * Stand-in for the Bmob back end: the answer to a query.
 */
package cn.bmob.v3.listener;

import java.util.List;

public abstract class FindListener<T> {
	public abstract void onSuccess(List<T> rows);

	public abstract void onError(int code, String msg);
}
