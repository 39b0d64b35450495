/*
 * Records bookings in the my_booking SQLite table through one database handle shared statically by
 * all instances. openDatabase must run first, since insertBooking does nothing while the handle is
 * null. insertBooking looks up an existing row by offer number and inserts a new row inside a
 * transaction only when that lookup finds nothing.
 */
package com.calvorix.travel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Calendar;

public final class BookingDao {
    private Context context;

    public BookingDao(Context context) {
        this.context = context;
    }

    /**
     * Static, so the first openDatabase from any instance serves every later call, including the
     * static insertBooking.
     */
    public static SQLiteDatabase database;

    /**
     * Creates the helper and opens the writable database only once; later calls return true
     * without reopening.
     */
    public final boolean openDatabase() {
        if (database == null) {
            DatabaseHelper databaseHelper = new DatabaseHelper(context);
            database = databaseHelper.getWritableDatabase();
        }
        return database != null;
    }

    public static final String TABLE_BOOKING = "my_booking";

    public static void insertBooking(int tripStatusId, String offerNum,
                                     String emailAddr) {

        if (database != null) {
            String selection = "SELECT * FROM " + TABLE_BOOKING +
                    " WHERE offer_num = ?";

            Cursor cursor = database.rawQuery(selection, new String[]{String.valueOf(AppConfig.bookingId)});

            Calendar calendar = Calendar.getInstance();
            ContentValues contentValues = new ContentValues();
            contentValues.put("offer_num", offerNum);
            contentValues.put("email_address", emailAddr);
            // date holds the insert time in epoch milliseconds.
            contentValues.put("date", calendar.getTimeInMillis());
            contentValues.put("type", tripStatusId);

            // A null cursor is treated like an empty result, so the row is still inserted.
            if (cursor == null || cursor.getCount() == 0) {

                database.beginTransaction();
                try {
                    // offer_num is UNIQUE in the schema; SQLiteDatabase.insert returns -1 on a
                    // conflict rather than throwing, and the transaction is still marked
                    // successful.
                    database.insert(TABLE_BOOKING, null, contentValues);
                    database.setTransactionSuccessful();
                } finally {

                    database.endTransaction();
                }
            }

        }

    }


}
