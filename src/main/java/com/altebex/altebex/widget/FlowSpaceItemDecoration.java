package com.altebex.altebex.widget;

import com.altebex.altebex.recycler.GridSpaceItemDecoration;

/**
 * The space around each suggestion chip: half of it on each side, so that neighbours stand the
 * whole space apart.
 */
public class FlowSpaceItemDecoration extends GridSpaceItemDecoration {
    public FlowSpaceItemDecoration(int space) {
        super(space / 2);
    }
}
