package com.app.appdominals.view.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.UserViewModel;
import app.core.greenDao.DaoMaster;
import app.core.greenDao.DaoSession;
import app.core.greenDao.ExerciseDao;
import app.core.model.Exercise;

import com.app.appdominals.databinding.FragmentTabExerciseBinding;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.view.adapter.Adapter;
import com.app.appdominals.viewModel.ExerciseViewModel;

import java.util.List;

/**
 * Exercises tab: every exercise of the catalogue in a two-column grid. A tap opens the exercise,
 * or the package screen when it is locked.
 */
public class TabExercisesFragment extends Fragment {

    Adapter adapter = new Adapter();
    FragmentTabExerciseBinding binding;

    DaoSession daoSession;
    ExerciseDao exerciseDao;
    DaoMaster daoMaster;
    private SQLiteDatabase db;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTabExerciseBinding.inflate(inflater, container, false);

        if (getActivity() != null) {
            setViews();
            setupDatabaseConnection();
            queryForExercises();
        }

        return binding.getRoot();
    }

    private void setViews() {
        binding.recyclerView.setHasFixedSize(true);
        binding.setAdapter(adapter);
        binding.executePendingBindings();
    }

    private void setupDatabaseConnection() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getActivity(), "exercises-db", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        exerciseDao = daoSession.getExerciseDao();
    }

    private void queryForExercises() {
        // The adapter is a field and outlives the view, so a recreated view would list every
        // exercise twice without this.
        adapter.clearExerciseViewModels();

        // The host must be a TabsActivity, whose user is loaded before the tabs are built.
        UserViewModel userViewModel = ((TabsActivity) getActivity()).userViewModel;

        List<Exercise> exerciseList = exerciseDao.loadAll();
        for (int i = 0, size = exerciseList.size(); i < size; i++) {
            adapter.addExerciseViewModel(new ExerciseViewModel(getActivity(), exerciseList.get(i), userViewModel));
        }
    }
}
