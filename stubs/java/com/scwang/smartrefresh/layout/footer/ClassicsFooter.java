// Small stand-in written for this project for the SmartRefreshLayout 1.0 library
// (the classic "pull up to load more" footer). Not the original library.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsFooter extends TextView {

    static final String TEXT_NORMAL = "上拉加载更多";
    static final String TEXT_LOADING = "正在加载...";
    static final String TEXT_FINISHED = "没有更多数据了";

    private boolean loading;
    private boolean finished;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = DensityUtil.dp2px(12);
        setPadding(pad, pad, pad, pad);
        updateText();
    }

    /** Marks that there is no more data to load (or clears that mark). */
    public boolean setLoadmoreFinished(boolean finished) {
        this.finished = finished;
        updateText();
        return true;
    }

    /** Asked by SmartRefreshLayout before it starts a load-more. */
    public boolean isLoadmoreFinished() {
        return finished;
    }

    /** Called by SmartRefreshLayout when a load-more starts or ends. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        updateText();
    }

    private void updateText() {
        if (finished) {
            setText(TEXT_FINISHED);
        } else if (loading) {
            setText(TEXT_LOADING);
        } else {
            setText(TEXT_NORMAL);
        }
    }
}
