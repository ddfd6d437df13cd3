/*
 * Runs a matching exercise: a column of word names in fixed order sits beside a column of the same
 * words' meanings in shuffled order, and the user drags meanings to reorder them. newInstance
 * packs a MultipleChoice and a full topic list into the fragment arguments. work reads them back,
 * and initControl builds the Word rows through generateWord before wiring both RecyclerViews and
 * the drag helper. The name column and onResult share wordList as the answer key, so meaning row i
 * counts as correct only when its text equals wordList.get(i).mean. addData fills ten answer slots
 * on a Word from the topic pool held in listAdd.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.MultipleChoice;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.model.Word.WordListener;
import com.pelneto.sample.ui.learn_word.adapter.RecyclerListMeanAdapter;
import com.pelneto.sample.ui.learn_word.adapter.RecyclerListNameAdapter;
import com.pelneto.sample.ui.learn_word.adapter.helper.OnStartDragListener;
import com.pelneto.sample.ui.learn_word.adapter.helper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The fragment hands itself to both list adapters as their OnStartDragListener. Drag requests from
 * either list therefore arrive in onStartDrag, which only acts once mItemTouchHelper has been
 * created.
 */
public class ItemMutilpeChoiceFragment extends BaseFragment implements OnStartDragListener {
    /**
     * Meaning column. It is the only list the ItemTouchHelper is attached to, so it is the only
     * one whose rows can be dragged into a new order.
     */
    @BindView(R.id.rc_mean)
    RecyclerView rcMean;
    /**
     * Name column. It shows wordList in its unshuffled order, and that order is what onResult
     * checks the meaning column against.
     */
    @BindView(R.id.rc_word)
    RecyclerView rcWord;
    /**
     * The name adapter receives wordList itself rather than a copy, so the name rows and the
     * answer key are one list in one order.
     */
    private RecyclerListNameAdapter Nameadapter;
    /**
     * One Word per topic of the current MultipleChoice. generateWord rebuilds it, and onResult
     * reads it by index as the answer key.
     */
    private List<Word> wordList = new ArrayList<>();
    /**
     * Built over a shuffled copy of wordList. onResult uses its item count as the number of rows
     * to check, which starts equal to the size of wordList.
     */
    private RecyclerListMeanAdapter MeanAdapter;
    /**
     * Stays null until initControl creates it and never gets created if initControl returns early,
     * which is why onStartDrag checks it first.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Drag callback built around MeanAdapter and held as long as the fragment keeps the
     * ItemTouchHelper that uses it.
     */
    private SimpleItemTouchHelperCallback callback;
    private TextToSpeech textToSpeech;
    /**
     * The exercise read from the arguments. Its topicList supplies the words shown on this page.
     * Inside addData a parameter with the same name hides this field.
     */
    private MultipleChoice word;
    /**
     * Full topic list from the arguments. It is the source that listAdd is copied from whenever
     * generateWord resets the pool.
     */
    private List<Topic> topicList;
    /**
     * Candidate pool for addData. Each filled answer slot removes one topic from it, and
     * generateWord reloads it from topicList.
     */
    List<Topic> listAdd;

