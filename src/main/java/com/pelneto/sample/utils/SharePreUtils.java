/*
 * Stores app settings and progress values as key-value pairs in one private SharedPreferences
 * file, and exposes each value through a static save/set method paired with a get/is method. Every
 * method opens the file named by SHARE_NAME through the Context it is given, so all methods share
 * one key namespace. A value written by a setter is read back only by a getter that uses the same
 * key constant. Each writer puts one entry on an Editor and persists it with apply, which returns
 * at once, or with commit, which writes on the calling thread. Readers return a fixed fallback
 * until their key has been written, and nothing is cached here, so the only ordering rule is to
 * write before expecting a non-default read.
 */
package com.pelneto.sample.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.pelneto.sample.R;

/**
 * Holds only static members and no state of its own. Every method needs a non-null Context,
 * because each one starts by calling getSharedPreferences on it; a null Context throws
 * NullPointerException everywhere except isSoundVoca, which catches it.
 */
public class SharePreUtils {

    /**
     * Name of the preferences file used by every accessor. Android hands back the same preferences
     * instance for a given name within a process. Changing this literal points every method at a
     * new, empty file, so all getters return their defaults until values are saved again.
     */
    private static String SHARE_NAME = "SpeakingEnglish";

    /**
     * The key literals, not the field names, are what end up in the file. A field can be renamed
     * freely, but editing its literal strands whatever was saved under the old text. Keys are
     * case-sensitive, so for example "STATUS" and "status" would be two separate entries.
     */
    private static String SHOW_INFORM_ADD_WORD_DIALOG = "show_inform_add_word_dialog";

    private static String SHOW_INFORM_DIALOG = "show_inform_dialog";

    /**
     * The stored text is the literal "setSoundAnswerVoca", which setSoundAnswerVoca and
     * isSoundAnswerVoca both read and write.
     */
    private static String SET_SOUND_ANSER_VOCA = "setSoundAnswerVoca";

    private static String KIND_OF_LEARN = "kind_of_learn";

    private static String VIBRATE = "vibrate";

    /**
     * Holds the boolean written by saveCheckStatusAudio and read by getCheckStatusAudio.
     */
    private static String STATUS = "STATUS";

    private static String LAST_POSITION = "last_position";
    private static String CURRENT_PAGE = "current_page";
    private static String CURRENT_POSITION = "current_position";
    private static String RATING = "rating";

    private static String CURRENT_POSITION_TAB = "current_position_tab";

    /**
     * These tab keys back methods whose names differ from the keys. _1 holds the quote info
     * number, _2 the total topic count, _3 the animation type, _4 the background info number, _5
     * the notification id and _6 the background quote id.
     */
    private static String CURRENT_POSITION_TAB_1 = "current_position_tab_1";
    private static String CURRENT_POSITION_TAB_2 = "current_position_tab_2";
    private static String CURRENT_POSITION_TAB_3 = "current_position_tab_3";
    private static String CURRENT_POSITION_TAB_4 = "current_position_tab_4";
    private static String CURRENT_POSITION_TAB_5 = "current_position_tab_5";
    private static String CURRENT_POSITION_TAB_6 = "current_position_tab_6";

    private static String NOTI_INDEX = "noti_index";
    private static String IS_SHOW_ALL = "is_show_all";
    private static String IS_SOUND = "is_sound";
    private static String FONT_SIZE = "font_size";
    private static String FONT_SIZE_SHARE = "font_size_share";
    /**
     * Holds the flag written by setSubscribe and read by isSubscribe; no other method here uses
     * this key.
     */
    private static String SOUND_ANSWER = "sound_answer";


    private static String SHOW_WORD_RANDOM = "show_word_random";
    private static String WORD_BY_HEART = "word_by_heart";
    private static String TIME_DELAY_OPTION = "time_delay_option";
    private static String TIME_DELAY = "time_delay";
    private static String TIME_START = "time_start";
    private static String TIME_END = "time_end";
    /**
     * Holds the boolean from setSoundVoca. A key keeps the type it was last written with, so
     * reading it with getInt would throw ClassCastException.
     */
    private static String POS = "POS";
    private static String SOUND_NAME = "sound_name";
    private static String SHOW_NOTIFICATION = "show_notification";
    private static String TYPE_NOTIFICATION = "type_notification";
    private static String NOTIFICATION_VOCABULARY_ID = "NOTIFICATION_VOCABULARY_ID";
    private static String SAVE_TOTAL_LESSON = "SAVE_TOTAL_LESSON";
    private static String CURRENT_PAGE_LESSON = "CURRENT_PAGE_LESSON";
    private static String SAVE_TIME_RING_TONE = "time_ring_tone";
    /**
     * Only saveVersionCode and getVersionCode use this key, and they store an int under it.
     */
    private static String TIME_SHOW_QUOTE= "time_show_quote";
    private static String SAVE_SOUND_NAME = "save_sound_name";

