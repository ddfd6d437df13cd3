package com.pelneto.sample.utils.bottom_dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet that slides up from the bottom with an optional title above a custom view. Screens keep
 * one inflated view and show it in a new sheet each time, so the view is first taken out of the
 * sheet that showed it before.
 */
public class BottomDialog {

    private final BottomSheetDialog dialog;

    private BottomDialog(Builder builder) {
        dialog = new BottomSheetDialog(builder.context);
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (builder.title != null) {
            TextView title = new TextView(builder.context);
            title.setText(builder.title);
            title.setTextSize(18);
            title.setPadding(32, 32, 32, 16);
            content.addView(title);
        }
        if (builder.customView != null) {
            ViewGroup oldParent = (ViewGroup) builder.customView.getParent();
            if (oldParent != null) {
                oldParent.removeView(builder.customView);
            }
            content.addView(builder.customView);
        }
        dialog.setContentView(content);
        dialog.setCancelable(builder.cancelable);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private View customView;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BottomDialog show() {
            BottomDialog bottomDialog = new BottomDialog(this);
            bottomDialog.dialog.show();
            return bottomDialog;
        }
    }
}
