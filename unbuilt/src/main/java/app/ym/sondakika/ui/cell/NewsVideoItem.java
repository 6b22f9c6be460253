// ExoPlayer library code that R8 inlined into NewsVideoItem.ViewHolder.r(): ExoPlayer.Builder (seek increments),
// ExoPlayerImpl.setMediaItems(list, 0, position) and verifyApplicationThread. In the build these are the public calls
// new SimpleExoPlayer.Builder(context).build() (+ DefaultControlDispatcher(10000, 10000)), setMediaItem(item, position)
// and isDeviceMuted(). Kept here verbatim; not compiled.

import com.google.common.collect.s_2;
import java.util.ArrayList;
import t8.f0_2;
import u6.h1_2;
import u6.i0_2;
import u6.l1_2;
import u6.n0_2;
import u6.p1_2;
import u6.q0_2;
import u6.v_2;
import w7.o0_2;
import w7.t_2;
import w7.x_2;

              /**
               * Both 10000L values are written before response.t is set to true, and e.player is
               * then built from this response.
               */
              v_2 response= new v_2(context);
              b0.a_2.l(!response.t);
              response.n = 10000L;
              b0.a_2.l(!response.t);
              response.o = 10000L;
              b0.a_2.l(!response.t);
              response.t = true;
              e.player = new d0(response);

              /**
               * Only the uri field b is set on the builder before the media item is built.
               */
              q0_2.a_2 itemBuilder = new q0_2.a_2();
              itemBuilder.b = uri;
              q0_2 mediaItem = itemBuilder.a();

              // Load the video as the only media item, starting at the saved position
              d0 player = e.player;
              long position = e.resumePosition;
              /**
               * items is built from mediaItem, and the loop turns each entry into a source through
               * player.q.c, keeping their order.
               */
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
              /**
               * H is raised by one before the holder list is changed.
               */
              player.H++;
              ArrayList holders = player.o;
              // Existing entries are removed from the end backwards so the remaining indices stay
              // valid. M is then updated with the removed count so it stays in step with holders.
              if (!holders.isEmpty()) {
                  // Example: with 3 old entries, indices 2, 1 and 0 are removed in that order and
                  // M.b receives 3.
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
              /**
               * M.e gets the number of new holders only after all of them are in place.
               */
              player.M = player.M.e(added.size());
              /**
               * The timeline is made from the rebuilt holders and the updated M, so both steps
               * above must finish first.
               */
              p1_2 timeline = new p1_2(holders, player.M);
              boolean empty = timeline.q();
              int count = timeline.i;
              // A timeline that is not empty must report a positive count; otherwise the load is
              // rejected by throwing.
              if (!empty && count <= 0) {
                  throw new n0_2();
              }
              /**
               * Index 0 and the saved resume position go to p0 together with the new timeline.
               */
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
              /**
               * The message carries the new holders, the order M, index 0 and the position
               * converted by f0_2.L, and is sent with code 17.
               */
              i0_2.a_2 message = new i0_2.a_2(added, order, 0, startPosition);
              internal.h.j(17, message).a();
              /**
               * The fifth argument is true only when the uid in player.i0 differs from the updated
               * one and player.i0.a.q() is false.
               */
              player.z0(updated, 0, 1, false, !player.i0.b.a.equals(updated.b.a) && !player.i0.a.q(), 4,
                      player.k0(updated), -1, false);


          e.player.B0();
