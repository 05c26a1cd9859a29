/*
 * Shows the features and video of a silver or gold training package, chosen by the "PACKAGE"
 * intent extra, and sells it through an anjlab BillingProcessor. onCreate binds the views, creates
 * the billing processor, reads the extra and asks UserViewModel for the user. The views are filled
 * only later, when onUserDataRetrieved receives an error-free FirebaseActivityDone event over
 * EventBus. Pressing the button logs a checkout and starts the Play purchase. The result returns
 * through onActivityResult to the billing processor, which calls onProductPurchased; saveData then
 * stores the package on the user and opens TabsActivity. packageToSet is the shared state that
 * decides both what is shown and what is bought.
 */
package com.app.appdominals.view.activity.packages;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.VideoView;

import app.core.BaseActivity;
import app.core.ErrorDisplayer;
import app.core.UserViewModel;
import app.core.events.FirebaseActivityDone;
import app.utils.DialogUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.app.appdominals.R;
import com.app.appdominals.helper.AnswersHelper;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class PackageDetailsActivity extends BaseActivity implements BillingProcessor.IBillingHandler {
    /**
     * Passed to the BillingProcessor constructor in onCreate.
     */
    private static final String LICENSE_KEY = "YOUR_PLAY_LICENSE_KEY";
    /**
     * saveData maps a purchased id back to its package by these same constants, so the id bought
     * in getPackageButton and the id matched there always come from one place.
     */
    private static final String SILVER_PRODUCT_ID = "c7nneggr3r735w96";
    private static final String GOLD_PRODUCT_ID = "w2853rgmjdxytmt5";

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.firstFeatureTextView)
    TextView firstFeatureTextView;

    @Bind(R.id.thirdFeatureTextView)
    TextView thirdFeatureTextView;

    @Bind(R.id.forthFeatureTextView)
    TextView forthFeatureTextView;

    @Bind(R.id.fifthFeatureTextView)
    TextView fifthFeatureTextView;

    @Bind(R.id.sixthFeatureTextView)
    TextView sixthFeatureTextView;

    @Bind(R.id.seventhFeatureTextView)
    TextView seventhFeatureTextView;

    @Bind(R.id.eightFeatureTextView)
    TextView eightFeatureTextView;

    @Bind(R.id.video_view)
    VideoView videoView;

    BillingProcessor billingProcessor;

    /**
     * These have literal initializers, so they are compile-time constants and can serve as switch
     * case labels; they must equal the values sent in the "PACKAGE" extra.
     */
    private final String SILVER = "SILVER";
    private final String GOLD = "GOLD";
    /**
     * Used here only as the amounts passed to the analytics calls in getPackageButton and
     * saveData.
     */
    private final double SILVER_PACKAGE_PRICE_USD = 4.99;
    private final double GOLD_PACKAGE_PRICE_USD = 7.99;

    /**
     * Overwritten in onCreate by the intent extra before any switch reads it.
     */
    String packageToSet = "";

    UserViewModel userViewModel;

    ErrorDisplayer errorDisplayer;

    DialogUtils dialogUtils;

    AnswersHelper answersHelper;

    /**
     * The helpers are built in the constructor, so they already exist when any lifecycle, event or
     * billing callback runs.
     */
    public PackageDetailsActivity() {
        errorDisplayer = new ErrorDisplayer();
        dialogUtils = new DialogUtils();
        answersHelper = new AnswersHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_details);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The activity is its own IBillingHandler, so billing events come back to the overrides
        // below.
        billingProcessor = new BillingProcessor(this, LICENSE_KEY, this);

        userViewModel = new UserViewModel(this);

        getIntentExtras();
        setToolbar();
        // Its outcome is handled in onUserDataRetrieved rather than returned here.
        userViewModel.getUser();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity receives events only between onStart and onStop; registering here and
        // unregistering in onStop keeps the two calls paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guarded so that a destroy after a failed onCreate does not call release on a missing
        // processor.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
    }

    @Subscribe
    public void onUserDataRetrieved(FirebaseActivityDone firebaseActivityDone) {
        // A null error means the user loaded, so the package views can be filled; otherwise the
        // error is shown instead.
        if (firebaseActivityDone.getFirebaseError() == null) {
            Timber.d("User data retrieved successfully");
            setViews();
        } else {
            Timber.d("Error happened while retrieving user data: " + firebaseActivityDone.getFirebaseError().getMessage());
            errorDisplayer.errorHandler(this, firebaseActivityDone.getFirebaseError());
        }
    }

    private void getIntentExtras() {
        Intent intent = getIntent();
        packageToSet = intent.getStringExtra("PACKAGE");
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("");
        }
    }

    private void setViews() {
        Boolean male = false;

        if (userViewModel.getTrainerGender().equals("M")) {
            male = true;
        }

        // Only SILVER and GOLD match; any other value leaves the video and feature texts unset.
        switch (packageToSet) {
            case SILVER:
                // An android.resource URI built from the app's package name and the raw resource
                // id plays the video bundled with the app.
                String videoFilePathSilver = "android.resource://" + getPackageName() + "/" + R.raw.silver_video;
                videoView.setVideoURI(Uri.parse(videoFilePathSilver));
                videoView.start();

                setViews(SILVER);
                break;

            case GOLD:
                String videoFilePathGold = "android.resource://" + getPackageName() + "/" + R.raw.gold_video;
                videoView.setVideoURI(Uri.parse(videoFilePathGold));
                videoView.start();

                setViews(GOLD);
                break;
        }
    }

    /**
     * Only the first and fourth rows differ between the packages; the other five rows get the same
     * text in both cases. setCompoundDrawables needs each drawable to already carry bounds, which
     * actionBarSize gives them at action-bar size.
     */
    private void setViews(String trainingPackage) {
        Drawable eightFeatureDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_3d_rotation).colorRes(R.color.primary_text).actionBarSize();
        Drawable firstFeatureDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_star_circle).colorRes(R.color.primary_text).actionBarSize();
        Drawable thirdFeatureDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_home).colorRes(R.color.primary_text).actionBarSize();
        Drawable forthFeatureDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_calendar).colorRes(R.color.primary_text).actionBarSize();
        Drawable fifthFeatureDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_wifi_off).colorRes(R.color.primary_text).actionBarSize();
        Drawable sixthFeatureDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_block).colorRes(R.color.primary_text).actionBarSize();
        Drawable seventhFeatureDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_money).colorRes(R.color.primary_text).actionBarSize();

        // The else branch covers GOLD, the only other value setViews() passes.
        if (trainingPackage.equals(SILVER)) {
            firstFeatureTextView.setText(R.string.silverExercises);
            firstFeatureTextView.setCompoundDrawables(firstFeatureDrawable, null, null, null);

            forthFeatureTextView.setText(R.string.silverTrainingPlan);
            forthFeatureTextView.setCompoundDrawables(forthFeatureDrawable, null, null, null);
        } else {
            firstFeatureTextView.setText(R.string.goldExercises);
            firstFeatureTextView.setCompoundDrawables(firstFeatureDrawable, null, null, null);

            forthFeatureTextView.setText(R.string.goldTrainingPlan);
            forthFeatureTextView.setCompoundDrawables(forthFeatureDrawable, null, null, null);
        }

        thirdFeatureTextView.setText(R.string.packageEquipments);
        thirdFeatureTextView.setCompoundDrawables(thirdFeatureDrawable, null, null, null);

        fifthFeatureTextView.setText(R.string.packageInternet);
        fifthFeatureTextView.setCompoundDrawables(fifthFeatureDrawable, null, null, null);

        sixthFeatureTextView.setText(R.string.packageAds);
        sixthFeatureTextView.setCompoundDrawables(sixthFeatureDrawable, null, null, null);

        seventhFeatureTextView.setText(R.string.packagePurchase);
        seventhFeatureTextView.setCompoundDrawables(seventhFeatureDrawable, null, null, null);

        eightFeatureTextView.setText(R.string.interactive_exercises);
        eightFeatureTextView.setCompoundDrawables(eightFeatureDrawable, null, null, null);
    }

    /**
     * Logs the checkout before launching the purchase, so the event is recorded even when the
     * purchase later fails; an unknown package does neither.
     */
    @OnClick(R.id.getPackageButton)
    public void getPackageButton() {
        switch (packageToSet) {
            case SILVER:
                answersHelper.logStartCheckout(SILVER_PACKAGE_PRICE_USD, SILVER, SILVER_PRODUCT_ID);
                billingProcessor.purchase(this, SILVER_PRODUCT_ID);
                break;

            case GOLD:
                answersHelper.logStartCheckout(GOLD_PACKAGE_PRICE_USD, GOLD, GOLD_PRODUCT_ID);
                billingProcessor.purchase(this, GOLD_PRODUCT_ID);
                break;
        }
    }

    @Override
    public void onBillingInitialized() {
        Timber.d("Billing initialized");
    }

    /**
     * Called by the billing processor after the purchase result arrives through onActivityResult.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails transactionDetails) {
        Timber.d("Item purchased");

        saveData(productId);
    }

    /**
     * The error code and throwable are not inspected; every billing error shows the same dialog
     * and logs one failed purchase.
     */
    @Override
    public void onBillingError(int i, Throwable throwable) {
        dialogUtils.failedSignUpDialog(this, getString(R.string.error), getString(R.string.transaction_unsuccessful));
        answersHelper.logFailedPurchase();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Timber.d("History restored");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult reports whether the result belonged to a billing request; only
        // results it does not consume go to the superclass.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * For example, GOLD_PRODUCT_ID sets the user's package to "GOLD" and logs 7.99 as the price.
     * An id matching neither case saves nothing, yet the user is still sent to the tabs.
     */
    private void saveData(String productId) {
        switch (productId) {
            case SILVER_PRODUCT_ID:
                userViewModel.setTrainingPackage(SILVER);
                answersHelper.logSuccessfulPurchase(SILVER_PACKAGE_PRICE_USD, SILVER, productId);
                break;

            case GOLD_PRODUCT_ID:
                userViewModel.setTrainingPackage(GOLD);
                answersHelper.logSuccessfulPurchase(GOLD_PACKAGE_PRICE_USD, GOLD, productId);
                break;
        }

        goToTabs();
    }

    /**
     * This activity is not finished, so it stays on the back stack beneath TabsActivity.
     */
    private void goToTabs() {
        Intent intent = new Intent(PackageDetailsActivity.this, TabsActivity.class);
        startActivity(intent);
    }
}
