// Small stand-in written for this project for the SmartRefreshLayout 1.0 library
// (pull down to refresh, pull up to load more). Not the original library.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * A vertical LinearLayout: the first child (the content) takes the height left over,
 * a ClassicsFooter child sits below it. Pulling down at the top of the content starts a
 * refresh, pulling up at its end starts a load-more.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final int touchSlop;
    private final int threshold;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    private int dragging = NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A pull must pass a fixed 60 dp to trigger. The content just follows the finger at half
        // distance, with no header view or spring-back animation as in the library.
        threshold = DensityUtil.dp2px(60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        if (content != null) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The flag is cleared at once; the library instead closes its header with an animation.
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        ClassicsFooter footer = getFooter();
        if (footer != null) {
            footer.setLoading(false);
        }
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = NONE;
                super.dispatchTouchEvent(ev);
                // keep receiving the rest of the gesture even if no child wanted it
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == NONE) {
                    dragging = checkStartDrag(ev.getY() - downY);
                    if (dragging != NONE) {
                        // take the gesture away from the children
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging != NONE) {
                    translateContent(ev.getY() - downY);
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                if (dragging != NONE) {
                    int mode = dragging;
                    endDrag();
                    release(mode, ev.getY() - downY);
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
                if (dragging != NONE) {
                    endDrag();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                if (dragging != NONE) {
                    return true;
                }
                return super.dispatchTouchEvent(ev);
        }
    }

    private int checkStartDrag(float dy) {
        if (refreshing || loading) {
            return NONE;
        }
        View content = getContent();
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
            ClassicsFooter footer = getFooter();
            if (footer == null || !footer.isLoadmoreFinished()) {
                return PULL_UP;
            }
        }
        return NONE;
    }

    private void translateContent(float dy) {
        View content = getContent();
        if (content == null) {
            return;
        }
        float shift = dragging == PULL_DOWN ? Math.max(0f, dy) : Math.min(0f, dy);
        content.setTranslationY(shift / 2f);
    }

    private void endDrag() {
        dragging = NONE;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0f);
        }
    }

    private void release(int mode, float dy) {
        if (refreshing || loading) {
            return;
        }
        ClassicsFooter footer = getFooter();
        if (mode == PULL_DOWN && dy >= threshold) {
            refreshing = true;
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (mode == PULL_UP && -dy >= threshold) {
            if (footer != null && footer.isLoadmoreFinished()) {
                return;
            }
            loading = true;
            if (footer != null) {
                footer.setLoading(true);
            }
            if (loadmoreListener != null) {
                loadmoreListener.onLoadmore(this);
            }
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ClassicsFooter)) {
                return child;
            }
        }
        return null;
    }

    private ClassicsFooter getFooter() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                return (ClassicsFooter) child;
            }
        }
        return null;
    }
}
