/*
 * Dispatches a click by kind, casting the stored target to the type each case expects before
 * calling its static handler; kind 2 hands a c_2 to a.
 */
import colors.ColorDialog;
            case 2:
                com.google.android.exoplayer2.ui.c_2 playerView =
                        (com.google.android.exoplayer2.ui.c_2) target;
                com.google.android.exoplayer2.ui.c_2.a(playerView);
                break;
            // Every kind other than 0, 1 and 2 is treated as a ColorDialog.
            default:
                ColorDialog colorDialog = (ColorDialog) target;
                ColorDialog.handleClick(colorDialog, view);
                break;
