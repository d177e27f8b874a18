// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId): the push token
// comes from Google's push service, which cannot be reached here, so no token is ever issued and
// getToken() answers null, as the real client does before its first token arrives.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
