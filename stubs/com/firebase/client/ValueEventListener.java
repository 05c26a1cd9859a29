// Stand-in for com.firebase.client.ValueEventListener: told the value at a path.
package com.firebase.client;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(FirebaseError firebaseError);
}
