/*
 * Plays each of the seven word games as a user would, with group 1's words read from the app
 * database and StandInServer running around each test. A game is started with an intent carrying
 * those words as Topic parcels. Its ViewPager pages are reached through the fragment tag the pager
 * adapter assigns. Each helper tap idles the main looper, so the tap's effects land before the
 * next assertion. Shared helpers answer choices, find keyboard keys and read the result dialog,
 * whose right and wrong counts each test checks after the last page. Whether a word is learned is
 * read from MyWord's favourite column.
 */
package com.pelneto.sample.ui.learn_word;

import static com.pelneto.sample.ui.fresco.Home.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LearnWordGamesTest {

    @Before
    public void startService() throws Exception {
        StandInServer.start();
    }

    @After
    public void stopService() {
        StandInServer.stop();
    }

    /** The words of group 1, as the word-list screen hands them to a game. */
    private static ArrayList<Topic> group(int size) {
        ArrayList<Topic> topics = new ArrayList<>();
        // Rows come in id order and the limit is appended to the SQL, so a size of 5 yields at
        // most five words. The first five columns are read by position from select *, while
        // favourite and image are looked up by name.
        Cursor c = Application.database.rawQuery("select * from MyWord where groupID = ? order by id limit " + size, new String[]{"1"});
        while (c.moveToNext()) {
            // Every topic is tagged with group 1, favourite is true for any positive stored value,
            // and the last field is 0.
            topics.add(new Topic(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), 1, null, null, null,
                    null, c.getInt(c.getColumnIndex("favourite")) > 0, c.getString(c.getColumnIndex("image")), 0));
        }
        c.close();
        return topics;
    }

    private static <T extends Activity> T start(Class<T> game, int words) {
        // The words go under Constant.TOPIC, the extra from which the games build their wordList.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), game).putParcelableArrayListExtra(Constant.TOPIC, group(words));
        return Robolectric.buildActivity(game, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click lets posted work, such as page changes and dialogs, run before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static View page(FragmentActivity activity, ViewPager pager, int position) {
        pager.setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>. The page
        // is made current first so that its fragment exists when it is looked up.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
    }

    private static boolean learned(int id) {
        // The id is turned into a string for the query argument. If no row matches, getInt fails
        // on the empty cursor.
        Cursor c = Application.database.rawQuery("select favourite from MyWord where id = ?", new String[]{id + ""});
        c.moveToFirst();
        boolean learned = c.getInt(0) > 0;
        c.close();
        return learned;
    }

    private static ResultDialog resultDialog() {
        // Only a ResultDialog that is still showing counts, so an earlier dismissed one is
        // ignored; the method returns null when none is up.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ResultDialog && dialog.isShowing()) return (ResultDialog) dialog;
        }
        return null;
    }

    private static void assertResult(int correct, int wrong) {
        ResultDialog dialog = resultDialog();
        // The dialog shows both counts as plain numbers, so they are compared as strings.
        assertEquals(correct + "", ((TextView) dialog.findViewById(R.id.tv_correct_anwser)).getText().toString());
        assertEquals(wrong + "", ((TextView) dialog.findViewById(R.id.tv_wrong_anwser)).getText().toString());
    }

    /**
     * Plays a four-choice game: every third answer wrong, each tapped once the page shows its
     * picture (0: none), then checks the counts and learn again.
     */
    private static void playChoices(FragmentActivity game, ViewPager pager, List<Word> words, int[] choiceIds, int picture, boolean cancelFirst, int resultCode) {
        int right = 0;
        for (int i = 0; i < words.size(); i++) {
            Word word = words.get(i);
            String[] answers = {word.answer1, word.answer2, word.answer3, word.answer4};
            // The right answer's index is found by comparing trimmed choices with the meaning. If
            // no choice matches, the loop runs past index 3 and the array access throws.
            int correct = 0;
            while (!answers[correct].trim().equals(word.mean)) correct++;
            // Words at indexes 0, 3, 6 and 9 are answered wrong, so 12 words give 4 wrong and 8
            // right.
            boolean answerRight = i % 3 != 0;
            View shown = page(game, pager, i);
            if (picture != 0) await(() -> ((ImageView) shown.findViewById(picture)).getDrawable() != null);
            // A wrong pick takes the next choice, wrapping with % 4: when the right answer is at
            // index 3, the pick is index 0.
            click(shown.findViewById(choiceIds[answerRight ? correct : (correct + 1) % 4]));
            if (answerRight) right++;
            // The result dialog must appear exactly when the last page has been answered, never
            // earlier.
            assertEquals(i == words.size() - 1, resultDialog() != null);
        }
        assertResult(right, words.size() - right);
        // With cancelFirst, the dialog is cancelled, the game must stay open, and its learn-again
        // button is used. Otherwise the dialog's positive button is used. Either way the game must
        // finish with the given result code.
        click(resultDialog().findViewById(cancelFirst ? R.id.tv_cancel : R.id.tv_positive));
        if (cancelFirst) {
            assertFalse(game.isFinishing());
            click(game.findViewById(R.id.img_learn_again));
        }
        assertEquals(resultCode, shadowOf(game).getResultCode());
        assertTrue(game.isFinishing());
    }

    private static void markLearned(Activity game, int id) {
        // The word must start out stored as learned, and one tap on the learn box must clear that
        // flag in MyWord.
        assertTrue(learned(id));
        game.findViewById(R.id.cb_learn).performClick();
        assertFalse(learned(id));
    }

    @Test
    public void wordToMeaningFromTheWordListSheetSpeaksOpensTheDetailEndsInTheResultAndStartsAgain() {
        // Sound is switched on so that the first word is spoken when the game opens.
        SharePreUtils.setSoundVoca(RuntimeEnvironment.getApplication(), true);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A selection of one group, id 1, opens the word list for that group.
        Category group = new Category();
        group.id = 1;
        group.name = "Greetings";
        ArrayList<Category> chosen = new ArrayList<>();
        chosen.add(group);
        FavouriteActivity list = Robolectric.buildActivity(FavouriteActivity.class, new Intent().putParcelableArrayListExtra(Constant.CATEGORY, chosen)).setup().get();
        ShadowLooper.idleMainLooper();
        ((RecyclerView) list.findViewById(R.id.rcDetail)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Selecting the first row and tapping learn starts the game for a result. The captured
        // intent is then used to build the game, as the system would.
        list.findViewById(R.id.txt_learn_word).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        LearnWordActivity game = Robolectric.buildActivity(LearnWordActivity.class, started.intent).setup().get();
        // The word list hands all 12 of its words to the game.
        assertEquals(12, game.wordList.size());

        // The first word's name is the last text spoken, which is checked before any page change.
        assertEquals(game.wordList.get(0).name, shadowOf(game.getTextToSpeech()).getLastSpokenText());
        markLearned(game, game.wordList.get(0).id);
        // The detail box must start DetailActivity for the current word's id.
        game.findViewById(R.id.cb_detail).performClick();
        Intent detail = shadowOf(game).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(game.wordList.get(0).id, detail.getIntExtra(Constant.TOPIC_ID, -1));
        // Button choices need no picture wait, and the positive button must finish the game with
        // code 11.
        playChoices(game, game.vpPager, game.wordList, new int[]{R.id.btn_answer1, R.id.btn_answer2, R.id.btn_answer3, R.id.btn_answer4}, 0, false, 11);

        // learn again starts the game with the word as the first round left it
        int unticked = game.wordList.get(0).id;
        // receiveResult passes the game's result code back to the list, which is expected to start
        // the game again with words that carry the first word unticked.
        shadowOf(list).receiveResult(started.intent, shadowOf(game).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        Intent again = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(started.intent.getComponent(), again.getComponent());
        assertFalse(again.<Topic>getParcelableArrayListExtra(Constant.TOPIC).stream().filter(t -> t.id == unticked).findFirst().get().favourite);
    }

    @Test
    public void wordToPictureEndsInTheResultAndLearnAgain() {
        // The picture choices are tapped only after imageView1 has a drawable. Cancel and then
        // learn again must finish the game with code 90.
        LearnWordByImageActivity game = start(LearnWordByImageActivity.class, 12);
        markLearned(game, game.wordList.get(0).id);
        playChoices(game, game.vpPager, game.wordList, new int[]{R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4}, R.id.imageView1, true, 90);
    }

    @Test
    public void pictureToWordMarksLearnedInMyWord() {
        // The game waits for the page's own picture, and the positive button must finish it with
        // code 77.
        LearnWordByImageType2Activity game = start(LearnWordByImageType2Activity.class, 12);
        markLearned(game, game.wordList.get(0).id);
        playChoices(game, game.vpPager, game.wordList, new int[]{R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4}, R.id.imageView, false, 77);
    }

    @Test
    public void meaningToWordEndsInTheResult() {
        // Meaning pages have no picture to wait for, and cancel followed by learn again must
        // finish the game with code 444.
        LearnWordByMeanActivity game = start(LearnWordByMeanActivity.class, 12);
        markLearned(game, game.wordList.get(0).id);
        playChoices(game, game.vpPager, game.wordList, new int[]{R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4}, 0, true, 444);
    }

    @Test
    public void meaningToWordKeepsARightPickOfAWordSavedWithASpaceGreen() {
        ArrayList<Topic> topics = group(12);
        // Each name gets a trailing space, as a word saved with one would have.
        for (Topic topic : topics) topic.name += " ";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnWordByMeanActivity.class).putParcelableArrayListExtra(Constant.TOPIC, topics);
        LearnWordByMeanActivity game = Robolectric.buildActivity(LearnWordByMeanActivity.class, intent).setup().get();
        Word word = game.wordList.get(0);
        String[] answers = {word.answer1, word.answer2, word.answer3, word.answer4};
        int[] rows = {R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4};
        // Choices are compared untrimmed here, so a match must hold with the trailing space in
        // place.
        int correct = 0;
        while (!answers[correct].equals(word.mean)) correct++;
        click(page(game, game.vpPager, 0).findViewById(rows[correct]));
        // the page, built again after paging away, shows the pick as right
        page(game, game.vpPager, 3);
        View row = page(game, game.vpPager, 0).findViewById(rows[correct]);
        // Backgrounds are compared by constant state, because each getDrawable call returns a new
        // Drawable object.
        assertEquals(game.getResources().getDrawable(R.drawable.border_item_detail_press_cateogory_green).getConstantState(), row.getBackground().getConstantState());
        // a wrong pick on the next page shows the right row green, and the result counts the rest right
        for (int i = 1; i < game.wordList.size(); i++) {
            word = game.wordList.get(i);
            answers = new String[]{word.answer1, word.answer2, word.answer3, word.answer4};
            correct = 0;
            while (!answers[correct].equals(word.mean)) correct++;
            View shown = page(game, game.vpPager, i);
            // Only page 1 gets a wrong pick. Its right row must then show the same green
            // background as the row checked on page 0.
            click(shown.findViewById(rows[i == 1 ? (correct + 1) % 4 : correct]));
            if (i == 1) assertEquals(row.getBackground().getConstantState(), shown.findViewById(rows[correct]).getBackground().getConstantState());
        }
        // One wrong pick, on page 1, out of 12 pages gives 11 right and 1 wrong.
        assertResult(11, 1);
    }

    /** The topic whose meaning a spelling page shows. */
    private static Topic shown(View page, List<Topic> topics) {
        // The topic is matched on its trimmed correct meaning. If nothing fits, the method fails
        // with the shown meaning as the message.
        String meaning = ((TextView) page.findViewById(R.id.txt_name)).getText().toString();
        for (Topic topic : topics) {
            if (topic.getCorrectMean().trim().equals(meaning)) return topic;
        }
        throw new AssertionError(meaning);
    }

    /** The first enabled key among the given rows that shows the letter. */
    private static TextView key(Activity game, char letter, int... rows) {
        for (int row : rows) {
            ViewGroup keys = game.findViewById(row);
            for (int i = 0; i < keys.getChildCount(); i++) {
                TextView key = (TextView) keys.getChildAt(i);
                // Letters are compared case-insensitively and disabled keys are skipped, so a key
                // already used is not picked again.
                if (key.isEnabled() && key.getText().toString().equalsIgnoreCase(letter + "")) return key;
            }
        }
        throw new AssertionError(letter);
    }

    @Test
    public void typingTheWordWithTheKeysOrTheKeyboardEndsInTheResult() {
        LearnWordByWritenActivity game = start(LearnWordByWritenActivity.class, 12);
        List<Topic> topics = group(12);
        TextView field = game.findViewById(R.id.et_word);
        int right = 0;
        for (int i = 0; i < 12; i++) {
            // The page's topic is found from the meaning it shows rather than assumed from the
            // page index.
            Topic topic = shown(page(game, game.vpPager, i), topics);
            // By i % 3: a result of 1 types a capitalised word (right), 2 types the word with keys
            // (right), and 0 appends an x (wrong). Over 12 pages this gives 8 right and 4 wrong.
            if (i % 3 == 1) {
                // a capital is right, as the page judges it
                field.setText(topic.name.substring(0, 1).toUpperCase() + topic.name.substring(1));
                right++;
            } else if (i % 3 == 2) {
                // a wrong key is dropped; the word's letters stay
                key(game, 'q', R.id.layout_keyboard_1).performClick();
                for (char letter : topic.name.toCharArray()) {
                    // Each letter is looked for across the three keyboard rows and flow_word, and
                    // the field must then read exactly the word.
                    key(game, letter, R.id.layout_keyboard_1, R.id.layout_keyboard_2, R.id.layout_keyboard_3, R.id.flow_word).performClick();
                }
                assertEquals(topic.name, field.getText().toString());
                right++;
            } else {
                field.setText(topic.name + "x");
            }
            // Checking moves the game on; after the last page it opens the result dialog.
            click(game.findViewById(R.id.txt_check));
            if (i == 1) {
                // an answered page shows its own number
                page(game, game.vpPager, 0);
                // Going back to page 0 after page 1 has been answered must show page 0's own
                // number, 1/12.
                assertEquals("1/12", ((TextView) game.findViewById(R.id.tv_number)).getText().toString());
            }
        }
        assertResult(right, 12 - right);
        click(resultDialog().findViewById(R.id.tv_positive));
        // The positive button must finish the game with code 908.
        assertEquals(908, shadowOf(game).getResultCode());
        assertTrue(game.isFinishing());
    }

    @Test
    public void placingTheScrambledLettersOfEveryWordEndsInTheResult() {
        LearnWordByWritenType2Activity game = start(LearnWordByWritenType2Activity.class, 12);
        List<Topic> topics = group(12);
        ViewGroup slots = game.findViewById(R.id.flow_word);
        for (int i = 0; i < 12; i++) {
            Topic topic = shown(page(game, game.vpPager, i), topics);
            // The word gets one slot per letter.
            assertEquals(topic.name.length(), slots.getChildCount());
            // a letter put in the wrong slot goes back to its key when tapped
            key(game, topic.name.charAt(topic.name.length() - 1), R.id.flowLayout).performClick();
            slots.getChildAt(0).performClick();
            for (char letter : topic.name.toCharArray()) {
                // No result dialog may appear before the last letter of the last word is placed.
                assertTrue(resultDialog() == null);
                key(game, letter, R.id.flowLayout).performClick();
            }
        }
        // Every word is solved in full, so all 12 count as right.
        assertResult(12, 0);
        click(resultDialog().findViewById(R.id.tv_positive));
        assertEquals(LearnWordByWritenType2Activity.RESULT_CODE, shadowOf(game).getResultCode());
        assertTrue(game.isFinishing());
    }

    @Test
    public void aSolvedScrambledLettersPageShowsItsOwnNumberAndLearnedBox() {
        LearnWordByWritenType2Activity game = start(LearnWordByWritenType2Activity.class, 12);
        // The learned box reflects whichever page is current.
        CheckBox learned = game.findViewById(R.id.cb_learn);
        Topic topic = shown(page(game, game.vpPager, 0), group(12));
        markLearned(game, topic.id);
        // Placing every letter in order solves page 0.
        for (char letter : topic.name.toCharArray()) key(game, letter, R.id.flowLayout).performClick();
        page(game, game.vpPager, 1);
        // Page 1's word is still stored as learned, so the box is ticked there.
        assertTrue(learned.isChecked());
        page(game, game.vpPager, 0);
        assertEquals("1/12", ((TextView) game.findViewById(R.id.tv_number)).getText().toString());
        // Back on page 0, the box shows the unticked state that markLearned left.
        assertFalse(learned.isChecked());
    }

    @Test
    public void checkingTheMatchesMarksEachMeaningOfThePageShown() {
        LearnWordMutilpeChoiceActivity game = start(LearnWordMutilpeChoiceActivity.class, 12);
        List<Topic> topics = group(12);
        View page = page(game, game.vpPager, 0);
        // a page rebuilt after paging away shows its words once
        page(game, game.vpPager, 2);
        page = page(game, game.vpPager, 0);
        RecyclerView names = page.findViewById(R.id.rc_word), means = page.findViewById(R.id.rc_mean);
        // Each page shows four words.
        assertEquals(4, names.getAdapter().getItemCount());
        // Checking colours each meaning row green when its word and meaning pair up in the group,
        // and red otherwise.
        click(game.findViewById(R.id.layout_result));
        for (int i = 0; i < 4; i++) {
            String name = ((TextView) names.getChildAt(i).findViewById(R.id.text)).getText().toString();
            // Meaning rows are taken by adapter position. The first child of each row is the
            // layout that carries both the text and the colour being checked.
            LinearLayout row = (LinearLayout) ((ViewGroup) means.getLayoutManager().findViewByPosition(i)).getChildAt(0);
            String mean = ((TextView) row.getChildAt(0)).getText().toString();
            boolean match = false;
            // A row counts as a match when any topic in the group has both that name and that
            // meaning.
            for (Topic topic : topics) match |= topic.name.equals(name) && topic.mean.equals(mean);
            int expected = match ? R.drawable.border_item_detail_press_cateogory_green : R.drawable.border_item_detail_press_cateogory_red;
            assertEquals(game.getResources().getDrawable(expected).getConstantState(), row.getBackground().getConstantState());
        }
    }

    @Test
    public void soundSwitchedOffInAGameIsNotPlayedForTheNextWord() {
        for (Class<? extends FragmentActivity> type : new Class[]{LearnWordActivity.class, LearnWordByImageActivity.class}) {
            // The sound setting is switched on again before each game, so both games start with
            // sound on.
            SharePreUtils.setSoundVoca(RuntimeEnvironment.getApplication(), true);
            FragmentActivity game = start(type, 12);
            // This is the last speech engine created, which is the one this game made during
            // setup.
            ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            game.findViewById(R.id.cb_sound).performClick();
            // The spoken text is cleared after sound is switched off, so only speech triggered by
            // the page change would show up.
            engine.clearLastSpokenText();
            page(game, game.findViewById(R.id.vpPager), 1);
            // The game's class name labels the failure if the next word is spoken.
            assertNull(type.getSimpleName(), engine.getLastSpokenText());
        }
    }

    /** The seven games. */
    private static final Class<?>[] GAMES = {LearnWordActivity.class, LearnWordByImageActivity.class, LearnWordByImageType2Activity.class,
            LearnWordByMeanActivity.class, LearnWordByWritenActivity.class, LearnWordByWritenType2Activity.class,
            LearnWordMutilpeChoiceActivity.class};

    @Test
    public void everyGameShutsItsSpeechEngineDownWhenClosed() {
        for (Class<?> game : GAMES) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), game).putParcelableArrayListExtra(Constant.TOPIC, group(12));
            // setup runs the full start of the lifecycle, so the engine read next is the one this
            // game created.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(game.asSubclass(Activity.class), intent).setup();
            TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
            screen.get().finish();
            // finish comes first so the screen closes the way a user leaving it would. Shutdown is
            // then checked on the engine captured before the teardown.
            screen.pause().stop().destroy();
            assertTrue(game.getSimpleName(), shadowOf(engine).isShutdown());
        }
    }

    @Test
    public void everyGameWithFewerThanTenWordsShowsTheNoticeAndCloses() {
        for (Class<?> game : GAMES) {
            // Five words is fewer than ten, so each game must show the notice, and tapping OK must
            // finish it.
            Activity activity = start(game.asSubclass(Activity.class), 5);
            Dialog notice = ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.learning_vocabulary_message),
                    ((TextView) notice.findViewById(R.id.txt_msg)).getText().toString());
            click(notice.findViewById(R.id.btnOK));
            assertTrue(activity.isFinishing());
        }
    }
}