    /**
     * Stores the int from saveIndexRingTone, which is unrelated to the string kept under
     * SAVE_SOUND_NAME.
     */
    private static String SOUND = "sound";
    /**
     * Despite its text, this key stores an int: the id passed to saveIdMusicQuote.
     */
    private static String SOUND_URI = "sound_uri";

    private static String SET_BACKGROUND = "set_background";
    private static String SET_BACKGROUND_RANDOM = "set_background_random";
    private static String SET_BACKGROUND_SHOW_ALL = "set_Background_show_all";



    /**
     * Stores URI text from saveUriSound as a plain string; it is not parsed into a Uri here.
     */
    private static String SAVE_URI_SOUND  = "saveUriSound";

    private static String SHOW_QUOTE = "show_quote";
    private static String ID_NOTIFICATION_QUOTE = "ID_NOTIFICATION_QUOTE";


    private static String INDEX_NOTIFICATION = "index_notification";
    private static String SHOW_NOTIFICATION_QUOTE = "SHOW_NOTIFICATION_QUOTE";

    private static String TYPE_NOTIFICATION_QUOTE = "TYPE_NOTIFICATION_QUOTE";
    private static String SHOW_WORD_RANDOM_QUOTE = "SHOW_WORD_RANDOM_QUOTE";
    /**
     * Holds the string from saveJobThread. Its fallback comes from the same string resource that
     * getNameSoundQuote uses as its fallback.
     */
    private static String JobThread = "JobThread";

    private static String SIZE_FONT = "SIZE_FONT_LESSON";

    private static String POSITION_CATEGORY =  "POSITION_CATEGORY";

    private static String GIVE_MAIL = "give_mail";

    private static String AUTO_PLAY = "auto_play";

    /**
     * apply updates the in-memory map at once, so isGiveMail in this process sees the new value
     * immediately. The disk write runs in the background, so if the process is killed first the
     * value can be lost.
     */
    public static void setGiveMail(Context context, boolean value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(GIVE_MAIL, value);
        editor.apply();
    }

    /**
     * Returns false until setGiveMail has stored a value.
     */
    public static boolean isGiveMail(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(GIVE_MAIL, false);
    }

    /**
     * Any int is stored as given, including negative values; nothing checks it against a category
     * list.
     */
    public static void savePositionCategory(Context context, int value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt(POSITION_CATEGORY, value);
        editor.apply();
    }

    /**
     * Falls back to 0, so a caller cannot tell a saved 0 from a value that was never saved.
     */
    public static int getPositionCategory(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(POSITION_CATEGORY, 0);
    }

    /**
     * Uses commit rather than apply. The write reaches disk before this method returns, which
     * blocks the calling thread, and the boolean success result is ignored.
     */
    public static void setAutoPlay(Context context, boolean value){
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(AUTO_PLAY, value);
        editor.commit();
    }

    /**
     * Reads the same key that setAutoPlay commits to; returns false when nothing has been saved.
     */
    public static boolean isAutoPlay(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(AUTO_PLAY, false);
    }



    /**
     * Stored under the literal "SIZE_FONT_LESSON", which is separate from FONT_SIZE and
     * FONT_SIZE_SHARE, so the three sizes change independently.
     */
    public static void saveSizeFont(Context context, int size_font){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt(SIZE_FONT, size_font);
        editor.apply();
    }

