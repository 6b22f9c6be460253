/*
 * Feedback sheet that gathers a text, an optional screenshot and device details and hands them to
 * an email app. Its MailClickListener checks the text length and either shows the warning
 * background and label or calls sendEmail, sometimes after fetching a messaging token.
 * onActivityResult stores the picked image URI, which sendEmail attaches. The text watcher clears
 * the warning on any edit.
 */
package l3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ym.sondakika.R;

import app.ui.FooterClickListener;
import listeners.CommentActionListener;

public class FeedbackFragment extends BaseBottomSheetFragment {
    public TextView attachmentText;
    public EditText commentInput;
    public RelativeLayout commentContainer;
    public TextView mustLabel;
    public ImageView screenshotView;
    /**
     * Null until an OK activity result arrives; sendEmail attaches it only when it is set.
     */
    public Uri screenshotUri;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_feedback, viewGroup, false);
        this.commentInput = (EditText) inflate.findViewById(R.id.comment);
        this.commentContainer = (RelativeLayout) inflate.findViewById(R.id.container);
        this.attachmentText = (TextView) inflate.findViewById(R.id.ss_text);
        this.mustLabel = (TextView) inflate.findViewById(R.id.must_label);
        // The warning label and the remove-screenshot icon start hidden. MailClickListener and
        // onActivityResult reveal them.
        this.mustLabel.setVisibility(View.GONE);
        ((ImageView) inflate.findViewById(R.id.close)).setOnClickListener(v -> dismiss());
        this.screenshotView = (ImageView) inflate.findViewById(R.id.remove_ss);
        this.screenshotView.setVisibility(View.GONE);
        this.screenshotView.setOnClickListener(new FooterClickListener(2, this));
        ((Button) inflate.findViewById(R.id.mail)).setOnClickListener(new MailClickListener(this));
        ((RelativeLayout) inflate.findViewById(R.id.add_ss)).setOnClickListener(new CommentActionListener(1, this));
        // Any change, even one that leaves the text too short, restores the default background and
        // hides the label; MailClickListener checks again on the next tap.
        this.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                FeedbackFragment.this.commentContainer.setBackgroundResource(R.drawable.shape_feedback_text_default_background);
                FeedbackFragment.this.mustLabel.setVisibility(View.GONE);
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
    public final void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        // requestCode is not checked, so any RESULT_OK result that reaches this fragment is
        // treated as the screenshot pick.
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick leaves the previous attachment state
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            this.screenshotView.setVisibility(View.VISIBLE);
            this.attachmentText.setText("1 fotoğraf seçildi");
            // Four zeros remove all of the label's compound drawables.
            this.attachmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Replaces any earlier URI, so only the latest pick is attached.
            this.screenshotUri = intent.getData();
        }
    }

    /**
     * Callers pass the messaging token or an empty string as str, which becomes the id line.
     * Example: the text 'Crash on launch' with an empty str gives 'Crash on
     * launch<br><br><br>Device: …<br>Android: …<br>App: Sondakika<br>Versiyon: 4.3.2<br>Build:
     * 215<br>id: '. The length is not checked here; MailClickListener does that before calling.
     */
    public final void sendEmail(String str) {
        // Mail body: the feedback text followed by device and app details
        String str2 = new StringBuilder().append(this.commentInput.getText().toString().trim())
                .append("<br><br><br>Device: ").append(Build.DEVICE).append("<br>Android: ").append(Build.VERSION.RELEASE)
                .append("<br>App: Sondakika<br>Versiyon: 4.3.2<br>Build: 215<br>id: ").append(str).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        // EXTRA_EMAIL takes a String array of recipients.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Geri Bildirim Gönder");
        // Html.fromHtml turns the br tags into line breaks and yields a Spanned rather than raw
        // markup.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(str2));
        Uri uri = this.screenshotUri;
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        // resolveActivity returns null when no installed app handles ACTION_SEND for text/html.
        // startActivity would then throw ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(requireActivity(), "Cihazınızda yüklü bir e-posta uygulaması bulunamadı.", Toast.LENGTH_SHORT).show();
        }
    }
}
