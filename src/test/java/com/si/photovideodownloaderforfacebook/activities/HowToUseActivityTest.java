/*
 * Opens HowToUseActivity and checks three things. Its ViewPager shows one hint image at a time,
 * and its three tab views switch pages when clicked and mark the selected tab by colour. A banner
 * ad is placed.
 */
package com.si.photovideodownloaderforfacebook.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.si.photovideodownloaderforfacebook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToUseActivityTest {

    static int shownImage(ViewGroup viewPager) {
        // Reads, through Robolectric's shadow, which drawable resource the first child's image was
        // made from; only the current page is a child of the pager.
        return shadowOf(((ImageView) viewPager.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    static int colour(ViewGroup tabs, int tab) {
        // Assumes each tab's background is a plain ColorDrawable; any other drawable fails the
        // cast.
        return ((ColorDrawable) tabs.getChildAt(tab).getBackground()).getColor();
    }

    @Test
    public void pagesTheHintImagesWithOneTabEach() {
        HowToUseActivity howTo = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        ViewGroup viewPager = howTo.findViewById(R.id.viewPager);
        ViewGroup tabs = howTo.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getChildCount());
        assertEquals(1, viewPager.getChildCount());
        assertEquals(R.drawable.hint_img_1, shownImage(viewPager));
        assertEquals(1, ((ViewGroup) howTo.findViewById(R.id.lnadmobBanner)).getChildCount());

        tabs.getChildAt(2).performClick();
        assertEquals(1, viewPager.getChildCount());
        assertEquals(R.drawable.hint_img_3, shownImage(viewPager));
        assertNotEquals(colour(tabs, 0), colour(tabs, 2));
        assertEquals(colour(tabs, 0), colour(tabs, 1));
    }
}
