/*
 * Checks the word list screen, the flash cards it starts and its game sheet, using groups and
 * words inserted into Application.database before each test. AsyncTasks run inline on the calling
 * thread. Lists are read from the adapter's data source minus its footer row, and counts come
 * straight from SQL, so both the screen and the stored state are checked. The screen is opened
 * with an intent made by CategoryActivity or built by hand, and started activities hand their
 * results back through receiveResult.
 */
package com.pelneto.sample.ui.favourite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByMeanActivity;
import com.pelneto.sample.ui.learn_word.fragment.ItemByMeanFragment;
import com.pelneto.sample.ui.live_show.LiveShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {

    /**
     * Ids of the two groups the tests choose; the Pets id is not kept.
     */
    private long colours, animals;

    @Before
    public void setUp() {
        // Runnable::run executes each AsyncTask on the calling thread at once, so loads finish by
        // the next looper idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        colours = group("Colours");
        animals = group("Animals");
        // Colours gets one unlearned and one learned word, Animals one unlearned word, and Pets
        // one learned word, so both kinds appear inside and outside the chosen groups.
        word("rooi", colours, false);
        word("blou", colours, true);
        word("kat", animals, false);
        word("hond", group("Pets"), true);
    }

    @Test
    public void listsTheWordsOfTwoChosenGroupsOrTheLearnedWordsAndClearsThem() {
        CategoryActivity categories = Robolectric.setupActivity(CategoryActivity.class);
        ShadowLooper.idleMainLooper();
        RecyclerView groups = categories.findViewById(R.id.rcDetail);
        // Marks Colours and Animals as selected by setting isLongClick on the adapter's items
        // directly, instead of long-pressing cells.
        for (Category category : ((BaseAdapter<Category, ?>) groups.getAdapter()).getDataSource()) {
            category.isLongClick = category.id == colours || category.id == animals;
        }
        categories.findViewById(R.id.layout_learn_vocabulary).performClick();
        FavouriteActivity activity = open(shadowOf(categories).getNextStartedActivity());
        // Words come in insertion order, and the clear-all button stays hidden when groups are
        // chosen.
        assertEquals("[rooi, blou, kat]", names(activity).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.img_clear_all).getVisibility());

        // The learn-word button sends no groups, so the list holds learned words from every group,
        // including hond from Pets.
        categories.findViewById(R.id.layout_learn_word).performClick();
        activity = open(shadowOf(categories).getNextStartedActivity());
        List<String> learned = names(activity);
        assertTrue(learned.contains("blou") && learned.contains("hond") && !learned.contains("rooi"));
        // The learned list must be as long as the set of favourite rows in the whole table.
        assertEquals(count("select * from MyWord where favourite = 1"), learned.size());

        // Confirming clear-all resets every favourite flag in the table, empties the list and
        // hides the button again.
        activity.findViewById(R.id.img_clear_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, names(activity).size());
        assertEquals(0, count("select * from MyWord where favourite = 1"));
        assertEquals(View.GONE, activity.findViewById(R.id.img_clear_all).getVisibility());
    }

    @Test
    public void flashCardsPageThroughTheGroupFromTheTappedWordAndMarkOneLearned() {
        Category category = new Category();
        category.id = (int) colours;
        category.name = "Colours";
        // groen becomes the third Colours word, after rooi and blou.
        word("groen", colours, false);
        ArrayList<Category> chosen = new ArrayList<>();
        chosen.add(category);
        FavouriteActivity activity = open(new Intent().putParcelableArrayListExtra("category", chosen));
        RecyclerView list = activity.findViewById(R.id.rcDetail);
        // Tapping the second row, blou, opens the sheet, and its live-show item starts the cards
        // at that word, so the counter reads 2/3.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.txt_live_show).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();

        LiveShowActivity show = Robolectric.buildActivity(LiveShowActivity.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();
        TextView number = show.findViewById(R.id.tv_number);
        assertEquals("2/3", number.getText().toString());
        ViewPager pager = show.findViewById(R.id.vpPager);
        // On the last card the counter reads 3/3, and checking learn there marks groen as a
        // favourite in the database.
        pager.setCurrentItem(2);
        assertEquals("3/3", number.getText().toString());
        show.findViewById(R.id.cb_learn).performClick();
        assertEquals(1, count("select * from MyWord where name = 'groen' and favourite = 1"));
        pager.setCurrentItem(0);
        assertEquals("1/3", number.getText().toString());

        show.findViewById(R.id.txt_back).performClick();
        // Back finishes the show with RESULT_CODE, and once that result is handed to the list, its
        // third row, groen, shows as a favourite.
        shadowOf(activity).receiveResult(started.intent, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(LiveShowActivity.RESULT_CODE, shadowOf(show).getResultCode());
        assertTrue(topics(activity).get(2).favourite);
    }

    @Test
    public void sheetStartsAGameWithTheWordsShownAndStartsItAgainWhenAskedToLearnAgain() {
        // An intent with no groups makes the list show learned words; shown counts them without
        // the footer.
        FavouriteActivity activity = open(new Intent());
        int shown = topics(activity).size();
        ((RecyclerView) activity.findViewById(R.id.rcDetail)).findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.txt_learn_word_by_mean).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult game = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LearnWordByMeanActivity.class.getName(), game.intent.getComponent().getClassName());
        assertEquals(shown, game.intent.getParcelableArrayListExtra(Constant.TOPIC).size());

        // ItemByMeanFragment.RESULT_CODE makes the list start the same game again with the same
        // words, while RESULT_CANCELED starts nothing.
        shadowOf(activity).receiveResult(game.intent, ItemByMeanFragment.RESULT_CODE, null);
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult again = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(game.intent.getComponent(), again.intent.getComponent());
        assertEquals(shown, again.intent.getParcelableArrayListExtra(Constant.TOPIC).size());
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        ShadowLooper.idleMainLooper();
    }

    private FavouriteActivity open(Intent intent) {
        // Idles after setup so any loading the screen posted has run before the caller reads the
        // list.
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private List<Topic> topics(FavouriteActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rcDetail);
        // Copies the data source so removing the footer leaves the adapter untouched; an empty
        // source stays empty.
        List<Topic> rows = new ArrayList<>(((BaseAdapter<Topic, ?>) list.getAdapter()).getDataSource());
        // the last row is the list's footer
        if (!rows.isEmpty()) rows.remove(rows.size() - 1);
        return rows;
    }

    private List<String> names(FavouriteActivity activity) {
        List<String> names = new ArrayList<>();
        for (Topic topic : topics(activity)) names.add(topic.name);
        return names;
    }

    private static long group(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Returns the new row id of the catelog table, or −1 if SQLiteDatabase.insert fails.
        return Application.database.insert("catelog", null, values);
    }

    private static void word(String name, long group, boolean learned) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Each word's meaning comes from its name, so rooi gets "rooi (meaning)". The boolean
        // learned is stored in favourite as 1 or 0, which the favourite = 1 queries rely on.
        values.put("mean", name + " (meaning)");
        values.put("groupID", group);
        values.put("image", "/storage/emulated/0/none.png");
        values.put("favourite", learned);
        Application.database.insert("MyWord", null, values);
    }

    private static int count(String sql) {
        // Returns how many rows the query yields, closing the cursor first.
        Cursor cursor = Application.database.rawQuery(sql, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
