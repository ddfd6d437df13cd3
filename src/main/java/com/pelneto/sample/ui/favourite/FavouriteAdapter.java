/*
 * Lists quotes for a RecyclerView, showing each quote in a custom font with its author, its date,
 * and a heart icon for its favourite status. Row taps and share taps go to the DrawerListener.
 * Copy puts the quote on the clipboard. The heart either goes to the listener or flips the quote's
 * row in the Favourite table, keyed by the quote's date. The type set through setType decides both
 * the date format and which of these two heart paths is used.
 */
package com.pelneto.sample.ui.favourite;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.utils.CommonUtil;

public class FavouriteAdapter extends BaseAdapter<Quote, BaseHolder> {


    DrawerListener baseEventListener;
    /**
     * Defaults to 0. Read while binding and on each heart click, so a change shows on the date
     * text only after rebinding.
     */
    private int type;
    Typeface tf;
    Context context;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Callbacks for row taps, share taps, and heart taps in the favourites list.
     */
    public interface DrawerListener {

        void onItemClick(Quote quote, int position);

        void onShare(Quote quote);

        void onUpdateFavourite(Quote quote, int position);

    }

    public FavouriteAdapter(Context context, LayoutInflater inflater, DrawerListener drawerListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = drawerListener;
        // Loaded once and shared by every row. Typeface.createFromAsset throws if the font asset
        // is absent.
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/UVF Chikita.ttf");

    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        return new QuoteHoder(inflater.inflate(R.layout.item_detail_layout_with_image_favourite_2, parent, false));
    }

    /**
     * View holder for Quote item
     */

    class QuoteHoder extends BaseHolder<Quote> {
        @BindView(R.id.txt_quote)
        TextView txtQuote;
        @BindView(R.id.txt_author)
        TextView txtAuthor;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.img_love)
        ImageView imgFavourite;
        @BindView(R.id.img_copy)
        ImageView imgCopy;
        @BindView(R.id.img_share)
        ImageView imgShare;

        private Quote mQuote;
        private int pos;

        public QuoteHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Quote model, int position) {
            super.bind(model, position);
            txtQuote.setText(model.text);
            txtQuote.setTypeface(tf);

            txtAuthor.setText(model.author);

            // History rows show date and time joined by " - "; all other types show the date
            // alone.
            if (type == Constant.HISTORY)
                txtDate.setText(model.date + " - " + model.time);
            else
                txtDate.setText(model.date);

            // Favourite status is looked up by date alone, so the date serves as the key for
            // Favourite rows.
            boolean isFavourite = Quote.isFavourite(model.date);

            imgFavourite.setImageResource(isFavourite ? R.drawable.ic_love : R.drawable.ic_unlove_blue);
            // The tag mirrors the drawable id, so the current icon can be read back from the view.
            imgFavourite.setTag(isFavourite ? R.drawable.ic_love : R.drawable.ic_unlove_blue);

            // The click handlers set up in event read these fields, so they always act on the item
            // bound most recently.
            mQuote = model;
            pos = position;
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseEventListener.onItemClick(mQuote, pos);
                }
            });
            imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the favourites list the listener handles the toggle. Every other type
                    // toggles the database row directly.
                    if (type == Constant.FAVOURITE)
                        baseEventListener.onUpdateFavourite(mQuote, pos);
                    else
                        onFavourite(mQuote);
                }
            });
            imgCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the quote text followed by its author.
                    CommonUtil.copyClipBorad(context, "Sao chép", mQuote.text + " " + mQuote.author + " đã được sao chép");

                }
            });
            imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseEventListener.onShare(mQuote);

                }
            });

        }

        /**
         * Reads the current state from the database rather than from the icon, flips icon and tag,
         * then writes. For example, a quote already stored gets the unlove icon and its rows are
         * deleted.
         */
        private void onFavourite(Quote quote) {
            boolean isfavourite = Quote.isFavourite(quote.date);
            if (isfavourite) {
                imgFavourite.setImageResource(R.drawable.ic_unlove_blue);
                imgFavourite.setTag(R.drawable.ic_unlove_blue);
                deleteFavourite(quote);
            } else {
                imgFavourite.setImageResource(R.drawable.ic_love);
                imgFavourite.setTag(R.drawable.ic_love);
                insertFavourite(quote);
            }
        }

        /**
         * Stores text, author and date only; the time shown for history rows is not saved.
         */
        private void insertFavourite(Quote quote) {
            ContentValues values = new ContentValues();
            values.put("text", quote.text);
            values.put("author", quote.author);
            values.put("date", quote.date);
            Application.database.insert("Favourite", null, values);
        }

        private void deleteFavourite(Quote quote) {
            // Removes every Favourite row with this date, so quotes that share a date are all
            // removed together.
            Application.database.delete("Favourite", "date = ? ", new String[]{quote.date});

        }
    }


}
