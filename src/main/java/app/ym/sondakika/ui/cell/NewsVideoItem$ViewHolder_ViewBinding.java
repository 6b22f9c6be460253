package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.ym.sondakika.R;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public class NewsVideoItem$ViewHolder_ViewBinding implements Unbinder {
  public NewsVideoItem$ViewHolder_ViewBinding(NewsVideoItem.ViewHolder target, View source) {
    target.container = p3.c_2.a(p3.c_2.b(source, "field 'container'", R.id.container), R.id.container, "field 'container'", LinearLayout.class);
    target.playerView = p3.c_2.a(p3.c_2.b(source, "field 'playerView'", R.id.videoPlayer), R.id.videoPlayer, "field 'playerView'", StyledPlayerView.class);
    target.soundButton = p3.c_2.a(p3.c_2.b(source, "field 'soundButton'", R.id.exo_sound), R.id.exo_sound, "field 'soundButton'", ImageButton.class);
  }

  @Override public void unbind() {}
}
