/*
 * Plays a news video inside a list cell with ExoPlayer, keeping one player on the item so playback
 * survives view recycling. getViewHolder and bindView store the holder on the item, which is how
 * pause and resume reach the view now showing it. bindView builds and prepares the player on the
 * first bind only, then attaches it, sets up seeking, fullscreen and sound controls, and may start
 * playback; unbindView pauses and saves the position. Fullscreen moves the player view between the
 * cell's container and a dialog, and tells the fragment about the change each way.
 */
package app.ym.sondakika.ui.cell;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;
import app.ym.sondakika.ui.fragments.NewsFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.MediaItem;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Player;

import java.util.List;

import timber.log.Timber;

public final class NewsVideoItem extends AbstractItem<NewsVideoItem, RecyclerView.ViewHolder> {

   /**
    * Parsed only when the player is first built, so it must be set before the first bind; later
    * changes do not reach an existing player.
    */
   public String videoUrl;
   /**
    * Built lazily by bindView and reused by every later bind of this item.
    */
   public SimpleExoPlayer player;
   public boolean autoPlay = false;
   /**
    * Saved by unbindView() when the cell is unbound. It is used as the start position only when the player
    * is built, because it is read inside the e.player == null branch.
    */
   public long resumePosition = 0;
   /**
    * The holder that last bound this item; stays null until one has, which is why pause() checks it first.
    */
   public ViewHolder viewHolder;
   /**
    * Must be set before fullscreen is toggled, since both directions call applyOrientation on it.
    */
   public NewsFragment fragment;


   @Override public final int getType() {
      return R.id.news_detail_video_id;
   }

   @Override public final int getLayoutRes() {
      return R.layout.news_detail_video;
   }

   /**
    * Stores the new holder on the item as well as returning it; bindView later overwrites it with
    * the holder it actually binds.
    */
   @Override public final RecyclerView.ViewHolder getViewHolder(View view) {
       viewHolder= new ViewHolder(view);
       return viewHolder;
   }

    /**
     * The null check on each link from holder to view to player makes this a no-op before the
     * first bind or when no player is attached.
     */
    public void pause()
    {
        if(viewHolder!=null)
        {
            if(viewHolder.playerView!=null)
            {
                if(viewHolder.playerView.getPlayer()!=null)
                    viewHolder.playerView.getPlayer().pause();
            }
        }
    }

    /**
     * Plays only when a holder has been recorded and autoPlay is true; the player is read from
     * that holder's view.
     */
    public void resume()
    {
        if(viewHolder!=null && autoPlay)
        {
                viewHolder.playerView.getPlayer().play();
        }
    }
   public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {

      @BindView(R.id.container) LinearLayout container;
      @BindView(R.id.videoPlayer) StyledPlayerView playerView;
      @BindView(R.id.exo_sound) ImageButton soundButton;

       public FullscreenVideoDialog fullscreenDialog;

      public ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      @Override public final void bindView(IItem item, List<Object> payloads) {
          NewsVideoItem e = (NewsVideoItem) item;
          Timber.d("TAGx video bindview");
          playerView.setShowVrButton(false);
          playerView.setShowSubtitleButton(false);
          playerView.setShowPreviousButton(false);
          playerView.setShowNextButton(false);
          playerView.setShowMultiWindowTimeBar(false);
          final Context context= playerView.getContext();
          if(e.player==null)
          {
              // Player is built once per item; the builder may not be changed after it was used
              e.player = new SimpleExoPlayer.Builder(context).build();
              Timber.d("TAGx video bindview create");

              Uri uri = Uri.parse(e.videoUrl);
              e.player.setMediaItem(MediaItem.fromUri(uri), e.resumePosition);
              e.player.prepare();

              e.player.addListener(new PlayerEventListener(this));
          }
          // Set on every bind, as the item's player may come into a holder other than the one it was built in.
          e.viewHolder = this;
          // The seek buttons skip 10,000 ms, which is ten seconds, forward or back.
          playerView.setControlDispatcher(new DefaultControlDispatcher(10000L, 10000L));
          fullscreenDialog = new FullscreenVideoDialog(this,context, e);
          playerView.setControllerOnFullScreenModeChangedListener((isFullscreen)->ViewHolder.toggleFullscreen(this, e,isFullscreen));
          playerView.setPlayer(e.player);
          soundButton.setOnClickListener(new SoundToggleListener(this, e));
          if (e.player.isDeviceMuted()) {
              soundButton.setImageResource(R.drawable.sound_off);
          } else {
              soundButton.setImageResource(R.drawable.sound_on);
          }
          // Only ever sets play-when-ready to true; with autoPlay false the player's current
          // setting is left as it is.
          if(e.autoPlay)
            {
                e.player.setPlayWhenReady(true);
                Timber.d("TAGx videoplay");
            }
      }

      /**
       * Pauses playback and stores the position in resumePosition. It reads the player through the
       * holder being unbound.
       */
      @Override public final void unbindView(IItem item) {
          NewsVideoItem e = (NewsVideoItem) item;
          // Reads the player through playerView rather than e.player, so a view with no attached
          // player leaves the saved position unchanged.
          Player player = playerView.getPlayer();
          if (player != null) {
              player.pause();
              e.resumePosition = player.getCurrentPosition();
          }
      }

       /**
        * The player view is detached from its parent first, because a view can have only one
        * parent. It then fills the dialog, and the fragment's applyOrientation is called with
        * true.
        */
       public static void toggleFullscreen(ViewHolder holder,NewsVideoItem e, boolean isFullscreen) {
           if (isFullscreen) {
               ((ViewGroup) holder.playerView.getParent()).removeView(holder.playerView);
               holder.fullscreenDialog.addContentView(holder.playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
               holder.fullscreenDialog.show();
               e.fragment.applyOrientation(true);

           } else {
              holder.exitFullscreen(e);
           }
       }

       /**
        * Undoes toggleFullscreen: the view leaves the dialog before the dialog is dismissed, then
        * is added back at the end of container and requests focus.
        */
       public final void exitFullscreen(NewsVideoItem e) {
           e.fragment.applyOrientation(false);
           ((ViewGroup)playerView.getParent()).removeView(playerView);
           fullscreenDialog.dismiss();
           container.addView(playerView);
           playerView.requestFocus();
       }
   }
}
