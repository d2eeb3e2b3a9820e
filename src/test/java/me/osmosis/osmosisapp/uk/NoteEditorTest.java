/*
 * Drives the signed-in note editor through the helpers of AppTestBase and checks results in three
 * places. Drafts are read straight from SQLite, service notes from the static
 * CreateNoteActivity.userNoteList, and feedback from the latest toast or dialog. The private
 * helpers tap footer and header views, find picker widgets by type, and feed the gallery's answer
 * through the shadow content resolver. Each test signs in again, on a fresh service, after the
 * base class has reset the app's static state.
 */
package me.osmosis.osmosisapp.uk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import me.osmosis.osmosisapp.custom.uk.OsmosisNote;
import me.osmosis.osmosisapp.database.uk.OsmosisDataSource;
import me.osmosis.osmosisapp.utils.ConstantUtils;
import me.osmosis.osmosisapp.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 to 8: write, date and time, time spent, image, drafts, save to the service, browse, delete. */
@RunWith(RobolectricTestRunner.class)
public class NoteEditorTest extends AppTestBase {

	/**
	 * Opens its own data source on each call and closes it again, so the rows come back newest
	 * first, as stored at that moment.
	 */
	private static List<OsmosisNote> drafts(Activity activity) {
		OsmosisDataSource dataSource = new OsmosisDataSource(activity);
		dataSource.open();
		List<OsmosisNote> notes = dataSource.getAllNotes();
		dataSource.close();
		return notes;
	}

	/**
	 * Matches the message exactly. It returns null when no listed note has that message, which the
	 * delete test relies on.
	 */
	private static OsmosisNote listed(String message) {
		for (OsmosisNote note : CreateNoteActivity.userNoteList) {
			if (message.equals(note.getMessage())) {
				return note;
			}
		}
		return null;
	}

	/**
	 * Depth-first, checking the view itself before its children in child order, and returning the
	 * first match or null.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * footerScreenImageView2 steps to the next note in the list; footerScreenImageView1 steps
	 * back.
	 */
	private static void forward(CreateNoteActivity editor) {
		tap(editor.findViewById(R.id.footerScreenImageView2));
	}

	private static void confirmDelete(CreateNoteActivity editor, String where) throws Exception {
		tap(editor.findViewById(R.id.footerScreenTextView2));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The message must end by naming where the note is kept: "local" for a draft, "cloud" for
		// a service note.
		assertTrue(shadowOf(confirm).getMessage().toString().endsWith("in the " + where + "."));
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button may send a delete request, so the test settles before checking the
		// result.
		settle();
	}

	/** The gallery's answer: a row with the one given column. */
	private static BaseCursor galleryRow(String column, String value) {
		// Only the three calls the app's gallery handling needs are overridden. Any other column
		// name gets index -1, as a real cursor gives for a missing column.
		return new BaseCursor() {
			@Override
			public int getColumnIndex(String name) {
				return name.equals(column) ? 0 : -1;
			}
			@Override
			public boolean moveToFirst() {
				return true;
			}
			@Override
			public String getString(int index) {
				return value;
			}
		};
	}

