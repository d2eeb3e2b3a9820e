package me.osmosis.osmosisapp.uk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import me.osmosis.osmosisapp.utils.Utils;
import notesservice.NotesService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app from its launcher against the notes service stand-in of stubs/, started on a free
 * loopback port for each test.
 */
public abstract class AppTestBase {

	protected NotesService service;
	/** The controller of the screen that next() brought up last. */
	protected static ActivityController<? extends Activity> lastController;

	@Before
	public void startService() throws Exception {
		service = NotesService.start(0, "stubs/users.txt");
		System.setProperty("osmosis.service.url", service.getUrl());
		// The app keeps its state in static fields, which outlive a test.
		CreateNoteActivity.userNoteList = null;
		Utils.setCurrentOsmosisNote(null);
		SpashScreenActivity.username = null;
		SpashScreenActivity.password = null;
		Field position = CreateNoteActivity.class.getDeclaredField("messagePosition");
		position.setAccessible(true);
		position.set(null, -1);
		Field sessionManager = GoogleAnalyticsSessionManager.class.getDeclaredField("instance");
		sessionManager.setAccessible(true);
		sessionManager.set(null, null);
	}

	@After
	public void stopService() {
		service.stop();
	}

	/** Runs the background requests and what they post to the main thread, to the end. */
	protected static void settle() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long deadline = System.currentTimeMillis() + 20000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
				|| !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < deadline);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next screen the app started, checked and brought up as Android would. */
	protected static <T extends Activity> T next(Class<T> expected) throws InterruptedException {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
		lastController = controller;
		settle();
		return controller.get();
	}

	/** The launcher, run until its one-second timer has opened the next screen, which it returns. */
	protected static Class<?> launch() throws Exception {
		Robolectric.buildActivity(SpashScreenActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		settle();
		return Class.forName(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
				.getComponent().getClassName());
	}

	/** From the launcher to the login screen, where the user types a login and submits it. */
	protected static OsmosisLoginActivity typeLogin(String username, String password) throws Exception {
		launch();
		OsmosisLoginActivity login = next(OsmosisLoginActivity.class);
		((EditText) login.findViewById(R.id.login_screen_username_editText1)).setText(username);
		((EditText) login.findViewById(R.id.login_screen_password_editText2)).setText(password);
		login.findViewById(R.id.login_screen_submit_button1).performClick();
		settle();
		return login;
	}

	/** Signs in as the stand-in's user "demo" and goes on through the welcome help into the editor. */
	protected CreateNoteActivity signIn() throws Exception {
		typeLogin("demo", "demo123");
		OsmosisInfoScreen welcome = next(OsmosisInfoScreen.class);
		welcome.findViewById(R.id.osmosisInfoLayoutId).performClick();
		return next(CreateNoteActivity.class);
	}

	/** A finger's tap: the view gets the rest of the gesture only when it takes the first touch. */
	protected static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		if (view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0))) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		}
	}

	/** Writes into the editor as a user does: a tap on the text (edit mode), then the text. */
	protected static void write(CreateNoteActivity editor, String text) {
		EditText note = (EditText) editor.findViewById(R.id.enterNoteEditTextId);
		tap(note);
		note.setText(text);
	}

	/** The footer's save sign and the save dialog it opens. */
	protected static Dialog saveDialog(CreateNoteActivity editor) {
		tap(editor.findViewById(R.id.footerScreenMessageImageView));
		return ShadowDialog.getLatestDialog();
	}

	protected static void saveAsDraft(CreateNoteActivity editor) {
		saveDialog(editor).findViewById(R.id.radioButton2).performClick();
	}

	/** Save dialog, then the tag dialog with the given tag button, then Send. */
	protected static void saveToService(CreateNoteActivity editor, int tagButton) throws InterruptedException {
		saveDialog(editor).findViewById(R.id.radioButton1).performClick();
		Dialog tags = ShadowDialog.getLatestDialog();
		((RadioGroup) tags.findViewById(R.id.radioGroupId)).check(tagButton);
		tags.findViewById(R.id.sendButtonId1).performClick();
		settle();
	}

	protected static String shownText(CreateNoteActivity editor) {
		return ((EditText) editor.findViewById(R.id.enterNoteEditTextId)).getText().toString();
	}
}
