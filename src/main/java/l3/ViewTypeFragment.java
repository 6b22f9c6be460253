/*
 * Bottom sheet for choosing between two view types, 0 and any other value, shown as two segments
 * over two containers. The choice is loaded from preferences, then applied and saved on each
 * change through updateViewType. It is posted as a ViewTypeChangedEvent only when the sheet is
 * dismissed.
 */
package l3;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ym.sondakika.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import events.ViewTypeChangedEvent;
import org.greenrobot.eventbus.EventBus;
import prefs.PreferenceHelper;

public class ViewTypeFragment extends BottomSheetDialogFragment {
    public RelativeLayout firstContainer;
    public TextView firstSegment;
    public RelativeLayout secondContainer;
    public TextView secondSegment;
    public int selectedType;

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // When the fragment is shown as a dialog, the dialog exists before onCreateView, so
        // requireDialog returns it.
        requireDialog().setOnShowListener(new ViewTypeShowListener());
        View inflate = layoutInflater.inflate(R.layout.view_type_fragment, viewGroup, false);
        this.firstContainer = (RelativeLayout) inflate.findViewById(R.id.view0);
        this.secondContainer = (RelativeLayout) inflate.findViewById(R.id.view1);
        this.firstSegment = (TextView) inflate.findViewById(R.id.segment0);
        this.secondSegment = (TextView) inflate.findViewById(R.id.segment1);
        // The first segment selects type 0 through ViewTypeSegmentClickListener, and the second
        // selects type 1 through CommentCloseClickListener.
        this.firstSegment.setOnClickListener(new ViewTypeSegmentClickListener(this, 0));
        this.secondSegment.setOnClickListener(new CommentCloseClickListener(this, 1));
        // Reads the saved type once the containers and segments are found, because updateViewType
        // uses all four.
        this.selectedType = PreferenceHelper.getInt(requireActivity(), "selected_view_type");
        updateViewType();
        return inflate;
    }

    /**
     * Any value other than 0 selects the second container. Example: a stored 2 shows the second
     * container and writes 2 back to preferences.
     */
    public final void updateViewType() {
        if (this.selectedType == 0) {
            this.firstContainer.setVisibility(View.VISIBLE);
            this.secondContainer.setVisibility(View.GONE);
            this.firstSegment.setSelected(true);
            this.secondSegment.setSelected(false);
        } else {
            this.secondContainer.setVisibility(View.VISIBLE);
            this.firstContainer.setVisibility(View.GONE);
            this.secondSegment.setSelected(true);
            this.firstSegment.setSelected(false);
        }
        // Runs on every call, including the first one from onCreateView.
        PreferenceHelper.putInt(requireActivity(), this.selectedType, "selected_view_type");
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Posted once per dismiss with the last selected type, not on each tap.
        EventBus.getDefault().post(new ViewTypeChangedEvent(this.selectedType));
    }
}
