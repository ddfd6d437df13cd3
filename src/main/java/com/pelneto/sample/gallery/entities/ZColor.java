package com.pelneto.sample.gallery.entities;

/**
 * Colour of the grid screen's toolbar title.
 */
public enum ZColor {
    BLACK, WHITE
}
