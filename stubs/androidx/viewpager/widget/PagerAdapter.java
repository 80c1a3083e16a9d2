// Stand-in for AndroidX ViewPager's PagerAdapter: the members the app and the stand-in pager use.
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
