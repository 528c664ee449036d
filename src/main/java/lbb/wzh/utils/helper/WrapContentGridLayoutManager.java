/*
 * A GridLayoutManager with only the context and span-count constructor; it adds no behaviour of
 * its own.
 */
package lbb.wzh.utils.helper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局管理器，RecyclerView 的高度随内容（support 28 的自动测量）
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

	public WrapContentGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}
}
