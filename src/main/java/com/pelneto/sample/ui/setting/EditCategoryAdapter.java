/*
 * Shows each Category as a grid cell with a checkbox, a title and a word count, and keeps the
 * checkbox in step with the Category's learn and isLongClick fields. onCreateViewHolder builds
 * each cell and bind fills it. event attaches the checkbox and click listeners, which read the
 * holder's category and pos fields at the moment they fire, so they act on whichever item was
 * bound last. Checking or unchecking writes straight into that Category object, and item taps go
 * to the DrawerListener given to the constructor.
 */
package com.pelneto.sample.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Category;

public class EditCategoryAdapter extends BaseAdapter<Category, BaseHolder> {
    private Context context;
    /**
     * Receives item taps. It must not be null, because onClick calls it without a check.
     */
    private DrawerListener baseEventListener;
    private int mPosition = -1;

    public EditCategoryAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder. attachToRoot is false because the RecyclerView
        // adds the cell itself.
        return new TopicHoder(inflater.inflate(R.layout.item_edit_category, parent, false));
    }

    /**
     * category and pos hold the item bound last, and the listeners in event read them.
     */
    class TopicHoder extends BaseHolder<Category> {

        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.txt_number)
        TextView txtNumber;
        @BindView(R.id.txtTitle)
        TextView txtTitle;

        private Category category;
        private int pos;

        public TopicHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Category object, final int position) {
            super.bind(object, position);
            txtTitle.setText(object.name);
            // The label is the count, a space and the localized word string: a count of 12 gives
            // "12 " followed by that string.
            txtNumber.setText(object.count + " " + context.getString(R.string.word));
            // category must be set before setChecked. If the change listener is already
            // attached, setChecked fires it, and it must write the same value to this row's
            // category rather than to the one bound before.
            this.category = object;
            this.pos = position;

            // Only learn == 1 shows as checked; 0 or any other value shows unchecked.
            if (object.learn == 1) {
                cbChoice.setChecked(true);
            } else {
                cbChoice.setChecked(false);
            }
        }

        @Override
        public void event() {
            super.event();
            cbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isLongClick mirrors the checkbox, and EditGroupActivity.onSave reads this
                    // flag when it saves.
                    category.isLongClick = isChecked;
                    if (isChecked) {
                        category.learn = 1;
                    } else {
                        category.learn = 0;
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound Category and its position from the last bind call.
                    baseEventListener.onItemClick(category, pos);
                }
            });
        }
    }

    /**
     * Callbacks to the host screen; this adapter calls only onItemClick.
     */
    public interface DrawerListener {
        void onItemClick(Category category, int pos);

        void onItemLongClick(Category category, int pos);
    }


}
