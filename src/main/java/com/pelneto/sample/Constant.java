/*
 * Holds app-wide constants: permission result codes, the web service address, namespace and
 * operation names, view-mode and menu option codes, activity and permission request and result
 * codes, string keys, and storage folder paths. Codes are only distinct within their own group.
 * For example, VIEW and OPTION_SAVE are both 3, and SEARCH, OPTION_GET_TEXT and FAVOURITE are all
 * 6, so a bare int must be read together with its group. Many fields are not final, so any code
 * can reassign them at runtime.
 */
package com.pelneto.sample;

import android.os.Environment;

public class Constant {
    /**
     * Three distinct permission states: 0 granted, 1 denied, and 2 blocked or never asked.
     */
    public static final int DENIED = 1;
    public static final int GRANTED = 0;
    public static final int BLOCKED_OR_NEVER_ASKED = 2;

    public static final String COMICS = "comics";
    public static final String COMIC_CHAPTERS = "comicChapters";
    public static final String COMIC_VIEW = "comicView";
    public static final String YONG_CHENG = "LESSONAPP";
    public static final String SERVER_URL = "http://lessons-service.example/webservice.asmx?WSDL";
    public static final String NEWS = "news_Afrikaans";

    public static final String NAMESPACE = "http://tempuri.org/";
    /**
     * Go by the values here: several names say English, but the values name Afrikaans lesson
     * operations.
     */
    public static final String GET_COUNT_ENGLISH_LESSON = "getCountLessonAfrikaan";
    public static final String GET_NEW_ENGLISH_LESSON = "getNewLessonAfrikaan";
    public static final String GET_SHUFFLE_ENGLISH_LESSON = "getShuffleLessonAfrikaan";
    public static final String GET_ENGLISH_LESSON_WITH_PAGE = "getLessonAfrikaanWithPage";
    public static final String GET_SEARCH_ENGLISH_LESSON = "searchLessonAfrikaan";

    /**
     * These topic operation values, unlike the lesson ones above, name English operations.
     */
    public static final String GET_COUNT_TOPIC = "getCountTopicEnglish";
    public static final String GET_NEW_TOPIC = "getNewTopicEnglish";
    public static final String GET_TOPIC_ALL = "getTopicEnglishes";
    public static final String GET_SHUFFLE_TOPIC = "getShuffleTopicEnglish";
    public static final String GET_TOPIC_WITH_INDEX = "getTopicEnglishWithIndex";
    public static final String GET_TOPIC_RANDOM = "getTopicEnglishRandom";
    public static final String INSERT_MAIL_USER = "insertUserEmail";
    public static final String INSERT_REG_ID_ENGLISH = "insertRegIDEnglish";
    public static final String GET_TOPIC_WITH_PAGE = "getTopicEnglishesWithPage";
    public static final String GET_TOPIC_WITH_PAGE_AND_TYPE = "getTopicEnglishsWithPageAndType";


    public static final String UPDATE_TOPIC = "updateTopic";

    /**
     * View-mode codes; the value 2 is skipped.
     */
    public static final int SHOW_ALL = 0;
    public static final int UPDATE = 1;
    public static final int VIEW = 3;
    public static final int RANDOM = 4;
    public static final int SAVE = 5;
    public static final int SEARCH = 6;

    /**
     * Option codes start at 3 and overlap the view-mode values above.
     */
    public static final int OPTION_SAVE = 3;
    public static final int OPTION_SEND_EMAIL = 4;
    public static final int OPTION_SHARE_FACE = 5;
    public static final int OPTION_GET_TEXT = 6;
    public static final int REQUEST_CODE_RING_TONE = 5334;
    public static final int REQUEST_EXTERNAL_STORAGE = 1;


    /**
     * FOlDER_PATH and FOLDER_LESSON_NAME are built from this field once, when the class
     * initializes. If FOLDER_NAME is reassigned later, they still hold the old name.
     */
    public static String FOLDER_NAME = "QUOTES";
    public static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Reads the external storage root at class load and appends "/QUOTES", giving an absolute
     * path. FOLDER_LESSON_NAME below has no root and comes out relative: "QUOTES/LESSON".
     */
    public static String FOlDER_PATH = Environment.getExternalStorageDirectory() + "/" + Constant.FOLDER_NAME;
    public static String FOLDER_LESSON = "LESSON";
    public static String FOLDER_LESSON_NAME = FOLDER_NAME + "/" + FOLDER_LESSON;
    public static String FOLDER_IMAGE = "IMAGE";

    public static String TOPIC = "topic";
    public static String COMIC_ID = "comic_id";
    public static String NEW_WORD_TOPIC_ID = "new_word_topic_id";
    public static String NEW_WORD_TEXT_MSG = "new_word_text_msg";
    public static int HISTORY = 1;
    public static String SHARE = "share";
    public static String PLAY = "play";
    public static String PAUSE = "pause";
    public static int URI_NOT_EXIST = 100000;
    public static String ALARM_ID = "alarm_id";
    public static String WORD = "word";
    public static String POSITION = "position";
    public static String LINK = "link";
    public static String CATEGORY = "category";
    public static String GROUP_NAME = "group_name";
    public static String TOPIC_ID = "topic_id";
    public static String MULTIPLE_CHOICE = "multiple_choice";
    public static String LEARN_TYPE = "learn_type";
    public static int LEARN_CATEGORY = 0;
    public static int LEARN_CATEGORY_LIST = 1;
    public static int LEARN_WORD_BY_HEART = 2;

    /**
     * A request code of 77 paired with a result code of 11 for the edit-group screen.
     */
    public static int EDIT_GROUP_ACTIVITY_REQUEST_CODE = 77;
    public static int EDIT_GROUP_ACTIVITY_RESULT_CODE = 11;

    public static String START_SCHEDULE = "start_schedule";
    public static String END_SCHEDULE = "end_schedule";
    public static String TIME_SCHEDULE = "time_schedule";
    public static String SCHEDULE = "schedule";

    public static String LESSON_NAME_TEMP = "temp.html";

    public static String FANPAGE_URL = "https://www.facebook.com/sample.fanpage/";
    /**
     * The result code is 323 and the request code is 123; they are separate values.
     */
    public static final int RESULT_CODE_NOTIFICATION = 323;
    public static final int REQUEST_CODE_NOTIFICATION = 123;
    public static final int RESULT_CODE_FROM_DEVICE = 76;
    /**
     * Both links end in "id=", so a file id must be appended. The view link uses http and the
     * download link uses https.
     */
    public static String LINK_VIEW = "http://drive.google.com/uc?export=view&id=";
    public static String LINK_DOWN = "https://drive.google.com/uc?export=download&id=";
    public static final int FAVOURITE = 6;
    public static final String COMIC_FROM_NOTIFICATION = "comic_from_notifi";
    public static final String VOCABULARY_FROM_QUOTE = "vocabulary_from_quote";
    public static final int REQUEST_DRAW_PERMISSION = 3344;
}
