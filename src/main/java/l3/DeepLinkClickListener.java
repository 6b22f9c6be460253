package l3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class DeepLinkClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Navigation.findNavController(view).navigateUp();
    }
}
