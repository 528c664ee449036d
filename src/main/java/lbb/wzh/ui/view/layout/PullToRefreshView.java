/*
 * Sends the base view's refresh callbacks to listener types that receive a PullToRefreshView, and
 * adds a switch that can refuse footer pulls. The base view calls refresh when a pull is released
 * past the bar. The override answers only from the listener fields here, so listeners set through
 * the base class's setters are not consulted.
 */
package lbb.wzh.ui.view.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TopPullToRefreshView with its own listener types; iniFlag(false) turns the footer pull off
 * until iniFlag(true).
 */
public class PullToRefreshView extends TopPullToRefreshView {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean footerEnabled = true;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    /**
     * While false, a footer pull still shows the footer bar, but refresh returns false on release,
     * so the base view resets and no footer listener is called.
     */
    public void iniFlag(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    @Override
    protected boolean refresh(boolean atHeader) {
        if (atHeader && headerListener != null)
            headerListener.onHeaderRefresh(this);
        else if (!atHeader && footerEnabled && footerListener != null)
            footerListener.onFooterRefresh(this);
        else
            return false;
        return true;
    }
}
