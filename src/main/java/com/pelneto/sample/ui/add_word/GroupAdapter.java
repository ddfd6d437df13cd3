/*
 * Lists categories in a RecyclerView and reports taps back through DrawerListener. Every row uses
 * the item_category2 layout; TopicHoder fills it with the trimmed name and the word count, and its
 * click listener passes on the category and position stored by the latest bind.
 */
package com.pelneto.sample.ui.add_word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Category;

import java.util.Timer;

public class GroupAdapter extends BaseAdapter<Category, BaseHolder> {

	private final long DELAY =1000;
	private Context context;
	private DrawerListener baseEventListener;
	private static int TYPE_ITEM = 1;
	private static int TYPE_FOOTER = 2;

	private int mPosition = -1;
	private Timer timer = new Timer();

	public GroupAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
		super(inflater);
		this.context = context;
		this.baseEventListener = baseEventListener;
	}

	/**
	 * Called on the main thread from a row's click listener with the values the holder last bound.
	 */
	public interface DrawerListener {
		void categorySelected(Category category, int pos);
	}

	@Override
	public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TopicHoder(inflater.inflate(R.layout.item_category2, parent, false));
	}

	class TopicHoder extends BaseHolder<Category> {
		private Category category;
		private int pos;
		@BindView(R.id.txtTitle)
		TextView txtTitle;
		@BindView(R.id.txt_number)
		TextView txtNumber;

		public TopicHoder(View view) {
			super(view);
		}

		@Override
		public void bind(Category bean, int pos) {
			super.bind(bean, pos);
			// name must be non-null, since trim is called on it.
			txtTitle.setText(bean.name.trim());
			// For a count of 5 the label reads "5 " followed by the word string resource.
			txtNumber.setText(bean.count + " " +context.getString(R.string.word));
			category = bean;
			this.pos = pos;
		}

		@Override
		public void event() {
			super.event();
			// The listener reads category and pos when tapped, so a recycled holder reports
			// what bind() last stored.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					baseEventListener.categorySelected(category, pos);
				}
			});
		}
	}


}
