/*
 * Shows categories as list rows and looks up category images on the web. onCreateViewHolder
 * inflates item_category2 rows into TopicHoder, which fills the title, a count followed by a word
 * resource, and a background picked from the category's isLongClick flag. TopicHoder keeps the
 * bound category and position for its click handlers. DownloadImage searches on a background
 * thread for the first image thumbnail matching the category name. On the main thread it then
 * writes that URL into the image column of the matching catelog row.
 */
package com.pelneto.sample.ui.category;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.Application;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Category;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CategoryAdapter extends BaseAdapter<Category, BaseHolder> {
    private DrawerListener baseEventListener;
    private Context context;
    private int mPosition = -1;


    public CategoryAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    /**
     * Callbacks that carry the tapped category together with its adapter position.
     */
    public interface DrawerListener {
        void onItemClick(Category category, int position);
        void onItemLongClick(Category category, int pos);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // without attaching it here.
        return new TopicHoder(inflater.inflate(R.layout.item_category2, parent, false));
    }

    class TopicHoder extends BaseHolder<Category> {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txt_number)
        TextView txtNumber;
        @BindView(R.id.layout_image)
        LinearLayout layoutItem;
        @BindView(R.id.img_view)
        ImageView imgView;
        private Category category;
        private int pos;

        public TopicHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Category category, int pos) {
            super.bind(category, pos);
            this.txtTitle.setText(category.name);
            // A category with count 5 shows "5 " followed by the text of R.string.word.
            txtNumber.setText(category.count + " " + context.getString(R.string.word));
            // Both branches set a background, so a recycled holder never keeps a border left over
            // from an earlier row.
            if (category.isLongClick) {
                layoutItem.setBackgroundResource(R.drawable.border_button_add_category_press);
            } else {
                layoutItem.setBackgroundResource(R.drawable.selector_category);
            }
            // Kept so the listeners set in event can report the row's current category and
            // position.
            this.category = category;
            this.pos = pos;
        }


        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });
        }
    }

    // Looks up an image for the category name and stores its thumbnail URL in the database.
    class DownloadImage extends AsyncTask<String, String, String> {
        /**
         * name is the search text; id is the catelog row key that onPostExecute updates.
         */
        String name;
        int id;

        DownloadImage(String name, int id) {
            this.name = name;
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {
            Document document = null;
            try {
                // name goes into the q parameter as it stands, and the rest of the query string is
                // fixed.
                document = Jsoup.connect("https://www.google.com.vn/search?q=" + name + "&source=lnms&tbm=isch&sa=X&ved=0ahUKEwir5YKBheXWAhXBMo8KHS2rAj4Q_AUICigB&biw=1211&bih=644").get();
                Elements images = document.select("a[jsname]");
                // The first anchor whose markup holds a data-src attribute wins. For that anchor,
                // attr returns the data-src of its first img that has one.
                for (Element image : images) {
                    if (image.html().contains("data-src")) {
                        Elements select = image.select("img[data-src]");
                        return select.attr("data-src");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached when nothing matches or the request fails, so onPostExecute then stores an
            // empty string as the image.
            return "";
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String image) {
            super.onPostExecute(image);
            ContentValues cv = new ContentValues();
            cv.put("image", image);
            // The update runs on the main thread after doInBackground and matches the row whose id
            // equals the one passed to the constructor.
            Application.database.update("catelog", cv, " id = ? ", new String[]{id + ""});
        }
    }
}
