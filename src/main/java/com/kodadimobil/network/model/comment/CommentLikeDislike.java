/*
 * Like or dislike request for a comment; its field names are kept upper-case, unlike most other
 * models.
 */
package com.kodadimobil.network.model.comment;

public class CommentLikeDislike {
    public int Type;
    public int CommentId;
    public String CookieId;
}
