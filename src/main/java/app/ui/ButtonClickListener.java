/*
 * A click listener whose kind chooses the action: kind 0 dismisses the popup dialog held in obj,
 * and any other kind opens the comments screen for the news of the fragment behind a show-all
 * cell.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.ym.sondakika.ui.activities.CommentsActivity;
import app.ym.sondakika.ui.cell.comment.CommentShowAll;
import app.ym.sondakika.ui.fragments.NewsFragment;
import popup.PopupDialog;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object obj;
    
    public ButtonClickListener(final int kind, final Object obj) {
        super();
        this.kind = kind;
        this.obj = obj;
    }

    public final void onClick(final View view) {
    	switch (this.kind) {
    	case 0:
    		PopupDialog obj = (PopupDialog)this.obj;
	        obj.dismiss();
	        return;
	        
        default:
        	CommentShowAll commentShowAll = (CommentShowAll)this.obj;
	        // The fragment is reached through the cell's callback owner, so obj must be a
	        // CommentShowAll whose callback owner is a NewsFragment; otherwise these casts throw
	        // ClassCastException.
	        final NewsFragment fragment = (NewsFragment)commentShowAll.callback.owner;
	        final Intent intent = new Intent(fragment.requireActivity(), CommentsActivity.class);
	        // The comments screen receives the news id, title and image as extras under these
	        // three keys.
	        intent.putExtra("newsId", fragment.news.id);
	        intent.putExtra("newsTitle", fragment.news.title);
	        intent.putExtra("newsImage", fragment.news.image);
	        fragment.startActivity(intent);
	        return;
    	}
    }
}
