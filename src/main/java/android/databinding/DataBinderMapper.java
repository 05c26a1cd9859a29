/*
 * Translates between layout resource ids, tag strings and binding-variable names for data binding
 * across the R classes of three packages. getLayoutId turns a tag string such as
 * "layout/row_plan_item_0" into a layout id, and getDataBinder turns that id plus a view into the
 * matching generated binding by calling its static bind method with the supplied component.
 * convertBrIdToString maps a numeric variable id to its name through a fixed string array. The
 * class keeps no instance state; the only shared data are the R constants and the static array in
 * InnerBrLookup. Input that matches nothing yields null from the binder lookups and 0 from
 * getLayoutId.
 */
package android.databinding;

import android.view.View;

import app.reminder.databinding.ActivityNewReminderBinding;
import app.reminder.databinding.ActivityRemindersListBinding;
import app.reminder.databinding.FragmentRemindersListBinding;
import app.reminder.databinding.RowReminderItemBinding;

import telrerio.progress.databinding.ActivityProgressImagePickerBinding;
import telrerio.progress.databinding.FragmentProgressFrontBinding;
import telrerio.progress.databinding.RowProgressImagePickerBinding;

import com.app.appdominals.R;
import com.app.appdominals.databinding.ActivityExerciseDetailsBinding;
import com.app.appdominals.databinding.ActivityGalleryImagePickerBinding;
import com.app.appdominals.databinding.ActivityLevelsBinding;
import com.app.appdominals.databinding.ActivityNewPlanBinding;
import com.app.appdominals.databinding.ActivityPlanDetailsBinding;
import com.app.appdominals.databinding.ActivityWorkoutBinding;
import com.app.appdominals.databinding.DialogAchievementViewBinding;
import com.app.appdominals.databinding.FragmentTabExerciseBinding;
import com.app.appdominals.databinding.FragmentTabGalleryBinding;
import com.app.appdominals.databinding.FragmentTabPlansBinding;
import com.app.appdominals.databinding.FragmentTabProfileBinding;
import com.app.appdominals.databinding.FragmentTabTrainingBinding;
import com.app.appdominals.databinding.FragmentWorkoutControlsBinding;
import com.app.appdominals.databinding.FragmentWorkoutPlayExerciseBinding;
import com.app.appdominals.databinding.FragmentWorkoutReadyBinding;
import com.app.appdominals.databinding.FragmentWorkoutRecoverBinding;
import com.app.appdominals.databinding.FragmentWorkoutStartBinding;
import com.app.appdominals.databinding.HeaderGalleryBinding;
import com.app.appdominals.databinding.HeaderProfileBinding;
import com.app.appdominals.databinding.RowAchievementGridItemBinding;
import com.app.appdominals.databinding.RowExerciseGridItemBinding;
import com.app.appdominals.databinding.RowExercisePickerItemBinding;
import com.app.appdominals.databinding.RowGalleryItemBinding;
import com.app.appdominals.databinding.RowGalleryPickerItemBinding;
import com.app.appdominals.databinding.RowLevelItemBinding;
import com.app.appdominals.databinding.RowPlanItemBinding;
import com.app.appdominals.databinding.RowTrainingExerciseItemBinding;
import com.app.appdominals.databinding.RowTrainingItemBinding;

/**
 * Package-private, so only code in android.databinding can create or call it; its no-argument
 * constructor does nothing and every method is answered from constants alone.
 */
