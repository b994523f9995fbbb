/*
 * Creates and versions the SQLite database holding the weather table. The table has an
 * auto-increment _id, city, type and temperature columns, a build time, pop and a blob preview.
 * onCreate issues a single CREATE TABLE IF NOT EXISTS. Any version change handled by onUpgrade
 * drops the table and recreates it, so stored weather rows do not survive an upgrade.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class WeatherDbHelper extends SQLiteOpenHelper {
    /** tb_weather_info table */
    private static final String TBNAME_DB_TB_WEATHER_INFO = "tb_weather_info";
    /** database name */
    private static final String DB_NAME = "weather.db";
    /** database version */
    private static final int DB_VERSION = 3;

    public WeatherDbHelper(Context context) {
        // A null factory selects the default cursor factory. Raising DB_VERSION above 3 makes the
        // next open call onUpgrade.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        /**
         * create tb_weather_info table such as: <table><ul> <li>_id = INTEGER, primary key auto_increment</li> <li>city_id = TEXT</li>
         * <li>city_name = TEXT</li> <li>weather_type = INTEGER</li> <li>weather_curr_t = FLOAT</li>
         * <li>weather_high_t = FLOAT</li> <li>weather_low_t = FLOAT</li> <li>weather_pop = INTEGER</li> </ul></table>
         */
        try {
            // IF NOT EXISTS lets this run when the table is already present. An SQLException is
            // printed and swallowed, which leaves the database without the table.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TBNAME_DB_TB_WEATHER_INFO + "(" + "_id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT" + "," + "city_id" + " TEXT"
                    + "," + "city_name" + " TEXT" + ","
                    + "weather_type" + " INTEGER" + ","
                    + "weather_curr_t" + " FLOAT" + ","
                    + "weather_high_t" + " FLOAT" + ","
                    + "weather_low_t" + " FLOAT" + ","
                    + "weather_build_time" + " LONG" + ","
                    + "weather_pop" + " INTEGER" + ","
                    + "weather_preview" + " BLOB" + ");");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped and then recreated, so after an upgrade it starts empty.
        db.execSQL("DROP TABLE IF EXISTS " + TBNAME_DB_TB_WEATHER_INFO);
        onCreate(db);
    }
}