    /**
     * Falls back to 16. On a fresh install, for example, this returns 16 while getFontSize returns
     * 3 and getFontSizeShare returns 10.
     */
    public static int getSizeFont(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SIZE_FONT, 16);
    }

    /**
     * Passing null to putString removes the key, after which getJobThread returns its resource
     * fallback again.
     */
    public static void saveJobThread(Context context, String s){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(JobThread, s);
        editor.apply();
    }

    /**
     * The fallback is looked up through context.getString on every call, so it follows the current
     * locale at read time and is never written to the file.
     */
    public static String getJobThread(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(JobThread, context.getString(R.string.str_choose_ring_tone));
    }

    /**
     * This boolean is kept apart from the one set by setTypeNotificationVoca; changing one does
     * not affect the other.
     */
    public static void setTypeNotificationQuote(Context context, boolean value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(TYPE_NOTIFICATION_QUOTE, value);
        editor.apply();
    }

    /**
     * Returns false until setTypeNotificationQuote has run.
     */
    public static boolean getTypeNotificationQuote(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(TYPE_NOTIFICATION_QUOTE, false);
    }

    /**
     * Reads SHOW_WORD_RANDOM_QUOTE, which is a different entry from the SHOW_WORD_RANDOM flag used
     * by isShowWordRandomVoca.
     */
    public static boolean isShowWordRandomQuote(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOW_WORD_RANDOM_QUOTE, false);
    }

    public static void setShowWordRandomQuote(Context context, boolean value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_WORD_RANDOM_QUOTE, value);
        editor.apply();
    }

    /**
     * Stores any int id under ID_NOTIFICATION_QUOTE, overwriting the previous one.
     */
    public static void saveIdNotificationQuote(Context context, int id){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt(ID_NOTIFICATION_QUOTE, id);
        editor.apply();
    }

    /**
     * Falls back to 0, so a saved id of 0 and a missing id look the same.
     */
    public static int getIdNotificationQuote(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(ID_NOTIFICATION_QUOTE, 0);
    }

    /**
     * Writes "SHOW_NOTIFICATION_QUOTE", which is separate from the "show_quote" flag used by
     * setNotificationQuote, so the two flags can disagree.
     */
    public static void setShowNotificationQuote(Context context, boolean isShow){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_NOTIFICATION_QUOTE, isShow);
        editor.apply();
    }

    public static boolean isShowNotificationQuote(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOW_NOTIFICATION_QUOTE, false);
    }

    /**
     * Stores under NOTIFICATION_VOCABULARY_ID; the quote id is kept under its own key by
     * saveIdNotificationQuote.
     */
    public static void saveIdNotificationVocabulary(Context context, int id){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt(NOTIFICATION_VOCABULARY_ID, id);
        editor.apply();
    }

    /**
     * Falls back to 0 until saveIdNotificationVocabulary has stored an id.
     */
    public static int getIdNotificationVocabulary(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(NOTIFICATION_VOCABULARY_ID, 0);
    }

    /**
     * Kept under CURRENT_PAGE_LESSON, which is separate from the CURRENT_PAGE entry used by
     * saveCurrentPage.
     */
    public static void saveCurrentPageLesson(Context context, int currentPage){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_PAGE_LESSON, currentPage);
        editor.apply();
    }

    /**
     * Falls back to 1 rather than 0. On a fresh install, for example, this returns 1 while
     * getCurrentPosition returns 0.
     */
    public static int getCurrentPageLesson(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(CURRENT_PAGE_LESSON, 1);
    }

    /**
     * Stores the int as given; nothing checks it against getCurrentPageLesson.
     */
    public static void saveTotalLesson(Context context, int total){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt(SAVE_TOTAL_LESSON, total);
        editor.apply();
    }

    /**
     * Falls back to 0 until saveTotalLesson has run.
     */
    public static int getTotalLesson(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SAVE_TOTAL_LESSON, 0);
    }


    /**
     * Writes the int under the TIME_SHOW_QUOTE key, so any other read of that key with getInt sees
     * the same number.
     */
    public static void saveVersionCode(Context context, int version){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt(TIME_SHOW_QUOTE, version);
        editor.apply();
    }

    /**
     * Falls back to -1, so on first run a comparison with any saved code of 0 or more reports a
     * difference.
     */
    public static int getVersionCode(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(TIME_SHOW_QUOTE, -1);
    }

    /**
     * Stores the text as given without checking its format.
     */
    public static void setTimeRingTone(Context context, String time){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(SAVE_TIME_RING_TONE, time);
        editor.apply();
    }

    /**
     * Returns the stored text unchanged. Splitting the fallback "6:0" on ':' gives "6" and "0",
     * which are unpadded, whereas getTimeStartVoca's "08:00" gives "08" and "00".
     */
    public static String getTimeRingToneQuote(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SAVE_TIME_RING_TONE, "6:0");
    }

    /**
     * The getter that reads this key back is getNameSoundQuote; the two names differ but both use
     * SAVE_SOUND_NAME.
     */
    public static void saveNameSound(Context context, String name_sound){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(SAVE_SOUND_NAME, name_sound);
        editor.apply();
    }

    /**
     * The fallback is looked up from R.string.str_choose_ring_tone on every call, so it is never
     * stored.
     */
    public static String getNameSoundQuote(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SAVE_SOUND_NAME, context.getString(R.string.str_choose_ring_tone));
    }

    /**
     * Stores the index under the "sound" key; no range is checked.
     */
    public static void saveIndexRingTone(Context context, int index){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt(SOUND, index);
        editor.apply();
    }

    /**
     * Falls back to 0 until saveIndexRingTone has run.
     */
    public static int getIndexRingTone(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SOUND, 0);
    }


    /**
     * Writes the "show_quote" flag, which isNotificationQuote reads back.
     */
    public static void setNotificationQuote(Context context, boolean isShwo){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_QUOTE, isShwo);
        editor.apply();
    }

    /**
     * Returns false until setNotificationQuote has stored a value.
     */
    public static boolean isNotificationQuote(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOW_QUOTE, false);
    }


    /**
     * Stores the URI text as given; a null value removes the key, so getUriSound returns its
     * fallback again.
     */
    public static void saveUriSound(Context context, String uri){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(SAVE_URI_SOUND, uri);
        editor.apply();
    }

    public static String getUriSound(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SAVE_URI_SOUND, "content://media/internal/audio/media/" + String.valueOf(10));
    }

    /**
     * The flag is stored under the POS key.
     */
    public static void setSoundVoca(Context context, boolean sound){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(POS, sound);
        editor.apply();
    }

    /**
     * The catch turns any failure into false. A null context (NullPointerException) or a POS entry
     * of another type (ClassCastException) both read as sound off.
     */
    public static boolean isSoundVoca(Context context){
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(POS, false);
        }catch (Exception ex){
            return false;
        }
    }


    /**
     * Stores the string under SOUND_NAME whatever its content; the parameter name suggests a path,
     * but no path handling is done here.
     */
    public static void saveNameMusicQuote(Context context, String path){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(SOUND_NAME, path);
        editor.apply();
    }

    /**
     * The fallback is looked up from R.string.music_1 on every call.
     */
    public static String getNameMusicQuote(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SOUND_NAME, context.getString(R.string.music_1));
    }

    /**
     * Stores an int id under the "sound_uri" key.
     */
    public static void saveIdMusicQuote(Context context, int id){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt(SOUND_URI, id);
        editor.apply();
    }

    /**
     * Falls back to 0 until saveIdMusicQuote has run.
     */
    public static int getIdMusicQuote(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SOUND_URI, 0);
    }

    /**
     * Stored under CURRENT_POSITION_TAB_5; getIdNotification is the only reader of that key here.
     */
    public static void saveIdNotification(Context context, int id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(CURRENT_POSITION_TAB_5, id);
        editor.apply();
    }

    /**
     * Falls back to 0 until saveIdNotification has run.
     */
    public static int getIdNotification(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(CURRENT_POSITION_TAB_5, 0);
    }

    /**
     * Stored under CURRENT_POSITION_TAB_6, with the id overwritten on each call.
     */
    public static void saveIdSetBackgroundQuote(Context context, int id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(CURRENT_POSITION_TAB_6, id);
        editor.apply();
    }

    public static int getIdSetBackgroundQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(CURRENT_POSITION_TAB_6, 0);
    }

    /**
     * Stored under CURRENT_POSITION_TAB_4.
     */
    public static void saveNumberInfoBackGroundQuote(Context context, int number) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(CURRENT_POSITION_TAB_4, number);
        editor.apply();
    }

    public static int getNumberInfoBackgroundQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(CURRENT_POSITION_TAB_4, 0);
    }

    /**
     * Writes SET_BACKGROUND, whatever the parameter name suggests.
     */
    public static void saveSetBackgroundQuote(Context context, boolean isRandom) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SET_BACKGROUND, isRandom);
        editor.apply();
    }

    /**
     * Returns false until saveSetBackgroundQuote has run.
     */
    public static boolean getSetBackgroundQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SET_BACKGROUND, false);
    }

    //set background all quote
    public static void saveBackgroundShowAllQuote(Context context, boolean isRandom) {
        // The literal key "set_Background_show_all" has a capital B and must match exactly on
        // read.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SET_BACKGROUND_SHOW_ALL, isRandom);
        editor.apply();
    }

    /**
     * Returns false until saveBackgroundShowAllQuote has run.
     */
    public static boolean getBackgroundShowAllQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SET_BACKGROUND_SHOW_ALL, false);
    }

    //set background random
    public static void saveBackgroundRandomQuote(Context context, boolean isRandom) {
        // SET_BACKGROUND, SET_BACKGROUND_RANDOM and SET_BACKGROUND_SHOW_ALL are independent
        // entries, and nothing here keeps them mutually exclusive; all three can be true at once.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SET_BACKGROUND_RANDOM, isRandom);
        editor.apply();
    }

    /**
     * Returns false until saveBackgroundRandomQuote has run.
     */
    public static boolean getBackgroundRandomQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SET_BACKGROUND_RANDOM, false);
    }


    //save animation type
    public static void saveAnimationType(Context context, int number_animation) {
        // Stored under CURRENT_POSITION_TAB_3; any int is kept.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(CURRENT_POSITION_TAB_3, number_animation);
        editor.apply();
    }

    /**
     * Falls back to 0, the same value a caller gets when 0 was saved.
     */
    public static int getAnimationType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(CURRENT_POSITION_TAB_3, 0);
    }

    //save current total topic
    public static void saveTotalTopic(Context context, int total_topic) {
        // Stored under CURRENT_POSITION_TAB_2.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(CURRENT_POSITION_TAB_2, total_topic);
        editor.apply();
    }

    /**
     * Falls back to 0 until saveTotalTopic has run.
     */
    public static int getTotalTopic(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(CURRENT_POSITION_TAB_2, 0);
    }

    /**
     * Kept apart from CURRENT_PAGE_LESSON, so saving here does not change getCurrentPageLesson.
     */
    public static void saveCurrentPage(Context context, int currentPage) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(CURRENT_PAGE, currentPage);
        editor.apply();
    }

    /**
     * Falls back to 1, matching getCurrentPageLesson's fallback.
     */
    public static int getCurrentPage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(CURRENT_PAGE, 1);
    }

    /**
     * Overwrites CURRENT_POSITION, which is separate from LAST_POSITION and from the tab position
     * keys.
     */
    public static void saveCurrentPosition(Context context, int currentPosition) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(CURRENT_POSITION, currentPosition);
        editor.apply();
    }

    /**
     * Falls back to 0 until saveCurrentPosition has run.
     */
    public static int getCurrentPosition(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(CURRENT_POSITION, 0);
    }

    /**
     * Stores the int as given under LAST_POSITION.
     */
    public static void saveLastPosition(Context context, int lastPosition) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(LAST_POSITION, lastPosition);
        editor.apply();
    }

    /**
     * Falls back to 0, so a fresh install reports the same value as getCurrentPosition.
     */
    public static int getLastPosition(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(LAST_POSITION, 0);
    }

    /**
     * Stores the flag under STATUS.
     */
    public static void saveCheckStatusAudio(Context context, boolean state) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(STATUS, state);
        editor.apply();
    }
    /**
     * Returns false until saveCheckStatusAudio has run.
     */
    public static boolean getCheckStatusAudio(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(STATUS, false);
    }


    //save status of rating
    public static void saveCheckRating(Context context, boolean state) {
        // Overwrites the "rating" flag on every call.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(RATING, state);
        editor.apply();
    }

    /**
     * Returns false until saveCheckRating has run.
     */
    public static boolean getCheckRating(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(RATING, false);
    }

    /**
     * Uses "noti_index", which is a different entry from the "index_notification" key used by
     * saveIndexNotificationQuote.
     */
    public static void saveNotificationIndex(Context context, int index) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(NOTI_INDEX, index);
        editor.apply();
    }

    /**
     * Falls back to 0 until saveNotificationIndex has run.
     */
    public static int getNotificationIndex(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(NOTI_INDEX, 0);
    }

    //status of show all quote
    public static void saveShowAllQuote(Context context, boolean isShow) {
        // Stores the flag under IS_SHOW_ALL.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_SHOW_ALL, isShow);
        editor.apply();
    }

    /**
     * Returns false until saveShowAllQuote has run.
     */
    public static boolean getShowAllQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_SHOW_ALL, false);
    }

    //status of sound quote
    public static void saveSoundQuote(Context context, boolean isShow) {
        // Stores the flag under IS_SOUND.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_SOUND, isShow);
        editor.apply();
    }

    /**
     * One of the few readers here that fall back to true, along with isSubscribe and
     * isSoundAnswerVoca, so sound counts as on until it is explicitly saved as false.
     */
    public static boolean getSoundQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_SOUND, true);
    }

    //font size of quote
    public static void saveFontSize(Context context, int font_size) {
        // Stores under FONT_SIZE as given; nothing checks it against a size range.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(FONT_SIZE, font_size);
        editor.apply();
    }

    /**
     * Falls back to 3, which is much smaller than getSizeFont's 16 because the two values are
     * stored under separate keys.
     */
    public static int getFontSize(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(FONT_SIZE, 3);
    }

    //font size of Share
    public static void saveFontSizeShare(Context context, int font_size_share) {
        // Stored independently of FONT_SIZE.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(FONT_SIZE_SHARE, font_size_share);
        editor.apply();
    }

    /**
     * Falls back to 10 until saveFontSizeShare has run.
     */
    public static int getFontSizeShare(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(FONT_SIZE_SHARE, 10);
    }

    //state of notification
    public static void saveIndexNotificationQuote(Context context, int index) {
        // Overwrites the "index_notification" entry.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(INDEX_NOTIFICATION, index);
        editor.apply();
    }

    /**
     * Falls back to 0 until saveIndexNotificationQuote has run.
     */
    public static int getIndexNotificationQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(INDEX_NOTIFICATION, 0);
    }

    //for voca
    public static boolean isShowWordRandomVoca(Context context){
        // Returns false until setShowWordRandomVoca has run.
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOW_WORD_RANDOM, false);
    }

    /**
     * Writes SHOW_WORD_RANDOM, leaving the quote flag SHOW_WORD_RANDOM_QUOTE unchanged.
     */
    public static void setShowWordRandomVoca(Context context, boolean value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_WORD_RANDOM, value);
        editor.apply();
    }

    /**
     * Returns false until setWordByHeartVoca has run.
     */
    public static boolean isWordByHeartVoca(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(WORD_BY_HEART, false);
    }

    /**
     * Stores the flag under WORD_BY_HEART.
     */
    public static void setWordByHeartVoca(Context context, boolean value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(WORD_BY_HEART, value);
        editor.apply();
    }

    /**
     * This boolean is separate from the delay text kept under TIME_DELAY, so the option and the
     * value can be saved in either order.
     */
    public static boolean isTimeDelayOptionVoca(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(TIME_DELAY_OPTION, false);
    }

    /**
     * Stores the flag under TIME_DELAY_OPTION.
     */
    public static void setTimeDelayOptionVoca(Context context, boolean value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(TIME_DELAY_OPTION, value);
        editor.apply();
    }

    /**
     * Stores the delay as text without parsing it, so a malformed string is saved as given.
     */
    public static void saveTimeDelayVoca(Context context, String time_delay){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(TIME_DELAY, time_delay);
        editor.apply();
    }

    /**
     * Falls back to "00:30" until saveTimeDelayVoca has run.
     */
    public static String getTimeDelayVoca(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(TIME_DELAY, "00:30");
    }

    /**
     * Writes SHOW_NOTIFICATION, which is independent of the quote flags.
     */
    public static void setShowNotificationVoca(Context context, boolean value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_NOTIFICATION, value);
        editor.apply();
    }

    /**
     * Returns false until setShowNotificationVoca has run.
     */
    public static boolean isShowNotificationVoca(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOW_NOTIFICATION, false);
    }

    /**
     * Stores the flag under TYPE_NOTIFICATION.
     */
    public static void setTypeNotificationVoca(Context context, boolean value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(TYPE_NOTIFICATION, value);
        editor.apply();
    }

    /**
     * Returns false until setTypeNotificationVoca has run.
     */
    public static boolean getTypeNotificationVoca(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(TYPE_NOTIFICATION, false);
    }

    /**
     * Stores the start time as text without checking it against the end time.
     */
    public static void saveTimeStartVoca(Context context, String str){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(TIME_START, str);
        editor.apply();
    }
    /**
     * Falls back to "08:00" until saveTimeStartVoca has run.
     */
    public static String getTimeStartVoca(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(TIME_START, "08:00");
    }

    /**
     * Nothing keeps the end after the start. For example, saving "07:00" here while the start is
     * "08:00" stores both values as given.
     */
    public static void saveTimeEndVoca(Context context, String str){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(TIME_END, str);
        editor.apply();
    }
    /**
     * Falls back to "20:00", so the default window runs from 08:00 to 20:00.
     */
    public static String getTimeEndVoca(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(TIME_END, "20:00");
    }

    /**
     * Stores the flag under the "sound_answer" key.
     */
    public static void setSubscribe(Context context, boolean state){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SOUND_ANSWER, state);
        editor.apply();
    }

    /**
     * Falls back to true, so the state reads as subscribed until setSubscribe(false) has been
     * stored.
     */
    public static boolean isSubscribe(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SOUND_ANSWER, true);
    }

    /**
     * Stored under CURRENT_POSITION_TAB_1.
     */
    public static void saveNumberInfoQuote(Context context, int number_info) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(CURRENT_POSITION_TAB_1, number_info);
        editor.apply();
    }

    /**
     * Falls back to 1 rather than 0, unlike the other tab-keyed getters.
     */
    public static int getNumberInfoQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(CURRENT_POSITION_TAB_1, 1);
    }

    /**
     * Returns false until setVibrate has run.
     */
    public static boolean isVibrate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(VIBRATE, false);
    }

    /**
     * Uses apply, so the new value is visible to isVibrate at once while the disk write happens
     * later.
     */
    public static void setVibrate(Context context, boolean vibrate) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(VIBRATE, vibrate);
        editor.apply();
    }

    /**
     * Returns false until setShowInformAddWordDialog has run.
     */
    public static boolean isShowInformAddWordDialog(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(SHOW_INFORM_ADD_WORD_DIALOG, false);
    }

    /**
     * commit blocks until the value is on disk, and its success result is ignored.
     */
    public static void setShowInformAddWordDialog(Context context, boolean isShowInformAddWordDialog) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SHOW_INFORM_ADD_WORD_DIALOG, isShowInformAddWordDialog);
        editor.commit();
    }

    /**
     * Returns false until setShowInformDialog has run.
     */
    public static boolean isShowInformDialog(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(SHOW_INFORM_DIALOG, false);
    }

    /**
     * Also uses commit, so the flag is written before this method returns.
     */
    public static void setShowInformDialog(Context context, boolean isShowInformDialog) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SHOW_INFORM_DIALOG, isShowInformDialog);
        editor.commit();
    }

    /**
     * commit writes on the calling thread; calling it from the main thread delays that thread
     * until the write finishes.
     */
    public static void setSoundAnswerVoca(Context context, boolean sound) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SET_SOUND_ANSER_VOCA, sound);
        editor.commit();
    }

    /**
     * Falls back to true, so answer sound counts as on until it is saved as false.
     */
    public static boolean isSoundAnswerVoca(Context context) {
        return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getBoolean(SET_SOUND_ANSER_VOCA, true);
    }

    /**
     * Stores under "current_position_tab", which is separate from the numbered tab keys, and
     * commits synchronously.
     */
    public static void saveCurentTabPosition(Context context, int pos) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(CURRENT_POSITION_TAB, pos);
        editor.commit();
    }

    /**
     * Falls back to 0 until saveCurentTabPosition has run.
     */
    public static int getCurentTabPosition(Context context) {
        return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getInt(CURRENT_POSITION_TAB, 0);
    }

    /**
     * Falls back to 0, which cannot be told apart from a saved 0.
     */
    public static int getKindOfLearn(Context context) {
        return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getInt(KIND_OF_LEARN, 0);
    }

    /**
     * Commits the int synchronously under KIND_OF_LEARN.
     */
    public static void saveKindOfLearn(Context context, int kind) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KIND_OF_LEARN, kind);
        editor.commit();
    }
}
