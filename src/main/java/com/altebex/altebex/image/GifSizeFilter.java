package com.altebex.altebex.image;

import com.zhihu.matisse.filter.Filter;

/**
 * The picker's limits for GIFs: smallest width and height, largest size in bytes.
 */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }
}
