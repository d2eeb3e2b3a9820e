/*
 * Runs one note-service request (login, create, getrecord, update or delete, chosen by a request
 * string) on a background thread, with a progress dialog shown meanwhile, and handles the reply on
 * the UI thread. doInBackground stores the raw reply in a field and returns null, and
 * onPostExecute branches on the same string to parse it. After a create or update it reloads notes
 * from the local database into CreateNoteActivity.userNoteList and starts a new getrecord task.
 * That task sorts the shared list, rebinds a list view when one was given, and acts on the event
 * string. A null reply shows an error dialog.
 */
package me.osmosis.osmosisapp.uk.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Collections;

import me.osmosis.osmosisapp.custom.uk.UserNoteAdapter;
import me.osmosis.osmosisapp.database.uk.OsmosisDataSource;
import me.osmosis.osmosisapp.uk.CreateNoteActivity;
import me.osmosis.osmosisapp.uk.OsmosisInfoScreen;
import me.osmosis.osmosisapp.uk.R;
import me.osmosis.osmosisapp.uk.SpashScreenActivity;
import me.osmosis.osmosisapp.utils.ConstantUtils;
import me.osmosis.osmosisapp.utils.Utils;
import me.osmosis.osmosisapp.utils.WarningDialog;
import me.osmosis.osmosisapp.utils.webservice.OsmosisParseData;
import me.osmosis.osmosisapp.utils.webservice.RequestService;

public class OsmosisBackgroundService extends AsyncTask<Void, Void, Boolean>{

	private final String TAG = OsmosisBackgroundService.class.getSimpleName();
	private ProgressDialog progressDialog;
	private Context mcontext;
	
	private String username;
	private String password;
	private String typeTag;
	private String noteContent;
	private String noteId;
	private String imageEncodingText;
	private String timeSpent;
	private String postedDate;
	/**
	 * Selects the branch in both doInBackground and onPostExecute, compared case-insensitively; a
	 * value outside the five known ones leaves response null, which ends in the error dialog.
	 */
	private String requestForSelectedservice; 
	/**
	 * Written on the worker thread and read in onPostExecute, which AsyncTask runs only after
	 * doInBackground has returned.
	 */
	private String response;
	private String userId;
	private String event;
	private boolean isSwipeLeft;
	private int messagePosition;
	private long localNoteId;
	/**
	 * Set only by the second constructor; it stays null for the other two and for the chained
	 * getrecord task, so those tasks never rebind a list.
	 */
	private ListView userNoteListView;
	/*
	 * use to login 
	 */
	public OsmosisBackgroundService(Context context, String username, String password, String requestService)
	{
		// Login needs only the credentials; event stays null and messagePosition 0.
		this.mcontext = context;
		this.username = username;
		this.password = password;
		this.requestForSelectedservice = requestService;
	}

	
	/*
	 * Use for create, update and get record requests
	 */
	public OsmosisBackgroundService(Context context, boolean isSwipeLeft,long localNoteId, int messagePosition, String username, String password,String noteId,String typeTag, 
			String noteContent, String timeSpent,String postedDate,String imageEncodingText, String requestService, String event, ListView noteListview)
	{
		// Every argument is stored as given. Create reads tag, content, image, time spent and
		// posted date, update also reads noteId, and getrecord reads event, isSwipeLeft,
		// messagePosition and the list view.
		this.mcontext = context;
		this.noteId = noteId;
		this.username = username;
		this.password = password;
		this.typeTag = typeTag;
		this.noteContent = noteContent;
		this.requestForSelectedservice = requestService;
		this.imageEncodingText = imageEncodingText;
		this.timeSpent = timeSpent;
		this.postedDate = postedDate;
		this.event = event;
		this.isSwipeLeft = isSwipeLeft;
		this.messagePosition = messagePosition;
		this.localNoteId = localNoteId;
		this.userNoteListView = noteListview;
	}


	/*
	 *For delete note on server 
	 */
	public OsmosisBackgroundService(Context context, int messagePosition, String username, String password,String noteId, String requestForDeleteService)
	{
		// localNoteId stays 0 here, matching the literal 0 that the delete branch passes when
		// parsing.
		this.mcontext = context;
		this.username = username;
		this.password = password;
		this.noteId = noteId;
		this.requestForSelectedservice = requestForDeleteService;
		this.messagePosition = messagePosition;
	}

