/*
 * Portrait-only help screen that pages through three hint images in a ViewPager, with a TabLayout
 * page indicator and a banner ad.
 */
package com.si.photovideodownloaderforfacebook.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.si.photovideodownloaderforfacebook.R;
import com.si.photovideodownloaderforfacebook.utils.CustomPageAdapter;
import com.si.photovideodownloaderforfacebook.utils.loadintertialads;

public class HowToUseActivity extends AppCompatActivity {
    ViewPager viewPager;
    CustomPageAdapter myCustomPagerAdapter;

    /**
     * Order here is page order, and the array length is the page count passed to
     * CustomPageAdapter.
     */
    int[] images = new int[]{R.drawable.hint_img_1, R.drawable.hint_img_2, R.drawable.hint_img_3};

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_how_to_use);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        LinearLayout lnadmobBanner = findViewById(R.id.lnadmobBanner);
        lnadmobBanner.addView(loadintertialads.getInstance().banner(this));

        viewPager = findViewById(R.id.viewPager);
        myCustomPagerAdapter = new CustomPageAdapter(HowToUseActivity.this, images);
        viewPager.setAdapter(myCustomPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Tabs are built from the adapter's pages; the true flag makes them refresh when the
        // adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }

}
