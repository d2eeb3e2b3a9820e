/*
 * Stores drafts in one SQLite table through a private SQLiteOpenHelper. open must run before any
 * other call, because each of them uses the database field it sets. getContentValues maps a note
 * to the columns other than id for both insert and update. getAllNotes maps cursor columns back by
 * position, in the order of ALL_COLUMNS. Only message, tag, image, time spent and date time are
 * kept, so a note read back has a null user id and image name.
 */
package me.osmosis.osmosisapp.database.uk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import me.osmosis.osmosisapp.custom.uk.OsmosisNote;

/**
 * The local drafts, kept in SQLite. Drafts have no user id; notes of the service are never stored
 * here.
 */
public class OsmosisDataSource {

	private static final String DATABASE_NAME = "osmosisnotes.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NOTES = "notes";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_MESSAGE = "message";
	private static final String COLUMN_TAG = "tag";
	private static final String COLUMN_IMAGE = "image";
	private static final String COLUMN_TIME_SPENT = "timespent";
	private static final String COLUMN_DATE_TIME = "datetime";
	/**
	 * The order here fixes the cursor indexes 0 to 5 that getAllNotes reads. Reordering one means
	 * reordering the other.
	 */
	private static final String[] ALL_COLUMNS = { COLUMN_ID, COLUMN_MESSAGE, COLUMN_TAG,
			COLUMN_IMAGE, COLUMN_TIME_SPENT, COLUMN_DATE_TIME };

	private SQLiteDatabase database;
	private OsmosisSQLiteHelper dbHelper;

	public OsmosisDataSource(Context context) {
		// Nothing is opened yet; the helper creates or opens the file only when open calls
		// getWritableDatabase.
		dbHelper = new OsmosisSQLiteHelper(context);
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Returns the id of the new row.
	 */
	public long insertNote(OsmosisNote note, Context context) {
		// The id comes from the AUTOINCREMENT column, because getContentValues leaves id out.
		// SQLiteDatabase.insert returns -1 when the row cannot be inserted.
		return database.insert(TABLE_NOTES, null, getContentValues(note));
	}

	public void updateNote(OsmosisNote note) {
		// Rewrites every stored column of the row whose id equals the note's id. If no row has
		// that id, nothing changes.
		database.update(TABLE_NOTES, getContentValues(note), COLUMN_ID + " = ?",
				new String[] { String.valueOf(note.getId()) });
	}

	public void deleteNote(OsmosisNote note) {
		deleteNoteSavedLocally(note.getId());
	}

	public void deleteNoteSavedLocally(long id) {
		database.delete(TABLE_NOTES, COLUMN_ID + " = ?", new String[] { String.valueOf(id) });
	}

	public void deleteAllDraft(Context context) {
		// A null where clause deletes every row of the table.
		database.delete(TABLE_NOTES, null, null);
	}

	/**
	 * All drafts, newest first.
	 */
	public List<OsmosisNote> getAllNotes() {
		List<OsmosisNote> notes = new ArrayList<OsmosisNote>();
		// Rows with the same datetime come back in no fixed order.
		Cursor cursor = database.query(TABLE_NOTES, ALL_COLUMNS, null, null, null, null,
				COLUMN_DATE_TIME + " DESC");
		while (cursor.moveToNext()) {
			OsmosisNote note = new OsmosisNote();
			note.setId(cursor.getLong(0));
			note.setMessage(cursor.getString(1));
			note.setTag(cursor.getString(2));
			note.setImage(cursor.getString(3));
			note.setTimeSpent(cursor.getString(4));
			note.setDateTime(cursor.getLong(5));
			notes.add(note);
		}
		cursor.close();
		return notes;
	}

	public int getNumberOfRowsCount() {
		// queryNumEntries returns a long, cast down here to int.
		return (int) DatabaseUtils.queryNumEntries(database, TABLE_NOTES);
	}

	private ContentValues getContentValues(OsmosisNote note) {
		// No id is put, so an update never moves a row to another id.
		ContentValues values = new ContentValues();
		values.put(COLUMN_MESSAGE, note.getMessage());
		values.put(COLUMN_TAG, note.getTag());
		values.put(COLUMN_IMAGE, note.getImage());
		values.put(COLUMN_TIME_SPENT, note.getTimeSpent());
		values.put(COLUMN_DATE_TIME, note.getDateTime());
		return values;
	}

	private static class OsmosisSQLiteHelper extends SQLiteOpenHelper {

		OsmosisSQLiteHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not yet exist. It creates the id column as an
			// auto-incremented key and datetime as an INTEGER of milliseconds.
			db.execSQL("CREATE TABLE " + TABLE_NOTES + " (" + COLUMN_ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_MESSAGE + " TEXT, "
					+ COLUMN_TAG + " TEXT, " + COLUMN_IMAGE + " TEXT, " + COLUMN_TIME_SPENT
					+ " TEXT, " + COLUMN_DATE_TIME + " INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
