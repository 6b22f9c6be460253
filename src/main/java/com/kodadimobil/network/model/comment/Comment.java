/*
 * One comment with like and dislike counts and nested replies; reply starts as an empty list, not
 * null.
 */
package com.kodadimobil.network.model.comment;

import java.util.ArrayList;
import java.util.List;

public class Comment {
    public int id;
    public int like;
    public int dislike;
    public String name;
    public String comment;
    public String userImage;
    public List<Comment> reply = new ArrayList<>();
}
