/*
 * Holds the signed-in user's id, first and last name, email and gender as strings. The constructor
 * sets them all, and since the fields are public they can still be changed later.
 */
package com.pelneto.sample.model;

/**
 * The signed-in user: one row of User.
 */
public class User {
    public String id;
    public String first_name;
    public String last_name;
    public String email;
    public String gender;

    public User(String id, String first_name, String last_name, String email, String gender) {
        this.id = id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.gender = gender;
    }
}
