/*
 * Holds a list of comments together with a separate total count field.
 */
package com.kodadimobil.network.model.comment;

import java.util.List;

public class Comments {
    public int totalComment;
    public List<Comment> comments;
}
