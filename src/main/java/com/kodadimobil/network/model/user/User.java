/*
 * Logged-in user's id, name, cookie id and image, plus an error text field.
 */
package com.kodadimobil.network.model.user;

public class User {
    public int UserId;
    public String UserName;
    public String CookieId;
    public String ImageUrl;
    public String error;
}
