/*
 * Shows one slide of the intro, choosing its title and text from an index passed in the arguments.
 * setArguments stores the index, and onCreateView inflates the slide layout and binds the views
 * and strings. setViews then fills in the text pair for slide 1, 2 or 3.
 */
package com.app.appdominals.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.app.appdominals.R;

public class IntroSlideFragment extends Fragment{

    @Bind(R.id.introTitle)
    TextView introTitle;
    @Bind(R.id.introContent)
    TextView introContent;

    @BindString(R.string.firstIntroTitle)
    String firstIntroTitle;
    @BindString(R.string.firstIntroContent)
    String firstIntroContent;
    @BindString(R.string.secondIntroTitle)
    String secondIntroTitle;
    @BindString(R.string.secondIntroContent)
    String secondIntroContent;
    @BindString(R.string.thirdIntroTitle)
    String thirdIntroTitle;
    @BindString(R.string.thirdIntroContent)
    String thirdIntroContent;

    /**
     * Slide number from the INTRO_FRAGMENT_INDEX argument; getInt gives 0 when the key is absent,
     * and 0 or any value outside 1 to 3 leaves the layout's own text in place.
     */
    int introFragmentIndex;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Read here, when the arguments are set, so the index is known before onCreateView runs.
        introFragmentIndex = getArguments().getInt("INTRO_FRAGMENT_INDEX");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_intro_slide, container, false);
        ButterKnife.bind(this,root);

        // Must follow ButterKnife.bind, which sets the view and string fields used here.
        setViews();

        return root;
    }

    private void setViews() {

        if(introFragmentIndex==1){

            introTitle.setText(firstIntroTitle);
            introContent.setText(firstIntroContent);
        }
        else if(introFragmentIndex==2){

            introTitle.setText(secondIntroTitle);
            introContent.setText(secondIntroContent);
        }
        else if(introFragmentIndex==3){

            introTitle.setText(thirdIntroTitle);
            introContent.setText(thirdIntroContent);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields so the fragment keeps no views after its view is gone.
        ButterKnife.unbind(this);
    }
}
