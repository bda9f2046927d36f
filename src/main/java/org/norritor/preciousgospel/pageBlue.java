/*
 * Question page in the colour chain with two answer buttons and a previous arrow. The first answer
 * opens PAGEBLUE2 and the previous arrow opens PAGEYELLOW, each by action string. The second
 * answer only finishes, returning to whatever activity lies underneath. Each of these exits
 * finishes this activity first and sets continueMusic, so onPause keeps musicManager playing.
 * onResume clears the flag and starts the music.
 */
package org.norritor.preciousgospel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class pageBlue extends Activity {
	private ImageView IVPrev;
	private Button bBlueAns, bBlueAns2;

	public boolean continueMusic;

	private View.OnClickListener pageBlueListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.button_answer:
				// Flag set before finish so onPause, which finish triggers, skips pausing the
				// music.
				continueMusic = true;
				finish();
				startActivity(new Intent("org.norritor.preciousgospel.PAGEBLUE2"));
				break;
			case R.id.button_answer2:
				continueMusic = true;
				// No new page is started; finishing alone returns to the activity below.
				finish();
				break;
			case R.id.BluePrev:
				continueMusic = true;
				finish();
				startActivity(new Intent("org.norritor.preciousgospel.PAGEYELLOW"));
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blue);

		findViews();
		setListeners();

	}

	private void findViews() {
		bBlueAns = (Button) findViewById(R.id.button_answer);
		bBlueAns2 = (Button) findViewById(R.id.button_answer2);
		IVPrev = (ImageView) findViewById(R.id.BluePrev);
	}

	private void setListeners() {
		bBlueAns.setOnClickListener(pageBlueListener);
		bBlueAns2.setOnClickListener(pageBlueListener);
		IVPrev.setOnClickListener(pageBlueListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Inflate the menu XML resource.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.sub_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Main is reached just by finishing, relying on the screen below this one in the stack.
		case R.id.subMenu_Main:
			continueMusic = true;
			finish();
			return true;
		}
		// Returning false leaves other items unhandled.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// keep the background music playing when leaving with the back key
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			continueMusic = true;
			return super.onKeyDown(keyCode, event);
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pausing here covers leaving for home or another app, where no exit path has set the
		// flag.
		if (!continueMusic) {
			musicManager.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Cleared on every resume so a stale true from an earlier exit cannot keep the music going
		// later.
		continueMusic = false;

		musicManager.start(this);
	}
}
