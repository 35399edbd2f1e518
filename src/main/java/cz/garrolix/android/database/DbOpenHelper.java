/*
 * Opens the SQLite database named by DB_NAME at schema version 1, and when no database exists yet,
 * creates the entries, events and categories tables from each model's QUERY_CREATE statement.
 */
package cz.garrolix.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cz.garrolix.android.database.vod.model.VodDbCategories;
import cz.garrolix.android.database.vod.model.VodDbEntries;
import cz.garrolix.android.database.vod.model.VodDbEvents;

import timber.log.Timber;

final class DbOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "stv.db";
	private static final int VERSION = 1;

	public DbOpenHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables are created one execSQL call at a time because execSQL runs a single
		// statement.
		db.execSQL(VodDbEntries.QUERY_CREATE);
		db.execSQL(VodDbEvents.QUERY_CREATE);
		db.execSQL(VodDbCategories.QUERY_CREATE);


		Timber.d("DbOpenHelper.onCreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
