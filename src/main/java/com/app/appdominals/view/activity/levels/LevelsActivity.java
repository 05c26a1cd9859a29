/*
 * Lists every stored Level and refreshes the list whenever the signed-in user's record changes.
 * onCreate builds a Firebase reference to that user's node, opens Realm and the user view model,
 * binds the adapter to the layout and starts listening on the node. Each user update stores the
 * user in the view model and reruns an asynchronous Realm query over all levels, whose listener
 * rebuilds the adapter from scratch. onDestroy closes Realm and detaches the Firebase listener.
 */
package com.app.appdominals.view.activity.levels;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.core.BaseActivity;
import app.core.ErrorDisplayer;
import app.core.UserViewModel;
import app.core.model.Level;
import app.core.model.User;

import com.app.appdominals.R;
import com.app.appdominals.databinding.ActivityLevelsBinding;
import com.app.appdominals.view.adapter.Adapter;
import com.app.appdominals.viewModel.LevelViewModel;
import com.firebase.client.AuthData;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import timber.log.Timber;

public class LevelsActivity extends BaseActivity {

    ActivityLevelsBinding binding;

    Realm realm;
    AuthData currentUser;

    Firebase firebaseReference;
    public Firebase userReference;

    UserViewModel userViewModel;
    Adapter adapter = new Adapter();

    RealmResults<Level> list;

    ValueEventListener valueEventListener;

    ErrorDisplayer errorDisplayer = new ErrorDisplayer();

    // Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_levels);

        firebaseReference = new Firebase(getString(R.string.firebase_app_url));
        // getAuth() returns null when no session is signed in, so this screen needs an
        // authenticated user before getUid() is reached.
        currentUser = firebaseReference.getAuth();
        userReference = firebaseReference.child("users").child(currentUser.getUid());
        // keepSynced keeps a local copy of this user node up to date with the server.
        userReference.keepSynced(true);

        // The database connection comes first because it creates userViewModel, which the listener
        // started by getUserRecord writes into.
        setupDatabaseConnection();
        setToolbar();
        setupViews();
        getUserRecord();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (list != null) list.removeChangeListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (realm != null && !realm.isClosed()) realm.close();

        // Detaching the listener stops Firebase from calling back into this destroyed activity.
        if (userReference != null && valueEventListener != null) userReference.removeEventListener(valueEventListener);
    }

    // Class methods
    private void getUserRecord() {
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Timber.d("User data retrieved successfully");
                User user = dataSnapshot.getValue(User.class);
                userViewModel.setUserModel(user);
                queryForLevels();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                Timber.d("Error happened while retrieving user data: " + firebaseError.getMessage());
                // Skips the error display when the activity is already finishing, so no error is
                // raised for a screen that is closing.
                if (!isFinishing()) {
                    errorDisplayer.errorHandler(LevelsActivity.this, firebaseError);
                }
            }
        };

        userReference.addValueEventListener(valueEventListener);
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.levels);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.preLShadow.setVisibility(View.GONE);
            }
        }
    }

    private void setupViews() {
        binding.setAdapter(adapter);
        binding.executePendingBindings();
    }

    private void setupDatabaseConnection() {
        realm = Realm.getDefaultInstance();

        userViewModel = new UserViewModel(this);
    }

    private void queryForLevels() {
        adapter.clearLevelViewModels();
        // The previous query's listener goes, so only this query fills the list.
        if (list != null) list.removeChangeListeners();
        list = realm.where(Level.class).findAllAsync();
        list.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange() {
                // The adapter is cleared again inside the listener because the listener fires on
                // every change with the full result, so each run rebuilds the list instead of
                // appending to it.
                adapter.clearLevelViewModels();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    adapter.addLevelViewModel(new LevelViewModel(LevelsActivity.this, list.get(i), userViewModel));
                }
            }
        });
    }
}