	/** A picture file for the gallery to answer with, as the path in its row. */
	private static BaseCursor picture(CreateNoteActivity editor) throws Exception {
		// A real 4×4 PNG file, so the path in the row points at something the app can decode.
		File picture = new File(editor.getCacheDir(), "picture.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return galleryRow(MediaStore.Images.Media.DATA, picture.getPath());
	}

	/** The attachment sign, then the gallery's answer, whose cursor the given one is. */
	private static void pick(CreateNoteActivity editor, BaseCursor cursor) {
		Uri uri = Uri.parse("content://gallery.test/images/7");
		// The content resolver answers a query on this uri with the given cursor. A null cursor
		// acts as a query that returns nothing.
		shadowOf(editor.getContentResolver()).setCursor(uri, cursor);
		tap(editor.findViewById(R.id.footerScreenTextView1));
		// peek leaves the started intent in place. receiveResult then delivers the uri to the
		// editor's onActivityResult, as the gallery would.
		Intent chooser = shadowOf(editor).peekNextStartedActivityForResult().intent;
		shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
	}

	@Test
	public void draftIsInsertedThenUpdatedInTheSameRow() throws Exception {
		CreateNoteActivity editor = signIn();
		write(editor, "first");
		((Spinner) editor.findViewById(R.id.spinner)).setSelection(3);
		saveAsDraft(editor);
		assertEquals("Note saved locally on your device", ShadowToast.getTextOfLatestToast());
		OsmosisNote saved = drafts(editor).get(0);
		assertEquals("first", saved.getMessage());
		assertEquals("Draft", saved.getTag());
		assertEquals("1800", saved.getTimeSpent());
		// Saving clears the editor for the next note.
		assertEquals("", shownText(editor));

		forward(editor);
		assertEquals("first", shownText(editor));
		write(editor, "first, changed");
		TextView header = (TextView) editor.findViewById(R.id.headerScreenAddTextView2);
		assertEquals("Done", header.getText().toString());
		// The soft keyboard opens, then closes: edit mode ends.
		View editorLayout = editor.findViewById(R.id.customEditTextLayoutId);
		// The first layout at height 100 stands for the keyboard opening and must not end edit
		// mode. Growing from 100 to 300 meets oldHeight > 0 and height > oldHeight while the
		// header reads "Done", so OsmosisEditTextLayout clicks it and the header turns back to
		// "Add".
		editorLayout.layout(0, 0, 320, 100);
		assertEquals("Done", header.getText().toString());
		editorLayout.layout(0, 0, 320, 300);
		assertEquals("Add", header.getText().toString());
		saveAsDraft(editor);
		List<OsmosisNote> rows = drafts(editor);
		assertEquals(1, rows.size());
		// The same id shows the second save updated the draft's row instead of inserting a new
		// one.
		assertEquals(saved.getId(), rows.get(0).getId());
		assertEquals("first, changed", rows.get(0).getMessage());
		assertEquals("1800", rows.get(0).getTimeSpent());
	}

	@Test
	public void newNoteGoesToTheServiceWithItsTagTimeSpentAndPickedDate() throws Exception {
		CreateNoteActivity editor = signIn();
		write(editor, "to the service ✓");
		((Spinner) editor.findViewById(R.id.spinner)).setSelection(5);
		tap(editor.findViewById(R.id.dateTextViewId));
		Dialog picker = ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 2 is March, as the date text below shows.
		find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2025, 2, 4);
		TimePicker time = find(picker.getWindow().getDecorView(), TimePicker.class);
		time.setHour(10);
		time.setMinute(20);
		// The picker's buttons have no ids, so Set is found by its text.
		for (View view : picker.getWindow().getDecorView().getTouchables()) {
			if (view instanceof Button && ((Button) view).getText().toString().equals("Set")) {
				view.performClick();
			}
		}
		// Two spaces separate the date from the time in this format.
		assertEquals("2025-March-04  10:20:00",
				((TextView) editor.findViewById(R.id.dateTextViewId)).getText().toString());

		// radioButton6 is the tag expected to map to "Reading".
		saveToService(editor, R.id.radioButton6);
		assertEquals("Note saved successfully on Osmosis", ShadowToast.getTextOfLatestToast());
		OsmosisNote note = listed("to the service ✓");
		assertEquals("1", note.getUserId());
		assertEquals("Reading", note.getTag());
		assertEquals("3600", note.getTimeSpent());
		Calendar picked = Calendar.getInstance();
		// clear zeroes the milliseconds, matching the picker, which zeroes them before handing the
		// date on.
		picked.clear();
		picked.set(2025, 2, 4, 10, 20, 0);
		assertEquals(picked.getTimeInMillis(), note.getDateTime());
		// A note saved to the service is not kept as a draft.
		assertTrue(drafts(editor).isEmpty());
	}

