package com.pelneto.sample.ui.fresco.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.pelneto.sample.R;

/**
 * The controls drawn over the comic viewer. Each button reports its direction code: 0 previous,
 * 1 next, -1 page picker, -2 words in the image, -3 word groups.
 */
public class ImageOverlayView extends FrameLayout {

    public ImageOverlayView(Context context, final ImageOverlayViewListener listener) {
        super(context);
        inflate(context, R.layout.view_image_overlay, this);
        int[] ids = {R.id.btn_previous, R.id.btn_next, R.id.btn_page, R.id.btn_text, R.id.btn_category};
        int[] directions = {0, 1, -1, -2, -3};
        for (int i = 0; i < ids.length; i++) {
            final int direction = directions[i];
            findViewById(ids[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.moveDirection(direction);
                }
            });
        }
    }

    public interface ImageOverlayViewListener {
        void moveDirection(int direction);
    }
}
