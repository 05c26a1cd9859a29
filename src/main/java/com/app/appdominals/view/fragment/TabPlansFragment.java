/*
 * Plans tab: queries Realm for the current user's plans and shows them in a data-bound
 * RecyclerView, switching progressActivity between loading, content and empty states. onCreateView
 * opens the Realm and runs queryForPlans, whose change listener rebuilds the adapter's
 * PlanViewModels each time the async results load or change. The floating button starts
 * NewPlanActivity, and an OK result re-runs the query and asks for a scroll to the last row. The
 * Realm stays open from onCreateView to onDestroyView, and change listeners are removed in onStop.
 */
package com.app.appdominals.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.UserViewModel;
import app.core.model.Plan;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.appdominals.R;
import com.app.appdominals.databinding.FragmentTabPlansBinding;
import com.app.appdominals.view.activity.plans.NewPlanActivity;
import com.app.appdominals.view.activity.plans.PlansListActivity;
import com.app.appdominals.view.adapter.Adapter;
import com.app.appdominals.viewModel.PlanViewModel;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TabPlansFragment extends Fragment {

    FragmentTabPlansBinding binding;
    Realm realm;
    /**
     * Async query results: empty until Realm delivers them, after which the change listener fires.
     */
    RealmResults<Plan> list;

    /**
     * Distinct request codes, so onActivityResult can tell a created plan from a deleted one.
     */
    final int NEW_PLAN_REQUEST =0;
    final int DELETE_PLAN_REQUEST =1;

    /**
     * View ids passed to every progressActivity state change; setViews adds the button's id.
     */
    List<Integer> skipIds;
    Adapter adapter = new Adapter();
    /**
     * Set after a new plan is created and consumed by the next change callback, which scrolls once
     * and then resets it.
     */
    boolean scrollListToBottom = false;

    public TabPlansFragment() {

        skipIds = new ArrayList<>();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops callbacks into an adapter and views that may no longer be on screen.
        if(list!=null)
            list.removeChangeListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Null when onCreateView ran without an activity and so never opened a Realm.
        if(realm!=null)
            realm.close();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentTabPlansBinding.inflate(inflater,container,false);
        ButterKnife.bind(this,binding.getRoot());

        if (getActivity() != null) {

            // Each getDefaultInstance call must be matched by a close, which happens in
            // onDestroyView.
            realm = Realm.getDefaultInstance();

            setViews();
            queryForPlans();

        }

        return binding.getRoot();
    }

    private void setViews() {

        if(getActivity()!=null) {

            binding.setAdapter(adapter);
            binding.executePendingBindings();

            binding.newPlanFab.setImageDrawable(new IconDrawable(getActivity(),
                    Iconify.IconValue.zmdi_plus)
                    .colorRes(R.color.colorWhite)
                    .actionBarSize());
            skipIds.add(R.id.newPlanFab);
        }
    }

    private void queryForPlans() {
        // The loading state stays until the listener below receives results.
        binding.progressActivity.showLoading(skipIds);
        final UserViewModel userViewModel = new UserViewModel(getActivity());
        // Only the signed-in user's plans, in the order they were made, so a new one comes last.
        list = realm.where(Plan.class).equalTo("author", userViewModel.getId()).findAllAsync();
        list.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange() {
                // The adapter is rebuilt from scratch on each change, so any added or removed plan
                // shows up without diffing.
                adapter.clearPlanViewModels();
                if (list.isEmpty()) {
                    showEmpty();
                    return;
                }
                for (Plan plan : list) {
                    // The hosting activity must be a PlansListActivity, or this cast throws.
                    adapter.addPlanViewModel(new PlanViewModel(getActivity(), plan, userViewModel, (PlansListActivity) getActivity()));
                }
                binding.progressActivity.showContent();
                if (scrollListToBottom) {
                    // Example: with 5 plans the list scrolls to position 4, the last row of the
                    // results.
                    binding.recyclerView.scrollToPosition(list.size() - 1);
                    scrollListToBottom = false;
                }
            }
        });
    }

    @OnClick(R.id.newPlanFab)
    public void newPlanFab(){

        if(getActivity()!=null)
            startActivityForResult(new Intent(getActivity(), NewPlanActivity.class), NEW_PLAN_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches re-run the query, which creates a new RealmResults with its own listener.
        if (requestCode == NEW_PLAN_REQUEST && resultCode == Activity.RESULT_OK) {
            // Update plan list after new plan is created
            Timber.d("Plans updated after new plan was created");
            scrollListToBottom = true;
            queryForPlans();
        }
        else if(requestCode == DELETE_PLAN_REQUEST && resultCode == Activity.RESULT_OK){
            // Update plan list after a plan is deleted
            Timber.d("Plans updated after plan was deleted");
            queryForPlans();
        }
    }

    public void showEmpty(){

        // Calendar icon tinted with the accent color, shown with the no-plans title and text while
        // skipIds is passed along as in the loading state.
        final Drawable emptyIcon = new IconDrawable(getContext(), Iconify.IconValue.zmdi_calendar_alt)
                .colorRes(R.color.colorAccent);

        binding.progressActivity.showEmpty(emptyIcon, getString(R.string.noPlansTitle), getString(R.string.noPlansContent), skipIds);
    }
}