	@Test
	public void draftSavedToTheServiceIsCreatedThereAndRemovedLocally() throws Exception {
		CreateNoteActivity editor = signIn();
		write(editor, "draft first");
		saveAsDraft(editor);
		forward(editor);
		// radioButton1 is the tag expected to map to ConstantUtils.LEARNING_EVENT.
		saveToService(editor, R.id.radioButton1);
		assertTrue(drafts(editor).isEmpty());
		OsmosisNote note = listed("draft first");
		assertEquals("1", note.getUserId());
		assertEquals(ConstantUtils.LEARNING_EVENT, note.getTag());
		// A size of 1 shows the former draft is listed once, as the service note, and not also as
		// a draft.
		assertEquals(1, CreateNoteActivity.userNoteList.size());
	}

	@Test
	public void serviceNoteWithAnImageIsUpdatedAndKeepsItsImage() throws Exception {
		CreateNoteActivity editor = signIn();
		write(editor, "with an image");
		pick(editor, picture(editor));
		// radioButton9 maps to "General". The picked image is uploaded, and its listed name is the
		// note id followed by ".jpg".
		saveToService(editor, R.id.radioButton9);

		OsmosisNote created = listed("with an image");
		assertEquals("General", created.getTag());
		assertTrue(created.getImage().startsWith(ConstantUtils.IMAGE_URL_PREFIX));
		assertEquals(created.getId() + ".jpg", created.getImageName());

		forward(editor);
		assertEquals(created.getImageName(),
				((TextView) editor.findViewById(R.id.attachmentNameTextViewID)).getText().toString());
		write(editor, "with an image, changed");
		// radioButton5 maps to ConstantUtils.PROFESSIONAL. The update must keep the note's id,
		// image and date while changing its text and tag.
		saveToService(editor, R.id.radioButton5);
		assertEquals("Note Updated Successfully", ShadowToast.getTextOfLatestToast());
		OsmosisNote updated = listed("with an image, changed");
		assertEquals(created.getId(), updated.getId());
		assertEquals(ConstantUtils.PROFESSIONAL, updated.getTag());
		assertEquals(created.getImage(), updated.getImage());
		assertEquals(created.getDateTime(), updated.getDateTime());
		assertEquals(1, CreateNoteActivity.userNoteList.size());
	}

	@Test
	public void pictureAttachedBeforeTheNotesHeaderStaysWithTheSavedDraft() throws Exception {
		CreateNoteActivity editor = signIn();
		write(editor, "with a picture");
		pick(editor, picture(editor));
		// The notes header opens the save popup, whose radioButton2 saves a draft. The picture
		// picked before it must still be in that draft.
		editor.findViewById(R.id.headerScreenNotesTextView1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.radioButton2).performClick();
		assertNotNull(drafts(editor).get(0).getImage());
	}

	@Test
	public void galleryAnswerWithoutAFilePathLeavesTheNoteToBeSaved() throws Exception {
		CreateNoteActivity editor = signIn();
		// Neither an empty gallery answer nor a row without a file path column may stop the note
		// being saved afterwards.
		pick(editor, null);
		pick(editor, galleryRow("_display_name", "remote.jpg"));
		write(editor, "no picture");
		saveAsDraft(editor);
		assertEquals("no picture", drafts(editor).get(0).getMessage());
	}

