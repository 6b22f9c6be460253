package com.alralix.core.utils.gcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

import app.ym.sondakika.utils.gcm.SonDakikaRegistrationIntentService;

public class YMInstanceIDListenerService extends FirebaseInstanceIdService {

    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        // On token refresh, starts the registration service, which stores and sends the new token.
        Intent intent = new Intent(this, SonDakikaRegistrationIntentService.class);
        startService(intent);
    }
}
