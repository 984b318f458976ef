/*
 * Stand-in for CardStackView's CardStackLayoutManager (yuyakaido,
 * com.yuyakaido.android.cardstackview): lays a RecyclerView's items out as a stack of cards, the
 * item at getTopPosition() on top and up to visibleCount cards under it, each smaller and shifted
 * towards stackFrom. Dragging the top card (the RecyclerView's own scrolling) moves and tilts it;
 * let go further than swipeThreshold of the width (or height) in one of the allowed directions, it
 * is swiped: onCardDisappeared, the top position advances, onCardSwiped, then onCardAppeared for
 * the next card; otherwise it goes back (onCardCanceled). swipe(Direction) swipes by code.
 * notifyDataSetChanged starts again from the first item. Cards move without animation. Works in a
 * plain RecyclerView as well as in a CardStackView. Only the members the app calls, plus swipe.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The library's manager calls onCardRewound when a card is rewound. This stub has no rewind,
     * so onCardRewound is never called from here.
     */
    private static final CardStackListener NO_LISTENER = new CardStackListener() {
        @Override public void onCardDragging(Direction direction, float ratio) { }
        @Override public void onCardSwiped(Direction direction) { }
        @Override public void onCardRewound() { }
        @Override public void onCardCanceled() { }
        @Override public void onCardAppeared(View view, int position) { }
        @Override public void onCardDisappeared(View view, int position) { }
    };

    private final float density;
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator;

    private RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener releaseListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                release();
            }
        }
    };
    private final RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            // A fling ends the drag like a plain release (the scroll listener does the rest).
            if (recyclerView != null) {
                recyclerView.stopScroll();
            }
            return true;
        }
    };
    private int topPosition;
    private int appearedPosition = -1;
    private float dragX;
    private float dragY;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.listener = listener != null ? listener : NO_LISTENER;
    }

    public CardStackLayoutManager(Context context) {
        this(context, null);
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    public void setVisibleCount(int visibleCount) {
        if (visibleCount < 1) {
            throw new IllegalArgumentException("VisibleCount must be greater than 0.");
        }
        this.visibleCount = visibleCount;
        requestLayout();
    }

    /** The shift of each card under the top one, in dp. */
    public void setTranslationInterval(float translationInterval) {
        // Negative values are kept here. The library's manager throws IllegalArgumentException for
        // a translation interval below 0.
        this.translationInterval = translationInterval;
        requestLayout();
    }

    /** The scale of each card relative to the one above it. */
    public void setScaleInterval(float scaleInterval) {
        // Negative values are kept here. The library's manager throws IllegalArgumentException for
        // a scale interval below 0.
        this.scaleInterval = scaleInterval;
        requestLayout();
    }

    /** The part of the width (horizontally) or height (vertically) a card must be dragged to be swiped. */
    public void setSwipeThreshold(float swipeThreshold) {
        // Any value is kept here. The library's manager throws IllegalArgumentException for a
        // threshold outside 0 to 1.
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        // Any value is kept here. The library's manager throws IllegalArgumentException outside
        // -90 to 90 degrees.
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = new ArrayList<>(directions);
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    /** Kept only: the stand-in draws no overlays. */
    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }

    /** The adapter position of the card on top (the item count once every card is swiped). */
    public int getTopPosition() {
        return topPosition;
    }

    /** The card on top, or null when none is laid out (e.g. every card swiped). */
    public View getTopView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) == topPosition) {
                return child;
            }
        }
        return null;
    }

    /** Swipes the top card away in direction, as a swipe by code (CardStackView.swipe) does. */
    public void swipe(Direction direction) {
        if (swipeableMethod.canSwipeAutomatically() && topPosition < getItemCount()) {
            completeSwipe(direction);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.removeOnScrollListener(releaseListener);
        view.addOnScrollListener(releaseListener);
        if (view.getOnFlingListener() == null) {
            view.setOnFlingListener(flingListener);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnScrollListener(releaseListener);
        if (view.getOnFlingListener() == flingListener) {
            view.setOnFlingListener(null);
        }
        recyclerView = null;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        resetStack();
    }

    @Override
    public void onItemsChanged(@NonNull RecyclerView recyclerView) {
        resetStack();
    }

    @Override
    public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        if (positionStart < topPosition) {
            topPosition -= Math.min(itemCount, topPosition - positionStart);
            appearedPosition = -1;
        }
    }

    private void resetStack() {
        topPosition = 0;
        appearedPosition = -1;
        dragX = dragY = 0;
    }

    @Override
    public void scrollToPosition(int position) {
        topPosition = Math.max(0, Math.min(position, getItemCount()));
        dragX = dragY = 0;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        topPosition = Math.min(topPosition, count);
        int last = Math.min(count, topPosition + visibleCount) - 1;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        // The lowest card first, so that the top card is drawn last (above the others).
        for (int position = last; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, left, top, right, bottom);
        }
        applyTransforms();
        if (!state.isPreLayout() && topPosition < count && appearedPosition != topPosition) {
            View view = getTopView();
            if (view != null) {
                appearedPosition = topPosition;
                listener.onCardAppeared(view, topPosition);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && canDrag();
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && canDrag();
    }

    private boolean canDrag() {
        return swipeableMethod.canSwipeManually() && topPosition < getItemCount();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!isDragging()) {
            return 0;
        }
        dragX -= dx;
        dragged();
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!isDragging()) {
            return 0;
        }
        dragY -= dy;
        dragged();
        return dy;
    }

    private boolean isDragging() {
        return recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
    }

    private void dragged() {
        applyTransforms();
        Direction direction = dragDirection();
        if (direction != null) {
            listener.onCardDragging(direction, Math.min(1f, ratio()));
        }
    }

    /** How far the top card is dragged: 1 at the swipe threshold. */
    private float ratio() {
        float w = Math.max(1, getWidth()) * swipeThreshold;
        float h = Math.max(1, getHeight()) * swipeThreshold;
        return Math.max(Math.abs(dragX) / w, Math.abs(dragY) / h);
    }

    private Direction dragDirection() {
        if (dragX == 0 && dragY == 0) {
            return null;
        }
        if (Math.abs(dragX) >= Math.abs(dragY)) {
            return dragX < 0 ? Direction.Left : Direction.Right;
        }
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    private void release() {
        Direction direction = dragDirection();
        if (direction == null) {
            return;
        }
        boolean past = direction == Direction.Left || direction == Direction.Right
                ? Math.abs(dragX) > getWidth() * swipeThreshold
                : Math.abs(dragY) > getHeight() * swipeThreshold;
        if (past && directions.contains(direction)) {
            completeSwipe(direction);
        } else {
            dragX = dragY = 0;
            applyTransforms();
            listener.onCardCanceled();
        }
    }

    private void completeSwipe(Direction direction) {
        View view = getTopView();
        int position = topPosition;
        dragX = dragY = 0;
        if (view != null) {
            listener.onCardDisappeared(view, position);
        }
        topPosition = position + 1;
        listener.onCardSwiped(direction);
        requestLayout();
    }

    private void applyTransforms() {
        float lift = Math.min(1f, ratio());
        int width = Math.max(1, getWidth());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = getPosition(child) - topPosition;
            if (index == 0) {
                child.setTranslationX(dragX);
                child.setTranslationY(dragY);
                child.setRotation(Math.max(-maxDegree, Math.min(maxDegree, dragX * maxDegree / width)));
                child.setScaleX(1f);
                child.setScaleY(1f);
            } else {
                // The cards under the top one move up a place as it is dragged away.
                float place = Math.max(0f, index - lift);
                float scale = 1f - place * (1f - scaleInterval);
                float shift = place * translationInterval * density;
                child.setTranslationX(0f);
                child.setTranslationY(stackFrom == StackFrom.Bottom ? shift : stackFrom == StackFrom.Top ? -shift : 0f);
                child.setRotation(0f);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
    }
}
