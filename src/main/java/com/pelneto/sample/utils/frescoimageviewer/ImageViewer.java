/*
 * Shows a list of images full-screen: Builder.show builds a ViewPager inside a black full-screen
 * Dialog and returns the viewer, whose paging methods then drive that pager. The pager's adapter
 * creates each page only when the pager asks for it, as a SimpleDraweeView given the address the
 * formatter returns for that list item, so a formatter must be set before show. The overlay view
 * is stacked over the pager and the page text over both. A listener, if set, hears each selected
 * position, and show also reports position 0 itself, so page text can be set before any swipe.
 */
package com.pelneto.sample.utils.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * A full-screen pager over a list of images, each shown through Fresco from the address its
 * formatter gives. An overlay view lies over the images; the page text sits on top.
 */
public class ImageViewer<T> {
    /**
     * Holds every setting; the viewer reads the image list and callbacks from it on each use
     * rather than copying them.
     */
    private final Builder<T> builder;
    /**
     * Both views are created in show, which Builder.show always calls before returning the viewer,
     * so the paging methods never see them null.
     */
    private ViewPager pager;
    private TextView txtPage;

    private ImageViewer(Builder<T> builder) {
        this.builder = builder;
    }

    private void show() {
        Context context = builder.context;
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count is read from the list on each call, so the number of pages follows the
                // builder's list.
                return builder.images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so a page matches its
                // key only by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh drawee per position; a page the pager destroys is rebuilt here with a
                // new view when it comes back into range.
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                image.setImageURI(builder.formatter.format(builder.images.get(position)));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key is the view returned by instantiateItem, so it can be removed directly.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The listener is optional; with none set, page changes go unreported.
                if (builder.imageChangeListener != null) {
                    builder.imageChangeListener.onImageChange(position);
                }
            }
        });

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        root.addView(pager);
        if (builder.overlayView != null) {
            // One overlay may serve several viewers in turn.
            if (builder.overlayView.getParent() != null) {
                ((ViewGroup) builder.overlayView.getParent()).removeView(builder.overlayView);
            }
            // Added after the pager, so the FrameLayout draws it over the images.
            root.addView(builder.overlayView);
        }
        // Added last so it draws above the overlay; it stays empty until updateNumberPage is
        // called.
        txtPage = new TextView(context);
        txtPage.setTextColor(Color.WHITE);
        txtPage.setPadding(24, 24, 24, 24);
        root.addView(txtPage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.show();
        // Skipped for an empty list, which has no page 0 to report.
        if (builder.imageChangeListener != null && !builder.images.isEmpty()) {
            builder.imageChangeListener.onImageChange(0);
        }
    }

    public void movePrevious() {
        moveToPage(pager.getCurrentItem() - 1);
    }

    public void moveNext() {
        moveToPage(pager.getCurrentItem() + 1);
    }

    /**
     * Positions outside the list are ignored, so on the last of 5 images moveNext asks for 5,
     * which fails the check and nothing moves; with an empty list no position passes.
     */
    public void moveToPage(int position) {
        if (position >= 0 && position < builder.images.size()) {
            pager.setCurrentItem(position);
        }
    }

    public void updateNumberPage(String text) {
        txtPage.setText(text);
    }

    /**
     * Turns one list item into the address the drawee loads.
     */
    public interface Formatter<T> {
        String format(T t);
    }

    public interface OnImageChangeListener {
        void onImageChange(int position);
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private Formatter<T> formatter;
        private OnImageChangeListener imageChangeListener;
        private View overlayView;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setFormatter(Formatter<T> formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder<T> setImageChangeListener(OnImageChangeListener imageChangeListener) {
            this.imageChangeListener = imageChangeListener;
            return this;
        }

        public Builder<T> setOverlayView(View overlayView) {
            this.overlayView = overlayView;
            return this;
        }

        public ImageViewer<T> show() {
            ImageViewer<T> viewer = new ImageViewer<>(this);
            viewer.show();
            return viewer;
        }
    }
}
