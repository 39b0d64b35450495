/*
 * Creates and migrates the app's SQLite file through SQLiteOpenHelper, which calls onCreate on a
 * fresh install and onUpgrade when the installed version is below DATABASE_VERSION. onCreate
 * builds the booking table and two recent-city-airport tables, one for arrivals and one for
 * departures, with the same columns. onUpgrade replays the schema steps from the installed version
 * forward. A schema change therefore needs both an onCreate edit and a new upgrade case for the
 * raised version.
 */
package com.calvorix.travel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name in the app's database directory; changing it starts a new empty database instead
     * of migrating the old one.
     */
    private static final String DATABASE_NAME = "CalvoRix.db";
    // TODO Change the database version when DB structure changed!
    private static final int DATABASE_VERSION = 4;

    DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // my_booking already includes trip_status here, so fresh installs never run the version 2
        // ALTER that adds it.
        String sql = "CREATE TABLE IF NOT EXISTS my_booking("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "offer_num STRING UNIQUE, "
                + "email_address STRING, "
                + "outbound_id INTEGER, "
                + "inbound_id INTEGER, "
                + "is_round_trip STRING, "
                + "trip_status INTEGER, "
                + "date LONG, "
                + "type INTEGER)";
        db.execSQL(sql);

        // CREATE TABLE IF NOT EXISTS makes each statement a no-op when the table already exists.
        sql = "CREATE TABLE IF NOT EXISTS recent_arrival_city_airport("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "city_id STRING, "
                + "type STRING, "
                + "city_name STRING, "
                + "city_code STRING, "
                + "country_code STRING, "
                + "airport_code STRING, "
                + "timeStamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                + "count INTEGER)";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS recent_depart_city_airport("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "city_id STRING, "
                + "type STRING, "
                + "city_name STRING, "
                + "city_code STRING, "
                + "country_code STRING, "
                + "airport_code STRING, "
                + "timeStamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                + "count INTEGER)";
        db.execSQL(sql);

        AppUtils.logAppName("initialDB onCreate");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each case falls through to the next, so an install at any older version gets every later
        // step.
        switch (oldVersion) {
            // Installs at version 1 gain depart_city, whose city_id is UNIQUE.
            case 1:
                String sql = "CREATE TABLE IF NOT EXISTS depart_city("
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "city_id STRING UNIQUE, "
                        + "city_name STRING, "
                        + "city_code STRING, "
                        + "state_code STRING, "
                        + "country_code STRING, "
                        + "country_name STRING, "
                        + "timeStamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                        + "count INTEGER)";
                db.execSQL(sql);
            // Existing booking rows read trip_status 3 after this ALTER. Tracing an upgrade from 2
            // to 4: case 1 is skipped, this step runs, then every statement under case 3.
            case 2:
                sql = "ALTER TABLE my_booking ADD COLUMN trip_status INTEGER DEFAULT 3";
                db.execSQL(sql);
            // Clears the cached city rows, then creates the two recent tables with the same
            // definitions as onCreate, so upgraded and fresh installs share those schemas.
            case 3:
                sql = "delete from city";
                db.execSQL(sql);
                sql = "delete from depart_city";
                db.execSQL(sql);
                sql = "CREATE TABLE IF NOT EXISTS recent_arrival_city_airport("
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "city_id STRING, "
                        + "type STRING, "
                        + "city_name STRING, "
                        + "city_code STRING, "
                        + "country_code STRING, "
                        + "airport_code STRING, "
                        + "timeStamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                        + "count INTEGER)";
                db.execSQL(sql);

                sql = "CREATE TABLE IF NOT EXISTS recent_depart_city_airport("
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "city_id STRING, "
                        + "type STRING, "
                        + "city_name STRING, "
                        + "city_code STRING, "
                        + "country_code STRING, "
                        + "airport_code STRING, "
                        + "timeStamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                        + "count INTEGER)";
                db.execSQL(sql);
                // The chain stops here; a step for installs at version 4 would go after case 3,
                // with this break moved below it so older versions still fall through.
                break;

            default:
                break;
        }
    }

}
