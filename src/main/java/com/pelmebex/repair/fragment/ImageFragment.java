/*
 * Shows one banner image and opens the banner's jump target when tapped. newInstance packs the
 * banner into the arguments, and onActivityCreated reads it back, stores its jump model as the
 * view tag and loads the image with Glide. onClick reads that tag and hands it to Navigator.jump.
 */
package com.pelmebex.repair.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.R;
import com.pelmebex.repair.model.IndexBanner;
import com.pelmebex.repair.model.JumpModel;
import com.pelmebex.repair.util.Navigator;

public class ImageFragment extends Fragment {

    @Bind(R.id.id_imageView)
    ImageView imageView;

    /**
     * Passing the banner through arguments lets the fragment rebuild it after being recreated by
     * the system.
     */
    public static ImageFragment newInstance(IndexBanner banner) {

        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", banner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        IndexBanner banner = getArguments().getParcelable("model");
        // The tag carries the jump model to onClick; it must be set before any tap, which holds
        // because the view only becomes tappable after this step.
        imageView.setTag(banner.getJump());
        // Caches both the source and the transformed image on disk, and shows a preview at 20% of
        // the full size while the full image loads.
        Glide.with(this)
                .load(banner.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.2f)
                .into(imageView);
    }

    @OnClick(R.id.id_imageView)
    public void onClick(View v) {
        // Relies on the tag set in onActivityCreated; a banner without a jump model passes null to
        // Navigator.jump.
        JumpModel model = (JumpModel) v.getTag();
        Navigator.jump(getActivity(), model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_homepage_header_item_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
