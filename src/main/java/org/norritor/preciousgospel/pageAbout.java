/*
 * Shows the about screen and turns its contact rows into outside actions: a map location, the web
 * site, a social page link and an email chooser. onCreate sets the layout, then looks up the
 * views, then attaches one shared click listener, then fills the underline text views. The lookup
 * must run first because the later two steps use the fields it assigns. continueMusic is shared by
 * onKeyDown, onPause and onResume to decide whether the shared musicManager keeps playing when
 * this screen leaves the foreground.
 */
package org.norritor.preciousgospel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class pageAbout extends Activity {

	private Button bOK;
	private LinearLayout LLAddress, LLEmail, LLWebSite, LLFaceBook;
	private TextView TVAddress1, TVAddress2, TVWebsite, TVEmail, TVFacebook;

	/**
	 * Set true only by the back key so onPause skips pausing; onResume resets it to false on every
	 * return.
	 */
	public boolean continueMusic;

	private View.OnClickListener pageAboutListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Dispatch on the clicked view's id; an id with no case does nothing.
			switch (v.getId()) {
			case R.id.button_OK:
				finish();
				break;

			case R.id.Address:
				// Fixed geo: URI sent with ACTION_VIEW, so the system picks the app that shows the
				// location.
				Uri uri = Uri.parse("geo:22.300000,114.170000");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
				break;

			case R.id.WebSite:
				// The same string resource is shown underlined in setUnderLine and parsed here as
				// the URI, so it must stay a complete URI.
				uri = Uri.parse(getText(R.string.AboutWebSite).toString());
				it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
				break;

			case R.id.Facebook:
				uri = Uri.parse(getText(R.string.AboutFB).toString());
				it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
				break;

			case R.id.Email:
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("plain/text");
				// EXTRA_EMAIL takes an array of addresses, here a one-element array built from the
				// resource.
				email.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { getText(R.string.AboutEmail).toString(), });
				// The chooser lets the user pick the mail app each time instead of using a
				// default.
				startActivity(Intent.createChooser(email, "Send mail..."));
				break;
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		findViews();
		setListeners();
		setUnderLine();
	}

	private void findViews() {
		bOK = (Button) findViewById(R.id.button_OK);
		LLAddress = (LinearLayout) findViewById(R.id.Address);
		LLWebSite = (LinearLayout) findViewById(R.id.WebSite);
		LLFaceBook = (LinearLayout) findViewById(R.id.Facebook);
		LLEmail = (LinearLayout) findViewById(R.id.Email);

		TVAddress1 = (TextView) findViewById(R.id.UnderLineAddr1);
		TVAddress2 = (TextView) findViewById(R.id.UnderLineAddr2);
		TVWebsite = (TextView) findViewById(R.id.UnderLineWebSite);
		TVFacebook = (TextView) findViewById(R.id.UnderLineFacebook);
		TVEmail = (TextView) findViewById(R.id.UnderLineEmail);
	}

	private void setListeners() {
		bOK.setOnClickListener(pageAboutListener);
		LLAddress.setOnClickListener(pageAboutListener);
		LLWebSite.setOnClickListener(pageAboutListener);
		LLFaceBook.setOnClickListener(pageAboutListener);
		LLEmail.setOnClickListener(pageAboutListener);
	}

	/**
	 * getText, unlike getString, keeps any styling spans in the resource, such as underline;
	 * SPANNABLE stores the text as a spannable buffer.
	 */
	private void setUnderLine() {
		Resources res = getResources();
		CharSequence styledText = res.getText(R.string.AboutAddressText1);
		TVAddress1.setText(styledText, TextView.BufferType.SPANNABLE);
		styledText = res.getText(R.string.AboutAddressText2);
		TVAddress2.setText(styledText, TextView.BufferType.SPANNABLE);
		styledText = res.getText(R.string.AboutWebSite);
		TVWebsite.setText(styledText, TextView.BufferType.SPANNABLE);
		styledText = res.getText(R.string.AboutFB);
		TVFacebook.setText(styledText, TextView.BufferType.SPANNABLE);
		styledText = res.getText(R.string.AboutEmail);
		TVEmail.setText(styledText, TextView.BufferType.SPANNABLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// keep the background music playing when leaving with the back key
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			continueMusic = true;
			// Both branches fall through to the default handling, so back still finishes this
			// activity.
			return super.onKeyDown(keyCode, event);
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Opening the map, browser or mail app leaves the flag false, so the music pauses while
		// that app is in front.
		if (!continueMusic) {
			musicManager.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Cleared before starting music so that any later pause other than by back stops it.
		continueMusic = false;

		musicManager.start(this);
	}
}
