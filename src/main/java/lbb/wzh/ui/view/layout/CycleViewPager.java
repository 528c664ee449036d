/*
 * A fragment that shows a swipeable image carousel. onCreateView builds a ViewPager with a row of
 * dots at the bottom and creates the handler; setData, setIndicatorCenter and setWheel use these,
 * so they must run after it. setData installs the pages and one dot per info. On each page change
 * imageIndex maps the page to its dot, and when scrolling stops settle jumps from a copy page to
 * the real one. The wheel runnable advances one page every time ms while turning is on and the
 * fragment is attached.
 */
package lbb.wzh.ui.view.layout;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.data.persitence.CycleViewInfo;
import lbb.wzh.ui.view.viewHolder.adapter.CycleViewPagerHandler;

/**
 * Image carousel, placed in a layout as a fragment: the pages given to setData with one dot per
 * image. With setCycle(true) the views hold a copy of the last image first and of the first image
 * last, so paging runs on without end; setWheel(true) turns the pages every setTime() ms.
 */
public class CycleViewPager extends Fragment {

    public interface ImageCycleViewListener {
        void onImageClick(CycleViewInfo info, int position, View imageView);
    }

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private List<View> views = new ArrayList<View>();
    private boolean isCycle;
    private boolean isWheel;
    /**
     * Read each time the wheel reposts, so a change takes effect from the next turn.
     */
    private int time = 5000;
    private CycleViewPagerHandler handler;

    private final Runnable wheel = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop; setWheel(true) starts it again.
            if (!isWheel || getActivity() == null)
                return;
            if (views.size() > 1) {
                // Settling first means that in a six-page cycle on page 5 the pager jumps to 1 and
                // then animates to 2. Without cycle, the modulo wraps: with three views, page 2
                // goes to 0.
                settle();
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size(), true);
            }
            // Reposts even with a single view, so the loop keeps running until turning is switched
            // off.
            handler.postDelayed(this, time);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        handler = new CycleViewPagerHandler(context);
        FrameLayout root = new FrameLayout(context);
        viewPager = new ViewPager(context);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        root.addView(indicatorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicatorLayout.getChildCount(); i++)
                    indicatorLayout.getChildAt(i).setSelected(i == imageIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // After a swipe to page 0 in a six-page cycle, settle moves silently to page 4,
                // which shows the same image.
                if (state == ViewPager.SCROLL_STATE_IDLE)
                    settle();
            }
        });
        return root;
    }

    /** Call before setData. */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setData(List<View> views, final List<CycleViewInfo> infos, final ImageCycleViewListener listener) {
        // Kept by reference; the adapter below reads this field, not the parameter.
        this.views = views;
        float density = getResources().getDisplayMetrics().density;
        indicatorLayout.removeAllViews();
        // Dots follow infos, not views: in cycle mode views holds two more entries than infos.
        for (int i = 0; i < infos.size(); i++) {
            View dot = new View(getActivity());
            dot.setBackgroundDrawable(dot());
            // 8 dp dots with 4 dp side margins; at density 2 that is 16 px dots with 8 px margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (8 * density), (int) (8 * density));
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            indicatorLayout.addView(dot, lp);
        }
        for (int i = 0; i < views.size(); i++) {
            // Copied into a final local so each click handler keeps its own page.
            final int position = i;
            if (listener != null)
                views.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page is mapped to its image, so a click on a copy page reports the
                        // same image as the real page.
                        listener.onImageClick(infos.get(imageIndex(position)), imageIndex(position), v);
                    }
                });
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CycleViewPager.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page's own View is both added and returned as the key, so isViewFromObject
                // compares identity; each view can be in the container only once.
                container.addView(CycleViewPager.this.views.get(position));
                return CycleViewPager.this.views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // In cycle mode with two or more views the pager starts on page 1, the real first image,
        // rather than the copy on page 0.
        int first = isCycle && views.size() > 1 ? 1 : 0;
        viewPager.setCurrentItem(first, false);
        for (int i = 0; i < indicatorLayout.getChildCount(); i++)
            indicatorLayout.getChildAt(i).setSelected(i == imageIndex(first));
    }

    /** Centres the dots at the bottom, with these margins in pixels. */
    public void setIndicatorCenter(int left, int top, int right, int bottom) {
        ((FrameLayout.LayoutParams) indicatorLayout.getLayoutParams()).setMargins(left, top, right, bottom);
        indicatorLayout.requestLayout();
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        // Removing the pending run first keeps repeated calls from stacking several runnables.
        handler.removeCallbacks(wheel);
        if (isWheel)
            handler.postDelayed(wheel, time);
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is null if onCreateView never ran.
        if (handler != null)
            handler.removeCallbacks(wheel);
    }

    /** The image a page shows: in cycle mode page 0 is the last image and the last page the first. */
    private int imageIndex(int page) {
        // With four dots, page 0 maps to image 3, page 1 to 0 and page 5 to (5 − 1 + 4) % 4 = 0.
        int count = indicatorLayout.getChildCount();
        if (!isCycle || count == 0)
            return page;
        return (page - 1 + count) % count;
    }

    /** In cycle mode, moves from a copy page to the page of the same image. */
    private void settle() {
        // Needs at least three pages: two copies and one real page.
        if (!isCycle || views.size() < 3)
            return;
        int current = viewPager.getCurrentItem();
        // Page 0 copies the last image, whose real page is size − 2; the last page copies the
        // first image, whose real page is 1.
        if (current == 0)
            viewPager.setCurrentItem(views.size() - 2, false);
        else if (current == views.size() - 1)
            viewPager.setCurrentItem(1, false);
    }

    private static GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /** A dot: white when its image shows, grey otherwise. */
    private static StateListDrawable dot() {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches and the empty set matches every
        // state, so the selected state has to be added first.
        drawable.addState(new int[]{android.R.attr.state_selected}, shape(Color.WHITE));
        drawable.addState(new int[]{}, shape(0xFF999999));
        return drawable;
    }
}
