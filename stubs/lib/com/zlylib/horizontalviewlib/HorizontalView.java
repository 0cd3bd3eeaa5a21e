// Stand-in for the HorizontalView library (com.github.ZLYang110:HorizontalView), which no
// registry serves. A horizontal RecyclerView that centres one item at a time (snapping), lets an
// ItemTransformer restyle items by their distance from the centre, and reports the current item
// and scroll start/end to listeners.
package com.zlylib.horizontalviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.zlylib.horizontalviewlib.transform.ItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class HorizontalView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private SnapHelper snapHelper = new PagerSnapHelper();
    private int slideOnFlingThreshold;
    private int itemTransitionTimeMillis = 150;
    private ItemTransformer itemTransformer;
    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateListeners = new ArrayList<>();
    private int currentPosition = NO_POSITION;
    /** Position asked for while the adapter was still empty. */
    private int pendingPosition;
    private boolean scrolling;
    private Adapter<?> observedAdapter;
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public HorizontalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false) {
            // LinearLayoutManager's own smooth scroll stops once the target is just in view at the
            // nearer edge, and times the scroll by screen density. This override centres the
            // target instead and times it by item width: for example, dx 600 px with 300 px items
            // at 150 ms gives ceil(600 * 150 / 300) = 300 ms.
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
                // Scrolls the item to the centre, taking about itemTransitionTimeMillis per item.
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        HorizontalView view = HorizontalView.this;
                        int itemWidth = view.getChildCount() > 0 ? view.getChildAt(0).getWidth() : view.getWidth();
                        return (int) Math.ceil(Math.abs(dx) * (double) itemTransitionTimeMillis / Math.max(1, itemWidth));
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE && !scrolling) {
                    scrolling = true;
                    for (ScrollStateChangeListener<ViewHolder> l : new ArrayList<>(scrollStateListeners)) {
                        l.onScrollStart(holderAt(currentPosition), currentPosition);
                    }
                } else if (newState == SCROLL_STATE_IDLE && scrolling) {
                    scrolling = false;
                    updateCurrentItem();
                    for (ScrollStateChangeListener<ViewHolder> l : new ArrayList<>(scrollStateListeners)) {
                        l.onScrollEnd(holderAt(currentPosition), currentPosition);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
                reportScroll();
            }
        });
    }

    /**
     * Beyond RecyclerView's swap, this resets the current item and observes the new adapter. An
     * adapter that gains items later is then centred on the pending position.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        currentPosition = NO_POSITION;
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            onDataChanged();
        }
    }

    /**
     * Centres the item at position. With an InfiniteScrollAdapter, a position below the real
     * item count means that real item, shown in the middle of the endless range.
     */
    @Override
    public void scrollToPosition(int position) {
        Adapter<?> adapter = getAdapter();
        // RecyclerView would simply do nothing with no items. Here the request is kept instead,
        // and onDataChanged replays it once the adapter has items.
        if (adapter == null || adapter.getItemCount() == 0) {
            pendingPosition = position;
            return;
        }
        if (adapter instanceof InfiniteScrollAdapter) {
            InfiniteScrollAdapter<?> infinite = (InfiniteScrollAdapter<?>) adapter;
            if (position < infinite.getRealItemCount()) {
                position = infinite.getStartPosition() + position;
            }
        }
        // RecyclerView hands an out-of-range position to the layout manager. Here it is clamped
        // first: 9 with 5 items becomes 4. It is then centred by the posted step after layout.
        final int target = Math.max(0, Math.min(position, adapter.getItemCount() - 1));
        currentPosition = target;
        super.scrollToPosition(target);
        post(() -> {
            View view = layoutManager.findViewByPosition(target);
            if (view != null) {
                scrollBy((view.getLeft() + view.getRight()) / 2 - getWidth() / 2, 0);
            }
            if (currentPosition == target) {
                for (OnItemChangedListener<ViewHolder> l : new ArrayList<>(itemChangedListeners)) {
                    l.onCurrentItemChanged(holderAt(target), target);
                }
            }
        });
    }

    private void onDataChanged() {
        Adapter<?> adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            currentPosition = NO_POSITION;
        } else if (currentPosition == NO_POSITION || currentPosition >= count) {
            scrollToPosition(pendingPosition);
        }
    }

    /**
     * RecyclerView caps velocity only at the system maximum. A positive threshold caps it further,
     * so 8000 with threshold 3000 becomes 3000, and 0 leaves it as it is.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (slideOnFlingThreshold > 0) {
            velocityX = Math.max(-slideOnFlingThreshold, Math.min(slideOnFlingThreshold, velocityX));
        }
        return super.fling(velocityX, velocityY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformer();
    }

    private void updateCurrentItem() {
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = getChildAdapterPosition(snapView);
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            for (OnItemChangedListener<ViewHolder> l : new ArrayList<>(itemChangedListeners)) {
                l.onCurrentItemChanged(getChildViewHolder(snapView), position);
            }
        }
    }

    private void applyTransformer() {
        if (itemTransformer == null) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float position = ((child.getLeft() + child.getRight()) / 2f - center) / child.getWidth();
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    private void reportScroll() {
        if (scrollStateListeners.isEmpty() || currentPosition == NO_POSITION) {
            return;
        }
        View current = layoutManager.findViewByPosition(currentPosition);
        if (current == null || current.getWidth() == 0) {
            return;
        }
        // Positive while the current item moves left, i.e. towards the next item.
        float offset = (getWidth() / 2f - (current.getLeft() + current.getRight()) / 2f) / current.getWidth();
        offset = Math.max(-1f, Math.min(1f, offset));
        int newPosition = offset > 0 ? currentPosition + 1 : currentPosition - 1;
        for (ScrollStateChangeListener<ViewHolder> l : new ArrayList<>(scrollStateListeners)) {
            l.onScroll(offset, currentPosition, newPosition, holderAt(currentPosition), holderAt(newPosition));
        }
    }

    private ViewHolder holderAt(int position) {
        return position < 0 ? null : findViewHolderForAdapterPosition(position);
    }

    public void setItemTransformer(ItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyTransformer();
    }

    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    /** true: a fling may pass several items; false: a fling moves at most one item. */
    public void setSlideOnFling(boolean slideOnFling) {
        snapHelper.attachToRecyclerView(null);
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    /** Caps the fling velocity (px/s), which limits how far one fling can slide. */
    public void setSlideOnFlingThreshold(int threshold) {
        this.slideOnFlingThreshold = threshold;
    }

    public void addOnItemChangedListener(OnItemChangedListener<ViewHolder> listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<ViewHolder> listener) {
        scrollStateListeners.add(listener);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable T currentHolder, @Nullable T newCurrent);
    }
}
