package com.app.appdominals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.app.appdominals.view.activity.misc.CrashInfoActivity;
import com.facebook.FacebookSdk;
import com.firebase.client.Firebase;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import jonathanfinerty.once.Once;
import timber.log.Timber;

/**
 * Sets up, before any screen, what the app's libraries need, counts the app's openings for the
 * rate prompt, and sends an uncaught crash to CrashInfoActivity.
 */
public class AppdominalsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        Once.initialise(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(this).build());
        Firebase.setAndroidContext(this);
        FacebookSdk.sdkInitialize(this);

        // Read by TabTrainingPlanFragment.rateApp(), which prompts on the third opening.
        SharedPreferences prefs = getSharedPreferences(getString(R.string.appostafat_shared_preferences_name), Context.MODE_PRIVATE);
        prefs.edit().putInt("APP_OPENING", prefs.getInt("APP_OPENING", 0) + 1).apply();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Timber.e(throwable, "Uncaught exception");
                Intent intent = new Intent(AppdominalsApplication.this, CrashInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
