/*
 * Feeds a ViewPager one ImageView per drawable id: the pager asks getCount for the page total,
 * calls instantiateItem to build and attach a page, and calls destroyItem to detach it again.
 */
package com.si.photovideodownloaderforfacebook.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * One page per image id, each an ImageView.
 */
public class CustomPageAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Drawable resource ids, one per page; position indexes this array directly, so a position at
     * or past its length throws.
     */
    private final int[] images;

    public CustomPageAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
