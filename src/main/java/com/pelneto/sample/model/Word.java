package com.pelneto.sample.model;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

/**
 * One question of a learning game: the word asked, its answers and the learner's answer
 * (null while unanswered).
 */
public class Word implements Serializable {
    public int id;
    public int id1;
    public int id2;
    public int id3;
    public int id4;
    public String name;
    public String spell;
    public String mean;
    public String mean2;
    public String image;
    public String answer1;
    public String answer2;
    public String answer3;
    public String answer4;
    public String answer5;
    public String answer6;
    public String answer7;
    public String answer8;
    public String answer9;
    public String answer10;
    public String yourAnswer;
    public boolean favourite;

    /**
     * Hands one word of the pool, drawn at random, to the listener before returning.
     */
    public void getRandomAnswer(List<Topic> pool, WordListener listener) {
        listener.returnTopic(pool.get(new Random().nextInt(pool.size())));
    }

    public interface WordListener {
        void returnTopic(Topic topic);
    }
}
