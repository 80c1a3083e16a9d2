// Stand-in for the ads SDK's AdSize: a width and height in dp.
package com.google.android.gms.ads;

public class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * Width and height are discarded; the SDK's AdSize keeps them.
     */
    public AdSize(int width, int height) {
    }
}
