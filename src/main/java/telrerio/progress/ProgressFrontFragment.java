/*
 * Shows the user's before-and-after progress photos. It queries the user's Gallery entries
 * asynchronously, picks a before and an after image, and binds them through a ProgressViewModel.
 * The query runs when the view is created and again when NewProgressImageActivity returns
 * RESULT_OK, and each run replaces the previous change listener. The Realm is opened in
 * onCreateView and closed in onDestroyView, so the query lives only as long as the view. skipIds
 * keeps the camera button visible while the layout switches between loading, empty and content
 * states.
 */
package telrerio.progress;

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
import app.core.model.Gallery;

import telrerio.progress.databinding.FragmentProgressFrontBinding;
import telrerio.progress.viewModel.ProgressViewModel;

import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProgressFrontFragment extends Fragment {

    FragmentProgressFrontBinding binding;
    UserViewModel userViewModel;
    Realm realm;
    RealmResults<Gallery> list;
    final int IMAGE_REQUEST = 0;
    List<Integer> skipIds = new ArrayList<>();

    public ProgressFrontFragment() { }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProgressFrontBinding.inflate(inflater, container, false);
        // Without an activity nothing is set up and realm stays null, which is why onDestroyView
        // checks it before closing.
        if (getActivity() != null) {
            userViewModel = new UserViewModel(getActivity());
            realm = Realm.getDefaultInstance();
            setupViews();
            queryGallery();
            setListeners();
        }
        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (realm != null) {
            realm.close();
        }
    }

    private void setupViews(){
        binding.newImageFab.setImageDrawable(new IconDrawable(getActivity(), Iconify.IconValue.zmdi_camera)
                                                            .colorRes(R.color.colorWhite).actionBarSize());
        skipIds.add(R.id.new_image_fab);
    }

    private void queryGallery() {
        if (getActivity() != null){
            binding.progressActivity.showLoading(skipIds);
            // The previous query's listener goes, so only this query fills the views.
            if (list != null) list.removeChangeListeners();
            // Filters by the current user's id and sorts oldest first, so index 0 is the earliest
            // image and the last index is the newest.
            list = realm.where(Gallery.class).equalTo("authorParseId", userViewModel.getId())
                                             .findAllSortedAsync("createdAt", Sort.ASCENDING);
            list.addChangeListener(new RealmChangeListener() {
                // Runs once the async results have loaded and again whenever they change.
                @Override public void onChange() {
                    if (list.isEmpty()) {
                        showEmpty();
                    } else {
                        ProgressViewModel beforeProgressViewModel = null,
                                                                    afterProgressViewModel = null;
                        // When several entries carry the same flag, the last flagged one in date
                        // order wins for that side.
                        for (int i = 0, n = list.size(); i < n; i++) {
                            if (list.get(i).isBeforeImage()) {
                                beforeProgressViewModel = new ProgressViewModel(getActivity(), list.get(i));
                            }
                            if (list.get(i).isAfterImage()) {
                                afterProgressViewModel = new ProgressViewModel(getActivity(), list.get(i));
                            }
                        }
                        // When no entry is flagged, the earliest image stands in for before and
                        // the newest for after; with a single image, both sides show it. Example:
                        // unflagged images A, B, C in createdAt order give before A and after C.
                        if (beforeProgressViewModel == null) {
                            beforeProgressViewModel = new ProgressViewModel(getActivity(), list.get(0));
                        }
                        if (afterProgressViewModel == null) {
                            afterProgressViewModel = new ProgressViewModel(getActivity(), list.get(list.size() - 1));
                        }
                        ProgressViewModel progressViewModel = new ProgressViewModel(getActivity(),
                                                                                    beforeProgressViewModel,
                                                                                    afterProgressViewModel,
                                                                                    ProgressFrontFragment.this);
                        binding.setProgressViewModel(progressViewModel);
                        binding.progressActivity.showContent(skipIds);
                    }
                }
            });
        }
    }

    private void setListeners() {
        binding.newImageFab.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivityForResult(new Intent(getContext(), NewProgressImageActivity.class), IMAGE_REQUEST);
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result queries again; a cancelled image screen leaves the views as
        // they are.
        if (requestCode == IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            Timber.d("Progress updated");
            queryGallery();
        }
    }

    /**
     * Shown when the user has no images; the camera button stays visible because it is listed in
     * skipIds.
     */
    private void showEmpty() {
        Drawable emptyIcon = new IconDrawable(getContext(), Iconify.IconValue.zmdi_collection_image).colorRes(R.color.colorAccent);
        binding.progressActivity.showEmpty(emptyIcon, getString(R.string.no_images_title),
                                                      getString(R.string.no_images_content),
                                                      skipIds);
    }
}