class DataBinderMapper {
  /**
   * Compile-time constant; no method of this class reads it.
   */
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
  /**
   * Every case returns at once with the binding that the generated class's bind builds from the
   * given view and component. A layoutId that matches no case, for example 0 as returned by
   * getLayoutId for an unknown tag, leaves the switch and yields null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Never reassigned, so reaching the final return always gives null.
    ViewDataBinding binding = null;
    // Case labels must be compile-time constants and pairwise distinct. Every R.layout field used
    // here, including those from the telrerio.progress and app.reminder R classes, must therefore
    // be final and unique, or this class does not compile.
    switch(layoutId) {
      // Most cases use the app's own R class; the few that name telrerio.progress.R or
      // app.reminder.R read their ids from those packages instead.
      case  R.layout.activity_exercise_details:
        return ActivityExerciseDetailsBinding.bind(view, bindingComponent);
      case  R.layout.activity_gallery_image_picker:
        return ActivityGalleryImagePickerBinding.bind(view, bindingComponent);
      case  R.layout.activity_levels:
        return ActivityLevelsBinding.bind(view, bindingComponent);
      case  R.layout.activity_new_plan:
        return ActivityNewPlanBinding.bind(view, bindingComponent);
      case  R.layout.activity_new_reminder:
        return ActivityNewReminderBinding.bind(view, bindingComponent);
      case  R.layout.activity_plan_details:
        return ActivityPlanDetailsBinding.bind(view, bindingComponent);
      case  R.layout.activity_progress_image_picker:
        return ActivityProgressImagePickerBinding.bind(view, bindingComponent);
      case  R.layout.activity_reminders_list:
        return ActivityRemindersListBinding.bind(view, bindingComponent);
      case  R.layout.activity_workout:
        return ActivityWorkoutBinding.bind(view, bindingComponent);
      case  R.layout.dialog_achievement_view:
        return DialogAchievementViewBinding.bind(view, bindingComponent);
      case  R.layout.fragment_workout_controls:
        return FragmentWorkoutControlsBinding.bind(view, bindingComponent);
      case  R.layout.fragment_workout_play_exercise:
        return FragmentWorkoutPlayExerciseBinding.bind(view, bindingComponent);
      case  R.layout.fragment_workout_ready:
        return FragmentWorkoutReadyBinding.bind(view, bindingComponent);
      case  R.layout.fragment_workout_recover:
        return FragmentWorkoutRecoverBinding.bind(view, bindingComponent);
      case  R.layout.fragment_workout_start:
        return FragmentWorkoutStartBinding.bind(view, bindingComponent);
      case  R.layout.header_gallery:
        return HeaderGalleryBinding.bind(view, bindingComponent);
      case  R.layout.header_profile:
        return HeaderProfileBinding.bind(view, bindingComponent);
      case  R.layout.row_achievement_grid_item:
        return RowAchievementGridItemBinding.bind(view, bindingComponent);
      case  R.layout.row_exercise_grid_item:
        return RowExerciseGridItemBinding.bind(view, bindingComponent);
      case  R.layout.row_exercise_picker_item:
        return RowExercisePickerItemBinding.bind(view, bindingComponent);
      case  R.layout.row_gallery_item:
        return RowGalleryItemBinding.bind(view, bindingComponent);
      case  R.layout.row_gallery_picker_item:
        return RowGalleryPickerItemBinding.bind(view, bindingComponent);
      case  R.layout.row_level_item:
        return RowLevelItemBinding.bind(view, bindingComponent);
      case  R.layout.row_plan_item:
        return RowPlanItemBinding.bind(view, bindingComponent);
      // The id here comes from the progress package's R, while the other progress bindings above
      // use the app's R, so both classes must agree on these values for the tag lookup and this
      // switch to line up.
      case  telrerio.progress.R.layout.row_progress_image_picker:
        return RowProgressImagePickerBinding.bind(view, bindingComponent);
      case  app.reminder.R.layout.row_reminder_item:
        return RowReminderItemBinding.bind(view, bindingComponent);
      case  R.layout.row_training_exercise_item:
        return RowTrainingExerciseItemBinding.bind(view, bindingComponent);
      case  R.layout.row_training_item:
        return RowTrainingItemBinding.bind(view, bindingComponent);
      // Case order does not matter to the result, since the switch selects by value and each label
      // is distinct.
      case  R.layout.fragment_tab_profile:
        return FragmentTabProfileBinding.bind(view, bindingComponent);
      case  R.layout.fragment_tab_exercise:
        return FragmentTabExerciseBinding.bind(view, bindingComponent);
      case  R.layout.fragment_tab_plans:
        return FragmentTabPlansBinding.bind(view, bindingComponent);
      case  R.layout.fragment_tab_training:
        return FragmentTabTrainingBinding.bind(view, bindingComponent);
      case  R.layout.fragment_tab_gallery:
        return FragmentTabGalleryBinding.bind(view, bindingComponent);
      // Like the case above, this one and the next are taken from library R classes and must stay
      // distinct from every app layout id.
      case  telrerio.progress.R.layout.fragment_progress_front:
        return FragmentProgressFrontBinding.bind(view, bindingComponent);
      case  app.reminder.R.layout.fragment_reminders_list:
        return FragmentRemindersListBinding.bind(view, bindingComponent);
    }
    // Reached only for an id with no case, so callers must be ready for a null binding.
    return binding;
  }
  /**
   * The multi-view overload has no cases at all and returns null for any layout id and any array,
   * including an empty or null one.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Returns the layout id for a tag, or 0 when the tag is null or matches none of the known
   * strings; 0 then makes getDataBinder return null.
   */
  int getLayoutId(String tag) {
    // Checked first because calling hashCode on a null tag would throw a NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Switching on the hash narrows the choice to one case in a single step; String.hashCode is
    // specified by Java, so the constants below stay valid on any JVM.
    final int code = tag.hashCode();
    switch(code) {
      // Each case holds the hashCode of exactly one known tag, and the equals check that follows
      // guards against a different string that happens to share that hash.
      case 554359232: {
        if(tag.equals("layout/row_exercise_grid_item_0")) {
          return  R.layout.row_exercise_grid_item;
        }
        // A hash match with the wrong string breaks out of the switch and falls through to return
        // 0 rather than trying other cases.
        break;
      }
      case 779200323: {
        if(tag.equals("layout/row_achievement_grid_item_0")) {
          return  R.layout.row_achievement_grid_item;
        }
        break;
      }
      // Tags for library layouts resolve to the ids of those libraries' R classes, matching the
      // cases getDataBinder expects for the same layouts.
      case -1049258254: {
        if(tag.equals("layout/fragment_progress_front_0")) {
          return  telrerio.progress.R.layout.fragment_progress_front;
        }
        break;
      }
      case 1904150422: {
        if(tag.equals("layout/header_gallery_0")) {
          return  R.layout.header_gallery;
        }
        break;
      }
      case -370806434: {
        if(tag.equals("layout/row_gallery_picker_item_0")) {
          return  R.layout.row_gallery_picker_item;
        }
        break;
      }
      case 303869400: {
        if(tag.equals("layout/dialog_achievement_view_0")) {
          return  R.layout.dialog_achievement_view;
        }
        break;
      }
      case -736808781: {
        if(tag.equals("layout/fragment_workout_controls_0")) {
          return  R.layout.fragment_workout_controls;
        }
        break;
      }
      case -1065019733: {
        if(tag.equals("layout/row_progress_image_picker_0")) {
          return  telrerio.progress.R.layout.row_progress_image_picker;
        }
        break;
      }
      case 917347119: {
        if(tag.equals("layout/fragment_tab_gallery_0")) {
          return  R.layout.fragment_tab_gallery;
        }
        break;
      }
      case 130520080: {
        if(tag.equals("layout/row_plan_item_0")) {
          return  R.layout.row_plan_item;
        }
        break;
      }
      case -314966201: {
        if(tag.equals("layout/fragment_workout_start_0")) {
          return  R.layout.fragment_workout_start;
        }
        break;
      }
      // Returns the app's R id for this tag, the same id getDataBinder uses for
      // activity_reminders_list.
      case -117920488: {
        if(tag.equals("layout/activity_reminders_list_0")) {
          return  R.layout.activity_reminders_list;
        }
        break;
      }
      case 1376340203: {
        if(tag.equals("layout/activity_levels_0")) {
          return  R.layout.activity_levels;
        }
        break;
      }
      case -971635574: {
        if(tag.equals("layout/activity_progress_image_picker_0")) {
          return  R.layout.activity_progress_image_picker;
        }
        break;
      }
      case 681164472: {
        if(tag.equals("layout/row_exercise_picker_item_0")) {
          return  R.layout.row_exercise_picker_item;
        }
        break;
      }
      case -407604282: {
        if(tag.equals("layout/fragment_tab_profile_0")) {
          return  R.layout.fragment_tab_profile;
        }
        break;
      }
      case 579199021: {
        if(tag.equals("layout/header_profile_0")) {
          return  R.layout.header_profile;
        }
        break;
      }
      case -1220708951: {
        if(tag.equals("layout/row_level_item_0")) {
          return  R.layout.row_level_item;
        }
        break;
      }
      case 1515246317: {
        if(tag.equals("layout/activity_new_reminder_0")) {
          return  R.layout.activity_new_reminder;
        }
        break;
      }
      case -1442293353: {
        if(tag.equals("layout/activity_exercise_details_0")) {
          return  R.layout.activity_exercise_details;
        }
        break;
      }
      case -285094104: {
        if(tag.equals("layout/activity_plan_details_0")) {
          return  R.layout.activity_plan_details;
        }
        break;
      }
      case -1092849089: {
        if(tag.equals("layout/row_training_item_0")) {
          return  R.layout.row_training_item;
        }
        break;
      }
      case 240910564: {
        if(tag.equals("layout/activity_new_plan_0")) {
          return  R.layout.activity_new_plan;
        }
        break;
      }
      case -1632319416: {
        if(tag.equals("layout/fragment_workout_ready_0")) {
          return  R.layout.fragment_workout_ready;
        }
        break;
      }
      case 176687095: {
        if(tag.equals("layout/fragment_reminders_list_0")) {
          return  app.reminder.R.layout.fragment_reminders_list;
        }
        break;
      }
      case 1365955399: {
        if(tag.equals("layout/fragment_tab_plans_0")) {
          return  R.layout.fragment_tab_plans;
        }
        break;
      }
      case -1817443101: {
        if(tag.equals("layout/activity_workout_0")) {
          return  R.layout.activity_workout;
        }
        break;
      }
      case 1793779805: {
        if(tag.equals("layout/fragment_tab_exercise_0")) {
          return  R.layout.fragment_tab_exercise;
        }
        break;
      }
      case 1992730619: {
        if(tag.equals("layout/activity_gallery_image_picker_0")) {
          return  R.layout.activity_gallery_image_picker;
        }
        break;
      }
      case -658229537: {
        if(tag.equals("layout/fragment_tab_training_0")) {
          return  R.layout.fragment_tab_training;
        }
        break;
      }
      case 1091506889: {
        if(tag.equals("layout/fragment_workout_recover_0")) {
          return  R.layout.fragment_workout_recover;
        }
        break;
      }
      case -79104912: {
        if(tag.equals("layout/row_training_exercise_item_0")) {
          return  R.layout.row_training_exercise_item;
        }
        break;
      }
      case 1990214952: {
        if(tag.equals("layout/fragment_workout_play_exercise_0")) {
          return  R.layout.fragment_workout_play_exercise;
        }
        break;
      }
      case 1004306343: {
        if(tag.equals("layout/row_reminder_item_0")) {
          return  app.reminder.R.layout.row_reminder_item;
        }
        break;
      }
      case 18996123: {
        if(tag.equals("layout/row_gallery_item_0")) {
          return  R.layout.row_gallery_item;
        }
        // Last known tag; any further layout needs both a case here with its tag's hash and a case
        // in getDataBinder.
        break;
      }
    }
    // Default for an unknown tag, including empty strings and tags with another numeric suffix
    // such as "_1".
    return 0;
  }
  /**
   * Uses the id directly as an index into the key array. For example, id 3 gives
   * "exerciseViewModel" and id 0 gives "_all".
   */
  String convertBrIdToString(int id) {
    // With ten keys the valid ids are 0 through 9, so 10 or any negative id returns null instead
    // of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Array position is the id, so inserting or reordering entries shifts the name returned for
    // every later id.
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Nested holder: the JVM initializes it, and so builds the array, only when convertBrIdToString
   * first touches sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Static and not final, so it is shared by every caller; index 0 holds "_all" and the rest
     * follow in the order listed.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"achievementViewModel"
      ,"adapter"
      ,"exerciseViewModel"
      ,"galleryViewModel"
      ,"levelViewModel"
      ,"planViewModel"
      ,"progressViewModel"
      ,"reminderViewModel"
      ,"trainingViewModel"};
  }
}
