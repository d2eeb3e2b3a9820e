/*
 * Shows the user's notes as a list, first from the local database and then from the remote account
 * through OsmosisBackgroundService, which is given the ListView to fill. The notes live in the
 * static CreateNoteActivity.userNoteList, which adapters bind to and row clicks index into. The
 * note being edited is handed over through Utils.setCurrentOsmosisNote. Credentials come from
 * SpashScreenActivity's static fields. A logout result from any screen started here is passed back
 * up and closes this screen. The analytics session count goes up in onCreate and down in
 * onDestroy.
 */
package me.osmosis.osmosisapp.uk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import me.osmosis.osmosisapp.custom.uk.OsmosisNote;
import me.osmosis.osmosisapp.custom.uk.UserNoteAdapter;
import me.osmosis.osmosisapp.database.uk.OsmosisDataSource;
import me.osmosis.osmosisapp.uk.background.OsmosisBackgroundService;
import me.osmosis.osmosisapp.utils.ConstantUtils;
import me.osmosis.osmosisapp.utils.Utils;
import me.osmosis.osmosisapp.utils.WarningDialog;

public class ShowNoteListActivity extends Activity {

	/**
	 * Holds this activity, for the data sources and adapters that need a Context.
	 */
	private Context context = this;
	private static String TAG = ShowNoteListActivity.class.getSimpleName();

	private ListView userNoteListView;
	private TextView addNoteTextView;
	private TextView osmosisLinkTextView;
	private TextView noteRefreshTextView;
	private TextView logout;
	private ImageView infoScreenTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initNoteListScreen, because findViewById only finds views in the layout
		// set here.
		setContentView(R.layout.show_note_screen_layout);
		
		initNoteListScreen();

		// Paired with decrementActivityCount in onDestroy, so each created instance is counted
		// once.
		GoogleAnalyticsSessionManager.getInstance(getApplication())
				.incrementActivityCount();

		// get the local records and set into the user note list
		setLocalRecordIntoArrayList(context);

		// get the remote records from the user's account
		new OsmosisBackgroundService(context, false, 0, 0,
				SpashScreenActivity.username, SpashScreenActivity.password,
				null, "get", null, null, null, null, "getrecord", "",
				userNoteListView).execute();

		addNoteTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A new note: the one a row opened before is no longer the current one.
				Utils.setCurrentOsmosisNote(null);
				Intent intent = new Intent(ShowNoteListActivity.this,
						CreateNoteActivity.class);
				// The extras "Done" and "start" mark a new note; the row listener sends "Add" and
				// the row index instead.
				intent.putExtra("noteevent", "Done");
				intent.putExtra("elementposition", "start");
				startActivityForResult(intent, ConstantUtils.CREATE_ACTIVITY_REQUEST_CODE);
			}
		});

		infoScreenTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ShowNoteListActivity.this,
						OsmosisInfoScreen.class);

				intent.putExtra(ConstantUtils.HELP_SCREEN_INTENT_TEXT, 3);
				// onActivityResult acts on this request only when the info screen returns
				// LOGOUT_RESULT_CODE.
				startActivityForResult(intent, ConstantUtils.OSMOSIS_INFO_SCREEN_REQUEST_CODE);

			}
		});

		userNoteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Log.d(TAG, "i m row clicked---" + position);
				// The row position indexes straight into the static list, so the bound adapter
				// must show that same list in the same order: tapping the third row (position 2)
				// opens userNoteList.get(2).
				OsmosisNote osmosisNoteObject = CreateNoteActivity.userNoteList
						.get(position);
				Utils.setCurrentOsmosisNote(osmosisNoteObject);

				Intent intent = new Intent(ShowNoteListActivity.this,
						CreateNoteActivity.class);
				// Sent as a string, for example "2", where a new note sends "start".
				intent.putExtra("elementposition", position + "");
				intent.putExtra("noteevent", "Add");
				startActivityForResult(intent, ConstantUtils.CREATE_ACTIVITY_REQUEST_CODE);
			}
		});

		// The footer link and the options-menu item both lead to the same logout confirmation.
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getLogoutAction();
			}
		});

		osmosisLinkTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getOsmosisMeAction();
			}
		});
		
		// Shows the local drafts first, bound anew since the old list is cleared, then asks the
		// background service for the remote records.
		noteRefreshTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				setLocalRecordIntoArrayList(context);
				userNoteListView.setAdapter(new UserNoteAdapter(context,
						R.layout.note_list_adapter_layout, CreateNoteActivity.userNoteList));
				new OsmosisBackgroundService(context, false, 0, 0,
						SpashScreenActivity.username, SpashScreenActivity.password,
						null, "get", null, null, null, null, "getrecord", "",
						userNoteListView).execute();
		
			}
		});
	}

	/**
	 * Opens a fixed web page through an ACTION_VIEW intent; both the footer link and the menu item
	 * use it.
	 */
	protected void getOsmosisMeAction() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://notesapp.example"));
		startActivity(intent);
	}

	/**
	 * The extra draft warning and the flag that deletes the drafts go to the dialog only when the
	 * local database still holds rows.
	 */
	private void getLogoutAction() {
		int numberOfRecord = getNumberOfRecordsInDatabase();
		String msg = "";
		boolean deleteDrafts = true;
		boolean isNoteDelete = false;
		// For example, with 2 stored rows the dialog says "You have 2 draft(s)..." and gets
		// deleteDrafts true; with 0 rows it shows only the plain question, and both flags are
		// false.
		if (numberOfRecord > 0) {
			msg = "You have "
					+ numberOfRecord
					+ " draft(s) saved in the application and logging out will delete them. Save these to your Noteflow account first or simply close the app to store them until you are ready. Are you sure you want to Logout?";
			WarningDialog.showWarningDialog(this, null, null, null, null,
					"Confirm", msg, "Yes", "No", numberOfRecord, null, 0, null,
					null, null, deleteDrafts, isNoteDelete);

		} else {
			msg = "Are you sure you want to Logout?";
			WarningDialog.showWarningDialog(this, null, null, null, null,
					"Confirm", msg, "Yes", "No", numberOfRecord, null, 0, null,
					null, null, false, false);
		}

	}

	private int getNumberOfRecordsInDatabase() {

		// A new data source is opened for each count and closed before returning.
		OsmosisDataSource dataSource = new OsmosisDataSource(context);
		dataSource.open();
		int numberOfRowsCount = dataSource.getNumberOfRowsCount();
		Log.d(TAG, "the number of records " + numberOfRowsCount);
		dataSource.close();

		return numberOfRowsCount;
	}

	/**
	 * Static, so it can be called with any Context. It empties the old list object in place and
	 * then points the field at a new list from getAllNotes, so an adapter still holding the old
	 * object shows nothing until a new adapter is bound. The null check covers the first call,
	 * before any list exists.
	 */
	public static void setLocalRecordIntoArrayList(Context context) {
		OsmosisDataSource dataSourceObject = new OsmosisDataSource(context);
		dataSourceObject.open();
		if (CreateNoteActivity.userNoteList != null) {
			CreateNoteActivity.userNoteList.clear();
		}
		CreateNoteActivity.userNoteList = dataSourceObject.getAllNotes();
		dataSourceObject.close();
	}

	/**
	 * Each field stays null if its id is missing from the current layout.
	 */
	private void initNoteListScreen() {

		userNoteListView = (ListView) findViewById(R.id.noteListviewId);

		addNoteTextView = (TextView) findViewById(R.id.headerScreenAddTextView2);

		osmosisLinkTextView = (TextView) findViewById(R.id.showNoteOsmosisFooterTextView2);

		noteRefreshTextView = (TextView) findViewById(R.id.headerScreenNotesTextView1);
		
		infoScreenTextView = (ImageView) findViewById(R.id.infoTextviewId);
		
		logout = (TextView) findViewById(R.id.showNoteOsmosisFooterTextView3);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Checked before the request code, so a logout from any child screen passes
		// LOGOUT_RESULT_CODE on to this screen's caller and closes this one.
		if (resultCode == ConstantUtils.LOGOUT_RESULT_CODE) {
			Log.d(TAG, "now result code value " + resultCode);
			setResult(ConstantUtils.LOGOUT_RESULT_CODE);
			finish();
		} else if (requestCode == ConstantUtils.CREATE_ACTIVITY_REQUEST_CODE) {

			// Binds a new adapter to whatever object the static field now holds, because
			// setLocalRecordIntoArrayList replaces it and the old adapter would keep the emptied
			// list.
			if (CreateNoteActivity.userNoteList != null) {
				UserNoteAdapter noteListAdapter = new UserNoteAdapter(context,
						R.layout.note_list_adapter_layout,
						CreateNoteActivity.userNoteList);
				userNoteListView.setAdapter(noteListAdapter);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "on resume in listview activity---");
		// Counted on every resume, so returning from a child screen tracks another page view.
		GoogleAnalyticsTracker.getInstance().trackPageView(ConstantUtils.PAGE_TRACK_SECOND_ACTIVITY_NAME);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sends the queued tracking data before the session count is lowered.
		GoogleAnalyticsTracker.getInstance().dispatch();
		GoogleAnalyticsSessionManager.getInstance().decrementActivityCount();
	}
	
	
	/********
	 * Implementation of the mobile menu setting here
	 *********************/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Menu items are added with ids FIRST+1 and FIRST+2 and orders 2 and 3.
		menu.add(Menu.FIRST + 1, Menu.FIRST + 1, 2, getResources()
				.getString(R.string.osmosis_me_name));
		menu.add(Menu.FIRST + 2, Menu.FIRST + 2, 3, getResources().getString(
				R.string.logout_name));
		CreateNoteActivity.addOptionsMenuHackerInflaterFactory(ShowNoteListActivity.this, 16);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// Matches on the item's title text, not its id, compared without case against the same
		// string resources used in onCreateOptionsMenu.
		String itemSelected = item.toString();
		if (itemSelected.equalsIgnoreCase(getResources().getString(
				R.string.osmosis_me_name))) {
			getOsmosisMeAction();
		} else if (itemSelected.equalsIgnoreCase(getResources().getString(
				R.string.logout_name))) {
			getLogoutAction();
		}
		return true;
	}
	
	
	
}