    /**
     * The framework recreates fragments through a public no-argument constructor, so everything
     * this page needs must travel in the argument Bundle set by newInstance.
     */
    public ItemMutilpeChoiceFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the exercise under Constant.MULTIPLE_CHOICE and the topic pool under Constant.TOPIC.
     * These are exactly the keys work reads back, so changing a key here means changing it there
     * too.
     */
    public static ItemMutilpeChoiceFragment newInstance(int position, MultipleChoice data, List<Topic> topics) {
        ItemMutilpeChoiceFragment fragment = new ItemMutilpeChoiceFragment();
        Bundle bundle = new Bundle();
        // The exercise must be Parcelable to go into the Bundle. Because the Bundle is kept across
        // fragment recreation, work can read the same data again after a restore.
        bundle.putParcelable(Constant.MULTIPLE_CHOICE, data);
        // topics is cast to ArrayList, so callers must pass an ArrayList; any other List
        // implementation throws ClassCastException here.
        bundle.putParcelableArrayList(Constant.TOPIC, (ArrayList<? extends Parcelable>) topics);

        // Arguments are attached to the fresh fragment before it is returned, so it has them
        // before any caller can add it to an activity.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void work() {
        // Lets the base class do its own setup first, then loads this page's data from the
        // arguments.
        super.work();
        // getArguments returns null for a fragment made with the bare constructor and no
        // setArguments, and this line would then throw. The page therefore has to be created
        // through newInstance.
        word = getArguments().getParcelable(Constant.MULTIPLE_CHOICE);
        topicList = getArguments().getParcelableArrayList(Constant.TOPIC);
        // Runs only after both fields are assigned, because generateWord reads word.topicList and
        // topicList.
        initControl();
    }

