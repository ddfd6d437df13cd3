/*
 * Displays Topic rows in a RecyclerView through BaseAdapter and shows the last item of the data
 * source as a footer row instead of a topic. Each TopicHoder fills its text views from a topic and
 * hides any whose source text is null or empty. It routes heart taps and row taps to the
 * DrawerListener. When isAllWord is false, each bind also schedules a delayed position report on a
 * shared Timer. The listener then hears only the most recent bind once binding pauses.
 */
package com.pelneto.sample.ui.favourite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Topic;

import java.util.Timer;
import java.util.TimerTask;

public class Word600Adapter extends BaseAdapter<Topic, BaseHolder> {

    private Context context;
    private int mPosition = -1;
    private static int TYPE_ITEM = 1;
    private static int TYPE_FOOTER = 2;
    /**
     * Replaced on every updatePosition call, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer timer = new Timer();
    /**
     * Milliseconds a position report waits before it is sent.
     */
    private final long DELAY = 1000;
    private DrawerListener baseEventListener;
    /**
     * When true, binding skips the delayed position report entirely.
     */
    private boolean isAllWord = false;

    public Word600Adapter(Context context
            , LayoutInflater inflater, boolean isAllWord, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
        this.isAllWord = isAllWord;

    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseHolder(inflater.inflate(R.layout.item_footer_vocabulary, parent, false));
        }
        return new TopicHoder(inflater.inflate(R.layout.item_detail_layout_with_image, parent, false));
    }


    @Override
    public int getItemViewType(int position) {
        // The final position always becomes the footer. For a 5-item source, positions 0 to 3 are
        // topic rows and 4 is the footer, so the last element of the data source is never drawn as
        // a topic.
        if (position == getDataSource().size() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    class TopicHoder extends BaseHolder<Topic> {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtSpell)
        TextView txtSpell;
        @BindView(R.id.txtMean)
        TextView txtMean;
        @BindView(R.id.txtExample)
        TextView txtExample;
        @BindView(R.id.img_heart)
        ImageView imgHeart;
        @BindView(R.id.layout_title)
        RelativeLayout layoutTitle;
        /**
         * Topic and position from the latest bind, read later by the click listeners set up in
         * event().
         */
        private Topic topic;
        @BindView(R.id.layout_detail)
        LinearLayout layoutDetail;
        private int pos = 0;
        @BindView(R.id.txtExampleMean)
        TextView txtExampleMean;
        @BindView(R.id.layout_example)
        LinearLayout layoutExample;
        @BindView(R.id.txtYourMean)
        TextView txtYourMean;

        public TopicHoder(View view) {
            super(view);
        }

        @Override
        public void bind(Topic topic, int pos) {
            super.bind(topic, pos);

            // Each optional field follows the same rule: show the trimmed text when present,
            // otherwise GONE so the row collapses. The else branch matters because holders are
            // reused and would otherwise keep an earlier topic's text.
            if (topic.spell != null && !topic.spell.isEmpty()) {
                txtSpell.setText("" + topic.spell.trim());
                txtSpell.setVisibility(View.VISIBLE);
            } else {
                txtSpell.setVisibility(View.GONE);
            }

            if (topic.mean != null && !topic.mean.isEmpty()) {
                txtMean.setText("" + topic.mean.trim());
                txtMean.setVisibility(View.VISIBLE);
            } else {
                txtMean.setVisibility(View.GONE);
            }

            if (topic.your_mean != null && !topic.your_mean.isEmpty()) {
                txtYourMean.setText("" + topic.your_mean.trim());
                txtYourMean.setVisibility(View.VISIBLE);
            } else {
                txtYourMean.setVisibility(View.GONE);
            }

            // The name has no null check, so every bound topic needs a non-null name.
            txtTitle.setText(topic.name.trim());

            if (topic.mean_exmaple1 != null && !topic.mean_exmaple1.isEmpty()) {
                txtExampleMean.setText("" + topic.mean_exmaple1.trim());
                txtExampleMean.setVisibility(View.VISIBLE);
            } else {
                txtExampleMean.setVisibility(View.GONE);
            }

            if (topic.example1 != null && !topic.example1.isEmpty()) {
                // Unlike the other fields, the example is shown untrimmed.
                txtExample.setText(topic.example1);
                txtExample.setVisibility(View.VISIBLE);
            } else {
                txtExample.setVisibility(View.GONE);
            }

            this.topic = topic;
            this.pos = pos;

            // Only in group-filtered mode; reports this row's bind position and the topic's group.
            if (!isAllWord)
                updatePosition(this.pos, this.topic.group);

        }

        @Override
        public void event() {
            super.event();

            imgHeart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position stored at bind time, while the row click below asks for
                    // the holder's current adapter position.
                    baseEventListener.onUpdateFavourite(topic, pos);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onItemClick(topic, getAdapterPosition());
                }
            });
        }
    }

    // Debounces position reports: only the last bind within DELAY is delivered.
    private void updatePosition(final int mPosition, final int id) {
        // Cancelling drops any report still pending. For example, binds at 0 ms and 400 ms give
        // one report at about 1400 ms. The task runs on the Timer's background thread, not the UI
        // thread, so listeners must not touch views directly.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                baseEventListener.updatePosition(mPosition, id);
            }
        }, DELAY);
    }

    /**
     * Callbacks raised by the holder and adapter: row tap, heart tap, and the delayed position
     * report.
     */
    public interface DrawerListener {
        void onItemClick(Topic topic, int position);

        void onUpdateFavourite(Topic topic, int position);

        void updatePosition(int pos, int mId);
    }
}
