/*
 * Places every item on each layout pass by scrapping the attached views and re-adding them in
 * adapter order, tracking the next x position, the current row's top and that row's tallest item;
 * auto-measure lets a wrap_content RecyclerView size itself from this.
 */
package com.altebex.altebex.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items left to right, wrapping to a new row when one does not fit.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        int right = getWidth() - getPaddingRight();
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // An item wraps only when it overflows the right edge and is not first in its row, so
            // an item wider than the row sits alone at the left; with 300 px of room and items 120
            // wide, the third starts at 240, would end at 360, and drops by the row's height.
            if (left + width > right && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(child, left, top, left + width, top + height);
            left += width;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