	@Test
	public void browsingWrapsBothWaysAndAsksBeforeLeavingChangedText() throws Exception {
		CreateNoteActivity editor = signIn();
		for (String text : new String[] { "one", "two", "three" }) {
			write(editor, text);
			saveAsDraft(editor);
		}
		// The list is newest first, so index 0 is "three".
		List<OsmosisNote> notes = CreateNoteActivity.userNoteList;
		forward(editor);
		assertEquals(notes.get(0).getMessage(), shownText(editor));
		forward(editor);
		forward(editor);
		// Starting before the first note, four steps forward visit indexes 0, 1, 2 and wrap back
		// to 0.
		forward(editor);
		assertEquals(notes.get(0).getMessage(), shownText(editor));
		tap(editor.findViewById(R.id.footerScreenImageView1));
		// Stepping back from index 0 wraps to the last, index 2.
		assertEquals(notes.get(2).getMessage(), shownText(editor));

		// Menu item 1 steps back (2 to 1), and item 5 steps forward (1 to 2).
		editor.onOptionsItemSelected(shadowOf(editor).getOptionsMenu().findItem(1));
		assertEquals(notes.get(1).getMessage(), shownText(editor));
		editor.onOptionsItemSelected(shadowOf(editor).getOptionsMenu().findItem(5));
		assertEquals(notes.get(2).getMessage(), shownText(editor));
		// A fling from x 300 to x 250 with velocity -400 is a leftward swipe, which steps forward
		// from index 2 and wraps to 0.
		editor.new SwipeGestureListener().onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0),
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 100, 0), -400, 0);
		assertEquals(notes.get(0).getMessage(), shownText(editor));

		write(editor, "changed");
		forward(editor);
		// Changed text keeps the editor where it is and opens a dialog. Its radioButton3 moves on
		// to index 1 without saving, so three drafts remain.
		assertEquals("changed", shownText(editor));
		ShadowDialog.getLatestDialog().findViewById(R.id.radioButton3).performClick();
		assertEquals(notes.get(1).getMessage(), shownText(editor));
		assertEquals(3, drafts(editor).size());
	}

	@Test
	public void deletingADraftAndAServiceNote() throws Exception {
		CreateNoteActivity editor = signIn();
		write(editor, "in the service");
		saveToService(editor, R.id.radioButton8);
		write(editor, "a draft");
		saveAsDraft(editor);

		forward(editor);
		// The draft was saved last, so as the newest it comes first.
		assertEquals("a draft", shownText(editor));
		confirmDelete(editor, "local");
		assertTrue(drafts(editor).isEmpty());
		assertNull(listed("a draft"));
		// After the draft is deleted, the editor moves on to the remaining note.
		assertEquals("in the service", shownText(editor));

		confirmDelete(editor, "cloud");
		assertTrue(CreateNoteActivity.userNoteList.isEmpty());
		editor.findViewById(R.id.headerScreenNotesTextView1).performClick();
		// The list screen starts and settles its requests; an empty list after that shows the
		// service note is gone from the service as well.
		next(ShowNoteListActivity.class);
		assertTrue(CreateNoteActivity.userNoteList.isEmpty());
	}

	@Test
	public void tagAndTimeSpentMappingsGoBothWays() {
		String[] titles = { ConstantUtils.LEARNING_EVENT, ConstantUtils.LEARNING_PUNS,
				ConstantUtils.SIGNIFICANT_EVENT_ANALYSIS, ConstantUtils.PRACTICE_MEETINGS,
				ConstantUtils.PROFESSIONAL, ConstantUtils.READING, ConstantUtils.REVALIDATION,
				ConstantUtils.COURSES, ConstantUtils.GENERAL_OTHER, ConstantUtils.PRACTICE_MEETINGS_CLINICAL };
		for (String title : titles) {
			// The tag dialog hands on its button's text trimmed.
			String code = Utils.getMatchTag(title.trim(), false);
			assertNotNull(title, code);
			assertEquals(title, Utils.getMatchTag(code, true));
		}
		// The draft tag has no code on the service side.
		assertNull(Utils.getMatchTag("Draft", false));
		for (int i = 0; i < ConstantUtils.TIME_SPENT_CODE.length; i++) {
			// Each time-spent code maps back to its index, e.g. the code at index 3 gives 3. null
			// gives 0.
			assertEquals(i, Utils.getTimeSpentValue(ConstantUtils.TIME_SPENT_CODE[i]));
		}
		assertEquals(0, Utils.getTimeSpentValue(null));
	}
}
