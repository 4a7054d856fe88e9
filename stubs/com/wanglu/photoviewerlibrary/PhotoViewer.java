/*
 * Stands in for com.wanglu.photoviewerlibrary.PhotoViewer of the PhotoViewer library (not
 * served): a small working replacement with the members MaterialAndChartSubInfoActivity calls.
 * start() shows the given image URLs full screen, one page each, beginning at the current page;
 * the caller loads each image into its page's ImageView through ShowImageViewInterface. A tap
 * closes the viewer, and the image container is scrolled to the last page viewed.
 */
package com.wanglu.photoviewerlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer, configured fluently on INSTANCE and opened with start().
 */
public final class PhotoViewer {

    public static final PhotoViewer INSTANCE = new PhotoViewer();

    /**
     * Loads one image URL into the ImageView of its page.
     */
    public interface ShowImageViewInterface {
        void show(@NonNull ImageView imageView, @NonNull String url);
    }

    private List<String> urls = new ArrayList<>();
    private int currentPage;
    private RecyclerView container;
    private ShowImageViewInterface showImageViewInterface;

    private PhotoViewer() {
    }

    public PhotoViewer setData(ArrayList<String> data) {
        this.urls = data;
        return this;
    }

    public PhotoViewer setCurrentPage(int page) {
        this.currentPage = page;
        return this;
    }

    public PhotoViewer setImgContainer(RecyclerView container) {
        this.container = container;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showImageViewInterface) {
        this.showImageViewInterface = showImageViewInterface;
        return this;
    }

    /**
     * Opens the viewer over the activity. Does nothing when there is no image to show.
     */
    public void start(Activity activity) {
        final List<String> pages = new ArrayList<>(urls);
        if (pages.isEmpty()) {
            return;
        }
        final ShowImageViewInterface loader = showImageViewInterface;
        final RecyclerView imageContainer = container;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        final TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        int margin = (int) (24 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = margin;
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(indicator, indicatorParams);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                parent.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (loader != null) {
                    loader.show(imageView, pages.get(position));
                }
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                parent.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + pages.size());
            }
        });
        int start = Math.max(0, Math.min(currentPage, pages.size() - 1));
        pager.setCurrentItem(start, false);
        indicator.setText((start + 1) + "/" + pages.size());

        dialog.setOnDismissListener(d -> {
            if (imageContainer != null) {
                imageContainer.scrollToPosition(pager.getCurrentItem());
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }
}
