/*
 * Supplies the three pages of a fragment pager by position: theme presets, colour filter and time
 * filter, building a new fragment each time one is requested.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class SetPagerAdapter extends FragmentStatePagerAdapter {

    public SetPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        if (index ==0)
            return new ThemeFilterFragment();
        else if (index ==1)
            return new ColorFilterFragment();
        else if(index ==2)
            return new TimeFilterFragments();
        // Any index outside 0 to 2 gives null; getCount of 3 keeps the pager from asking for one.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
