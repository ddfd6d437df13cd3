package com.pelneto.sample.model;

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
}
