/*
 * Language picker. It pre-checks a radio button from the LANGUAGE extra of the launching intent,
 * and on OK stores the chosen code under PREF_CHOICE in the PREF preferences file, then starts the
 * PAGEMENU page and finishes itself. Back takes the same route to the menu without saving
 * anything. The menu page reads the stored code in its onCreate to set the locale, so the new
 * language shows when that page is created again.
 */
package org.norritor.preciousgospel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

public class pageLanguage extends Activity {
	private Button buttonOK;
	private RadioButton radioSimpleChinese, radioTraditionChinese, radioEnglish;
	/**
	 * Same file name and key as pageMenu declares; the two copies must stay equal or the menu will
	 * not see the saved choice.
	 */
	public static final String PREF="PRECIOUS_GOSPEL_PREF";
	public static final String PREF_CHOICE="LANGUAGE_PREF";
	public boolean continueMusic;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.language);
		
		findViews();
		restorePrefs();
		setListeners();
	}
	
	private void findViews(){
		radioTraditionChinese =(RadioButton)findViewById(R.id.radio_TraditionalChinese);
		radioSimpleChinese =(RadioButton)findViewById(R.id.radio_SimpleChinese);
		radioEnglish = (RadioButton)findViewById(R.id.radio_English);
		buttonOK =(Button)findViewById(R.id.language_OK);
	}

	private void restorePrefs() {
		// Requires a non-null LANGUAGE extra; pageMenu supplies its sLangSetting, which falls back
		// to the empty default when nothing was saved.
		String pref_lang_choice = getIntent().getExtras().getString("LANGUAGE").toString();
		
		// Empty and unrecognised codes both end on Traditional Chinese; for example "FRENCH" fails
		// both comparisons and checks the Traditional Chinese button.
		if (!"".equals(pref_lang_choice)) {
			if ("ENGLISH".equals(pref_lang_choice)) {
				radioEnglish.setChecked(true);
			} else if ("SIMPLIFIED_CHINESE".equals(pref_lang_choice)) {
				radioSimpleChinese.setChecked(true);
			} else {
				radioTraditionChinese.setChecked(true);
			}
			
		} else radioTraditionChinese.setChecked(true);
	}
	
	private void setListeners() {
		buttonOK.setOnClickListener(confirmLang);
	}
	
	private View.OnClickListener confirmLang = new View.OnClickListener() {
		@Override
		public void onClick(View v) {			
			SharedPreferences settings = getSharedPreferences(PREF, MODE_PRIVATE);
			
			switch(v.getId()){
			case R.id.language_OK:
				if (radioEnglish.isChecked()){
					// commit() writes synchronously, so the menu started below reads the new value
					// in its restorePrefs.
					settings.edit().putString(PREF_CHOICE, "ENGLISH").commit();
				}
				else if (radioSimpleChinese.isChecked()){
					settings.edit().putString(PREF_CHOICE, "SIMPLIFIED_CHINESE").commit();
				}
				else
					settings.edit().putString(PREF_CHOICE, "TRADITIONAL_CHINESE").commit();
				
				continueMusic = true;
				startActivity(new Intent("org.norritor.preciousgospel.PAGEMENU"));
				finish();
				break;
			}
		}
	};
		
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	continueMusic = true;
            startActivity(new Intent("org.norritor.preciousgospel.PAGEMENU"));
            finish();
            // Returning true consumes Back, so the default handling does not also run; the stored
            // preference is left as it was.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
	
	@Override 
	protected void onPause() {
		super.onPause();
		if (!continueMusic){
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
