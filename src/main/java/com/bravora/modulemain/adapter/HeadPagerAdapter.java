/*
 * Supplies the head gallery's pages from a list of drawable ids replaced through setData. Each
 * page is a new full-size ImageView that serves as its own key object and is removed from the
 * container when the pager discards it.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the head gallery: each page shows one photo, given as a drawable resource id.
 */
public class HeadPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<Integer> mPhotos = new ArrayList<>();

    public HeadPagerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Integer> photos) {
        mPhotos.clear();
        mPhotos.addAll(photos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself, so the pager matches a page to its view by
        // identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(mPhotos.get(position));
        // The view's tag holds the same drawable id, so code holding the view can tell which photo
        // it shows.
        image.setTag(mPhotos.get(position));
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
