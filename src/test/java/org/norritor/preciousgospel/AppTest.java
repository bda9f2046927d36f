/*
 * Robolectric tests drive the pages as a user would and check what each action starts, finishes,
 * stores and plays. Each test builds activities through open or an ActivityController. It then
 * reads the Intent that the activity started back from the shadow, and target resolves that Intent
 * to a page class through the manifest. Navigation tests are table-driven, with rows of page, view
 * and expected target. The music test instead steps one pair of activities through their lifecycle
 * by hand and watches the single recorded player.
 */
package org.norritor.preciousgospel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Every page that offers the subMenu_Main option; subMenuMainFinishesEachPage runs over this
	 * list.
	 */
	private static final Class<?>[] PAGES = { pageLightGreen.class, pageBlack.class, pageRed.class, pageWhite.class,
			pageYellow.class, pageBlue.class, pageBlue2.class, pageGreen.class, pageGreen2.class };

	/**
	 * setup runs create, start and resume, so the returned page is already showing and clickable.
	 */
	private static <T extends Activity> T open(Class<T> page, Intent intent) {
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	/** The page class that the activity's last started Intent resolves to through the manifest, or null. */
	private static String target(Activity activity) {
		// getNextStartedActivity removes the Intent from the shadow's queue, so a second call on
		// the same activity returns null unless a new start happened.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null
				: activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
	}

	/** Inflates the activity's options menu and selects the item, as a tap in the action bar does. */
	private static void select(Activity activity, int item) {
		// The menu is inflated fresh on each call, so select works on any page without earlier
		// menu state.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertTrue(activity.onOptionsItemSelected(menu.findItem(item)));
	}

	@Test
	public void musicPlaysAcrossPagesAndStopsWhenTheMenuIsLeft() {
		// Gives the shadow player media info for the raw resource, so MediaPlayer.create can open
		// it instead of returning null and leaving no music.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://org.norritor.preciousgospel/" + R.raw.background_music),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		List<MediaPlayer> players = new ArrayList<>();
		// Records every player that gets created; the size checks below rely on this to show that
		// only one player ever exists.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

		ActivityController<pageMenu> menu = Robolectric.buildActivity(pageMenu.class).setup();
		assertTrue(players.get(0).isPlaying());

		menu.get().findViewById(R.id.button_red).performClick();
		// Pausing the menu as the new page comes up mirrors a real transition, in which the menu's
		// onPause runs before the page resumes.
		menu.pause();
		ActivityController<pageRed> page = Robolectric.buildActivity(pageRed.class, shadowOf(menu.get()).getNextStartedActivity()).setup();
		// Still one player: opening the page reused the shared player instead of creating another.
		assertEquals(1, players.size());
		assertTrue(players.get(0).isPlaying());

		// The page's own pause and resume halt and restart the tune.
		page.pause();
		assertFalse(players.get(0).isPlaying());
		page.resume();
		assertTrue(players.get(0).isPlaying());

		// After back and destroy on the page, the test expects the tune to keep playing for the
		// menu underneath.
		page.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.pause().stop().destroy();
		assertTrue(players.get(0).isPlaying());
		menu.resume();
		menu.get().onBackPressed();
		menu.pause().stop().destroy();
		// END is the shadow's state after release, so leaving the menu is expected to stop and
		// free the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
	}

	@Test
	public void menuButtonsOpenTheirPagesAndKeepTheMenu() {
		// buttons and pages are parallel arrays: button i must open pages[i].
		int[] buttons = { R.id.button_lightgreen, R.id.button_black, R.id.button_red, R.id.button_white,
				R.id.button_yellow, R.id.button_blue, R.id.button_green };
		Class<?>[] pages = { pageLightGreen.class, pageBlack.class, pageRed.class, pageWhite.class, pageYellow.class,
				pageBlue.class, pageGreen.class };
		pageMenu menu = open(pageMenu.class, null);
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(pages[i].getName(), target(menu));
			// The menu stays open under each page it starts.
			assertFalse(menu.isFinishing());
		}
	}

	@Test
	public void eachTapFinishesThePageAndOpensItsTarget() {
		// page, view tapped, page started (null: none)
		Object[][] taps = { { pageLightGreen.class, R.id.LightGreenPrev, null },
				{ pageLightGreen.class, R.id.LightGreenNext, pageBlack.class },
				{ pageBlack.class, R.id.BlackPrev, pageLightGreen.class }, { pageBlack.class, R.id.BlackNext, pageRed.class },
				{ pageRed.class, R.id.RedPrev, pageBlack.class }, { pageRed.class, R.id.RedNext, pageWhite.class },
				{ pageWhite.class, R.id.WhitePrev, pageRed.class }, { pageWhite.class, R.id.WhiteNext, pageYellow.class },
				{ pageYellow.class, R.id.YellowPrev, pageWhite.class }, { pageYellow.class, R.id.YellowNext, pageBlue.class },
				{ pageBlue.class, R.id.BluePrev, pageYellow.class }, { pageBlue.class, R.id.button_answer, pageBlue2.class },
				{ pageBlue.class, R.id.button_answer2, null },
				{ pageBlue2.class, R.id.Blue2Prev, pageBlue.class }, { pageBlue2.class, R.id.Blue2Next, pageGreen.class },
				{ pageGreen.class, R.id.GreenPrev, pageBlue2.class }, { pageGreen.class, R.id.GreenNext, pageGreen2.class },
				{ pageGreen2.class, R.id.button_review, null } };
		for (Object[] tap : taps) {
			Activity page = open(((Class<?>) tap[0]).asSubclass(Activity.class), null);
			page.findViewById((Integer) tap[1]).performClick();
			assertEquals(tap[2] == null ? null : ((Class<?>) tap[2]).getName(), target(page));
			assertTrue(page.isFinishing());
		}
	}

	@Test
	public void subMenuMainFinishesEachPage() {
		for (Class<?> cls : PAGES) {
			Activity page = open(cls.asSubclass(Activity.class), null);
			// Going to the main menu only finishes the page; target being null shows that no new
			// page is started.
			select(page, R.id.subMenu_Main);
			assertTrue(page.isFinishing());
			assertNull(target(page));
		}
	}

	@Test
	public void languageChoiceIsSavedAndShownByTheNewMenu() {
		Activity menu = open(pageMenu.class, null);
		// saved tracks the last stored choice, and each menu passes it to the language page as the
		// LANGUAGE extra.
		String saved = "";
		Object[][] choices = { { R.id.radio_English, "ENGLISH", "Light green" },
				{ R.id.radio_SimpleChinese, "SIMPLIFIED_CHINESE", "浅绿色" },
				{ R.id.radio_TraditionalChinese, "TRADITIONAL_CHINESE", "淺綠色" } };
		// With nothing stored yet, the language page is expected to check Traditional Chinese.
		int checked = R.id.radio_TraditionalChinese;
		for (Object[] choice : choices) {
			// Each round runs menu, then language page, then a new menu, and the next round starts
			// from that new menu.
			select(menu, R.id.menuLang);
			assertTrue(menu.isFinishing());
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(saved, intent.getStringExtra("LANGUAGE"));
			Activity lang = open(pageLanguage.class, intent);
			assertTrue(((RadioButton) lang.findViewById(checked)).isChecked());

			checked = (Integer) choice[0];
			((RadioButton) lang.findViewById(checked)).setChecked(true);
			lang.findViewById(R.id.language_OK).performClick();
			saved = (String) choice[1];
			assertEquals(saved, lang.getSharedPreferences(pageMenu.PREF, Activity.MODE_PRIVATE).getString(pageMenu.PREF_CHOICE, null));
			assertTrue(lang.isFinishing());
			// peek leaves the Intent queued so that target can still read it on the next line; the
			// same Intent then opens the new menu.
			intent = shadowOf(lang).peekNextStartedActivity();
			assertEquals(pageMenu.class.getName(), target(lang));
			menu = open(pageMenu.class, intent);
			// The light-green button's label shows that the new menu took up the stored language.
			assertEquals(choice[2], ((Button) menu.findViewById(R.id.button_lightgreen)).getText().toString());
		}

		// Back on the language page returns to the menu without saving: the stored choice stays
		// the last one picked.
		Intent intent = new Intent().putExtra("LANGUAGE", "ENGLISH");
		Activity lang = open(pageLanguage.class, intent);
		assertTrue(lang.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(pageMenu.class.getName(), target(lang));
		assertEquals(saved, lang.getSharedPreferences(pageMenu.PREF, Activity.MODE_PRIVATE).getString(pageMenu.PREF_CHOICE, null));
	}

	@Test
	public void unknownSavedLanguageFallsBackToTraditionalChinese() {
		// An unknown extra checks the Traditional Chinese radio button, and an unknown stored
		// value makes the menu use Traditional Chinese labels.
		Activity lang = open(pageLanguage.class, new Intent().putExtra("LANGUAGE", "KLINGON"));
		assertTrue(((RadioButton) lang.findViewById(R.id.radio_TraditionalChinese)).isChecked());
		lang.getSharedPreferences(pageMenu.PREF, Activity.MODE_PRIVATE).edit().putString(pageMenu.PREF_CHOICE, "KLINGON").commit();
		Activity menu = open(pageMenu.class, null);
		assertEquals("淺綠色", ((Button) menu.findViewById(R.id.button_lightgreen)).getText().toString());
	}

	@Test
	public void aboutShowsUnderlinedContactsThatOpenWhereTheyPoint() {
		pageAbout about = open(pageAbout.class, null);
		for (int id : new int[] { R.id.UnderLineAddr1, R.id.UnderLineAddr2, R.id.UnderLineWebSite, R.id.UnderLineFacebook, R.id.UnderLineEmail }) {
			Spanned text = (Spanned) ((TextView) about.findViewById(id)).getText();
			// Exactly one underline span across each view's whole text.
			assertEquals(1, text.getSpans(0, text.length(), UnderlineSpan.class).length);
		}
		// links and views are parallel: clicking views[i] must send ACTION_VIEW with links[i] as
		// its data.
		String[] links = { "geo:22.300000,114.170000", about.getString(R.string.AboutWebSite), about.getString(R.string.AboutFB) };
		int[] views = { R.id.Address, R.id.WebSite, R.id.Facebook };
		for (int i = 0; i < views.length; i++) {
			about.findViewById(views[i]).performClick();
			Intent intent = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(links[i], intent.getDataString());
		}

		about.findViewById(R.id.Email).performClick();
		// The email goes through a chooser, so the SEND Intent is wrapped in it as EXTRA_INTENT.
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		// The address array holds exactly one entry, the AboutEmail string.
		assertArrayEquals(new String[] { about.getString(R.string.AboutEmail) }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

		about.findViewById(R.id.button_OK).performClick();
		assertTrue(about.isFinishing());
	}
}
