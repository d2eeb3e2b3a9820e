/*
 * Tests for sign-in, the help screens, logout and failed network calls. Each is driven from the
 * login screen by the base helpers and checked through the "osmosispreference" preferences,
 * toasts, dialogs and started activities. A right login stores the username, password and user id,
 * while the failing paths store nothing and start no screen. The logout test follows the whole
 * chain: the list's dialog, result code 100 passed back to the editor, and finally a relaunch that
 * lands on login.
 */
package me.osmosis.osmosisapp.uk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.TextView;

import me.osmosis.osmosisapp.database.uk.OsmosisDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 3, 10 and 12: sign in, the help screens, log out and the network error. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

	/**
	 * Uses the app's preferences file name and mode, so reads here see exactly what login stored.
	 */
	private SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("osmosispreference",
				Context.MODE_PRIVATE);
	}

	@Test
	public void rightLoginIsSavedAndLeadsThroughTheWelcomeIntoTheEditor() throws Exception {
		CreateNoteActivity editor = signIn();
		assertEquals("demo", preferences().getString("osmosisusername", null));
		assertEquals("demo123", preferences().getString("osmosispassword", null));
		// The user id is stored as a string, "1", not as a number.
		assertEquals("1", preferences().getString("osmosisuserid", null));
		assertEquals("Add", ((TextView) editor.findViewById(R.id.headerScreenAddTextView2)).getText().toString());
	}

	@Test
	public void wrongLoginStaysOnTheLoginScreen() throws Exception {
		OsmosisLoginActivity login = typeLogin("demo", "wrong");
		assertEquals("Wrong Username and Password", ShadowToast.getTextOfLatestToast());
		// The login screen isn't finishing and no username was written, so a wrong password leaves
		// no trace.
		assertFalse(login.isFinishing());
		assertNull(preferences().getString("osmosisusername", null));
	}

	@Test
	public void noNetworkSendsNothing() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app report no connection, and it starts no activity.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		OsmosisLoginActivity login = typeLogin("demo", "demo123");
		assertEquals("Internet not Connected", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void noAnswerShowsTheNetworkErrorDialog() throws Exception {
		// Points the service URL property at a loopback port with no server on it, so the request
		// fails and the app shows its "Network Error!" dialog instead of moving on.
		System.setProperty("osmosis.service.url", "http://localhost:1/api_service");
		OsmosisLoginActivity login = typeLogin("demo", "demo123");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network Error!", shadowOf(dialog).getTitle().toString());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void helpScreensOpenFromTheEditorAndTheListAndCloseOnATap() throws Exception {
		CreateNoteActivity editor = signIn();
		tap(editor.findViewById(R.id.osmosisSignImageViewId));
		// peek leaves the intent queued so that next can still open the help screen afterwards.
		// The editor asks for help screen 2 and the list for 3, and getIntExtra returns the
		// default 0 if the extra is missing.
		Intent intent = shadowOf(editor).peekNextStartedActivity();
		assertEquals(2, intent.getIntExtra("helpscreen", 0));
		OsmosisInfoScreen help = next(OsmosisInfoScreen.class);
		// Tapping anywhere on the help layout finishes the screen without starting another one.
		help.findViewById(R.id.osmosisInfoLayoutId).performClick();
		assertTrue(help.isFinishing());
		assertNull(shadowOf(help).getNextStartedActivity());

		editor.findViewById(R.id.headerScreenNotesTextView1).performClick();
		ShowNoteListActivity list = next(ShowNoteListActivity.class);
		list.findViewById(R.id.infoTextviewId).performClick();
		assertEquals(3, shadowOf(list).peekNextStartedActivity().getIntExtra("helpscreen", 0));
	}

	@Test
	public void logoutWithADraftDeletesItAndOpensTheLoginScreen() throws Exception {
		CreateNoteActivity editor = signIn();
		// A separate data source on the same database counts the draft rows independently of the
		// screens.
		OsmosisDataSource drafts = new OsmosisDataSource(editor);
		drafts.open();
		write(editor, "a draft");
		saveAsDraft(editor);
		assertEquals(1, drafts.getNumberOfRowsCount());

		editor.findViewById(R.id.headerScreenNotesTextView1).performClick();
		ShowNoteListActivity list = next(ShowNoteListActivity.class);
		list.findViewById(R.id.showNoteOsmosisFooterTextView3).performClick();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		// The logout warning begins with the number of drafts that logging out would delete.
		assertTrue(shadowOf(warning).getMessage().toString().startsWith("You have 1 draft(s)"));
		// settle lets the work triggered by the positive button finish before the counts are
		// checked.
		warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();

		assertEquals(0, drafts.getNumberOfRowsCount());
		drafts.close();
		assertTrue(list.isFinishing());
		// The list finishes with result code 100. Delivering that result to the editor makes it
		// finish, clear the static userNoteList and the saved login, and the next launch then
		// opens login.
		assertEquals(100, shadowOf(list).getResultCode());
		next(OsmosisLoginActivity.class);
		shadowOf(editor).receiveResult(list.getIntent(), 100, null);
		assertTrue(editor.isFinishing());
		assertNull(CreateNoteActivity.userNoteList);
		assertNull(preferences().getString("osmosisusername", null));
		assertEquals(OsmosisLoginActivity.class, launch());
	}
}
