package cn.bmob.v3;

import java.util.List;

/** Test helper: the Bmob stand-in's in-process tables. */
public class BmobTables {

	public static void clear() {
		// Both helpers lock BmobObject.class, so a clear and a read never interleave.
		synchronized (BmobObject.class) {
			BmobObject.TABLES.clear();
		}
	}

	public static List<BmobObject> rows(Class<?> type) {
		synchronized (BmobObject.class) {
			return BmobObject.table(type);
		}
	}
}
