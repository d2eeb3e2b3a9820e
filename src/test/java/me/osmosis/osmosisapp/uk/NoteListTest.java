/*
 * Tests for the note list screen, which is opened from the editor's notes header. Each test signs
 * in through the shared base helpers and saves drafts in the editor. It then reads the list's rows
 * through the ListView adapter and follows taps to whichever activity starts next. The first test
 * seeds a note through RequestService before signing in, so the list holds one draft and one
 * stored note.
 */
package me.osmosis.osmosisapp.uk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import me.osmosis.osmosisapp.utils.ConstantUtils;
import me.osmosis.osmosisapp.utils.webservice.RequestService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 9: the note list. */
@RunWith(RobolectricTestRunner.class)
public class NoteListTest extends AppTestBase {

	/**
	 * Clicking the editor's notes header starts the list screen, and next is then asked for that
	 * started screen as a ShowNoteListActivity.
	 */
	private static ShowNoteListActivity openList(CreateNoteActivity editor) throws Exception {
		editor.findViewById(R.id.headerScreenNotesTextView1).performClick();
		return next(ShowNoteListActivity.class);
	}

	private static ListView rows(ShowNoteListActivity list) {
		return (ListView) list.findViewById(R.id.noteListviewId);
	}

	/**
	 * The id must name a TextView, or the cast throws a ClassCastException.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsDraftsAndServiceNotesNewestFirstAndRefreshDoesNotRepeatThem() throws Exception {
		// A note saved earlier, from another device.
		RequestService.insertNoteService("demo", "demo123", "rdn", "from the service", null, "600",
				"2020-01-02 03:04:05");
		CreateNoteActivity editor = signIn();
		write(editor, "a draft");
		saveAsDraft(editor);
		ShowNoteListActivity list = openList(editor);

		ListView rows = rows(list);
		// The count is the one saved draft plus the seeded note, and the rows below show the draft
		// first.
		assertEquals(2, rows.getAdapter().getCount());
		// Passing a null convertView builds a fresh row view, so the views for row 0 and row 1
		// don't share state.
		View draft = rows.getAdapter().getView(0, null, rows);
		assertEquals("a draft", text(draft, R.id.noteAdapterTextViewId));
		// A draft's image view is INVISIBLE, which keeps its space in the row, while the stored
		// note's is VISIBLE.
		assertEquals(View.INVISIBLE, draft.findViewById(R.id.OsmosisImageView1).getVisibility());
		View stored = rows.getAdapter().getView(1, null, rows);
		assertEquals("from the service", text(stored, R.id.noteAdapterTextViewId));
		// The seeded "2020-01-02 03:04:05" is shown as "2020-1-02 03:04:05": the month loses its
		// leading zero while the day and time keep theirs, so the row shows a reformatted time,
		// not the raw string.
		assertEquals("2020-1-02 03:04:05", text(stored, R.id.adapterTimeTextviewId));
		assertEquals(View.VISIBLE, stored.findViewById(R.id.OsmosisImageView1).getVisibility());

		// Clicking the notes header while already on the list refreshes the list in place.
		list.findViewById(R.id.headerScreenNotesTextView1).performClick();
		// Until the service answers, the rows are the drafts.
		assertEquals(1, rows.getAdapter().getCount());
		// Once the answer arrives the count is 2 again, not 3, so a refresh replaces the service
		// rows instead of adding to them.
		settle();
		assertEquals(2, rows.getAdapter().getCount());

		// The note seeded with type "rdn" opens in the editor with its text and with the tag title
		// ConstantUtils.READING.
		shadowOf(rows).performItemClick(1);
		CreateNoteActivity opened = next(CreateNoteActivity.class);
		assertEquals("from the service", shownText(opened));
		assertEquals(ConstantUtils.READING, ((TextView) opened.findViewById(R.id.tagTileTextViewId)).getText().toString());
	}

	@Test
	public void addOpensANewNoteAndTheListIsRebuiltOnReturn() throws Exception {
		CreateNoteActivity editor = signIn();
		write(editor, "old draft");
		saveAsDraft(editor);
		ShowNoteListActivity list = openList(editor);
		// Opening the draft and then taking that editor off the started queue leaves Add's editor
		// as the next activity to check.
		shadowOf(rows(list)).performItemClick(0);
		next(CreateNoteActivity.class);

		list.findViewById(R.id.headerScreenAddTextView2).performClick();
		CreateNoteActivity added = next(CreateNoteActivity.class);
		// An editor opened by Add shows "Done" in the header, whereas the editor after sign-in
		// shows "Add".
		assertEquals("Done", ((TextView) added.findViewById(R.id.headerScreenAddTextView2)).getText().toString());
		assertEquals("", shownText(added));
		write(added, "new draft");
		saveAsDraft(added);
		// userNoteList is static and shared between editor instances, so it holds both the old and
		// the new draft.
		assertEquals(2, CreateNoteActivity.userNoteList.size());

		// The adapter is kept from before the result so that assertNotSame can prove the list
		// built a new one when the editor returned.
		ListAdapter shown = rows(list).getAdapter();
		// Even a RESULT_CANCELED return makes the list rebuild its rows.
		shadowOf(list).receiveResult(added.getIntent(), Activity.RESULT_CANCELED, null);
		assertNotSame(shown, rows(list).getAdapter());
		assertEquals(2, rows(list).getAdapter().getCount());
	}

	@Test
	public void webLinkAndMenu() throws Exception {
		ShowNoteListActivity list = openList(signIn());
		// The footer link starts an ACTION_VIEW intent.
		list.findViewById(R.id.showNoteOsmosisFooterTextView2).performClick();
		Intent link = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		// The menu items are looked up as Menu.FIRST + 1 and Menu.FIRST + 2. The first opens the
		// same URI as the footer link, and the second asks for confirmation in a logout dialog.
		Menu menu = shadowOf(list).getOptionsMenu();
		list.onOptionsItemSelected(menu.findItem(Menu.FIRST + 1));
		assertEquals(link.getData(), shadowOf(list).getNextStartedActivity().getData());
		list.onOptionsItemSelected(menu.findItem(Menu.FIRST + 2));
		assertEquals("Are you sure you want to Logout?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
