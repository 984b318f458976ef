/*
 * Stand-in for CardStackView's StackFrom (yuyakaido, com.yuyakaido.android.cardstackview): the
 * side the cards under the top one show from. Only the values used.
 */
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None, Top, Bottom
}
