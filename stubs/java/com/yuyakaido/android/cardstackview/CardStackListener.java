/*
 * Stand-in for CardStackView's CardStackListener (yuyakaido,
 * com.yuyakaido.android.cardstackview): what happens to the top card of a CardStackLayoutManager.
 */
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    /** The top card is being dragged; ratio 1 is the swipe threshold. */
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    /** A drag ended short of the threshold: the card went back. */
    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
