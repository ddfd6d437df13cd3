package com.pelneto.sample.ui.favourite;

/**
 * Listener that FavouriteActivity and its word-list fragments hold for one another. No call goes
 * through it yet, so it declares no method.
 */
public interface FragmentListener {
}
