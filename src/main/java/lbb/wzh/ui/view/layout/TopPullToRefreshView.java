/*
 * Turns vertical drags on a wrapped scrolling child into pull-to-refresh gestures by scrolling
 * this whole layout, not the child. onFinishInflate puts a header bar above the inflated content,
 * pushed out of view by a negative top margin, and a footer bar after it. onInterceptTouchEvent
 * takes over a move once the child cannot scroll further that way, and onTouchEvent scrolls by
 * half the finger distance. On release it either locks the bar in view and calls refresh or
 * resets. The pulling and refreshing fields are shared by both touch methods and are cleared only
 * by reset.
 */
package lbb.wzh.ui.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout around one scrolling view (list or scroll view). Pulled down while that view is
 * at its top, it shows a header bar and, once pulled past the bar's height, calls the header
 * listener; pulled up at its bottom, the same with a footer bar. The bar stays until the matching
 * complete method is called.
 */
public class TopPullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(TopPullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(TopPullToRefreshView view);
    }

    /**
     * Values of the pulling field: which bar, if any, the current gesture moves.
     */
    private static final int NONE = 0, HEADER = 1, FOOTER = 2;

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private TextView header, footer;
    /**
     * barHeight is 50dp scaled by density, e.g. 150 px at density 3; it is also the scroll
     * distance a pull must reach to start a refresh.
     */
    private final int barHeight, touchSlop;
    private int pulling = NONE;
    private boolean refreshing;
    /**
     * Raw screen Y of the last down event; raw coordinates keep the measured distance unaffected
     * by this layout's own scrolling.
     */
    private float downY;

    public TopPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context);
        footer = bar(context);
    }

    private TextView bar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xFF666666);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        // A negative top margin equal to the bar height keeps the header above the visible area
        // until the layout scrolls to a negative Y.
        lp.topMargin = -barHeight;
        // Index 0 shifts the inflated content to index 1 and leaves the footer last, the order
        // canScroll relies on.
        addView(header, 0, lp);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    /**
     * Tells the listener of the header (header true) or footer; false when none takes the pull.
     */
    protected boolean refresh(boolean atHeader) {
        if (atHeader && headerListener != null)
            headerListener.onHeaderRefresh(this);
        else if (!atHeader && footerListener != null)
            footerListener.onFooterRefresh(this);
        else
            return false;
        return true;
    }

    public void onHeaderRefreshComplete() {
        reset();
    }

    public void onFooterRefreshComplete() {
        reset();
    }

    /**
     * Clears both gesture fields and scrolls back to the origin, hiding whichever bar was shown;
     * both complete methods come here, so either one ends any refresh.
     */
    private void reset() {
        refreshing = false;
        pulling = NONE;
        scrollTo(0, 0);
    }

    private boolean canScroll(int direction) {
        // Index 1 is taken as the content only when header, content and footer are all present
        // (more than two children); otherwise the content counts as unable to scroll, so any drag
        // past the slop starts a pull.
        View content = getChildCount() > 2 ? getChildAt(1) : null;
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            downY = ev.getRawY();
        // Down events are never intercepted, so the child still gets taps; while a refresh runs,
        // no move is taken and the child scrolls normally.
        if (ev.getAction() != MotionEvent.ACTION_MOVE || refreshing)
            return false;
        float dy = ev.getRawY() - downY;
        // A downward drag past the touch slop becomes a header pull only when the content is
        // already at its top (canScroll(-1) false); an upward drag becomes a footer pull only at
        // its bottom.
        if (dy > touchSlop && !canScroll(-1))
            pulling = HEADER;
        else if (dy < -touchSlop && !canScroll(1))
            pulling = FOOTER;
        // Returning true takes the gesture: later events come to onTouchEvent and the child
        // receives a cancel.
        return pulling != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down; returning true keeps the rest of the
                // gesture coming here.
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (refreshing)
                    return true;
                float dy = ev.getRawY() - downY;
                // When the gesture came here directly rather than through interception, the first
                // move past the slop picks the direction, without checking the content's scroll
                // position.
                if (pulling == NONE && Math.abs(dy) > touchSlop)
                    pulling = dy > 0 ? HEADER : FOOTER;
                if (pulling == HEADER) {
                    // The bar moves half as far as the finger, so the finger must travel twice the
                    // bar height to arm a refresh; with a 150 px bar, a 300 px drag shows the
                    // release text.
                    header.setText(dy / 2 >= barHeight ? "松开刷新" : "下拉刷新");
                    // A negative scroll Y reveals the header above the content; Math.max keeps it
                    // at zero or below, so dragging back past the start point does not expose the
                    // footer.
                    scrollTo(0, -(int) Math.max(0, dy / 2));
                } else if (pulling == FOOTER) {
                    footer.setText(-dy / 2 >= barHeight ? "松开加载" : "上拉加载更多");
                    scrollTo(0, (int) Math.max(0, -dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A refresh is armed only when the gesture ends with at least one bar height
                // scrolled; a cancel is handled the same as a release.
                if (!refreshing && pulling != NONE && Math.abs(getScrollY()) >= barHeight) {
                    refreshing = true;
                    (pulling == HEADER ? header : footer).setText(pulling == HEADER ? "正在刷新…" : "正在加载…");
                    // Holds the bar fully in view, at exactly its height, until a complete method
                    // calls reset.
                    scrollTo(0, pulling == HEADER ? -barHeight : barHeight);
                    // When no listener takes the pull, the bar is withdrawn at once instead of
                    // staying in the refreshing state.
                    if (!refresh(pulling == HEADER))
                        reset();
                } else if (!refreshing) {
                    // Short pulls snap back; while a refresh runs, a release leaves the bar in
                    // place.
                    reset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
