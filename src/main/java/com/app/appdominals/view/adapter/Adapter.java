package com.app.appdominals.view.adapter;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.app.appdominals.BR;
import com.app.appdominals.R;
import com.app.appdominals.viewModel.AchievementViewModel;
import com.app.appdominals.viewModel.ExerciseViewModel;
import com.app.appdominals.viewModel.GalleryViewModel;
import com.app.appdominals.viewModel.LevelViewModel;
import com.app.appdominals.viewModel.PlanViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

/**
 * The observable lists and item views the data-binding layouts hand to their RecyclerViews. An
 * edit to a list shows up in the bound RecyclerView at once.
 */
public class Adapter {

    // Achievements: the profile header at position 0, an achievement card at every later position
    public final ObservableArrayList<AchievementViewModel> achievementViewModels = new ObservableArrayList<>();
    public final ItemViewSelector<AchievementViewModel> achievementItemView = new ItemViewSelector<AchievementViewModel>() {
        @Override
        public void select(ItemView itemView, int position, AchievementViewModel item) {
            if (position == 0) {
                itemView.set(BR.achievementViewModel, R.layout.header_profile);
            } else {
                itemView.set(BR.achievementViewModel, R.layout.row_achievement_grid_item);
            }
        }
    };

    // Exercises: grid cards on the exercises tab, the small exercise cards on a new plan
    public final ObservableList<ExerciseViewModel> exerciseViewModels = new ObservableArrayList<>();
    public final ItemView exerciseItemView = ItemView.of(BR.exerciseViewModel, R.layout.row_exercise_grid_item);
    public final ItemView horizontalExerciseItemView = ItemView.of(BR.exerciseViewModel, R.layout.row_training_exercise_item);

    // Gallery: a before/after model (one without a gallery entry) gets the header, an image the
    // gallery row; the image picker lists images with its own row
    public final ObservableArrayList<GalleryViewModel> galleryViewModels = new ObservableArrayList<>();
    public final ItemViewSelector<GalleryViewModel> galleryItemView = new ItemViewSelector<GalleryViewModel>() {
        @Override
        public void select(ItemView itemView, int position, GalleryViewModel item) {
            if (item.getGallery() == null) {
                itemView.set(BR.galleryViewModel, R.layout.header_gallery);
            } else {
                itemView.set(BR.galleryViewModel, R.layout.row_gallery_item);
            }
        }
    };
    public final ItemView galleryItemViews = ItemView.of(BR.galleryViewModel, R.layout.row_gallery_picker_item);

    public final ObservableArrayList<LevelViewModel> levelViewModels = new ObservableArrayList<>();
    public final ItemView levelItemView = ItemView.of(BR.levelViewModel, R.layout.row_level_item);

    public final ObservableArrayList<PlanViewModel> planViewModels = new ObservableArrayList<>();
    public final ItemView planItemView = ItemView.of(BR.planViewModel, R.layout.row_plan_item);

    public void addAchievementViewModel(AchievementViewModel achievementViewModel) {
        achievementViewModels.add(achievementViewModel);
    }

    public void clearAchievementViewModels() {
        achievementViewModels.clear();
    }

    public void addExerciseViewModel(ExerciseViewModel exerciseViewModel) {
        exerciseViewModels.add(exerciseViewModel);
    }

    public void clearExerciseViewModels() {
        exerciseViewModels.clear();
    }

    public void addGalleryViewModel(GalleryViewModel galleryViewModel) {
        galleryViewModels.add(galleryViewModel);
    }

    public void clearGalleryViewModels() {
        galleryViewModels.clear();
    }

    /**
     * -1 when the model is not listed.
     */
    public int getGalleryViewModelsPosition(GalleryViewModel galleryViewModel) {
        return galleryViewModels.indexOf(galleryViewModel);
    }

    public void addLevelViewModel(LevelViewModel levelViewModel) {
        levelViewModels.add(levelViewModel);
    }

    public void clearLevelViewModels() {
        levelViewModels.clear();
    }

    public void addPlanViewModel(PlanViewModel planViewModel) {
        planViewModels.add(planViewModel);
    }

    public void clearPlanViewModels() {
        planViewModels.clear();
    }
}
