/*
 * Handler subclass that keeps the given Context and adds no message handling.
 */
package lbb.wzh.ui.view.viewHolder.adapter;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler
{
    Context context;

    public CycleViewPagerHandler(Context context)
    {
        this.context = context;
    }
}
