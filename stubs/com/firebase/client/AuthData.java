// Stand-in for com.firebase.client.AuthData: the signed-in account.
package com.firebase.client;

import java.util.Map;

public class AuthData {

    private final String uid;
    private final Map<String, Object> providerData;

    AuthData(String uid, Map<String, Object> providerData) {
        this.uid = uid;
        this.providerData = providerData;
    }

    public String getUid() {
        return uid;
    }

    /** What the provider tells of the account: "email", and for Facebook "id" and "displayName" too. */
    public Map<String, Object> getProviderData() {
        return providerData;
    }
}
