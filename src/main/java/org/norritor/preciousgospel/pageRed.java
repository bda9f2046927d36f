/*
 * Middle page of the colour chain. Its buttons finish this activity and start the page registered
 * for PAGEBLACK (previous) or PAGEWHITE (next), while the options menu's main item just finishes
 * it. The continueMusic flag tells onPause whether an exit is in-app: set means musicManager keeps
 * playing, and onResume resets it before calling musicManager.start(this).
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

public class pageRed extends Activity {
	private ImageView IVNext, IVPrev;
	/**
	 * False after every onResume; any exit that leaves it false, such as pressing Home, pauses the
	 * music in onPause.
	 */
	public boolean continueMusic;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red);
		
		findViews();
		setListeners();
	}
	
	private void findViews(){
		IVNext = (ImageView)findViewById(R.id.RedNext);
		IVPrev = (ImageView)findViewById(R.id.RedPrev);
	}
	
	private void setListeners(){
		IVNext.setOnClickListener(pageRedListener);
		IVPrev.setOnClickListener(pageRedListener);
	}
	  
	private View.OnClickListener pageRedListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.RedPrev:
				// Set before finish() because onPause, triggered as this page closes, reads the
				// flag.
				continueMusic = true;
				finish();
				// Previous here is a fresh start of the PAGEBLACK page, not a return to an
				// existing one.
				startActivity(new Intent("org.norritor.preciousgospel.PAGEBLACK"));		
				break;
			case R.id.RedNext:
				continueMusic = true;
				finish();

				startActivity(new Intent("org.norritor.preciousgospel.PAGEWHITE"));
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
	    	  // Marks Back as an in-app exit; the superclass still handles the key as usual.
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
