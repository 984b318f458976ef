/*
 * Stand-in for CardStackView (yuyakaido, com.yuyakaido.android.cardstackview): a RecyclerView that
 * shows its items as a stack of cards through a CardStackLayoutManager (one is set if none is
 * given). swipe() swipes the top card to the right by code.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getLayoutManager() == null) {
            setLayoutManager(new CardStackLayoutManager(context));
        }
    }

    /**
     * This always swipes Right. The library swipes in the direction of the manager's swipe
     * animation setting, which is Right by default.
     */
    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) getLayoutManager()).swipe(Direction.Right);
        }
    }
}
