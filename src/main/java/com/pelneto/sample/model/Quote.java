package com.pelneto.sample.model;

import android.database.Cursor;

import com.pelneto.sample.Application;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A quote of the day: one row of quote.
 */
public class Quote {
    public int id;
    public String text;
    public String author;
    public String date;
    public String time;

    /**
     * Today's date, as the quote table stores it.
     */
    public static String getCurrentDay() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    /**
     * Whether the quote of that date is among the favourites.
     */
    public static boolean isFavourite(String date) {
        try (Cursor cursor = Application.database.rawQuery("select * from Favourite where date = ?", new String[]{date})) {
            return cursor.moveToFirst();
        }
    }
}
