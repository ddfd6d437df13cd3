/*
 * Static SQLite helpers over the shared database handle in Application, covering a cached user
 * row, favourite post ids, quotes, topics, categories and saved lessons. Each method runs its
 * query or write at once on the caller's thread and closes any cursor it opens before it returns.
 * The only shared state is the static user field, which getUser fills on first success and
 * clearUser resets. Quotes carry a show flag: QuoteOfDay picks a random row with show = 0 and
 * updateQuote sets the flag, so marking each picked quote cycles through the table before any
 * quote repeats.
 */
package com.pelneto.sample.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.pelneto.sample.Application;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.model.User;

import java.util.ArrayList;
import java.util.Random;

public class DatabaseHelper {

    /**
     * Process-wide cache of the first User row. It stays null until getUser finds a row and is
     * reset by clearUser; saveUser does not refresh it.
     */
    public static User user;
    /* ----------------------           User           ---------------------------*/
    public static User getUser(){
        // Queries only while the cache is empty. With an empty table the cache stays null and
        // every call queries again; once it is set, later table changes are not seen until
        // clearUser.
        if(user == null) {
            Cursor cursor = null;
            String sql = "select * from User";
            cursor = Application.database.rawQuery(sql,null);
            // Only the first row is read; any further rows are ignored.
            if(cursor.moveToFirst()){
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String fristName = cursor.getString(cursor.getColumnIndex("frist_name"));
                String lastName = cursor.getString(cursor.getColumnIndex("last_name"));
                String email = cursor.getString(cursor.getColumnIndex("email"));
                String gender = cursor.getString(cursor.getColumnIndex("gender"));
                user = new User(id,fristName,lastName,email,gender);
            }
            cursor.close();
            return user;
        }else{
            return user;
        }

    }

    /**
     * Same read as getUser, but it always queries and never touches the cached field, so it
     * reflects the table as it is now; returns null when the table has no row.
     */
    public static User getUserFromLocal(){
        User user =null;
        Cursor cursor = null;
        String sql = "select * from user";
        cursor = Application.database.rawQuery(sql,null);
        if(cursor.moveToNext()){
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String fristName = cursor.getString(cursor.getColumnIndex("frist_name"));
            String lastName = cursor.getString(cursor.getColumnIndex("last_name"));
            String email = cursor.getString(cursor.getColumnIndex("email"));
            String gender = cursor.getString(cursor.getColumnIndex("gender"));
            user = new User(id,fristName,lastName,email,gender);
        }
        cursor.close();
        return user;
    }

    /**
     * Inserts a new row and leaves the cached user as it was, so an earlier getUser result keeps
     * being returned until clearUser.
     */
    public static void saveUser(User user){
        ContentValues values = new ContentValues();
        values.put("id",user.id);
        values.put("frist_name",user.first_name);
        values.put("last_name",user.last_name);
        values.put("email",user.email);
        values.put("gender",user.gender);
        Application.database.insert("User",null,values);
    }
    /**
     * Deletes every User row and drops the cache, so the next getUser reads the table again.
     */
    public static void clearUser(){
        Application.database.delete("User",null,null);
        user = null;
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails.
     */
    public static long saveFavourite(String id_post){
        ContentValues  values = new ContentValues();
        values.put("id_post",id_post);
        return Application.database.insert("Favourite",null,values);
    }

    /**
     * True when at least one Favourite row has this id_post; duplicate rows still give true.
     */
    public static boolean isFavourite(String id_post){
        String sql = "select * from Favourite where id_post = ?";
        Cursor cursor = Application.database.rawQuery(sql,new String[]{String.valueOf(id_post)});
        boolean isFavourite = cursor.moveToNext();
        cursor.close();
        return isFavourite;
    }

    /**
     * Returns how many rows were removed, which covers every duplicate of the id; 0 when none
     * matched.
     */
    public static int deleteFavourite(String id_post){
        return Application.database.delete("Favourite"," id_post = ? ", new String[]{id_post});
    }

    /**
     * Inserts unconditionally, unlike the Quote overload, which skips a date that is already
     * stored.
     */
    public static void onSaveQuote(String text,String author,String date,String time){
        ContentValues values = new ContentValues();
        values.put("text",text);
        values.put("author",author);
        values.put("date",date);
        values.put("time",time);
        Application.database.insert("Quote",null,values);

    }

    /**
     * Reads topics flagged favourite = 1 from the topic table. Only name and favourite are filled,
     * so favourite is true for every result; returns an empty list when none match.
     */
    public static ArrayList<Topic> getFavourite(){
        Cursor cursor = null;
        Topic topic = null;
        String sql = "select * from topic where favourite = 1 ";
        cursor = Application.database.rawQuery(sql,null);
        ArrayList<Topic> list = new ArrayList<>();
        while (cursor.moveToNext()){
            String name = cursor.getString( cursor.getColumnIndex("name"));
            boolean favourite = cursor.getInt( cursor.getColumnIndex("favourite")) >0;
            topic = new Topic();
            topic.name = name;
            topic.favourite = favourite;
            list.add(topic);
        }
        cursor.close();
        return list;
    }

    /**
     * Keeps at most one saved quote per date: it counts rows with quote.date and inserts only when
     * the count is 0, so a second quote for the same date is dropped silently.
     */
    public static void onSaveQuote(Quote quote){
        Cursor cursor = null;
        String sql = "select * from Quote where date = ?";
        cursor = Application.database.rawQuery(sql,new String[]{String.valueOf(quote.date)});
        int count = cursor.getCount();
        cursor.close();
        if(count == 0 ) {
            ContentValues values = new ContentValues();
            values.put("text", quote.text);
            values.put("author", quote.author);
            values.put("date", quote.date);
            values.put("time", quote.time);
            Application.database.insert("Quote", null, values);
        }
    }

    /**
     * Looks up topic_quote by name; String.valueOf turns a null name into the text "null".
     */
    public static boolean checkTopicExist(Topic topic){
        String sql = "select * from topic_quote where  name  = ?";
        Cursor cursor = Application.database.rawQuery(sql,new String[]{String.valueOf(topic.name)});
        int count = cursor.getCount();
        cursor.close();
        if(count>0){
            return true;
        }
        return false;
    }

    public static void insertTopic(Topic topic){
        ContentValues values = new ContentValues();
        values.put("name",topic.name);
        values.put("type",topic.type);
        Application.database.insert("topic_quote",null,values);
    }


    /**
     * Returns the favourite flag of the first topic_quote row with this name. If no row exists, it
     * inserts the topic as a side effect and returns false; a null topic also gives false.
     */
    public static boolean checkFavourite(Topic topic){
        if(topic!= null) {
            String sql = "select * from topic_quote where  name  = ?";
            Cursor cursor = Application.database.rawQuery(sql,new String[]{String.valueOf(topic.name)});
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite"))>0;
                cursor.close();
                return favourite;
            }else{
                cursor.close();
                insertTopic(topic);
            }
        }
        return false;
    }


