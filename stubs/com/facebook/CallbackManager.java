// Stand-in for com.facebook.CallbackManager: routes a Facebook screen's result to the registered callback.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** False: the stand-in starts no Facebook screen, so no result is ever its own. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
