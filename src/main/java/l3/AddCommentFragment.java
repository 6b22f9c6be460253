/*
 * Shows a bottom sheet where the signed-in user writes a comment, with their name and rounded
 * avatar at the top. Each edit switches the send button on or off. A SendClickListener routes taps
 * on it to submitComment, which closes the sheet and posts the trimmed text as a CommentAddedEvent
 * on the default EventBus for any subscriber. The close icon reaches closeSheet through
 * CommentCloseClickListener with index 0. onCreateDialog swaps the base full-height show listener
 * for AddCommentShowListener, so this sheet expands, cannot be cancelled and resizes for the
 * keyboard.
 */
package l3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;

import app.ym.sondakika.App;
import app.ym.sondakika.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import events.CommentAddedEvent;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class AddCommentFragment extends BaseBottomSheetFragment {
    /**
     * Instance from App.getInstance, read in onCreateView for the user's name and image URL, so
     * app.user must be non-null before the sheet is inflated.
     */
    public final App app = App.getInstance();
    /**
     * Assigned in onCreateView and read by the static helpers and the text watcher, so
     * submitComment needs the view to have been created first.
     */
    public EditText commentInput;
    public Button sendButton;

    /**
     * Dismisses first, then reads the text from the EditText held in the field. Example: an input
     * of '  hello  ' posts a CommentAddedEvent carrying 'hello'.
     */
    public static void submitComment(AddCommentFragment addCommentFragment) {
        addCommentFragment.dismiss();
        String trim = addCommentFragment.commentInput.getText().toString().trim();
        EventBus.getDefault().post(new CommentAddedEvent(trim));
    }

    public static void closeSheet(AddCommentFragment addCommentFragment) {
        addCommentFragment.dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The base onCreate applies the same theme; setStyle has to run here, before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_add_comment, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
        TextView textView = (TextView) inflate.findViewById(R.id.name);
        App app_ = this.app;
        textView.setText(app_.user.UserName);
        // Corner radius resource in pixels, truncated to int for RoundedCorners.
        int dimension = (int) requireActivity().getResources().getDimension(R.dimen.comment_image_round_corners);
        FragmentActivity activity = requireActivity();
        // Glide fades the avatar in and applies center crop before rounding, so the corners are
        // cut from the cropped image.
        com.bumptech.glide.Glide.with(activity)
                .load(app_.user.ImageUrl).transition(DrawableTransitionOptions.withCrossFade())
                .transform(new CenterCrop(), new RoundedCorners(dimension)).into(imageView);
        ((ImageView) inflate.findViewById(R.id.close)).setOnClickListener(new CommentCloseClickListener(this, 0));
        this.commentInput = (EditText) inflate.findViewById(R.id.answerText);
        this.sendButton = (Button) inflate.findViewById(R.id.send);
        this.sendButton.setOnClickListener(new SendClickListener(this));
        // Re-checked after every edit on the trimmed length. Example: 'ab ' trims to length 2 and
        // disables send, while 'abc' enables it. Before the first edit the button keeps whatever
        // state the layout gives it.
        this.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // Sending is allowed only for comments longer than two characters
                if (editable.toString().trim().length() > 2) {
                    AddCommentFragment.this.sendButton.setEnabled(true);
                } else {
                    AddCommentFragment.this.sendButton.setEnabled(false);
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // super.onViewCreated already runs the same three transparency steps, so the container
        // ends up transparent either way.
        View view2 = (View) view.getParent();
        view2.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
        view2.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        view2.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The base call builds the BottomSheetDialog that the cast below relies on.
        Dialog dialog = super.onCreateDialog(bundle);
        // Replaces the FullHeightShowListener that super.onCreateDialog installed, because a dialog
        // keeps only one show listener.
        dialog.setOnShowListener(new AddCommentShowListener((BottomSheetDialog) dialog));
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}
