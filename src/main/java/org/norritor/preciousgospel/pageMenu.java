/*
 * Main menu and locale setter. onCreate reads the saved language code, applies the matching Locale
 * to the app resources, and only then inflates the layout. Seven colour buttons start their pages
 * without finishing this one, so it stays beneath them in the task. The options menu opens the
 * language page, passing the current code and finishing this menu, or the about page. The
 * continueMusic flag decides whether onPause pauses and onDestroy stops musicManager.
 */
package org.norritor.preciousgospel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

public class pageMenu extends Activity {
	private Button bLightGreen, bBlack, bRed, bWhite, bYellow, bBlue, bGreen;	
	public static final String PREF="PRECIOUS_GOSPEL_PREF";
	public static final String PREF_CHOICE="LANGUAGE_PREF";
	public boolean continueMusic;

	/**
	 * Holds the raw code read in restorePrefs, empty when nothing was saved; it is both passed to
	 * the language page and written back in onPause.
	 */
	public String sLangSetting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView so that layout strings resolve against the updated
		// locale.
		restorePrefs();		
		setContentView(R.layout.menu);
		
		findViews();
		setListeners();
	}
	
	private void findViews(){
		bLightGreen =(Button)findViewById(R.id.button_lightgreen);
		bBlack =(Button)findViewById(R.id.button_black);
		bRed =(Button)findViewById(R.id.button_red);
		bWhite =(Button)findViewById(R.id.button_white);
		bYellow =(Button)findViewById(R.id.button_yellow);
		bBlue =(Button)findViewById(R.id.button_blue);
		bGreen =(Button)findViewById(R.id.button_green);
	}

	
	private void restorePrefs(){
		Resources res = this.getResources();

		DisplayMetrics dm = res.getDisplayMetrics();

		Configuration conf = res.getConfiguration();
		
		SharedPreferences settings = getSharedPreferences(PREF, MODE_PRIVATE);
		// Empty default when the key is absent, which then selects Traditional Chinese below.
		String pref_lang_choice = settings.getString(PREF_CHOICE, "");

		if ("ENGLISH".equals(pref_lang_choice)) {
			conf.locale = Locale.ENGLISH;
		} else if ("SIMPLIFIED_CHINESE".equals(pref_lang_choice)) {
			conf.locale = Locale.SIMPLIFIED_CHINESE;
		} else {
			// Covers the empty default and any unrecognised code alike; for example "" or "FRENCH"
			// both give Locale.TRADITIONAL_CHINESE.
			conf.locale = Locale.TRADITIONAL_CHINESE;		 
		}
			
		this.sLangSetting = pref_lang_choice;
		// Changes the shared Resources object, so views inflated afterwards, here and in later
		// pages, use the new locale.
		res.updateConfiguration(conf, dm);
	} 
  	
	private void setListeners(){
		bLightGreen.setOnClickListener(buttonClick);
		bBlack.setOnClickListener(buttonClick);
		bRed.setOnClickListener(buttonClick);
		bWhite.setOnClickListener(buttonClick);
		bYellow.setOnClickListener(buttonClick);
		bBlue.setOnClickListener(buttonClick);
		bGreen.setOnClickListener(buttonClick);
	}
	
	/**
	 * Each case sets the flag and starts a page without finish(), so closing that page returns
	 * here.
	 */
	private View.OnClickListener buttonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.button_lightgreen:				
				continueMusic = true;
				startActivity(new Intent("org.norritor.preciousgospel.PAGELIGHTGREEN"));
				break;
			case R.id.button_black:
				continueMusic = true;
				startActivity(new Intent("org.norritor.preciousgospel.PAGEBLACK"));				
				break;
			case R.id.button_red:
				continueMusic = true;
				startActivity(new Intent("org.norritor.preciousgospel.PAGERED"));
				break;
			case R.id.button_white:
				continueMusic = true;
				startActivity(new Intent("org.norritor.preciousgospel.PAGEWHITE"));
				break;
			case R.id.button_yellow:
				continueMusic = true;
				startActivity(new Intent("org.norritor.preciousgospel.PAGEYELLOW"));
				break;
			case R.id.button_blue:
				continueMusic = true;
				startActivity(new Intent("org.norritor.preciousgospel.PAGEBLUE"));				
				break;
			case R.id.button_green:
				continueMusic = true;
				startActivity(new Intent("org.norritor.preciousgospel.PAGEGREEN"));
				break;
			}	
		}
	};
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case R.id.menuLang:
				continueMusic = true;
				Intent pageLang = new Intent();
				// An explicit class target rather than an action string, so the bundle reaches
				// pageLanguage directly.
				pageLang.setClass(this, pageLanguage.class);
				
				Bundle bundle = new Bundle();
				bundle.putString("LANGUAGE", this.sLangSetting);
				pageLang.putExtras(bundle);
				
				startActivity(pageLang);
				// The menu is finished because pageLanguage starts a new PAGEMENU afterwards,
				// whose onCreate applies the new locale; keeping this one would leave a menu in
				// the old language.
				finish();
				return true;
			case R.id.menuAbout:
				continueMusic = true;
				// No finish() here, unlike the language item, so the about page returns to this
				// menu.
				startActivity(new Intent("org.norritor.preciousgospel.PAGEABOUT"));
				return true;
		}
		return false;
	}

	@Override 
    protected void onPause() {
		super.onPause();
		SharedPreferences settings = getSharedPreferences(PREF, MODE_PRIVATE);
		// Writes back the code read at creation; pageLanguage saves a new choice itself.
		settings.edit().putString(PREF_CHOICE, this.sLangSetting).commit();
		
		if (!this.continueMusic){
			musicManager.pause();
		}
	}

	@Override 
    protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume(){
		super.onResume();
		this.continueMusic = false;
		musicManager.start(this);
	}
	
	@Override 
    protected void onDestroy() {
		super.onDestroy();
		// Back reaches onDestroy with the flag still false, so the music stops; after the language
		// item set the flag, the finish() it triggers skips stop().
		if (!this.continueMusic){
			musicManager.stop();
		}
	}

}
