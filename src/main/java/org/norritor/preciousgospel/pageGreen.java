/*
 * One content page in a chain of colour pages. Its two image buttons finish this activity and
 * start the page registered for the PAGEBLUE2 action (previous) or the PAGEGREEN2 action (next),
 * and the options menu's main item just finishes it. The continueMusic flag is shared with
 * onPause: each in-app exit sets it first so musicManager is not paused, while onResume clears it
 * and calls musicManager.start(this).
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

public class pageGreen extends Activity {
	private ImageView IVPrev, IVNext;
	/**
	 * Cleared on every onResume, so leaving by any path that does not set it, such as pressing
	 * Home, makes onPause pause the music.
	 */
	public boolean continueMusic;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.green);
		
		findViews();
		setListeners();
	}
	
	private void findViews(){
		IVPrev =(ImageView)findViewById(R.id.GreenPrev);
		IVNext =(ImageView)findViewById(R.id.GreenNext);
	}
	
	private void setListeners(){
		IVPrev.setOnClickListener(pageGreenListener);
		IVNext.setOnClickListener(pageGreenListener);
	}
	
	private View.OnClickListener pageGreenListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.GreenPrev:
				// Set before finish() because the coming onPause reads it; without it the music
				// would pause on every page turn.
				continueMusic = true;
				finish();
				// An implicit intent, so the target is whichever activity is registered for this
				// action string.
				startActivity(new Intent("org.norritor.preciousgospel.PAGEBLUE2"));
				break;
			case R.id.GreenNext:
				continueMusic = true;
				finish();
				startActivity(new Intent("org.norritor.preciousgospel.PAGEGREEN2"));
				break;
			}			
		}
	};
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.sub_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case R.id.subMenu_Main:
				this.continueMusic = true;
				finish();
				return true;
		}
		return false;
	}
	
	 @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	      if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	  this.continueMusic = true;
	    	  // Only marks Back as an in-app exit; the default key handling still runs unchanged.
	    	  return super.onKeyDown(keyCode, event);
	      }
	      else 
	    	  return super.onKeyDown(keyCode, event);
	  }
	
	@Override 
    protected void onPause() {
		super.onPause();
		if (!this.continueMusic){
			musicManager.pause();
		}
	}

	@Override
	protected void onResume(){
		super.onResume();
		this.continueMusic = false;
		musicManager.start(this);
	}
}
