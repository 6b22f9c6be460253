/*
 * Routes a click by kind, casting the stored target to whatever type that kind expects. Kind 3
 * passes a c_2 to its static a, kind 4 hands a ColorDialog and the clicked view to handleClick,
 * and the remaining kinds clear a text field.
 */
import android.text.Editable;
import colors.ColorDialog;
import textfield.ClearTextDelegate;
            /**
             * A target of the wrong type for its kind fails with a ClassCastException at the cast.
             */
            case 3:
                com.google.android.exoplayer2.ui.c_2 playerView =
                        (com.google.android.exoplayer2.ui.c_2) target;
                com.google.android.exoplayer2.ui.c_2.a(playerView);
                break;
            case 4:
                ColorDialog colorDialog = (ColorDialog) target;
                ColorDialog.handleClick(colorDialog, view);
                break;
            // Every kind other than 0 to 4 lands here. Clearing and refreshing happen only when
            // the holder has an EditText, and a null Editable skips just the clear.
            default: { // clear the text field and refresh
                ClearTextDelegate commentHolder = (ClearTextDelegate) target;
                android.widget.EditText input = commentHolder.editText;
                if (input != null) {
                    Editable editable = input.getText();
                    if (editable != null) editable.clear();
                    commentHolder.refreshState();
                }
                break;
            }
