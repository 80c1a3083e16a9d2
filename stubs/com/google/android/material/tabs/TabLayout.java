// Stand-in for Material's TabLayout: a coloured tab per page; the selected one differs.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class TabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF1565C0;
    private static final int UNSELECTED_COLOR = 0xFFB0BEC5;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * autoRefresh is ignored, so tabs never rebuild on adapter changes, unlike Material's
     * TabLayout.
     */
    public void setupWithViewPager(final ViewPager viewPager, boolean autoRefresh) {
        removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            // Each tab is a blank view with no page title, unlike Material.
            View tab = new View(getContext());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }
}
