package com.pelneto.sample.utils;

import android.content.Context;
import android.util.AttributeSet;

import org.apmem.tools.layouts.FlowLayout;

/**
 * A layout that places its children in rows, wrapping to a new row when one is full.
 */
public class PredicateLayout extends FlowLayout {

    public PredicateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
