/*
 * Opens the app's SQLite database at version 2 through one shared helper and creates the cart and
 * browse-record tables, with every column stored as VARCHAR(50).
 */
package com.telradex.mall.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MallDbHelper extends SQLiteOpenHelper {
	private static MallDbHelper instance = null;

	private MallDbHelper(Context context) {
		super(context, "ElectMall.db", null, 2);
	}

	/**
	 * Synchronized lazy singleton: the first caller's Context builds the helper, and later calls
	 * return it whatever Context they pass.
	 */
	public static synchronized MallDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MallDbHelper(context);
		}
		return instance;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE IF NOT EXISTS PRODUCTCART_TABLE (productId VARCHAR(50),productName VARCHAR(50),ProductAttributeId VARCHAR(50),AttributeId VARCHAR(50),AttributeName VARCHAR(50),AttributeValue VARCHAR(50),AttributeValueId VARCHAR(50),Count VARCHAR(50),Price VARCHAR(50),Vendor VARCHAR(50),VendorId VARCHAR(50),Unit VARCHAR(50));");
		db.execSQL("CREATE TABLE IF NOT EXISTS BROWERECORD_TABLE (userAccount VARCHAR(50),productId VARCHAR(50),productName VARCHAR(50),Price VARCHAR(50),ImgUrl VARCHAR(50));");

	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Upgrading only reruns the IF NOT EXISTS creates, so existing tables and their rows stay
		// as they are and only missing tables are added.
		onCreate(db);

	}
}
