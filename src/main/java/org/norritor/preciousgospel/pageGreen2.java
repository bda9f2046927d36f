/*
 * Last page of the green chain, with one review button that finishes this activity and starts
 * nothing, so the user returns to whatever lies beneath it. The options menu's main item does the
 * same. As on the other pages, continueMusic is set before each in-app exit so onPause leaves
 * musicManager alone.
 */
package org.norritor.preciousgospel;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class pageGreen2 extends Activity {
	private Button bReview;
	/**
	 * True only between an in-app exit and the next onResume, which resets it to false before
	 * restarting the music.
	 */
	public boolean continueMusic;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.green2);
		
		findViews();
		setListeners();
	}
	
	private void findViews(){
		bReview =(Button)findViewById(R.id.button_review);
	}
	
	private void setListeners(){
		bReview.setOnClickListener(pageGreen2Listener);
	}
	
	private View.OnClickListener pageGreen2Listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.button_review:
				// Must precede finish() so that onPause, which runs as the activity closes, skips
				// musicManager.pause().
				continueMusic = true;
				finish();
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
	    	  // Back is treated as an in-app exit; the superclass still performs the default
	    	  // handling.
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
