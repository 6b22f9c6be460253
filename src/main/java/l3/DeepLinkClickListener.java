package l3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import app.ym.sondakika.ui.fragments.NotificationSettingsFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class DeepLinkClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int init = NotificationSettingsFragment.DEFAULT_FLAG;
        Navigation.findNavController(view).navigateUp();
    }
}
