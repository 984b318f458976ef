/*
 * Stand-in for CardStackView's SwipeableMethod (yuyakaido, com.yuyakaido.android.cardstackview):
 * whether cards may be swiped by code (Automatic), by dragging (Manual), both, or not at all.
 */
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual, Automatic, Manual, None;

    boolean canSwipeAutomatically() {
        return this == AutomaticAndManual || this == Automatic;
    }

    boolean canSwipeManually() {
        return this == AutomaticAndManual || this == Manual;
    }
}
