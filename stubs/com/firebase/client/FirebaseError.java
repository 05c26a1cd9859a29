// Stand-in for com.firebase.client.FirebaseError: an error code and message, with the codes the app maps.
package com.firebase.client;

public class FirebaseError {

    public static final int INVALID_EMAIL = -15;
    public static final int INVALID_PASSWORD = -16;
    public static final int USER_DOES_NOT_EXIST = -17;
    public static final int EMAIL_TAKEN = -18;
    public static final int INVALID_CREDENTIALS = -20;

    private final int code;
    private final String message;

    public FirebaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
