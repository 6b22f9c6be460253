/*
 * For kind 1, when a player is attached and G(29) holds, the player's current parameters are
 * rebuilt with b(1) and g(1) and set back on it. Slot 1 then shows the auto label and the menu
 * closes. Other kinds call u on the target.
 */
import app.ym.sondakika.R;
import u6.n1_2;
			case 1: {
				final com.google.android.exoplayer2.ui.c_2 controlView =
						((com.google.android.exoplayer2.ui.c_2.a_2) target).this$0$;
				final n1_2 player = controlView.I0;

				// Nothing happens when no player is attached or G(29) is false.
				if (player != null && player.G(29)) {
					final q8.q_2 parameters = controlView.I0.P();
					final n1_2 player2 = controlView.I0;
					player2.V(parameters.a().b(1).g(1).a());

					final String autoLabel = controlView.getResources()
							.getString(R.string.exo_track_selection_auto);
					// Slot 1's label shows the auto text before the menu closes.
					controlView.f.e[1] = autoLabel;
					controlView.k.dismiss();
				}
				break;
			}
			default: {
				((fc.l_2) target).u();
				break;
			}
