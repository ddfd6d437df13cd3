/*
 * Adapter for a list of Category items. onCreateViewHolder inflates item_category2 into a
 * TopicHoder; bind fills the title, the word count, the selection border and the image, and event
 * installs the row listeners. DownloadImage is a separate AsyncTask. It fetches an image search
 * results page for a name on a worker thread, and on the UI thread it writes the first image URL
 * it finds into the catelog row with the given id. The stored Context serves both the string
 * lookup and Glide.
 */
package com.pelneto.sample.ui.learn_word.result;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelneto.sample.Application;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Category;

import java.io.IOException;
import java.net.URLEncoder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ResultAdapter extends BaseAdapter<Category, BaseHolder> {

    private Context context;
    private int mPosition = -1;
    private DrawerListener baseEventListener;

    public interface DrawerListener {
        void onItemClick(Category item, int pos);

        void onItemLongClick(Category item, int pos);
    }

    public ResultAdapter(Context context, LayoutInflater inflater,
                         DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false gives the row RecyclerView layout params
        // without adding it yet; RecyclerView attaches the view itself.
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
        private int pos;
        private Category category;

        public TopicHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Category category, int position) {
            super.bind(category, position);
            txtTitle.setText(category.name);
            // For example, a count of 12 shows "12 " followed by the localized R.string.word text.
            txtNumber.setText(category.count + " " + context.getString(R.string.word));
            // Both branches set a background because holders are recycled: without the else, a row
            // could keep the selected border of an item it showed earlier.
            if (category.isLongClick) {
                layoutItem.setBackgroundResource(R.drawable.border_item_category_selected);

            } else {
                layoutItem.setBackgroundResource(R.drawable.border_item_category);
            }

            // Both the disk cache and the memory cache are bypassed, so each bind loads
            // category.image again; if loading fails, ic_group is shown.
            Glide.with(context)
                    .load(category.image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.ic_group)
                    .into(imgView);

            // The holder keeps the most recently bound item and position, and both are replaced
            // each time it is rebound.
            this.category = category;
            this.pos = position;

        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {


                    // Returning false leaves the long press unconsumed, so the view may still
                    // deliver a normal click when the finger is lifted.
                    return false;
                }
            });
        }

    }

    // Scrapes the first image result for the name and stores its URL in the catelog table
    class DownloadImage extends AsyncTask<String, String, String> {
        /**
         * name is the search term and id selects the catelog row that onPostExecute updates.
         */
        String name;
        int id;

        DownloadImage(String name,int id) {
            this.name = name;
            this.id = id;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The name is URL-encoded as UTF-8 so that spaces and non-ASCII letters survive in
                // the query. Jsoup.connect(...).get() performs a blocking HTTP GET and parses the
                // HTML, which is why it runs in doInBackground.
                Document document = Jsoup.connect("https://www.google.com.vn/search?q=" + URLEncoder.encode(name, "UTF-8") + "&source=lnms&tbm=isch&sa=X&ved=0ahUKEwir5YKBheXWAhXBMo8KHS2rAj4Q_AUICigB&biw=1211&bih=644").get();
                // Only anchors carrying a jsname attribute are checked. The first one whose inner
                // HTML mentions data-src decides the result, so later matches are ignored.
                Elements elements = document.select("a[jsname]");
                for (Element element : elements) {
                    String html = element.html();
                    if (html.contains("data-src")) {
                        // If that anchor has no img with a data-src attribute, Jsoup's attr
                        // returns an empty string, which onPostExecute treats the same as no
                        // result.
                        String url = element.select("img[data-src]").attr("data-src");
                        return url;
                    }
                }

            } catch (IOException e) {
                // A connection or parse failure is only printed, and execution falls through to
                // the empty-string result.
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
        }


        /**
         * Runs on the UI thread after the fetch; an empty result leaves the stored image as it is.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.isEmpty()) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("image", result);
            // The id is turned into a string because selection arguments are bound as strings.
            // Only rows whose id equals it are changed, and a missing row changes nothing.
            Application.database.update("catelog", values, " id = ? ", new String[]{"" + id});
        }
    }
}
