/*
 * Shows a screen where the user can describe a crash and then restart the app. Pressing restart
 * with an empty message goes straight to SplashActivity. Otherwise the message goes out through an
 * email intent with the API level and device model prepended, and didSendEmail is set, so the next
 * onResume after the user returns from the mail app opens SplashActivity. The close icon in the
 * toolbar and the back key also lead to SplashActivity.
 */
package com.app.appdominals.view.activity.misc;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;

import app.utils.InputUtils;
import app.utils.SocialUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.appdominals.R;
import com.app.appdominals.view.activity.SplashActivity;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

public class CrashInfoActivity extends AppCompatActivity
{
	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.messageEditText) EditText messageEditText;

	/**
	 * Set only after an email intent has been sent, and read in onResume to leave this screen once
	 * the user comes back.
	 */
	boolean didSendEmail = false;
	InputUtils inputUtils = new InputUtils();
	SocialUtils socialUtils = new SocialUtils();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crash_info);
		ButterKnife.bind(this);
		setToolbar();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if(didSendEmail)
		{
			goToSplash();
		}
	}

	//region Helpers
	private void setToolbar()
	{
		setSupportActionBar(toolbar);
		if(getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(new IconDrawable(this, Iconify.IconValue.zmdi_close).colorRes(R.color.colorWhite).actionBarSize());
			setTitle("");
		}
	}
	//endregion

	//region Listeners
	@OnClick(R.id.restartAppButton)
	public void onRestartApp()
	{
		if(inputUtils.isEditTextEmpty(messageEditText))
		{
			goToSplash();
		}
		else
		{
			// The body puts the API level and the model on two lines, then a blank line, then the
			// user's text. The recipient and subject come from string resources.
			String message = "API LEVEL: " + android.os.Build.VERSION.SDK + "\n"
					+ "Model: " + android.os.Build.MODEL + "\n\n"
					+ messageEditText.getText().toString();
			socialUtils.sendEmailIntent(this, getString(R.string.feedbackEmail), "", "", getString(R.string.feedbackEmailSubject), message);
			didSendEmail = true;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		switch (item.getItemId())
		{
			case android.R.id.home:
				goToSplash();
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		goToSplash();
	}
	//endregion

	//region Navigation
	private void goToSplash()
	{
		startActivity(new Intent(this, SplashActivity.class));
	}
	//endregion
}
