package com.app.appdominals.view.activity.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.core.UserViewModel;

import com.app.appdominals.R;
import com.app.appdominals.view.activity.misc.TabsActivity;

import timber.log.Timber;

/**
 * Shown after sign-up and log-in: the user picks one of the two trainers, which is stored on the
 * user, and the main screen opens.
 */
public class TrainerActivity extends AppCompatActivity {

    Toolbar toolbar;
    ListView trainersListView;

    UserViewModel userViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer);
        toolbar = findViewById(R.id.toolbar);
        trainersListView = findViewById(R.id.trainersListView);

        userViewModel = new UserViewModel(this);

        setToolbar();
        setViews();
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        setTitle("Choose your trainer");
    }

    private void setViews() {
        trainersListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.trainersNamesArray)));
        trainersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 of trainersNamesArray is the "F" trainer, index 1 the "M" one, as in the
                // settings' change trainer dialog.
                chooseTrainer(position == 0 ? "F" : "M");
            }
        });
    }

    private void chooseTrainer(String gender) {
        Timber.d("Trainer chosen: " + gender);
        userViewModel.setTrainerGender(gender);
        startActivity(new Intent(this, TabsActivity.class));
        finish();
    }
}
