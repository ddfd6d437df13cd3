/*
 * Shows downloaded files as checkable rows. A tap on a row flips the item's isSelected, records
 * the new value in a SparseBooleanArray keyed by position, and reports the change through
 * onItemDelete. Binding reads that array to set each row's checkbox. setSizeItem must be called
 * with each new list before rows are bound, because bind reads mSelectedItem.
 */
package com.pelneto.sample.ui.file_download;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.FileDownload;

import java.util.ArrayList;

public class FileDownloadAdapter  extends BaseAdapter<FileDownload, BaseHolder> {
    Context context;

    DrawerListener baseEventListener;
    /**
     * Selection state keyed by adapter position; positions never set read as false.
     */
    private SparseBooleanArray mSelectedItem;

    public FileDownloadAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    /**
     * Turned off while bind sets the checkbox in code, then turned back on.
     */
    private boolean isAllowOnCheckChange = true;
    public void setSizeItem(ArrayList<FileDownload> list) {

        // The size is only an initial capacity; the map starts empty, so every position reads
        // unchecked.
        mSelectedItem = new SparseBooleanArray(list.size());

    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicHolder(inflater.inflate(R.layout.item_detail_layout_with_file_download, parent, false));
    }

    public interface DrawerListener {
        void onItemClick(FileDownload fileDownload, int pos);
        void onItemDelete(FileDownload fileDownload, int pos);

    }


    class TopicHolder extends BaseHolder<FileDownload> {
        @BindView(R.id.layout_item)
        CardView layoutItem;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDescription)
        TextView txtDescription;

        @BindView(R.id.cb_check)
        CheckBox cbCheckbox;

        private FileDownload fileDownload;
        private int pos;


        public TopicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(FileDownload aItem, int aPos) {
            super.bind(aItem, aPos);
            // Numbering starts at 1: position 0 with name " a.pdf " shows "1. a.pdf".
            txtTitle.setText(aPos + 1 + ". " + aItem.fileName.trim());
            txtDescription.setText(aItem.filePath.trim());

            isAllowOnCheckChange=false;
            // The checkbox follows the position-keyed map, not the item's own field. After
            // setSizeItem both read false.
            cbCheckbox.setChecked(mSelectedItem.get(aPos));
            isAllowOnCheckChange=true;
            // Stored so the click handler acts on the item this recycled holder currently shows.
            this.fileDownload = aItem;
            this.pos = aPos;
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is toggled before the map and the listener, so the callback already
                    // sees the new state.
                    fileDownload.isSelected = !fileDownload.isSelected;
                    mSelectedItem.put(pos, fileDownload.isSelected);
                    // onItemDelete fires on every toggle, whether the row is being selected or
                    // unselected, and no file is deleted here.
                    baseEventListener.onItemDelete(fileDownload, pos);
                }
            });

        }


    }
}
