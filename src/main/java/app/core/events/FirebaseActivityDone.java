/*
 * Event posted when a Firebase read finishes; the error is null after success and holds the
 * FirebaseError when the read was cancelled.
 */
package app.core.events;

import com.firebase.client.FirebaseError;

public class FirebaseActivityDone {

    private FirebaseError firebaseError;

    public FirebaseActivityDone() {

    }

    public FirebaseActivityDone(FirebaseError firebaseError) {
        this.firebaseError = firebaseError;
    }

    public FirebaseError getFirebaseError() {
        return firebaseError;
    }

    public void setFirebaseError(FirebaseError firebaseError) {
        this.firebaseError = firebaseError;
    }
}
