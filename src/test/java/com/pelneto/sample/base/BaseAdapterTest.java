/*
 * Checks that BaseAdapter keeps its own copy of the list given to setDataSource. Later additions
 * to the caller's list leave getItemCount unchanged, appendItem does not grow the caller's list,
 * and a null source leaves zero items.
 */
package com.pelneto.sample.base;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseAdapterTest {

    @Test
    public void theAdapterKeepsItsOwnCopyOfTheListItIsGiven() {
        BaseAdapter<String, BaseHolder> adapter = new BaseAdapter<String, BaseHolder>(
                LayoutInflater.from(RuntimeEnvironment.getApplication())) {
            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A bare View is enough, because no row is bound in this test.
                return new BaseHolder(new View(parent.getContext()));
            }
        };
        List<String> words = new ArrayList<>();
        words.add("huis");
        adapter.setDataSource(words);
        // the caller goes on filling its list, as the recent-words task does
        words.add("boom");
        // The count is one, not two, because "boom" went into the caller's list after
        // setDataSource had taken its items.
        assertEquals(1, adapter.getItemCount());
        adapter.appendItem("kat");
        // The caller's list still holds two words, so "kat" went only into the adapter's own list.
        assertEquals(2, words.size());
        adapter.setDataSource(null);
        assertEquals(0, adapter.getItemCount());
    }
}
