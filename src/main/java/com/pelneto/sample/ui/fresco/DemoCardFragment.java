/*
 * Builds one pager card from values stored in the fragment's arguments: newInstance packs action,
 * title, description and icon into a Bundle, and onCreateView reads them back to fill the card's
 * views. Keeping them in arguments rather than fields lets them survive when the system recreates
 * the fragment. A tap on the card casts the host activity to OnActionListener and passes it the
 * stored action.
 */
package com.pelneto.sample.ui.fresco;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneto.sample.R;

/**
 * One card of the home pager: icon, title and description. A tap on the card hands its action
 * (the page's position) to the host activity.
 */
public class DemoCardFragment extends Fragment {
    /**
     * Bundle keys for the four arguments; newInstance writes and onCreateView reads under the same
     * keys.
     */
    private static final String ACTION = "action";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String ICON = "icon";

    public static Fragment newInstance(int action, String title, String description, @DrawableRes int icon) {
        Bundle args = new Bundle();
        args.putInt(ACTION, action);
        args.putString(TITLE, title);
        args.putString(DESCRIPTION, description);
        args.putInt(ICON, icon);
        DemoCardFragment fragment = new DemoCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so the click listener below can read the action from the same Bundle.
        final Bundle args = getArguments();
        View view = inflater.inflate(R.layout.fragment_demo_card, container, false);
        ((ImageView) view.findViewById(R.id.img_icon)).setImageResource(args.getInt(ICON));
        ((TextView) view.findViewById(R.id.txt_title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.txt_description)).setText(args.getString(DESCRIPTION));
        view.setOnClickListener(new View.OnClickListener() {
            // The host activity must implement OnActionListener; the cast happens at tap time, not
            // when the card is created.
            @Override
            public void onClick(View v) {
                ((OnActionListener) getActivity()).onAction(args.getInt(ACTION));
            }
        });
        return view;
    }

    public interface OnActionListener {
        void onAction(int action);
    }
}
