/*
 * Lets the user pick exercises from a local greenDAO database shown in a two-column grid, then
 * hands the chosen ones back through a sticky ExercisePickerEvent. onCreate registers on EventBus,
 * binds views, builds the adapter over the shared exerciseViewModels list, opens the database and
 * requests the user. The FirebaseActivityDone event then loads every stored Exercise into view
 * models. Saving collects the selected items, posts them and finishes; closing or going back asks
 * for confirmation first. The EventBus registration and the database both live from onCreate until
 * onDestroy.
 */
package com.app.appdominals.view.activity.plans;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.core.ErrorDisplayer;
import app.core.UserViewModel;
import app.core.events.FirebaseActivityDone;
import app.core.greenDao.DaoMaster;
import app.core.greenDao.DaoSession;
import app.core.greenDao.ExerciseDao;
import app.core.model.Exercise;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.R;
import com.app.appdominals.event.ExercisePickerEvent;
import com.app.appdominals.view.adapter.ExercisesPickerAdapter;
import com.app.appdominals.viewModel.ExerciseViewModel;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class ExercisePickerActivity extends AppCompatActivity {

  // ------- VIEWS
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.pre_l_shadow) View preLShadow;
  @Bind(R.id.recyclerView) RecyclerView recyclerView;

  // ------- VIEW MODELS
  List<ExerciseViewModel> exerciseViewModels = new ArrayList<>();
  ExercisesPickerAdapter adapter;
  UserViewModel userViewModel;

  // ------- DAOS
  private SQLiteDatabase db;
  DaoMaster         daoMaster;
  DaoSession        daoSession;
  ExerciseDao       exerciseDao;

  // ------- OTHER
  ErrorDisplayer errorDisplayer = new ErrorDisplayer();

  // ************** ANDROID METHODS **************
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exercise_picker);
    // Registering in onCreate rather than onStart keeps the user-loaded event receivable for the
    // activity's whole life; onDestroy unregisters it.
    EventBus.getDefault().register(this);
    ButterKnife.bind(this);

    userViewModel = new UserViewModel(this);

    setToolbar();
    setViews();
    // The database is opened before the user load is requested, because the event handler reads
    // exerciseDao.
    setupDatabaseConnection();

    userViewModel.getUser();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Closes the connection opened in setupDatabaseConnection.
    db.close();
  }

  // ************** EVENT BUS METHODS **************
  @Subscribe public void onUserDataRetrieved(FirebaseActivityDone event) {
    if (event.getFirebaseError() == null) {
      Timber.d("User data retrieved successfully");
      queryForExercises();
    } else {
      Timber.d("Error happened while retrieving user data: " + event.getFirebaseError()
          .getMessage());
      errorDisplayer.errorHandler(this, event.getFirebaseError());
    }
  }

  // ************** CLASS METHODS **************
  private void setToolbar() {
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeAsUpIndicator(
          new IconDrawable(this, Iconify.IconValue.zmdi_close).colorRes(R.color.colorWhite)
              .actionBarSize());

      setTitle(R.string.selectExercises);

      // Hide the pre-Lollipop shadow view on API 21+
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        preLShadow.setVisibility(View.GONE);
      }
    }
  }

  private void setViews() {
    recyclerView.setHasFixedSize(true);
    // Two columns per row.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    // The adapter gets the same list object that queryForExercises refills, so both share one set
    // of view models.
    adapter = new ExercisesPickerAdapter(this, exerciseViewModels);
    recyclerView.setAdapter(adapter);
  }

  private void setupDatabaseConnection() {
    // Opens or creates the database file "exercises-db". A greenDAO DevOpenHelper drops and
    // recreates all tables on a schema upgrade.
    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "exercises-db", null);
    db = helper.getWritableDatabase();
    daoMaster = new DaoMaster(db);
    daoSession = daoMaster.newSession();
    exerciseDao = daoSession.getExerciseDao();
  }

  private void queryForExercises() {
    // Clearing first stops a repeated user event from duplicating every exercise.
    exerciseViewModels.clear();

    List<Exercise> exerciseList = exerciseDao.loadAll();

    // When the table is empty, setItems is not called, and the adapter keeps whatever it was last
    // given.
    if (!exerciseList.isEmpty()) {
      int size = exerciseList.size();
      for (int i = 0 ; i < size ; i++) {
        ExerciseViewModel exerciseViewModel =
            new ExerciseViewModel(this, exerciseList.get(i), adapter, userViewModel);
        exerciseViewModels.add(exerciseViewModel);
      }
      adapter.setItems(exerciseViewModels);
    }
  }

  /**
   * Keeps the grid order. With five exercises and only the first and third selected, the event
   * carries exactly those two, first then third; with none selected, the list is empty.
   */
  private void sendExercises() {
    List<Exercise> list = new ArrayList<>();
    int size = exerciseViewModels.size();
    for (int i = 0 ; i < size ; i++) {
      if (exerciseViewModels.get(i).isSelected()) {
        Timber.d("Exercise: " + exerciseViewModels.get(i).getTitle());
        list.add(exerciseViewModels.get(i).getExercise());
      }
    }

    ExercisePickerEvent event = new ExercisePickerEvent(list);
    // A sticky post keeps the event on the bus, so a subscriber that registers after this activity
    // finishes still receives it.
    EventBus.getDefault().postSticky(event);
    finish();
  }

  // ************** TOOLBAR OVERRIDE METHODS **************
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_save, menu);

    MenuItem saveItem = menu.findItem(R.id.action_save);
    saveItem.setIcon(
        new IconDrawable(this, Iconify.IconValue.zmdi_check).colorRes(R.color.colorWhite)
            .actionBarSize());
    // Returning true shows the inflated menu with the check icon.
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The up button shows a close icon and, like back, asks before discarding.
        cancelDialog();
        return true;

      case R.id.action_save:
        sendExercises();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    // super is not called, so back closes the screen only through the dialog's positive button.
    cancelDialog();
  }

  private void cancelDialog() {
    new MaterialDialog.Builder(this).title(R.string.cancelPlanCreationTitle)
        .content(R.string.cancelPlanCreationContent)
        .positiveText(R.string.yesInput)
        .negativeText(R.string.noInput)
        .callback(new MaterialDialog.ButtonCallback() {
          // Only the positive answer finishes the activity. The negative button just dismisses the
          // dialog and leaves the picker open.
          @Override public void onPositive(MaterialDialog dialog) {
            finish();
          }
        })
        .show();
  }
}
