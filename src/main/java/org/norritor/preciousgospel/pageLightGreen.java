/*
 * First page of the colour chain. Its previous button just finishes this activity, while next
 * finishes it and starts the page registered for the PAGEBLACK action. The options menu's main
 * item also finishes it. The continueMusic flag tells onPause whether the exit is in-app: set
 * means musicManager keeps playing, and onResume resets it and restarts the music.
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

public class pageLightGreen extends Activity {
	private ImageView IVPrev, IVNext;
	/**
	 * Reset to false on each onResume; any exit that does not set it, such as Home, causes onPause
	 * to pause the music.
	 */
	public boolean continueMusic;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lightgreen);
		
		findViews();
		setListeners();
	}
	
	private void findViews(){
		IVPrev =(ImageView)findViewById(R.id.LightGreenPrev);
		IVNext =(ImageView)findViewById(R.id.LightGreenNext);
	}
	
	private void setListeners(){
		IVPrev.setOnClickListener(pageLightGreenListener);
		IVNext.setOnClickListener(pageLightGreenListener);
	}
	
	private View.OnClickListener pageLightGreenListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.LightGreenPrev:
				// Previous only closes this page, returning to the activity beneath it in the
				// task.
				continueMusic = true;
				finish();
				break;
			case R.id.LightGreenNext:
				// Set before finish() because onPause runs as this activity closes and checks the
				// flag.
				continueMusic = true;
				finish();

				startActivity(new Intent("org.norritor.preciousgospel.PAGEBLACK"));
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
	    	  // Flags Back as an in-app exit and leaves the default key handling in place.
	    	  this.continueMusic = true;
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