    /**
     * Marks the quote as shown and stores its date. The boolean is bound as 1, so QuoteOfDay's
     * show = 0 filter skips this row afterwards.
     */
    public static void updateQuote(Quote quote){
        ContentValues values = new ContentValues();
        values.put("show",true);
        values.put("date",quote.date);
        Application.database.update("quote",values," id = ? ",new String[]{quote.id+""});
    }

    // get quote of day
    public static Quote QuoteOfDay(){
        Cursor cursor = null;
        String sql = "select * from quote where show = 0";
        cursor = Application.database.rawQuery(sql,null);

        // The count check matters because Random.nextInt throws for a bound of 0. Example: 5
        // unshown rows give nextNum in 0..4, and the cursor moves to that row.
        if(cursor.getCount() > 0 ){
            int numRow = cursor.getCount();
            Random random = new Random();
            int nextNum = random.nextInt(numRow);
            cursor.moveToPosition(nextNum);
            Quote quote = getQuoteByCursor(cursor);
            cursor.close();
            return quote;
        }else{
            // No row has show = 0, so every show flag is reset to false and the pick is made again
            // from the whole table.
            cursor.close();
            ContentValues values= new ContentValues();
            values.put("show",false);
            Application.database.update("quote",values,null,null);

            cursor = null;
            sql = "select * from quote where show = 0";
            cursor = Application.database.rawQuery(sql,null);

            int numRow = cursor.getCount();
            // An empty quote table has no quote to give.
            if (numRow == 0) {
                cursor.close();
                return null;
            }
            Random random = new Random();
            int nextNum = random.nextInt(numRow);
            cursor.moveToPosition(nextNum);
            Quote quote = getQuoteByCursor(cursor);
            cursor.close();
            return quote;
        }
    }

    /**
     * Reads only id, text and author from the cursor's current row, which the caller must already
     * have positioned; date and time stay unset.
     */
    private static Quote getQuoteByCursor(Cursor cursor){
        int id = cursor.getInt(cursor.getColumnIndex("id"));
        String text = cursor.getString(cursor.getColumnIndex("text"));
        String author = cursor.getString(cursor.getColumnIndex("author"));
        Quote quote = new Quote();
        quote.id = id;
        quote.text = text;
        quote.author = author;
        return quote;
    }



    public static boolean checkCategoryExist(String nameCategory){
        String sql = "select * from catelog where name = ?";
        Cursor cursor = Application.database.rawQuery(sql,new String[]{String.valueOf(nameCategory)});
        int count = cursor.getCount();
        cursor.close();
        return count>0;
    }

    /**
     * Counts lesson rows with favourite = 1 by loading them and reading the cursor's count.
     */
    public static int getCountLessonFavourite(){
        String sql = "select * from lesson where favourite = 1";

        Cursor cursor =  Application.database.rawQuery(sql,null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * True when any lesson row has the topic's id, whatever its favourite value; a null topic
     * gives false.
     */
    public static boolean checkFavouriteLesson(Topic topic){
        if(topic!= null) {
            String sql = "select * from lesson where  id  = ?";
            Cursor cursor = Application.database.rawQuery(sql,new String[]{topic.id+""});
            int count = cursor.getCount();
            cursor.close();
            return  count>0;
        }
        return false;
    }

    public static void deleteLesson(Topic topic ){
        Application.database.delete("lesson"," id = ? ",new String[]{topic.id+""});

    }

    /**
     * Stores the topic as a lesson with favourite fixed to 1; a null topic is ignored.
     */
    public static void insertLesson(Topic topic) {

        if(topic!= null) {
            ContentValues values = new ContentValues();
            values.put("id", topic.id);
            values.put("name", topic.name);
            values.put("author", topic.author);
            values.put("content", topic.content);
            values.put("favourite", 1);
            values.put("sound", topic.sound);
            Application.database.insert("lesson", null, values);
        }

    }
}
