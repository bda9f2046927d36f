/*
 * A single Robolectric test finds the app's entry page by resolving the launcher Intent through
 * the manifest instead of naming a class. It then walks the page's content view depth-first and
 * prints each visible TextView's text.
 */
package org.norritor.preciousgospel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: Robolectric is the phone here. Describes the music to its media player, starts the
 * launcher activity and prints what its screen shows. Run with: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		// Without this media info the shadow cannot open the raw resource, and the shared player
		// would not be created.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://org.norritor.preciousgospel/" + R.raw.background_music),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Flag 0 with the package set limits resolution to this app's launcher activity.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get();
		System.out.println("title: " + activity.getTitle());
		print(activity.findViewById(android.R.id.content));
	}

	/**
	 * A hidden view is skipped together with its whole subtree. Buttons are TextViews, so their
	 * labels print too, and a TextView's children are never visited.
	 */
	private static void print(View view) {
		if (!view.isShown())
			return;
		if (view instanceof TextView)
			System.out.println("  " + ((TextView) view).getText());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
