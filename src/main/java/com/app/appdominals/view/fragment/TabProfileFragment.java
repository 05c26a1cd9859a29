/*
 * Shows a two-column grid of achievement cards for the signed-in user, built from the user view
 * model held by the hosting TabsActivity. onCreateView inflates the data-binding layout, then
 * setViews installs the grid layout and the shared adapter, and queryForAchievements refills that
 * adapter. The adapter receives nine entries in a fixed order: a header, six workout-count
 * achievements and two package-unlock achievements. Only the header spans both columns, and the
 * layout code relies on it being added first.
 */
package com.app.appdominals.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.UserViewModel;

import butterknife.ButterKnife;

import com.app.appdominals.R;
import com.app.appdominals.databinding.FragmentTabProfileBinding;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.view.adapter.Adapter;
import com.app.appdominals.viewModel.AchievementViewModel;

public class TabProfileFragment extends Fragment {

    /**
     * Created once per fragment instance and kept across view recreation. queryForAchievements
     * clears it before adding entries, so repeated onCreateView calls do not stack duplicate
     * cards.
     */
    Adapter adapter = new Adapter();
    FragmentTabProfileBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated first because both setViews and queryForAchievements read from
        // it or from the adapter it displays.
        binding = FragmentTabProfileBinding.inflate(inflater, container, false);
        setViews();
        queryForAchievements();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setViews(){
        if (getActivity() != null){
            binding.recyclerView.setHasFixedSize(true);
            // Position 0 takes the full span count and every other position takes one column. For
            // example, position 0 gets 2 and position 3 gets 1, so the header runs across the top
            // and the cards pair up below it.
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? manager.getSpanCount() : 1;
                }
            });
            binding.recyclerView.setLayoutManager(manager);
            binding.setAdapter(adapter);
            // Applies the adapter binding immediately rather than on the next frame, so the list
            // is attached before the view is returned.
            binding.executePendingBindings();
        }
    }

    private void queryForAchievements(){
        if (getActivity() != null){

            adapter.clearAchievementViewModels();

            // Assumes the host activity is a TabsActivity; any other host fails this cast. The
            // same user view model is passed into every entry below.
            UserViewModel userViewModel = ((TabsActivity) getActivity()).userViewModel;

            // Added first so it lands at position 0, the one full-width slot in the grid.
            AchievementViewModel headerAchievementViewModel = new AchievementViewModel(getActivity(), userViewModel);
            adapter.addAchievementViewModel(headerAchievementViewModel);

            // Both resource arrays are read by index 0 to 5, so each must have at least six
            // entries, in matching order.
            String[] titlesArray = getResources().getStringArray(R.array.achievementsTitle);

            int[] targetArray = getResources().getIntArray(R.array.achievementTarget);

            // Each card starts with completion 0 and is updated just below, once the workout count
            // is known.
            AchievementViewModel firstDayShowUp = new AchievementViewModel(getActivity(), titlesArray[0], targetArray[0], 0, userViewModel);
            AchievementViewModel sevenDayShowUp = new AchievementViewModel(getActivity(), titlesArray[1], targetArray[1], 0, userViewModel);
            AchievementViewModel thirtyDayShowUp = new AchievementViewModel(getActivity(), titlesArray[2], targetArray[2], 0, userViewModel);
            AchievementViewModel sixtyDayShowUp = new AchievementViewModel(getActivity(), titlesArray[3], targetArray[3], 0, userViewModel);
            AchievementViewModel ninetyDayShowUp = new AchievementViewModel(getActivity(), titlesArray[4], targetArray[4], 0, userViewModel);
            AchievementViewModel oneHundredEightyDayShowUp = new AchievementViewModel(getActivity(), titlesArray[5], targetArray[5], 0, userViewModel);

            int completedWorkouts = userViewModel.getTotalWorkouts();

            // Completion is the workout count capped at the card's target. With 10 completed
            // workouts, a target of 7 gives 7 and a target of 30 gives 10.
            firstDayShowUp.setCompletion(completedWorkouts <= targetArray[0] ? completedWorkouts : targetArray[0]);
            sevenDayShowUp.setCompletion(completedWorkouts <= targetArray[1] ? completedWorkouts : targetArray[1]);
            thirtyDayShowUp.setCompletion(completedWorkouts <= targetArray[2] ? completedWorkouts : targetArray[2]);
            sixtyDayShowUp.setCompletion(completedWorkouts <= targetArray[3] ? completedWorkouts : targetArray[3]);
            ninetyDayShowUp.setCompletion(completedWorkouts <= targetArray[4] ? completedWorkouts : targetArray[4]);
            oneHundredEightyDayShowUp.setCompletion(completedWorkouts <= targetArray[5] ? completedWorkouts : targetArray[5]);


            adapter.addAchievementViewModel(firstDayShowUp);
            adapter.addAchievementViewModel(sevenDayShowUp);
            adapter.addAchievementViewModel(thirtyDayShowUp);
            adapter.addAchievementViewModel(sixtyDayShowUp);
            adapter.addAchievementViewModel(ninetyDayShowUp);
            adapter.addAchievementViewModel(oneHundredEightyDayShowUp);

            // A GOLD user also counts as having SILVER. Completion 1 out of target 1 marks the
            // card as done, and 0 marks it as not done.
            if (userViewModel.getPackage().equals("SILVER") || userViewModel.getPackage().equals("GOLD")){

                AchievementViewModel upgradePackageSilver = new AchievementViewModel(getActivity(), "Unlock SILVER Package", 1, 1, userViewModel);

                adapter.addAchievementViewModel(upgradePackageSilver);
            } else {
                AchievementViewModel upgradePackageSilver = new AchievementViewModel(getActivity(), "Unlock SILVER Package", 1, 0, userViewModel);

                adapter.addAchievementViewModel(upgradePackageSilver);
            }

            // Only GOLD completes this card, so a SILVER user sees the silver card done and the
            // gold card not done.
            if (userViewModel.getPackage().equals("GOLD")){

                AchievementViewModel upgradePackageGold = new AchievementViewModel(getActivity(), "Unlock GOLD Package", 1, 1, userViewModel);

                adapter.addAchievementViewModel(upgradePackageGold);
            } else {
                AchievementViewModel upgradePackageGold = new AchievementViewModel(getActivity(), "Unlock GOLD Package", 1, 0, userViewModel);

                adapter.addAchievementViewModel(upgradePackageGold);
            }
        }
    }
}
