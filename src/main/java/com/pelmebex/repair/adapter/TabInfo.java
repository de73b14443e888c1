package com.pelmebex.repair.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One tab of a TabPagerAdapter: its title, the fragment class it shows and that fragment's
 * arguments (may be null).
 */
public class TabInfo {

    final String title;
    final Class<? extends Fragment> fragmentClass;
    final Bundle args;

    public TabInfo(String title, Class<? extends Fragment> fragmentClass, Bundle args) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
