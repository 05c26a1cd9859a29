/*
 * Tests the Facebook button that the sign-up and log-in screens share, reaching either screen from
 * the splash screen and clicking it. A new account gets a user record built from the auth provider
 * data plus the starter defaults, and a later login leaves an existing record unchanged. With the
 * active network disconnected, both screens show the no-internet dialog and start nothing. open
 * pairs a splash click with follow, so every screen in a test opens from the same splash instance.
 */
package app.registration.view.fragment;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;

import app.core.model.User;
import app.registration.R;
import app.registration.view.activity.LogInActivity;
import app.registration.view.activity.SignUpActivity;

import com.app.appdominals.view.activity.SplashActivity;
import com.app.appdominals.view.activity.registration.TrainerActivity;
import com.firebase.client.AuthData;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class FacebookAuthFragmentTest {

    @Test
    public void newAccountGetsItsRecordFromTheProviderData() {
        SplashActivity splash = start();
        SignUpActivity signUp = open(splash, R.id.signUpButton, SignUpActivity.class);
        click(signUp, R.id.facebook_button);

        // The trainer screen is started once the login and the record write finish within click's
        // looper advance.
        follow(signUp, TrainerActivity.class);
        AuthData auth = firebase().getAuth();
        Map<String, Object> provider = auth.getProviderData();
        User user = storedUser(auth.getUid());
        assertEquals(provider.get("id"), user.getSocialId());
        assertEquals(provider.get("displayName"), user.getFullName());
        assertEquals(provider.get("email"), user.getEmail());
        // The picture address is built from the provider id, inserted into the Graph picture path
        // with the large size.
        assertEquals("https://graph.facebook.com/" + provider.get("id") + "/picture?type=large", user.getProfilePictureUrl());
        // Fields the provider does not supply get the same starter defaults as an email sign-up.
        assertEquals("STARTER", user.getTrainingPackage());
        assertEquals("F", user.getTrainerGender());
        assertEquals(1, user.getDoneTrainingDay());
    }

    @Test
    public void existingAccountIsLeftAsItIs() {
        SplashActivity splash = start();
        LogInActivity logIn = open(splash, R.id.logInButton, LogInActivity.class);
        click(logIn, R.id.facebook_button);
        follow(logIn, TrainerActivity.class);
        String uid = firebase().getAuth().getUid();
        // Writes values unlike the defaults (day 7, a male trainer) straight into the record, so a
        // second login that rewrote the record would be caught.
        firebase().child("users").child(uid).child("doneTrainingDay").setValue(7);
        firebase().child("users").child(uid).child("trainerGender").setValue("M");
        firebase().unauth();

        // The same splash instance is reused; show() pauses and stops it again beneath the new
        // log-in screen.
        logIn = open(splash, R.id.logInButton, LogInActivity.class);
        click(logIn, R.id.facebook_button);
        follow(logIn, TrainerActivity.class);
        // The same uid shows that the second login reached the existing account instead of
        // creating another.
        assertEquals(uid, firebase().getAuth().getUid());
        User user = storedUser(uid);
        assertEquals(7, user.getDoneTrainingDay());
        assertEquals("M", user.getTrainerGender());
    }

    @Test
    public void offlineShowsTheNoInternetDialogOnBothScreens() {
        SplashActivity splash = start();
        ConnectivityManager connectivity = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the shadowed connectivity service a disconnected Wi-Fi network as the active one,
        // so any connectivity check sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        // Both screens are opened before either click; the log-in screen opens on top of the
        // sign-up screen in the helper's screen list.
        FragmentActivity[] screens = {open(splash, R.id.signUpButton, SignUpActivity.class),
                open(splash, R.id.logInButton, LogInActivity.class)};
        for (FragmentActivity screen : screens) {
            click(screen, R.id.facebook_button);
            assertEquals(screen.getString(R.string.no_internet_message), dialogMessage());
            // No fragment is placed in the container, so the login flow is never attached.
            assertNull(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        // Neither click signed anyone in.
        assertNull(firebase().getAuth());
    }

    /**
     * Generic, so callers get the started screen typed as its own activity class.
     */
    private static <T extends FragmentActivity> T open(SplashActivity splash, int buttonId, Class<T> screen) {
        click(splash, buttonId);
        return follow(splash, screen);
    }
}
