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

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.common.collect.l0_2;
import com.google.common.collect.s_2;

import eg.j_2;

import java.util.ArrayList;

import t8.f0_2;

import u6.d0;
import u6.h1_2;
import u6.i0_2;
import u6.l1_2;
import u6.n0_2;
import u6.n1_2;
import u6.p1_2;
import u6.q0_2;
import u6.v_2;

import w7.o0_2;
import w7.t_2;
import w7.x_2;

/**
 * A list cell that plays the video at videoUrl. The player is kept on the item, not on the holder,
 * so it outlives rebinding and recycling of the view.
 */
public final class NewsVideoItem extends gg.a_2 {

   public String videoUrl;
   public d0 player;
   public boolean autoPlay = false;
   /**
    * Saved by s() when the cell is unbound. It is used as the start position only when the player
    * is built, because it is read inside the e.player == null branch.
    */
   public long resumePosition = 0;
   /**
    * Stays null until m() has created a holder, which is why pause() checks it first.
    */
   public ViewHolder viewHolder;
   public NewsFragment fragment;


   @Override public final int b() {
      return R.id.news_detail_video_id;
   }

   @Override public final int c() {
      return R.layout.news_detail_video;
   }

   /**
    * Keeps the holder so pause() and resume() can reach the player view from the item.
    */
   @Override public final RecyclerView.ViewHolder m(View view) {
       viewHolder= new ViewHolder(view);
       return viewHolder;
   }

    /**
     * Every level is null-checked so this can be called before any holder exists or before a
     * player has been attached.
     */
    public void pause()
    {
        if(viewHolder!=null)
        {
            if(viewHolder.playerView!=null)
            {
                if(viewHolder.playerView.getPlayer()!=null)
                    viewHolder.playerView.getPlayer().a();
            }
        }
    }

    /**
     * Only items marked autoPlay are restarted; others stay paused.
     */
    public void resume()
    {
        if(viewHolder!=null && autoPlay)
        {
                viewHolder.playerView.getPlayer().f();
        }
    }
   public static class ViewHolder extends eg.b_2.d_2 {

      @BindView(R.id.container) LinearLayout container;
      @BindView(R.id.videoPlayer) StyledPlayerView playerView;
      @BindView(R.id.exo_sound) ImageButton soundButton;

       public FullscreenVideoDialog fullscreenDialog;

      public ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      @Override public final void r(j_2 item) {
          NewsVideoItem e = (NewsVideoItem) item;
          pj.a_2.a.a("TAGx video bindview");
          playerView.setShowVrButton(false);
          playerView.setShowSubtitleButton(false);
          playerView.setShowPreviousButton(false);
          playerView.setShowNextButton(false);
          playerView.setShowMultiWindowTimeBar(false);
          final Context context= playerView.getContext();
          if(e.player==null)
          {
              // Player is built once per item; the builder may not be changed after it was used
              v_2 response= new v_2(context);
              b0.a_2.l(!response.t);
              response.n = 10000L;
              b0.a_2.l(!response.t);
              response.o = 10000L;
              b0.a_2.l(!response.t);
              response.t = true;
              e.player = new d0(response);
              pj.a_2.a.a("TAGx video bindview create");
              fullscreenDialog = new FullscreenVideoDialog(this,context, e);
              playerView.setFullscreenButtonClickListener((isFullscreen)->ViewHolder.toggleFullscreen(this, e,isFullscreen));
              playerView.setPlayer(e.player);

              // videoUrl must be non-null here, since Uri.parse rejects null.
              Uri uri = Uri.parse(e.videoUrl);
              q0_2.a_2 itemBuilder = new q0_2.a_2();
              itemBuilder.b = uri;
              q0_2 mediaItem = itemBuilder.a();

              // Load the video as the only media item, starting at the saved position
              d0 player = e.player;
              long position = e.resumePosition;
              l0_2 items = s_2.v(mediaItem);
              player.B0();
              ArrayList sources = new ArrayList<>();
              for (int index = 0; index < items.d; index++) {
                  q0_2 entry = (q0_2) items.get(index);
                  sources.add(player.q.c(entry));
              }
              player.B0();
              player.l0();
              player.Y();
              player.H++;
              ArrayList holders = player.o;
              // Existing entries are removed from the end backwards so the remaining indices stay
              // valid. M is then updated with the removed count so it stays in step with holders.
              if (!holders.isEmpty()) {
                  int size = holders.size();
                  for (int index = size - 1; index >= 0; index--) {
                      holders.remove(index);
                  }
                  player.M = player.M.b(size);
              }
              ArrayList added = new ArrayList<>();
              for (int index = 0; index < sources.size(); index++) {
                  x_2 source = (x_2) sources.get(index);
                  boolean flag = player.p;
                  h1_2.c_2 holder = new h1_2.c_2(source, flag);
                  added.add(holder);
                  Object uid = holder.b;
                  t_2.a_2 holderSource = holder.a.o;
                  // Each new entry is inserted at its own index, so holders keeps the order of
                  // sources.
                  holders.add(index, new d0.d_2(holderSource, uid));
              }
              player.M = player.M.e(added.size());
              p1_2 timeline = new p1_2(holders, player.M);
              boolean empty = timeline.q();
              int count = timeline.i;
              // A timeline that is not empty must report a positive count; otherwise the load is
              // rejected by throwing.
              if (!empty && count <= 0) {
                  throw new n0_2();
              }
              l1_2 info = player.o0(player.i0, timeline, player.p0(timeline, 0, position));
              int state = info.e;
              // State 1 is kept unchanged. Any other state becomes 2 when the timeline has entries
              // and 4 when it is empty.
              if (state != 1) {
                  if (!timeline.q() && count > 0) {
                      state = 2;
                  } else {
                      state = 4;
                  }
              }
              l1_2 updated = info.f(state);
              long startPosition = f0_2.L(position);
              o0_2 order = player.M;
              i0_2 internal = player.k;
              i0_2.a_2 message = new i0_2.a_2(added, order, 0, startPosition);
              internal.h.j(17, message).a();
              player.z0(updated, 0, 1, false, !player.i0.b.a.equals(updated.b.a) && !player.i0.a.q(), 4,
                      player.k0(updated), -1, false);

              e.player.c();

              // Registered only where the player is created, so rebinding the same item never adds
              // a second listener.
              e.player.l.a(new PlayerEventListener(this));
          }
          // Replaced on every bind so the button always acts on the item currently shown.
          soundButton.setOnClickListener(new SoundToggleListener(this, e));
          e.player.B0();
          // The icon follows the player's present state, so a rebind shows what the existing
          // player already has.
          if (e.player.B.h) {
              soundButton.setImageResource(R.drawable.sound_off);
          } else {
              soundButton.setImageResource(R.drawable.sound_on);
          }
          if(e.autoPlay)
            {
                e.player.u0(true);
                pj.a_2.a.a("TAGx videoplay");
            }
      }

      /**
       * Pauses playback and stores the position in resumePosition. It reads the player through the
       * item's own holder.
       */
      @Override public final void s(j_2 item) {
          NewsVideoItem e = (NewsVideoItem) item;
          n1_2 player = e.viewHolder.playerView.getPlayer();
          if (player != null) {
              player.a();
              e.resumePosition = player.Y();
          }
      }

       /**
        * Moves the same playerView between the cell and the dialog. It must be removed from its
        * parent first, because a View can have only one parent. fragment must be set before
        * fullscreen is used.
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
        * Reverses toggleFullscreen: restore orientation, detach the view, dismiss the dialog, then
        * put the view back in container and give it focus.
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
