/*
 * Records a reaction type on a comment and its time as a Joda DateTime.
 */
package com.kodadimobil.network.model.comment;

import org.joda.time.DateTime;

public class CommentReaction {
    public int type;
    public int commentId;
    public DateTime date;
}
