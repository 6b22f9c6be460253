package com.alralix.core.utils.gcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class YMInstanceIDListenerService extends FirebaseInstanceIdService {

    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        // On token refresh, starts this same service with an explicit intent.
        Intent intent = new Intent(this, YMInstanceIDListenerService.class);
        startService(intent);
    }
}
