/*
 * Reads and writes rows shaped like the browse-record table through the shared MallDbHelper,
 * mapping them to ProductSummary objects. Every public method is synchronized on the DAO, and
 * deleteRecords also holds a fair ReentrantLock. Exceptions thrown inside the try blocks are
 * caught and become an empty list, false or zero.
 */
package com.telradex.mall.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.model.UserSession;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class MallRecordDao {

	private MallDbHelper dbHelper;
	private final ReentrantLock lock = new ReentrantLock(true);

	public MallRecordDao(Context context) {

		this.dbHelper = MallDbHelper.getInstance(context);

	}

	public final synchronized ArrayList queryRecords(String tableName,
			String columns[], String oper[], String argums[]) {

		ArrayList records = new ArrayList();
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			String queryStr = "select * from " + tableName;

			// only the first condition is applied
			for (int i = 0; i <= 0; i++) {
				queryStr = queryStr + " where";
				queryStr = queryStr + " " + columns[i] + oper[i] + "?";
			}

			// For example, columns {"userAccount"}, oper {"="} and argums {"a1"} run "select *
			// from T where userAccount=?" with "a1" bound. An empty or null array throws, and the
			// method returns the empty list.
			Cursor cursor = db.rawQuery(queryStr,
					new String[] { String.valueOf(argums[0]) });
			while (cursor.moveToNext()) {
				ProductSummary pro = new ProductSummary();
				// Columns are read by index 1 to 4, which are productId, productName, Price and
				// ImgUrl in BROWERECORD_TABLE, after userAccount at index 0.
				pro.setProductId(cursor.getString(1));
				pro.setProductName(cursor.getString(2));
				pro.setPrice(cursor.getString(3));
				pro.setImageUrl(cursor.getString(4));
				// Inserting at the front reverses the cursor's order, so the row returned last
				// ends up first.
				records.add(0, pro);
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();

		}

		return records;
	}

	public final synchronized boolean saveRecord(String tableName,
			ProductSummary product) {
		SQLiteDatabase db = null;
		boolean bRet = false;
		db = dbHelper.getWritableDatabase();

		db.beginTransaction();
		try {
			// Any earlier row for the same account and product is deleted first, so saving again
			// replaces that row instead of adding a second one.
			db.execSQL("delete from " + tableName
					+ " where userAccount = ? and productId = ?",
					new Object[] {
							String.valueOf(UserSession.getInstance().getUserAccount()),
							String.valueOf(product.getProductId()) });

			ContentValues values = new ContentValues();

			values.put("userAccount", UserSession.getInstance().getUserAccount());
			values.put("productId", product.getProductId());
			values.put("productName", product.getProductName());
			values.put("Price", product.getPrice());
			values.put("ImgUrl", product.getImageUrl());

			db.insert(tableName, null, values);
			// The transaction is marked successful only after insert returns, so an exception in
			// the delete or insert rolls both back in endTransaction.
			db.setTransactionSuccessful();
			bRet = true;

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			db.endTransaction();
		}

		return bRet;
	}

	public final synchronized boolean deleteRecords(String tableName,
			String columns[], String argums[]) {

		boolean bRet = false;

		lock.lock();

		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {

			String execSqlStr = "delete from " + tableName;
			String[] bindArgs = new String[columns.length];

			// An empty columns array adds no where clause, so every row in the table is deleted.
			// Two columns give "delete from T where a=? and b=?".
			for (int i = 0; columns.length > 0 && i < columns.length; i++) {
				if (0 == i) {
					execSqlStr = execSqlStr + " where ";
				} else {
					execSqlStr = execSqlStr + " and ";
				}
				execSqlStr = execSqlStr + columns[i] + "=?";
				// argums needs at least as many entries as columns; a shorter array throws, and
				// the method returns false.
				bindArgs[i] = String.valueOf(argums[i]);
			}

			db.execSQL(execSqlStr, bindArgs);

			db.setTransactionSuccessful();
			} finally {
			db.endTransaction();
			}

			bRet = true;

		} catch (Exception e) {

			bRet = false;

			e.printStackTrace();

		}
		lock.unlock();

		return bRet;

	}

	// 返回数据库中条目数
	public final synchronized int countRecords(String tableName,
			String columns[], String oper[], String argums[]) {
		int count = 0;

		try {

			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String queryStr = "select * from " + tableName;

			// only the first condition is applied
			for (int i = 0; i <= 0; i++) {
				queryStr = queryStr + " where";
				queryStr = queryStr + " " + columns[i] + oper[i] + "?";
			}

			Cursor cursor = db.rawQuery(queryStr,
					new String[] { String.valueOf(argums[0]) });

			// The count is the number of rows the cursor matched. Any exception leaves it at 0.
			count = cursor.getCount();

			cursor.close();

		} catch (Exception e) {

		}

		return count;
	}

}
