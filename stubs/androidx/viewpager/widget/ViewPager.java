// Stand-in for AndroidX ViewPager: shows the current page, with no swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int currentItem;
    private Object currentPage;

    /**
     * AndroidX's listener also has onPageScrolled and onPageScrollStateChanged.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        currentPage = null;
        removeAllViews();
        if (adapter.getCount() > 0) {
            setCurrentItem(0);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
        }
        currentItem = item;
        // Only this page is attached; AndroidX also keeps neighbouring pages, one each side by
        // default.
        currentPage = adapter.instantiateItem(this, item);
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }
}
