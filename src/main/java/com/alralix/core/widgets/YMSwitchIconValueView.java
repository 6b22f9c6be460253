/*
 * A clickable row that shows an icon, a text label and a switch, built by inflating a layout into
 * itself and set up from three styleable attributes. Tapping anywhere on the row flips the switch.
 * The switch's change listener then swaps the icon between the normal and active resources and
 * passes the view id, the new state and whether the switch itself was pressed to the registered
 * listener. With no listener set, toggling changes only the switch and leaves the icon unchanged.
 * In the layout editor nothing is inflated, so the child fields stay null.
 */
package com.alralix.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alralix.core.R;

public class YMSwitchIconValueView extends FrameLayout implements View.OnClickListener {
    ImageView ymIcon;
    YMTextView ymText;
    SwitchCompat ymSwitch;
    /**
     * Drawable resource ids read from the siv_icon and siv_icon_active attributes, 0 when the
     * attribute is absent.
     */
    int icon, iconActive;
    YMSwitchIconValueToggleListener callback;

    public YMSwitchIconValueView(@NonNull Context context) {
        this(context, null);
    }

    public YMSwitchIconValueView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YMSwitchIconValueView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YMSwitchIconValueView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The editor preview skips inflation and attribute reading, so the getters return null
        // there.
        if (!isInEditMode()) {
            inflate(getContext(), R.layout.ym_switch_icon_value_view, this);
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.YMSwitchIconValueView);
            icon = a.getResourceId(R.styleable.YMSwitchIconValueView_siv_icon, 0);
            iconActive = a.getResourceId(R.styleable.YMSwitchIconValueView_siv_icon_active, 0);
            String text = a.getString(R.styleable.YMSwitchIconValueView_siv_text);

            ymSwitch = (SwitchCompat) findViewById(R.id.ym_switch);
            ymIcon = (ImageView) findViewById(R.id.ym_icon);
            ymText = (YMTextView) findViewById(R.id.ym_text);
            ymSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The icon swap sits inside the null check, so it only follows the switch once
                    // a callback has been set.
                    if (callback != null) {
                        ymIcon.setImageResource(isChecked ? iconActive : icon);
                        // isPressed is true only while a finger is on the switch itself; a tap on
                        // the row goes through onClick and setChecked, so it reports false, as do
                        // setChecked calls from code.
                        callback.onYMSwitchToggled(getId(), isChecked, buttonView.isPressed());
                    }
                }
            });
            ymIcon.setImageResource(icon);
            ymText.setText(text);
            // The whole row is a click target, so touches outside the switch still toggle it.
            setOnClickListener(this);
            a.recycle();
        }
    }

    public SwitchCompat getYMSwitch() {
        return ymSwitch;
    }

    public ImageView getYmIcon() {
        return ymIcon;
    }

    public YMTextView getYmText() {
        return ymText;
    }

    public void setCallback(YMSwitchIconValueToggleListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Flipping the state through setChecked fires the change listener above, which updates the
        // icon and notifies the callback.
        ymSwitch.setChecked(!ymSwitch.isChecked());
    }

    public interface YMSwitchIconValueToggleListener {
        void onYMSwitchToggled(int id, boolean state, boolean isUserInteraction);
    }
}
