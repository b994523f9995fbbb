/*
 * Saves and loads one city's weather through the content resolver, using the weather table's
 * column names. Saving deletes through one provider URI and then inserts a single row through
 * another, storing the forecast list as Java-serialized bytes. Loading queries a third URI and
 * rebuilds a bean from the first row. The context given at construction is used for every resolver
 * call.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * 持久化存储天气数据的工具类
 *
 */
public final class WeatherDataStore {

    private Context context = null;

    /**
     * 构造函数
     *
     * @param context
     *            context
     */
    public WeatherDataStore(Context context) {
        this.context = context;
    }

    /**
     * 存储天气信息 <br>
     * <b>功能简述:</b> 对最新天气信息进行持久化存储 <br>
     *
     * @param bean
     * @return true : success; false : failed
     */
    public boolean saveWeatherData(WeatherDataBean bean) {
        // A null bean stores nothing and leaves the existing data in place. Any non-null bean
        // returns true, even when serialization failed.
        if (null == bean) {
            return false;
        }

        // 清除原有默认城市天气信息（保证只能存一个 城市的天气信息）
        context.getContentResolver().delete(DatabaseContentProvider.weatherInfoItem1Uri, null, null);

        ArrayList weatherList = bean.getWeaterThemePreList();
        byte[] postiveArray = null;
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
        ObjectOutputStream outputStream = null;
        try {
            // The list is written with ObjectOutputStream, so every element must be Serializable.
            // If one is not, the exception is printed, postiveArray stays null and the row is
            // inserted with a null preview.
            outputStream = new ObjectOutputStream(byteArray);
            outputStream.writeObject(weatherList);
            // flush pushes the object stream's buffered bytes into byteArray before toByteArray
            // copies them. Without it the array could be incomplete.
            outputStream.flush();
            postiveArray = byteArray.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                byteArray.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The keys must match the column names created by WeatherDbHelper.
        ContentValues values = new ContentValues();
        values.put("city_id", bean.getmCityId());
        values.put("city_name", bean.getmCityName());
        values.put("weather_type", bean.getmWeatherType());
        values.put("weather_curr_t", bean.getmWeatherCurrT());
        values.put("weather_high_t", bean.getmWeatherHighT());
        values.put("weather_low_t", bean.getmWeatherLowT());
        values.put("weather_build_time", bean.getmBuildTime());
        values.put("weather_pop", bean.getmWeatherPop());
        values.put("weather_preview", postiveArray);

        context.getContentResolver().insert(DatabaseContentProvider.weatherInfoItem0Uri, values);

        return true;
    }

    /**
     * 加载天气信息 <br>
     * <b>功能简述:</b> 加载天气信息，目前只做了默认城市天气信息的加载功能 <br>
     *
     * @return if instance is null , we considered that reading data occurred an error. <br>
     *         otherwise, continue.
     */
    public WeatherDataBean loadWeatherData() {
        WeatherDataBean weatherInfo = null;

        // Returns null when the query yields no cursor or no rows. Only the first row is read,
        // even if more exist.
        Cursor cursor = context.getContentResolver().query(DatabaseContentProvider.weatherInfoUri, null, null, null,
                null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                weatherInfo = new WeatherDataBean();
                weatherInfo.setmCityId(cursor.getString(cursor.getColumnIndex("city_id")));
                weatherInfo.setmCityName(cursor.getString(cursor.getColumnIndex("city_name")));
                // The getters mirror the table's column types: text for the ids, int for the type
                // and pop, float for the temperatures, long for the build time and a blob for the
                // preview bytes.
                weatherInfo.setmWeatherType(cursor.getInt(cursor
                        .getColumnIndex("weather_type")));
                weatherInfo.setmWeatherCurrT(cursor.getFloat(cursor
                        .getColumnIndex("weather_curr_t")));
                weatherInfo.setmWeatherHighT(cursor.getFloat(cursor
                        .getColumnIndex("weather_high_t")));
                weatherInfo.setmWeatherLowT(cursor.getFloat(cursor
                        .getColumnIndex("weather_low_t")));
                weatherInfo.setmBuildTime(cursor.getLong(cursor
                        .getColumnIndex("weather_build_time")));
                weatherInfo.setmWeatherPop(cursor.getInt(cursor
                        .getColumnIndex("weather_pop")));
                weatherInfo.setWeatherPreByByteArray(cursor.getBlob(cursor
                        .getColumnIndex("weather_preview")));
            }

            // The cursor is closed whether or not a row was found.
            cursor.close();
        }

        return weatherInfo;
    }
}
