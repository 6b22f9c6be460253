/*
 * Fills the container, playerView and soundButton fields of a NewsVideoItem holder by finding each
 * id in the cell view and casting it to the field's type. ButterKnife throws, naming the field, if
 * an id is missing or the view has the wrong type.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public class NewsVideoItem$ViewHolder_ViewBinding implements Unbinder {
  public NewsVideoItem$ViewHolder_ViewBinding(NewsVideoItem.ViewHolder target, View source) {
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", LinearLayout.class);
    target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.videoPlayer, "field 'playerView'"), R.id.videoPlayer, "field 'playerView'", StyledPlayerView.class);
    target.soundButton = Utils.castView(Utils.findRequiredView(source, R.id.exo_sound, "field 'soundButton'"), R.id.exo_sound, "field 'soundButton'", ImageButton.class);
  }

  /**
   * Empty, so the holder's view fields stay set after unbinding.
   */
  @Override public void unbind() {}
}
