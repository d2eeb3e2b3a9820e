/*
 * Tests of which screen the launcher opens, decided by the saved login in preferences, and of the
 * analytics calls made around the editor. launch returns the class of the activity that the
 * launcher started.
 */
package me.osmosis.osmosisapp.uk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: the launcher, pointed at the notes service stand-in, opens the login
 * screen, or the editor when a login is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

	@Test
	public void withoutSavedLoginOpensLogin() throws Exception {
		Class<?> screen = launch();
		System.out.println("Notes service stand-in at " + service.getUrl() + "; the launcher opened "
				+ screen.getSimpleName());
		assertEquals(OsmosisLoginActivity.class, screen);
	}

	@Test
	public void withSavedLoginOpensEditor() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("osmosispreference", Context.MODE_PRIVATE)
				.edit().putString("osmosisusername", "demo").putString("osmosispassword", "demo123").commit();
		assertEquals(CreateNoteActivity.class, launch());
	}

	@Test
	public void analyticsSessionSpansTheEditorAndTracksItsPage() throws Exception {
		signIn();
		// The whole log is checked only after the editor has been paused, stopped and destroyed,
		// so the session's end is included.
		lastController.pause().stop().destroy();
		List<String> logged = new ArrayList<String>();
		// The tracker logs each call under this tag, so the collected messages give the calls in
		// order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker")) {
			logged.add(item.msg);
		}
		assertEquals(Arrays.asList("session started UA-00000000-0", "page view /NoteView", "dispatch",
				"session stopped"), logged);
	}
}
