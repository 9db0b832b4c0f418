package com.lorvovel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the match detail screen.
 */
public class ExViewPager extends ViewPager {

    public ExViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
