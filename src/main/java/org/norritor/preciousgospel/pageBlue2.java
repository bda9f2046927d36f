/*
 * Page after the blue question in the colour chain: the previous arrow opens PAGEBLUE again and
 * the next arrow opens PAGEGREEN, each by action string. Every move finishes this activity first
 * so pages replace one another instead of stacking. The arrows, the menu's main item and the back
 * key set continueMusic so onPause leaves musicManager playing. onResume resets the flag and
 * starts the music.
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
import android.widget.ImageView;

public class pageBlue2 extends Activity {
	private ImageView IVNext, IVPrev; // Image Views

	public boolean continueMusic;

	private View.OnClickListener pageBlue2Listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.Blue2Prev:
				// Set before finish so the onPause that follows keeps the music playing.
				continueMusic = true;
				finish();
				// Returns to the question page as a fresh activity, since the earlier one was
				// finished.
				startActivity(new Intent("org.norritor.preciousgospel.PAGEBLUE"));
				break;
			case R.id.Blue2Next:
				continueMusic = true;
				finish();
				startActivity(new Intent("org.norritor.preciousgospel.PAGEGREEN"));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blue2);

		findViews();
		setListeners();

	}

	private void findViews() {
		IVPrev = (ImageView) findViewById(R.id.Blue2Prev);
		IVNext = (ImageView) findViewById(R.id.Blue2Next);
	}

	private void setListeners() {
		IVPrev.setOnClickListener(pageBlue2Listener);
		IVNext.setOnClickListener(pageBlue2Listener);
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
		// Items other than main are left unhandled.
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

		// The flag is false here only when no exit path set it, such as switching to another app.
		if (!continueMusic) {
			musicManager.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		continueMusic = false;

		musicManager.start(this);
	}
}
