// Stand-in for com.facebook.AccessToken: the signed-in Facebook account's token.
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    /** The tracking AccessTokenTrackers are told of a change later, on the main thread. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = current;
        current = accessToken;
        if (old != accessToken) {
            AccessTokenTracker.tellAll(old, accessToken);
        }
    }

    public String getToken() {
        return token;
    }
}
