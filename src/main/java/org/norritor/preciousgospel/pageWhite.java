/*
 * Middle page of the colour chain. Previous finishes this activity and starts the page registered
 * for PAGERED, and next does the same for PAGEYELLOW; the options menu's main item only finishes
 * it. Before each in-app exit it sets continueMusic so onPause skips pausing musicManager, and
 * onResume clears the flag and calls musicManager.start(this).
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

public class pageWhite extends Activity{
	private ImageView IVPrev, IVNext;
	/**
	 * False from each onResume until an in-app exit sets it; leaving any other way, such as Home,
	 * pauses the music.
	 */
	public boolean continueMusic;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.white);
		
		findViews();
		setListeners();
	}
	
	private void findViews(){
		IVNext =(ImageView)findViewById(R.id.WhiteNext);
		IVPrev =(ImageView)findViewById(R.id.WhitePrev);
	}
	
	private void setListeners(){
		IVNext.setOnClickListener(pageWhiteListener);
		IVPrev.setOnClickListener(pageWhiteListener);
	}
	
	private View.OnClickListener pageWhiteListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.WhitePrev:
				// Assigned before finish() because onPause runs as this page closes and checks it.
				continueMusic = true;
				finish();
				// Because this page finished first, Back from the red page skips this one and
				// returns to the activity beneath.
				startActivity(new Intent("org.norritor.preciousgospel.PAGERED"));

				break;
			case R.id.WhiteNext:
				continueMusic = true;
				finish();
				startActivity(new Intent("org.norritor.preciousgospel.PAGEYELLOW"));
				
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
	    	  // Records Back as in-app navigation and then defers to the default handling.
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
