/*
 * A picture page that sits between the white and blue pages, with arrow images that move to either
 * neighbour by intent action and close this page. The continueMusic flag is set on every in-app
 * exit, namely the arrows, the main menu item and the back key, so onPause skips
 * musicManager.pause. onResume clears the flag and calls musicManager.start.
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

public class pageYellow extends Activity {
	
	private ImageView IVPrev;
	private ImageView IVNext;
	
	// When set, onPause leaves the background music playing
	public boolean continueMusic;
	
	/**
	 * One listener serves both arrows and tells them apart by view id.
	 */
	private View.OnClickListener pageYellowListener = new View.OnClickListener(){
		public void onClick(View v) {
			switch (v.getId()){
			case R.id.YellowNext:
				continueMusic = true;
				// Finishing first keeps this page off the back stack, so back on the next page
				// does not return here.
				finish();
				startActivity(new Intent("org.norritor.preciousgospel.PAGEBLUE"));
				break;
			case R.id.YellowPrev:
				continueMusic = true;
				finish();
				startActivity(new Intent("org.norritor.preciousgospel.PAGEWHITE"));
			}
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yellow);
        
        findViews();
        setListeners();
    }
    
    private void findViews(){
    	IVNext = (ImageView) findViewById(R.id.YellowNext);
    	IVPrev = (ImageView) findViewById(R.id.YellowPrev); 
    }
    
    private void setListeners(){
    	IVNext.setOnClickListener(pageYellowListener);
    	IVPrev.setOnClickListener(pageYellowListener);
    }
    


	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.sub_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rnValue = false;
		switch (item.getItemId()){
		// Only the main item is handled; any other id returns false.
		case R.id.subMenu_Main:
			continueMusic = true;
			finish();
			rnValue = true;
			break;
		}
		return rnValue;
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean rlt;
    	
    	// Both branches call super, so only the flag differs.
    	if (keyCode == KeyEvent.KEYCODE_BACK){
    		continueMusic = true;
    		rlt = super.onKeyDown(keyCode, event);
    	}else
    		rlt = super.onKeyDown(keyCode, event);
    	return rlt;
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		// Reached without the flag on any exit not handled above, such as the home key.
		if (continueMusic == false)
			musicManager.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset on each resume so a flag set by an earlier exit does not carry over.
		continueMusic = false;
		musicManager.start(pageYellow.this);
	}
}
