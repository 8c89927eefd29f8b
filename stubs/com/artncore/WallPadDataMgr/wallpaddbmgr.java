/*
 * Replacement for the wall pad's settings DB, com.artncore.WallPadDataMgr (not served by any
 * registry): one SQLite database of the app, created with the wall pad's defaults. Status values
 * live in status_data, device settings in device_set, each as name and value.
 */
package com.artncore.WallPadDataMgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class wallpaddbmgr extends SQLiteOpenHelper {
	
	private static final String DB_NAME = "wallpad.db";
	
	static final String STATUS_DATA	= "status_data";
	static final String DEVICE_SET	= "device_set";
	
	private static final String[][] DEFAULT_STATUS_DATA = {
		{ "AlarmStatus",		"0" },
		{ "UserPW",				"0000" },
		{ "OutModeLinkDevice",	"light,gas,standby_power" },
		{ "ComeBackLinkDevice",	"light,standby_power" },
		{ "IPAddress",			"192.168.1.101" },
		{ "Dong",				"101" },
		{ "Ho",					"1001" },
	};
	
	/** "매뉴얼" holds the chosen option as index:label. */
	private static final String[][] DEFAULT_DEVICE_SET = {
		{ "매뉴얼",				"1:사용함" },
		{ "KakaoUse",			"0" },
		{ "EnergyDevicesInfo",	"1" },
		{ "ResidentSafetyCheck",	"150" },
	};
	
	public static class AddressSet {
		public String IPAddress;
		public String Dong;
		public String Ho;
	}
	
	private final SQLiteDatabase mDB;
	
	public wallpaddbmgr(Context context)
	{
		super(context, DB_NAME, null, 1);
		mDB = getWritableDatabase();
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		CreateTable(db, STATUS_DATA, DEFAULT_STATUS_DATA);
		CreateTable(db, DEVICE_SET, DEFAULT_DEVICE_SET);
	}
	
	private static void CreateTable(SQLiteDatabase db, String table, String[][] rows)
	{
		db.execSQL("CREATE TABLE " + table + " (name TEXT PRIMARY KEY, value TEXT)");
		for(String[] row : rows)
			db.execSQL("INSERT INTO " + table + " (name, value) VALUES (?, ?)", row);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
	
	/** The value stored under name, or null. */
	String GetValue(String table, String name)
	{
		try (Cursor cursor = mDB.rawQuery("SELECT value FROM " + table + " WHERE name = ?", new String[] { name }))
		{
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}
	
	void SetValue(String table, String name, String value)
	{
		mDB.execSQL("INSERT OR REPLACE INTO " + table + " (name, value) VALUES (?, ?)", new Object[] { name, value });
	}
	
	public void closeDB()
	{
		close();
	}
}
