// Stand-in for FlycoTabLayout's SlidingTabLayout: scrollable title tabs bound to a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Titles come from the pager adapter's getPageTitle; a tap switches the pager, a page change the tab. */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsRow;
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private int current;

    /**
     * Layout attributes are ignored here, unlike FlycoTabLayout, which styles its tabs and
     * indicator from them.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsRow = new LinearLayout(context);
        addView(tabsRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(CommonTabLayout.SELECTED_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        tabsRow.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // A pager without an adapter fails here with a NullPointerException, whereas
        // FlycoTabLayout throws IllegalStateException for a null pager or adapter.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabsRow.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Each call adds another listener, whereas FlycoTabLayout removes its own listener before
        // adding it again.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    public void setCurrentTab(int index) {
        viewPager.setCurrentItem(index);
        select(index);
    }

    private void select(int index) {
        current = index;
        for (int i = 0; i < tabsRow.getChildCount(); i++) {
            ((TextView) tabsRow.getChildAt(i)).setTextColor(i == index ? CommonTabLayout.SELECTED_COLOR : CommonTabLayout.UNSELECTED_COLOR);
        }
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabsRow.getChildAt(current);
                if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsRow.getChildAt(current);
        if (tab == null) return;
        float h = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), indicatorPaint);
    }
}
