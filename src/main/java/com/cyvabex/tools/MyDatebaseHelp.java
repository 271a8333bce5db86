package com.cyvabex.tools;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "mytab" database at version 1; onUpgrade does nothing, so raising the version changes
 * no schema.
 */
public class MyDatebaseHelp extends SQLiteOpenHelper {

	public MyDatebaseHelp(Context context,
			 String name,
			 SQLiteDatabase.CursorFactory factory,
			 int version) {
		super(context, name, factory, version);
	}

	public MyDatebaseHelp(Context context) {
		super(context, "mytab", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// Column type "String" is not a SQLite type name, so these columns get numeric
			// affinity. An SQLException is passed on, so the database is not marked as created
			// and the next open runs onCreate again.
			db.execSQL("CREATE TABLE songname(song String)");
			db.execSQL("CREATE TABLE adsave(adurl String,adweb String)");
			db.execSQL("CREATE TABLE albumsave(configfilename String,name String,coverurl String,url String,category String,packagename String,newfilename String,payfordownload String,url2 String)");
		}catch (SQLException e) {
			throw e;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
