package com.pelmebex.repair.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelmebex.repair.fragment.ImageFragment;
import com.pelmebex.repair.model.IndexBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The home header's banner pages, one ImageFragment per banner.
 */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {

    private final List<IndexBanner> banners = new ArrayList<>();

    public BannerPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Replaces the banners; notifyDataSetChanged then shows the new ones.
     */
    public void setBanners(List<IndexBanner> banners) {
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(banners.get(position));
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    /**
     * Every page is made again after notifyDataSetChanged, so a page never keeps an old banner.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