	@Override
	protected void onPreExecute() 
	{
		// mcontext must be able to host a dialog; the dialog is dismissed at the start of
		// onPostExecute.
		progressDialog = ProgressDialog.show(mcontext, null, "Loading..");
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{	
		if(requestForSelectedservice.equalsIgnoreCase("login")){
			response = RequestService.getLoginStatus(username, password);
		}else if(requestForSelectedservice.equalsIgnoreCase("create")){
			response = RequestService.insertNoteService(username, password, typeTag, noteContent,imageEncodingText, timeSpent, postedDate);
			Log.d(TAG, "response create "+response);
		}else if(requestForSelectedservice.equalsIgnoreCase("getrecord")){
			// Fetches the user's notes with a null third argument.
			response = RequestService.getNoteData(username, password, null);

		}else if(requestForSelectedservice.equalsIgnoreCase("update")){
			response = RequestService.updateNoteService(username, password, noteId, typeTag, noteContent, imageEncodingText, timeSpent, postedDate);
			Log.d(TAG, "updated response is "+response);
		}else if(requestForSelectedservice.equalsIgnoreCase("delete")){
			response = RequestService.deleteNoteService(username, password, noteId);
		}
		// The Boolean result is unused; the outcome travels only through the response field.
		return null;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		// Dismissed before any branch so the dialog also closes on the error path.
		progressDialog.dismiss();	
		if(response !=null)
		{
			if(requestForSelectedservice.equalsIgnoreCase("login"))
			{
				// A non-null parse result counts as a successful login, and its fields are saved
				// to preferences before the info screen opens.
				Utils infoObject = OsmosisParseData.parseNoteData(response, mcontext);
				if(infoObject !=null)
				{
					Utils.setPreferenceData(mcontext, infoObject);
					Intent intent = new Intent(mcontext, OsmosisInfoScreen.class);
					intent.putExtra(ConstantUtils.HELP_SCREEN_INTENT_TEXT, 1);
					// mcontext must be an Activity, since the next line casts it in order to
					// finish it.
					mcontext.startActivity(intent);
					((Activity)mcontext).finish();

				}else{
					Toast.makeText(mcontext, ConstantUtils.WRONG_USERNAME_MESSAGE, Toast.LENGTH_LONG).show();
				}
			}else if(requestForSelectedservice.equalsIgnoreCase("create")){
				// The parse step gets the local id and list position; callBackgroundService then
				// reloads the list and chains a getrecord task, and setNoteTextView runs straight
				// away, before that task finishes.
				OsmosisParseData.parseInsertResponse(mcontext,localNoteId,messagePosition, response, ConstantUtils.INSERT_DATA_MESSAGE);
				callBackgroundService();
				CreateNoteActivity.setNoteTextView();
			}else if(requestForSelectedservice.equalsIgnoreCase("update")){
				OsmosisParseData.parseInsertResponse(mcontext,localNoteId,messagePosition, response, ConstantUtils.UPDATED_DATA_MESSAGE);
				callBackgroundService();
				CreateNoteActivity.setNoteTextView();
			}else if(requestForSelectedservice.equalsIgnoreCase("getrecord")){
				// Order matters: parse the fetched notes first, then sort the shared list, then
				// rebind it, then act on the event.
				OsmosisParseData.parseNoteRecord(mcontext, response);
				sortListview();
				updateAndSortListview();
				checkEventTypeToPerformAction(event);

			}else if(requestForSelectedservice.equalsIgnoreCase("delete"))
			{
				// Delete passes 0 as the local id and, unlike create and update, starts no
				// refresh.
				OsmosisParseData.parseInsertResponse(mcontext,0, messagePosition, response, ConstantUtils.DELETE_DATA_MESSAGE);

			}
		}else{
			// Reached on a null reply, which covers both a failed request and an unmatched request
			// string.
			WarningDialog.showErrorDialog(mcontext, false);
		}

	}

	private void sortListview(){
		// Skipped when the list is null or empty; the order comes from the notes' own compareTo.
		if(CreateNoteActivity.userNoteList !=null && CreateNoteActivity.userNoteList.size()>0){
			Collections.sort(CreateNoteActivity.userNoteList);
		}
	}

	/*
	 *
	 * Update and sort record to listview
	 * 
	 */

	private void updateAndSortListview(){
		// Builds a fresh adapter over the shared list each time; it does nothing without a list
		// view.
		if(requestForSelectedservice.equalsIgnoreCase("getrecord") && userNoteListView !=null){
			UserNoteAdapter noteListAdapter = new UserNoteAdapter(mcontext, R.layout.note_list_adapter_layout, CreateNoteActivity.userNoteList);
			userNoteListView.setAdapter(noteListAdapter);
		}
	}

	/**
	 * The only caller passes the event field, so eventName and event hold the same value here;
	 * every test is case-insensitive, and a swipe uses the stored direction and position.
	 */
	private void checkEventTypeToPerformAction(String eventName){
		if(event!=null && event.equalsIgnoreCase(ConstantUtils.NOTE_VIEW_EVENT_TEXT)){
			Utils.startNoteListIntent(mcontext);
		}else if(event !=null && event.equalsIgnoreCase(ConstantUtils.ADD_VIEW_EVENT_TEXT)){
			CreateNoteActivity.setAddTextAttributes(mcontext);
		}else if(event !=null && eventName.equalsIgnoreCase(ConstantUtils.SWIPE_VIEW_EVENT_TEXT)){
			CreateNoteActivity.swipingMessages(isSwipeLeft, messagePosition);
		}else{
			Log.d(TAG, "Event is null and request for get record");
		}

	}


	private void callBackgroundService(){
		// clear() empties the old list object for anything that still references it, and then the
		// field is pointed at a newly loaded list.
		CreateNoteActivity.userNoteList.clear();
		OsmosisDataSource dataSource = new OsmosisDataSource(mcontext);
		dataSource.open();
		CreateNoteActivity.userNoteList = dataSource.getAllNotes();
		dataSource.close();
		// The chained fetch uses the credentials held in SpashScreenActivity and keeps event,
		// swipe direction and position. It passes a null list view, so only the event step still
		// has a visible effect.
		new OsmosisBackgroundService(mcontext, isSwipeLeft,localNoteId, messagePosition, SpashScreenActivity.username, SpashScreenActivity.password, null,ConstantUtils.GET_DATA_TAG, null, null, null, null, "getrecord", event, null).execute();

	}
}
