// Stand-in for Firebase common (com.google.firebase.FirebaseApp): an app's name and id.
package com.google.firebase;

public final class FirebaseApp {
    private final String name;
    private final String applicationId;

    public FirebaseApp(String name, String applicationId) {
        this.name = name;
        this.applicationId = applicationId;
    }

    /** The key that this app's stored data is filed under. */
    public String getPersistenceKey() {
        // Firebase Base64-encodes both parts; not here.
        return name + "+" + applicationId;
    }
}
