/*
 * Keeps a top-five high score list for each game mode in one SQLite table, reached through a
 * single shared instance. getAllScore returns a mode's scores highest first; addScore reads that
 * list, inserts the new score in order, then deletes the mode's rows and writes back at most five.
 * close shuts the database and drops the instance so the next getInstance reopens it.
 */
package com.raldadex.cookingdash.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class ControlDB extends SQLiteOpenHelper {

	public static final String DB_NAME = "cooking_dash.db";
	public static final int DB_VERSION = 1;

	public static final String TB_NAME = "score";
	public static final String TIME_MODE = "TimeMode";
	public static final String CASUAL_MODE = "CasualMode";

	public static final String COLUMN_SCORE = "score";
	public static final String COLUMN_MODE = "mode";

	private SQLiteDatabase db;

	private static ControlDB instance;

	private ControlDB(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		// Opening here runs onCreate on first use, so the table exists before any query.
		db = getWritableDatabase();
	}

	public static ControlDB getInstance(Context context) {
		if (instance == null)
			instance = new ControlDB(context);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TB_NAME + "(" + "id integer primary key"
				+ " autoincrement, " + COLUMN_SCORE + " int not null, "
				+ COLUMN_MODE + " text not null" + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table, losing every stored score.
		db.execSQL("DROP TABLE IF EXISTS " + TB_NAME);
		onCreate(db);
	}

	public void addScore(int score, String mode) {
		ArrayList<Integer> arr;
		boolean isAdded = false;

		arr = getAllScore(mode);

		// Inserts before the first smaller score, so ties land after equal ones. Example: list
		// 90,70,50,40,30 and score 60 gives 90,70,60,50,40,30, and the trim below drops 30.
		for (Iterator<Integer> iterator = arr.iterator(); iterator.hasNext();) {
			int value = iterator.next();
			if (score > value) {
				int pos = arr.indexOf(value);
				arr.add(pos, score);
				isAdded = true;
				break;
			}
		}

		// A score lower than all stored ones, or an empty list, goes at the end.
		if (!isAdded)
			arr.add(score);

		int size = arr.size();
		if (size > 5)
			size = 5;

		clearAllDatabase(mode);
		for (int i = 0; i < size; i++) {
			ContentValues value = new ContentValues();
			value.put(COLUMN_SCORE, arr.get(i));
			value.put(COLUMN_MODE, mode);
			db.insert(TB_NAME, null, value);
		}
	}

	public ArrayList<Integer> getAllScore(String mode) {
		ArrayList<Integer> arr = new ArrayList<Integer>();
		// Rows come back in ascending score order and are read from last to first, giving a list
		// with the highest first.
		Cursor cursor = db.query(TB_NAME, null, COLUMN_MODE + "=?",
				new String[] { mode }, null, null, COLUMN_SCORE);
		if (cursor.moveToLast()) {
			while (!cursor.isBeforeFirst()) {
				arr.add(cursor.getInt(cursor.getColumnIndex(COLUMN_SCORE)));
				cursor.moveToPrevious();
			}
		}
		cursor.close();
		return arr;
	}

	public void clearAllDatabase(String mode) {
		db.delete(TB_NAME, COLUMN_MODE + "=?", new String[] { mode });
	}

	@Override
	public void close() {
		db.close();
		instance = null;
	}
}
