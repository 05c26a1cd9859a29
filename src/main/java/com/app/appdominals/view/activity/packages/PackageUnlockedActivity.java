/*
 * Screen whose one action opens TabsActivity: onCreate inflates the layout and binds it, and
 * pressing startTrainingButton starts TabsActivity.
 */
package com.app.appdominals.view.activity.packages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.appdominals.R;
import com.app.appdominals.view.activity.misc.TabsActivity;

public class PackageUnlockedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_unlocked);
        // Binding is what attaches the start-training click handler, so without it the button does
        // nothing.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.startTrainingButton)
    public void onStartTrainingButton() {
        Intent intent = new Intent(this, TabsActivity.class);
        startActivity(intent);
    }
}