    private void initControl() {
        // Leaves the page empty when no exercise was passed or the fragment has no host activity,
        // because the adapters and layout managers below need the activity as their Context. In
        // that case mItemTouchHelper and MeanAdapter stay null, so onStartDrag and onResult do
        // nothing.
        if (word == null || getActivity() == null) {
            return;
        }
        // Fills wordList before any adapter exists. Both adapters below take their rows from it,
        // so this call has to come first.
        generateWord(word);
        // Passing wordList directly keeps the name rows in the same index order that onResult uses
        // as its key.
        Nameadapter = new RecyclerListNameAdapter(getActivity(), wordList, ItemMutilpeChoiceFragment.this);
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // measuring itself again on item updates.
        rcWord.setHasFixedSize(true);
        rcWord.setAdapter(Nameadapter);
        rcWord.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, this list takes no part in a parent's nested scroll handling.
        rcWord.setNestedScrollingEnabled(false);
        // A separate copy is shuffled so wordList keeps the original order that onResult compares
        // against; shuffling wordList itself would move the key along with the puzzle. For
        // example, with names cat, dog, sun, the meanings might start as sun, cat, dog. The
        // shuffle can also keep the original order, so a page may begin already solved.
        List<Word> words = new ArrayList<>();
        words.addAll(wordList);
        Collections.shuffle(words);
        MeanAdapter = new RecyclerListMeanAdapter(getActivity(), words, ItemMutilpeChoiceFragment.this);
        rcMean.setHasFixedSize(true);
        rcMean.setAdapter(MeanAdapter);
        rcMean.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcMean.setNestedScrollingEnabled(false);
            // Only rcMean gets a touch helper. Its callback is built around MeanAdapter, so
            // dragging reorders the meaning column and leaves the name column fixed.
            callback = new SimpleItemTouchHelperCallback(MeanAdapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(rcMean);

    }

    // Puts the correct meaning into a random answer slot and fills the other slots with random meanings
    private void addData(final Word word, Topic topic) {
        // The parameter word hides the MultipleChoice field of the same name, so here word always
        // means the Word being filled. nextInt(10) yields 0 to 9, and case k puts the correct
        // meaning into answer(k+1): case 0 uses answer1, case 9 uses answer10.
        Random generator = new Random();
        int indexAdd = generator.nextInt(10);
        // All ten values 0 to 9 have a case, so exactly one branch runs. Each branch follows case
        // 0's fill order (answer2 to answer10). The slot that received topic.mean is replaced in
        // that order by answer1, so all ten slots are written once each time.
        switch(indexAdd){
            case 0 :
                // Removing topic right after placing it keeps the correct topic out of the pool
                // passed to the nine getRandomAnswer calls. List.remove matches by equals and
                // simply returns false if topic is not in listAdd.
                word.answer1 = topic.mean;
                listAdd.remove(topic);
                // All nine calls pass the same listAdd. Each callback writes the meaning of the
                // topic it receives into one slot and then removes that topic, so the pool shrinks
                // by at most one per slot. A slot is written only when getRandomAnswer invokes its
                // listener.
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer2 = topics.mean;
                        // If listAdd started with 12 topics including topic, then after topic and
                        // nine received topics are removed, at least 12 - 1 - 9 = 2 remain.
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer3 = topics.mean;
                        listAdd.remove(topics);

                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer4 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer5 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer6 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer7= topics.mean;
                        listAdd.remove(topics);
                    }
                });

                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer8 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer9 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer10 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                // Without this break, control would fall into case 1, overwrite answer2 with
                // topic.mean and remove more topics from listAdd.
                break;
            // Correct meaning in answer2. The first callback fills answer1, the slot that answer2
            // has in case 0's order, and the rest follow as answer3 to answer10.
            case 1 :
                word.answer2 = topic.mean;
                listAdd.remove(topic);
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer1 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer3 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer4 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer5 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer6 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer7= topics.mean;
                        listAdd.remove(topics);
                    }
                });

                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer8 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer9 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer10 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                break;
            // Correct meaning in answer3. The fill order is answer2, answer1, answer4 and onward;
            // answer1 sits where answer3 would be in case 0.
            case 2 :
                word.answer3 = topic.mean;
                listAdd.remove(topic);
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer2 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer1= topics.mean;
                        listAdd.remove(topics);

                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer4 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer5 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer6 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer7= topics.mean;
                        listAdd.remove(topics);
                    }
                });

                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer8 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer9 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer10 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                break;
            // Correct meaning in answer4. The fill order is answer2, answer3, answer1, answer5 to
            // answer10.
            case 3 :
                word.answer4 = topic.mean;
                listAdd.remove(topic);
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer2 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer3= topics.mean;
                        listAdd.remove(topics);

                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer1 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer5 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer6 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer7= topics.mean;
                        listAdd.remove(topics);
                    }
                });

                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer8 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer9 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer10 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                break;
            // Correct meaning in answer5. answer1 is filled fourth, where answer5 would be in case
            // 0's order.
            case 4 :
                word.answer5 = topic.mean;
                listAdd.remove(topic);
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer2 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer3= topics.mean;
                        listAdd.remove(topics);

                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer4 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer1 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer6 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer7= topics.mean;
                        listAdd.remove(topics);
                    }
                });

                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer8 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer9 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer10 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                break;
            // Correct meaning in answer6. answer1 is filled fifth, between answer5 and answer7.
            case 5 :
                word.answer6 = topic.mean;
                listAdd.remove(topic);
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer2 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer3= topics.mean;
                        listAdd.remove(topics);

                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer4 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer5 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer1 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer7= topics.mean;
                        listAdd.remove(topics);
                    }
                });

                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer8 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer9 = topics.mean;
                        listAdd.remove(topics);
                    }
                });

                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer10 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                break;
            // Correct meaning in answer7. answer1 is filled sixth, just before answer8.
            case 6 :
                word.answer7 = topic.mean;
                listAdd.remove(topic);
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer2 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer3= topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer4 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer5 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer6 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer1= topics.mean;
                        listAdd.remove(topics);
                    }
                });

                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer8 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer9 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer10 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                break;
            // Correct meaning in answer8. answer1 is filled seventh, between answer7 and answer9.
            case 7 :
                word.answer8 = topic.mean;
                listAdd.remove(topic);
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer2 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer3= topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer4 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer5 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer6 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer7= topics.mean;
                        listAdd.remove(topics);
                    }
                });

                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer1 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer9 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer10 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                break;
            // Correct meaning in answer9. answer1 is filled eighth, between answer8 and answer10.
            case 8 :
                word.answer9 = topic.mean;
                listAdd.remove(topic);
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer2 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer3= topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer4 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer5 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer6 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer7= topics.mean;
                        listAdd.remove(topics);
                    }
                });

                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer8 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer1 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer10 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                break;
            // Correct meaning in answer10. answer1 is filled last, after answer9, so it gets
            // whatever the ninth getRandomAnswer call hands over.
            case 9 :
                word.answer10 = topic.mean;
                listAdd.remove(topic);
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer2 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer3= topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer4 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer5 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer6 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer7= topics.mean;
                        listAdd.remove(topics);
                    }
                });

                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer8 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer9 = topics.mean;
                        listAdd.remove(topics);
                    }
                });
                word.getRandomAnswer(listAdd, new WordListener() {
                    @Override
                    public void returnTopic(Topic topics) {
                        word.answer1= topics.mean;
                        listAdd.remove(topics);
                    }
                });
                break;
        }
    }

    private void generateWord(MultipleChoice word) {
        // listAdd is created here, so addData needs generateWord to have run at least once,
        // otherwise listAdd is still null. A null topicList makes addAll throw.
        listAdd = new ArrayList<>();
        listAdd.addAll(topicList);
        // Clearing first makes a repeated call rebuild the rows instead of appending a second set
        // of duplicates.
        wordList.clear();
        // The order of word.topicList becomes the row order of the name column
        // and of the answer key.
        for (Topic topic : word.topicList) {
            // Each Word copies five fields from its topic, so reassigning a field on the Word
            // later does not change the Topic it came from.
            Word word1 = new Word();
            word1.id = topic.id;
            word1.name = topic.name;
            word1.spell = topic.spell;
            word1.mean = topic.mean;
            word1.favourite = topic.favourite;
            // With an empty word.topicList the loop is skipped. wordList stays empty, both columns
            // show no rows, and onResult checks nothing.
            wordList.add(word1);

             // Resets the pool to the full topic list after every word, so each word starts from
             // all topics rather than from what earlier words used up. After the loop, listAdd
             // again holds every entry of topicList in its original order.
             listAdd.clear();
                listAdd.addAll(topicList);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Ignores requests that arrive before initControl created the helper, or when it returned
        // early, and requests with no view holder.
        if (mItemTouchHelper != null) {
            if (viewHolder != null) {
                // Hands the row to the helper attached to rcMean, which then moves it as the
                // finger moves.
                mItemTouchHelper.startDrag(viewHolder);
            }
        }
    }

    // Marks each reordered meaning green if it matches the word in the same row, red otherwise
    @OnClick(R.id.btn_RightFrag)
    public void onResult(View view) {
        // Does nothing until initControl has built the meaning adapter, which also guarantees
        // wordList was filled.
        if (MeanAdapter != null) {
            // Position i of the meaning column is compared with position i of wordList, the same
            // index the name column shows. A row turns green only when the meaning beside a name
            // belongs to that name. For example, names cat, dog with meanings shown as dog's then
            // cat's give red and red; after cat's meaning is dragged to the top, both rows turn
            // green.
            for (int i = 0; i < MeanAdapter.getItemCount(); i++) {
                // findViewByPosition returns the row view currently laid out at adapter position
                // i. The casts rely on each meaning row being a FrameLayout whose first child is a
                // LinearLayout whose first child is the meaning TextView.
                FrameLayout frameLayout = ((FrameLayout) rcMean.getLayoutManager().findViewByPosition(i));
                LinearLayout linearLayout = (LinearLayout) frameLayout.getChildAt(0);
                TextView textView = (TextView) linearLayout.getChildAt(0);
                // Logs each displayed meaning at error level under a fixed tag as the loop walks
                // the rows.
                Log.e("Suong mean", textView.getText().toString());
                // Plain String.equals, so the displayed text must match the stored meaning
                // character for character, including case and spaces.
                if (wordList.get(i).mean.equals(textView.getText().toString())) {
                    // The colour goes on the inner LinearLayout, the same view whose child text
                    // was just checked, so it marks exactly the row that was judged.
                    linearLayout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                } else {
                    linearLayout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                }
            }
        }
    }

    /**
     * Lets other code run the same check as the button without a View. onResult never reads its
     * argument, so null is accepted.
     */
    public void checkResult(){
        onResult(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_mutilpe_choice;
    }
}
