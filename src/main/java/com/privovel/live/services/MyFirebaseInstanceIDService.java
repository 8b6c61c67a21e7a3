/*
 * Saves each refreshed Firebase messaging token into User and marks it as updated, so the stored
 * FCM value always matches the latest refresh.
 */
package com.privovel.live.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.privovel.live.models.User;

//Class extending FirebaseInstanceIdService
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private String TAG = "PRIVOVEL";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        User.setFCM(refreshedToken);
        User.setFCMUpdated(true);
    }
}
