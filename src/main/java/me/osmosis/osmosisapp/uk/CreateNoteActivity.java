package me.osmosis.osmosisapp.uk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.osmosis.osmosisapp.custom.uk.CustomDateTimePicker;
import me.osmosis.osmosisapp.custom.uk.OsmosisEditTextLayout;
import me.osmosis.osmosisapp.custom.uk.OsmosisNote;
import me.osmosis.osmosisapp.uk.background.OsmosisBackgroundService;
import me.osmosis.osmosisapp.utils.ConstantUtils;
import me.osmosis.osmosisapp.utils.OsmosisDateTime;
import me.osmosis.osmosisapp.utils.Utils;
import me.osmosis.osmosisapp.utils.WarningDialog;

/**
 * CreateNoteActivity class is used to show the note,to add the note and to edit the note.
 */
public class CreateNoteActivity extends Activity  {
	
	//variable minimum distance
	private static final int SWIPE_MIN_DISTANCE = 30;
	//variable maximum path
	private static final int SWIPE_MAX_OFF_PATH = 250;
	//variable swipe threshold velocity
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	//context
	private Context context = this;
	//dialog popup window object
	private Dialog dialogPopupWindow;
	//entered note text string
	private String noteString;
	//image select code
	private int SELECT_PICTURE = 1;
	//variable for image encoded string
	private static String encodedImage;
	//incoming element position
	private String position;
	
	//gesture detector
	private GestureDetector mGestureDetector = new GestureDetector(new SwipeGestureListener());
	//gesture overlay view
	private GestureOverlayView mGestureOverlayView;
	//date time picker object
	private CustomDateTimePicker dateTimePicker;
	//tag dialog popup window
	private Dialog dialogTagPopupWindow;
	//variable for message incoming time is mills
	private static long messageTimeInMills;
	private Date date;
	//osmosis date time object
	private static OsmosisDateTime osmosisDateTimeObj ;
	public static boolean isURLOPEN=false;
	//variable for used stores the incomming screen name
	private String textname;
	//variable used to detect incomming messages position
	private static int messagePosition=-1;
	
	//image view object
	private static ImageView plusImageView,noteInfoSignImageView;
	
	//edit text object
	private static EditText enterNoteEditText;
	//screen width
	private static int screenWidth;
	//spinner object
	private static Spinner timeSpentSpinner;
	//list of osmosis note
	public static List<OsmosisNote> userNoteList;
	//TAG variables
	final static String TAG = CreateNoteActivity.class.getSimpleName();
	//variable for user selected attachment name TextView
	private static TextView osmosisNoteImageNameTextView;
	//Already selected tag is displayed in this view
	private static TextView tagTileTextView;
	//Date Text View
	private static TextView dateTextView;
	//over flow menu item view
	static TextView menuTextView;
	//attachment sign image view
	private static ImageView osmosisNoteImageAttachmentView;
	//note image view attachment
	private static ImageView attachmentView;
	//delete image view
	private ImageView deleteNoteView;
	//send note image view
	private ImageView sendNoteImageView;
	//backward scroller view
	private ImageView backwardScrollerView;
	//forward scroller view
	private ImageView forwardScrollerView;
	//new note text view
	private TextView noteView;
	//add text view
	private static  TextView addView;
	static Class<?> IconMenuItemView_class = null;
	static Constructor IconMenuItemView_constructor = null;
	
	@SuppressWarnings("rawtypes")
	static final Class[] standard_inflater_constructor_signature = new Class[]{Context.class, AttributeSet.class};
	
	/**
	 * constructor sets message time in mills
	 */
	public CreateNoteActivity(){
		
		// The field is static, so creating any instance resets the shared message time to now.
		messageTimeInMills=System.currentTimeMillis();
		date = new Date(messageTimeInMills);
		
	} 
	
	/**
	 * onCreate method called when activity created.initialise all objects and setting all event handlers to the widget.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initNoteScreen looks up views, and those views must exist
		// before anything below writes to them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_note_screen);
		//initialise note screen.
		initNoteScreen();
		//initialise screen dimension variable
		initScreenDimension();
		//setting spinner list
		settingTimeSpentSpinner();
		
		//Google Analytics Session Manager
		GoogleAnalyticsSessionManager.getInstance(getApplication()).incrementActivityCount();
		OsmosisEditTextLayout.setWidgetContext(context, this,addView,plusImageView);
		
		//Incoming intent will get all necessary information as extras
		Intent intent = this.getIntent();
		position=intent.getStringExtra("elementposition");
		textname=intent.getStringExtra("noteevent");
		addView.setText(textname);
		
		//setting date and time widget value
		osmosisDateTimeObj= Utils.getOsmosisDate(System.currentTimeMillis());
		settingWidgetValue(osmosisDateTimeObj);
		
		//initialise activity as per user incoming call. 
		setActivityContent();
		//open the keypad when add text shows done
		changeKeypadProperty();
		
		mGestureOverlayView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Touches on the overlay go only to the gesture detector, which turns horizontal
				// flings into swipes.
				return mGestureDetector.onTouchEvent(event);
			}
		});
		
		dateTimePicker=new CustomDateTimePicker(this,
                new CustomDateTimePicker.ICustomDateTimeListener() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                    				  String monthShortName, int monthNumber, int date,
                    				  String weekDayFullName, String weekDayShortName,
                    				  int hour24, int hour12, int min, int sec,String AM_PM) {
                    	// The picked time becomes the time saved with the note.
                    	messageTimeInMills = dateSelected.getTime();
                    	osmosisDateTimeObj=Utils.getOsmosisDate(dateSelected.getTime());
                    	settingWidgetValue(osmosisDateTimeObj);
                    }
                });
		
		
		dateTextView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The shared Date is reloaded with the message time, so the picker opens on the
				// note's time and not on the time the screen was created.
				date.setTime(messageTimeInMills);
				dateTimePicker.setDate(date);
				dateTimePicker.showDialog();

				return true;
			}
		});
		
		
		attachmentView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				getLocalAttachmentOption();
				return false;
			}
		}); 
		
		deleteNoteView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				deleteCurrentSelectedNote();
				return false;
			}
		}); 
		noteView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				checkToSaveNoteAsDraft(enterNoteEditText,"note",false);
			}
		});
		addView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// The header label doubles as the mode flag: "Add" means viewing and "Done" means
				// editing. Other methods switch it, so these literal strings must stay in step.
				if(addView.getText().toString().equalsIgnoreCase("Add")) {
					checkToSaveNoteAsDraft(enterNoteEditText,"add",false);

				} else if(addView.getText().toString().equalsIgnoreCase("Done")) {
					Log.d(TAG, "i m  done");
					setAddTextViewProperty();
				}
			}
		});
				
		sendNoteImageView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showSaveOptionDialog();
				return false;
			}
		}); 

		backwardScrollerView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				checkToSaveNoteAsDraft(enterNoteEditText,"swipe",false);
				return false;
			}
		}); 

		forwardScrollerView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				checkToSaveNoteAsDraft(enterNoteEditText,"swipe",true);
				return false;
			}
		}); 
		
		enterNoteEditText.setOnTouchListener(new OnTouchListener() {
	        public boolean onTouch(View view, MotionEvent event) {
	           
	            // Switches to edit mode only when the finger lifts. Returning false lets the
	            // EditText still handle the touch itself, such as placing the cursor.
	            if (event.getAction() == MotionEvent.ACTION_UP)
	            {
	            	changeEditTextProperty("enter");
	                addView.setText("Done");
	            	plusImageView.setVisibility(View.GONE);
	            	
                }
	            return false;
	        }
	    });
		
		noteInfoSignImageView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				Intent intent=new Intent(CreateNoteActivity.this, OsmosisInfoScreen.class);
				intent.putExtra(ConstantUtils.HELP_SCREEN_INTENT_TEXT, 2);
				startActivity(intent);
				return false;
			}
		});
		
	
	}	

	
	/**
	 * method initialise the screen dimension variable
	 */
	private void initScreenDimension() {
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		screenWidth = display.getWidth();  
		
	}
	
	/**
	 * method is used to delete current note displayed in this screen
	 */
	protected void deleteCurrentSelectedNote() {

		OsmosisNote currentNote=Utils.getCurrentOsmosisNote();
		// Delete needs a loaded list, a position of 0 or more and a shown note. A new, unsaved
		// note only gets the toast.
		if(userNoteList!=null && userNoteList.size()>0
				&& messagePosition>=0 && currentNote!=null){
			// A note with a user id gets the cloud warning, and one without gets the local
			// warning.
			if(currentNote.getUserId()!=null)
				WarningDialog.showWarningDialog(CreateNoteActivity.this, null, null, null, null, "Confirm", "Are you sure you want to delete this. It will delete from your Osmosis Journal in the cloud.", "Delete", "Cancel", messagePosition, currentNote, messageTimeInMills, enterNoteEditText, addView, tagTileTextView, false, true);
				else
					WarningDialog.showWarningDialog(CreateNoteActivity.this, null, null, null, null, "Confirm", "Are you sure you want to delete this. It will delete from your Osmosis Journal in the local.", "Delete", "Cancel", messagePosition, currentNote, messageTimeInMills, enterNoteEditText, addView, tagTileTextView, false, true);
		}else{
			Toast.makeText(context, "Select Note to Delete", Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * method is used to save the current note
	 */
	protected  void showSaveOptionDialog() { 

		// Stops a second save dialog from stacking on top of one already showing.
		if(dialogPopupWindow == null || !dialogPopupWindow.isShowing()){
			this.createDialogView("",false);
		}
	}


	/**
	 * method sets the values of the time spent spinner
	 */
	private void settingTimeSpentSpinner() {
		// The labels in TIME_SPENT_VALUE match ConstantUtils.TIME_SPENT_CODE by index, because the
		// selected spinner position is used to read the code when saving. Changing the order or
		// count of one needs the same change in the other.
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(CreateNoteActivity.this,
				R.layout.spinner_layout,R.id.textViewSpinnerID,ConstantUtils.TIME_SPENT_VALUE);
		
		timeSpentSpinner.setAdapter(adapter);
		
	}


	/**
	 * method used to change keypad properties
	 */
	private void changeKeypadProperty() {
		
			// The screen opens in edit mode with the keyboard only when the incoming "noteevent"
			// extra reads "Done".
			if(addView.getText().toString().equalsIgnoreCase("Done")) {
				changeEditTextProperty("enter");
				plusImageView.setVisibility(View.GONE);
				openDialogDismissKeyBoard(context);
		
		}
	}


	/**
	 * method used to setting activity screen according to the incoming intent.
	 */
	private void setActivityContent() {
		
		// "start" means the screen opened without a chosen note. Any other value is parsed as a
		// list index, but only when the list is loaded. With "start" and no list yet, local
		// records are read and a fetch is started. Every other case begins on a new note (-1).
		if(!position.equalsIgnoreCase("start") && userNoteList!=null ){
			messagePosition=Integer.parseInt(position);
			setMessageIntoEditText(messagePosition);
		}else if(position.equalsIgnoreCase("start") && userNoteList==null){

			//setting local stored note in array list
			ShowNoteListActivity.setLocalRecordIntoArrayList(context);
			//here event is call service method 
			new OsmosisBackgroundService(this, false, 0, messagePosition, 
					SpashScreenActivity.username, SpashScreenActivity.password,"get", null, null, null, null, null, "getrecord", "", null).execute();
			
		}else{
			messagePosition=-1;
		}
	}

	/**
	 * set add text view properties
	 */
	protected  void setAddTextViewProperty() {

		addView.setText("Add");
		plusImageView.setVisibility(View.VISIBLE);
		// The text stays non-focusable until the user touches it or a new note is started. Both of
		// those re-enable focus through changeEditTextProperty.
		enterNoteEditText.setFocusable(false);
		noteString=enterNoteEditText.getText().toString();
		hideKeyBoard();

	}
	

	/**
	 * here we are checking about the draft event. this method take care of every draft event.
	 * @param enterNoteEditText
	 * @param actionType
	 * @param isLeftSwipe
	 */
	protected  void checkToSaveNoteAsDraft(EditText enterNoteEditText,String actionType,boolean isLeftSwipe) {
		
		noteString=enterNoteEditText.getText().toString();
		OsmosisNote currentOsmosisNote=Utils.getCurrentOsmosisNote();
		
		if(actionType.equalsIgnoreCase("note")){
			
			// Asks whether to save only when there is text that differs from the shown note, or
			// when no note is shown. Empty or unchanged text goes straight on to the requested
			// action. The two branches below follow the same rule.
			if(noteString!=null && noteString.length()>0 && 
					(currentOsmosisNote==null || 
					!currentOsmosisNote.getMessage().equals(noteString))){
				createDialogView("noteevent",false);
			}else {
				Utils.startNoteListIntent(context);
			}
		}else if(actionType.equalsIgnoreCase("add")){
			
			if(noteString!=null && noteString.length()>0
					&& (currentOsmosisNote==null ||
					!currentOsmosisNote.getMessage().equals(noteString))){
				//create dialog message for add
				createDialogView("addevent",false);
			}else{
				setAddTextAttributes(context);
			}
		}else if(actionType.equalsIgnoreCase("swipe")){
			
			if(noteString!=null && noteString.length()>0 &&
					(currentOsmosisNote==null || 
					!currentOsmosisNote.getMessage().equals(noteString))){
				//dialog box for swipe
				createDialogView("swipeevent", isLeftSwipe);
			}else {
				 swipingMessages( isLeftSwipe,messagePosition );
			}
		}

	}
	
	
	public static void setAddTextAttributes(Context mcontext) {
		
		// Starts a fresh note in edit mode. It clears the current note so the next save creates a
		// record, and resets time, image, tag and duration.
		encodedImage=null;
		Utils.setCurrentOsmosisNote(null);
		settingMessageTimeAndImage();
		changeEditTextProperty("enter");
		plusImageView.setVisibility(View.GONE);
		addView.setText("Done");
		enterNoteEditText.setText("");
		tagTileTextView.setText("");
		timeSpentSpinner.setSelection(0);
		openDialogDismissKeyBoard(mcontext);
		changeAttachmentImageSign(false,false,null);
	}



	/**
	 * this methods deal with swiping of the messages, both left and right.
	 * @param isLeftSwipe
	 */
	public static void swipingMessages(boolean isLeftSwipe,int startPosition) { 

		// A left swipe moves forward and wraps from the last note to the first. The other
		// direction moves back and wraps from the first (or from -1) to the last. With 3 notes,
		// going forward from 2 gives 0, going back from 0 gives 2, and going forward from -1 gives
		// 0.
		messagePosition=startPosition; 

		if(isLeftSwipe){ 
			if(userNoteList!=null && messagePosition< userNoteList.size()-1 ){

				++messagePosition;
				setMessageIntoEditText(messagePosition);
			}else if(userNoteList!=null && messagePosition >= userNoteList.size()-1 ){
				messagePosition=0;
				setMessageIntoEditText(messagePosition);
			}

		}else if(userNoteList!=null && userNoteList.size()>0 && messagePosition>0 && messagePosition< userNoteList.size()){
			--messagePosition; 
			setMessageIntoEditText(messagePosition); 

		}else if(userNoteList!=null && messagePosition<=0){
			messagePosition= userNoteList.size()-1;
			setMessageIntoEditText(messagePosition); 
		}


	}


	/**
	 *This method is used to change edit text view properties
	 */
	public static void changeEditTextProperty(String title) {

		if(title.equalsIgnoreCase("enter")){

			enterNoteEditText.setVisibility(View.VISIBLE);
			enterNoteEditText.setFocusable(true);
			enterNoteEditText.setFocusableInTouchMode(true);
			enterNoteEditText.requestFocus();
		}

	} 
	
	
	/**
	 * method used to initialise the Date and time with the default value
	 */
	public static void settingMessageTimeAndImage(){
		encodedImage=null;
		messageTimeInMills=System.currentTimeMillis();
		osmosisDateTimeObj=Utils.getOsmosisDate(messageTimeInMills);
		
		dateTextView.setText(new StringBuilder().
				append(osmosisDateTimeObj.getYear()).
				append("-").append(ConstantUtils.MONTH_NAME_ARRAY[Integer.parseInt(osmosisDateTimeObj.getMonth())+1]).
				append("-").append(osmosisDateTimeObj.getDate()).append("  ").
				append(osmosisDateTimeObj.getHours()).append(":").
				append(osmosisDateTimeObj.getMinutes()).append(":").
				append(osmosisDateTimeObj.getSeconds()).toString());

	}
	
	/**
	 * this method is used to set the messages into edit text
	 */

	protected static void setMessageIntoEditText(int messagePosition) {

		OsmosisNote note=new OsmosisNote();
		// With no notes, the screen is cleared instead. The caller must pass an index within
		// 0..size-1.
		if(userNoteList!=null && userNoteList.size()>0) {
			note= userNoteList.get(messagePosition);
			int selection=Utils.getTimeSpentValue(note.getTimeSpent());
			checkNoteSavedInServer(note);
			messageTimeInMills =note.getDateTime();
			osmosisDateTimeObj=Utils.getOsmosisDate(messageTimeInMills);
			encodedImage=note.getImage();
			timeSpentSpinner.setSelection(selection);
			settingWidgetValue(osmosisDateTimeObj);
			enterNoteEditText.setText(note.getMessage());
			tagTileTextView.setText(note.getTag());
			// The shown note is recorded last, after all widgets reflect it.
			Utils.setCurrentOsmosisNote(note);
			
		}else{
			setNoteTextView();
		}

	} 

	/**
	 * check Note NoteSave ON Server Or Not
	 * if save on server then show the attachment sign with image name 
	 * @param note
	 */
	private static void checkNoteSavedInServer(OsmosisNote note) {

		// A user id marks a note stored on the server, and its image name is shown. An image
		// without a user id is labelled "Image drafted".
		if(note!=null && note.getUserId()!=null && note.getImage()!=null ){
			changeAttachmentImageSign(true, true,note.getImageName());
		}else if(note!=null && note.getImage()!=null ){
			changeAttachmentImageSign(true, false,"Image drafted");
		}else {
			changeAttachmentImageSign(false, false,null);
		}
	}
	
	
	/**
	 * Not calling super keeps the back key from closing this screen.
	 */
	@Override
	public void onBackPressed() {

		Log.d(TAG, "method --. on back pressed back pressed yes");
		
	}

	
	/**
	 * this method is used to create the custom dialog view with different options. 
	 */
	@SuppressWarnings("deprecation")
	private void createDialogView(final String event,final boolean isSwipeLeft) {
		
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		// Half the screen width plus 100 px. On a 480 px wide screen the dialog is 340 px wide.
		int width = (display.getWidth()/2)+100;

		LayoutInflater factory = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layoutInflate=factory.inflate(R.layout.custom_dialog_layout, null,false); 
		final RadioButton osmoseRadioButton=(RadioButton) layoutInflate.findViewById(R.id.radioButton1);
		final RadioButton draftRadioButton=(RadioButton) layoutInflate.findViewById(R.id.radioButton2);
		final RadioButton cancelRadioButton=(RadioButton) layoutInflate.findViewById(R.id.radioButton3);

		dialogPopupWindow =new Dialog(context,R.style.ThemeDialogCustom);
		dialogPopupWindow.setContentView(layoutInflate);
		OsmosisEditTextLayout.setEditPopUP(CreateNoteActivity.this,dialogPopupWindow);
		dialogPopupWindow.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogPopupWindow.show();  
		
		osmoseRadioButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogPopupWindow.dismiss();
				createTagDialogView(event,"server",isSwipeLeft);
			}
		});

		cancelRadioButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "cancel radio button clicked");
				dialogPopupWindow.dismiss();
				checkEventType(event,isSwipeLeft);
			}
		});
		
		draftRadioButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogPopupWindow.dismiss();
				savedDraftAsLocal("Draft", event, "local",isSwipeLeft);

			}
		});

	}


	/**
	 * this dialog view is used when user press SAVE button
	 * in this Dialog, we create different radio button element 
	 */
	private void createTagDialogView(final String event,String checkStorage,final boolean isLeftSwipe) {
		
		RelativeLayout relativeLayout=(RelativeLayout) findViewById(R.id.tagPopup);
		LayoutInflater factory = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layoutInflate=factory.inflate(R.layout.dialog_tag_layout, relativeLayout);
		final RadioGroup radioGroup=(RadioGroup) layoutInflate.findViewById(R.id.radioGroupId);
		Button sendButton=(Button) layoutInflate.findViewById(R.id.sendButtonId1);
		Button cancelButton=(Button) layoutInflate.findViewById(R.id.cancelButtonId1);
		dialogTagPopupWindow =new Dialog(context,R.style.ThemeDialogCustom);
		OsmosisEditTextLayout.setEditPopUP(context, dialogTagPopupWindow);
		dialogTagPopupWindow.setContentView(layoutInflate);
		dialogTagPopupWindow.getWindow().setGravity(Gravity.CENTER); 
		dialogTagPopupWindow.show();


		sendButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				int id=radioGroup.getCheckedRadioButtonId();

				// getCheckedRadioButtonId returns -1 when no tag is picked, and the dialog then
				// stays open. Once a tag is picked the dialog closes, even when the note is empty.
				if(id!=View.NO_ID){

					RadioButton radioButton=(RadioButton) layoutInflate.findViewById(id);
					String note= enterNoteEditText.getText().toString();
					String tag=radioButton.getText().toString().trim();

					if( note!=null && note.length()>0){
						// The spinner position indexes TIME_SPENT_CODE directly, so that array
						// must hold at least as many entries as the spinner list (16).
						String timeSpent=ConstantUtils.TIME_SPENT_CODE[timeSpentSpinner.getSelectedItemPosition()];
						String dateStringFormat=Utils.getDateInFormat(messageTimeInMills);
						OsmosisNote objectNote=Utils.getCurrentOsmosisNote();
						
						// A note with a user id is updated by its id. A note without one (a local
						// draft) is sent as a new record with its local id passed along. With no
						// current note, a new record is sent with id 0.
						if(objectNote!=null){
							String userId=objectNote.getUserId();
							long localNoteId=objectNote.getId();
							Log.d(TAG, "now the note note id is " + localNoteId);

							if(userId!=null){
								new OsmosisBackgroundService(context, isLeftSwipe, 0, messagePosition,
										SpashScreenActivity.username, SpashScreenActivity.password,
										String.valueOf(objectNote.getId()), Utils.getMatchTag(tag, false), 
										note, timeSpent, dateStringFormat, encodedImage,"update",event,null).execute();
							}else{
								new OsmosisBackgroundService(context, isLeftSwipe, localNoteId, messagePosition,
										SpashScreenActivity.username, SpashScreenActivity.password,null, 
										Utils.getMatchTag(tag, false), note, timeSpent, dateStringFormat,encodedImage,
										"create", event,null).execute();
							}

						}else{

							new OsmosisBackgroundService(context, isLeftSwipe,0, messagePosition,SpashScreenActivity.username,
									SpashScreenActivity.password,null,Utils.getMatchTag(tag, false),note,timeSpent,
									dateStringFormat,encodedImage,"create", event,null).execute();
						}
						encodedImage=null; 

					}else{
						Toast.makeText(CreateNoteActivity.this, "Note Empty", Toast.LENGTH_LONG).show();
					}

					dialogTagPopupWindow.dismiss(); 

				}else {
					Toast.makeText(context, "Please Select TAG For Note", Toast.LENGTH_LONG).show();
				}

			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogTagPopupWindow.dismiss();
				checkEventType(event,false);

			}
		});
	}


	private void getLocalAttachmentOption() {
		
		OsmosisNote osmosisNote=Utils.getCurrentOsmosisNote();
		String encodedImage = osmosisNote!=null? osmosisNote.getImage():null;
		
		// This local variable shadows the static encodedImage and reads only the current note's
		// stored image. The picker opens unless the shown note already carries an image.
		if(null == encodedImage) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent,"Select Picture"), SELECT_PICTURE);

		}
	}

	private void savedDraftAsLocal(String tag,String event,String checkStorage,boolean isSwipeLeft) {
		
		String note= enterNoteEditText.getText().toString();

		if(note!=null && note.length()>0){
			String timeSpent=ConstantUtils.TIME_SPENT_CODE[timeSpentSpinner.getSelectedItemPosition()];
			//Here we are inserting Record into databases.
			Utils.insertOrUpdateNoteInDatabase(context,note, tag, encodedImage, timeSpent, messageTimeInMills, messagePosition);
			
			setNoteTextView();
			//check event type here.
			checkEventType(event,isSwipeLeft);
			Toast.makeText(this, "Note saved locally on your device", Toast.LENGTH_LONG).show();
			encodedImage=null;

		}else{
			Toast.makeText(this, "Note Empty", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * method resets default values after saving message
	 */
	public static void setNoteTextView() {
		
		// Clearing the current note means the next save creates a new record instead of updating
		// this one.
		Utils.setCurrentOsmosisNote(null);
		encodedImage=null;
		changeAttachmentImageSign(false,false,null);
		settingMessageTimeAndImage();
		addView.setText("Add");
		timeSpentSpinner.setSelection(0);
		enterNoteEditText.setText("");
		tagTileTextView.setText("");
	} 




	/**
	 *This method performs the pending action of the given event type.
	 */
	protected void checkEventType(String event, boolean isSwipeLeft) {
	
		// These event names are the ones checkToSaveNoteAsDraft passes to createDialogView. Any
		// other name does nothing.
		if(event.equalsIgnoreCase("noteevent")){
			// The answer is in: an image not saved with the note is dropped.
			encodedImage=null;
			Utils.startNoteListIntent(context);
			
		}else if(event.equalsIgnoreCase("addevent")){
			setAddTextAttributes(context);
		
		}else if(event.equalsIgnoreCase("swipeevent")){
			swipingMessages(isSwipeLeft,messagePosition);
		}
	}



	/**
	 * method responsible for hiding virtual keypad 
	 */
	private void hideKeyBoard() {
		
		InputMethodManager inputManagerObject= (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputManagerObject.hideSoftInputFromWindow(enterNoteEditText.getWindowToken(), 0);
	}



	/**
	 * method to toggle the virtual keypad
	 */
	private static void openDialogDismissKeyBoard(Context mcontext) {
		((InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE))
		.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0); 
	} 
	

	/**
	 * method used to setting the value of the widget, date and time.
	 */
	private static void settingWidgetValue(OsmosisDateTime osmosisDateTimeObj) {

		// Same format as settingMessageTimeAndImage, but shows the given time instead of the
		// current one.
		dateTextView.setText(new StringBuilder().
				append(osmosisDateTimeObj.getYear()).
				append("-").append(ConstantUtils.MONTH_NAME_ARRAY[Integer.parseInt(osmosisDateTimeObj.getMonth())+1]).
				append("-").append(osmosisDateTimeObj.getDate()).append("  ").
				append(osmosisDateTimeObj.getHours()).append(":").
				append(osmosisDateTimeObj.getMinutes()).append(":").
				append(osmosisDateTimeObj.getSeconds()).toString());
	}


	/**
	 * method used for initialising the variable of the note screen
	 */
	private void initNoteScreen() {
		
		mGestureOverlayView=(GestureOverlayView) findViewById(R.id.gestureOverlayId);
		tagTileTextView=(TextView) findViewById(R.id.tagTileTextViewId);
		
		noteView=(TextView) findViewById(R.id.headerScreenNotesTextView1);
		addView = (TextView) findViewById(R.id.headerScreenAddTextView2);
		deleteNoteView=(ImageView) findViewById(R.id.footerScreenTextView2);
		attachmentView=(ImageView) findViewById(R.id.footerScreenTextView1);
		osmosisNoteImageNameTextView=(TextView) findViewById(R.id.attachmentNameTextViewID);
		osmosisNoteImageAttachmentView=(ImageView) findViewById(R.id.attachmentNoteImageViewID);
		noteInfoSignImageView=(ImageView) findViewById(R.id.osmosisSignImageViewId);
		dateTextView=(TextView) findViewById(R.id.dateTextViewId);
		timeSpentSpinner=(Spinner) findViewById(R.id.spinner);
		enterNoteEditText=(EditText) findViewById(R.id.enterNoteEditTextId);
		sendNoteImageView=(ImageView) findViewById(R.id.footerScreenMessageImageView);
		backwardScrollerView=(ImageView) findViewById(R.id.footerScreenImageView1);
		forwardScrollerView=(ImageView) findViewById(R.id.footerScreenImageView2);
		plusImageView=(ImageView) findViewById(R.id.plusImageViewId);
		attachmentView.setBackgroundResource(R.drawable.attachment);
	}


	/**
	 * method called when internet or from library has intent like
	 * image, url. 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result code 100 is handed on to this screen's caller and closes it. Since 100 is not
		// RESULT_OK, the same result still reaches the requestCode checks below.
		if(resultCode == ConstantUtils.LOGOUT_RESULT_CODE) {
			setResult(ConstantUtils.LOGOUT_RESULT_CODE);
			finish();
		}
		
		if (resultCode == RESULT_OK) {
			
			Log.d(TAG, "i m getting image in on activity");

			if (requestCode == SELECT_PICTURE) {
				Uri selectedImageUri = data.getData();
				String imagePath = getPath(selectedImageUri);
				encodeImage(imagePath);
			}
			
		}else if(requestCode==ConstantUtils.LISTVIEW_ACTIVITY_REQUEST_CODE){
			// The view fields are static and shared by every instance, so they are looked up again
			// here to point at this screen's views before being reset.
			initNoteScreen();
			enterNoteEditText.setText("");
			addView.setText("Add");
			tagTileTextView.setText("");
			changeAttachmentImageSign(false, false, "");
			Utils.setCurrentOsmosisNote(null);
			encodedImage = null;
			messagePosition=-1;
			// Built only for its constructor, which resets the static messageTimeInMills to the
			// current time. The next line reads that value, so the reset screen shows the present
			// time.
			new CreateNoteActivity();
			osmosisDateTimeObj= Utils.getOsmosisDate(messageTimeInMills);
			settingWidgetValue(osmosisDateTimeObj);
			OsmosisEditTextLayout.setWidgetContext(context, this,addView,plusImageView);
		}else if(requestCode==ConstantUtils.LOCAL_BROWSER_REQUEST_CODE) {
			// Only records that request 3 has returned. The flag is public and static.
			isURLOPEN = true;
		}
	}
	
	/**
	 * This method is used to change the Attachment image view sign attachment.  
	 * @param show
	 * @param isServerRecord
	 * @param noteImageName 
	 */
	private static void changeAttachmentImageSign(boolean show, boolean isServerRecord, String noteImageName) {

		if(show && isServerRecord ){
			osmosisNoteImageAttachmentView.setBackgroundResource(R.drawable.attachment);
			osmosisNoteImageNameTextView.setText(noteImageName); 
		}else if(show && !isServerRecord){
			osmosisNoteImageAttachmentView.setBackgroundResource(R.drawable.attachment);
			osmosisNoteImageNameTextView.setText(noteImageName);
		}else {
			osmosisNoteImageAttachmentView.setBackgroundResource(0);
			osmosisNoteImageNameTextView.setText("");
		}

	}
	
	
	/**
	 * method used to encode image into base64.
	 * @param imagePath
	 */
	private void encodeImage(String imagePath) {
		
		// The whole picture is re-encoded as JPEG at quality 100 and then as Base64 text. Base64
		// adds a third to the size plus line breaks (DEFAULT wraps at 76 characters), so a 300 KB
		// JPEG becomes about 400 KB of text.
		Bitmap bm = BitmapFactory.decodeFile(imagePath);
		// No path, or no file that decodes as a picture: nothing is attached.
		if(bm == null) return;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); 
		byte[] b = baos.toByteArray();
		encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
		Log.d(TAG,"now image base 64 encoding " + encodedImage);

	}


	/**
	 * method used to get image path from image response intent
	 * @param uri
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public String getPath(Uri uri) {
		
		String[] projection = { MediaStore.Images.Media.DATA };
		// managedQuery ties the cursor to this activity's lifecycle. Only the DATA column (a file
		// path) of the first row is read; with no cursor, column or row there is no path (null).
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if(cursor == null) return null;
		int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if(column_index < 0 || !cursor.moveToFirst()) return null;
		return cursor.getString(column_index);
	}
	
	
	
	
	/**
	 * method is used when screen is resumed
	 */
	@Override
	protected void onResume() {
		super.onResume();
		GoogleAnalyticsTracker.getInstance().trackPageView(ConstantUtils.PAGE_TRACK_FIRST_ACTIVITY_NAME);
	}
	

	/**
	 * method is used when screen is destroyed
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GoogleAnalyticsTracker.getInstance().dispatch();
		GoogleAnalyticsSessionManager.getInstance().decrementActivityCount();
	}

	
	/**
	 * method called when option menu display on the screen
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the menu show.
		super.onCreateOptionsMenu(menu);
		createMenuInNoteScreen(menu);
		return true;    
	}


	/**
	 * method used to create menu in note screen
	 * @param menu
	 */
	private void createMenuInNoteScreen(Menu menu) {

		// Icons are a tenth of the screen width. At 480 px they are 48×48, with attach narrowed to
		// 41 px and delete to 43 px.
		int menuIconWidth=screenWidth/10;

		//Initialising over flow menu variables
		addOptionsMenuHackerInflaterFactory(context,14);

		MenuItem menuItem1=menu.add(1,1,1,"Previous");
		MenuItem menuItem2=menu.add(2,2,2,"Attach");
		MenuItem menuItem3=menu.add(3,3,3,"Save");
		MenuItem menuItem4=menu.add(4,4,4,"Delete");
		MenuItem menuItem5=menu.add(5,5,5,"Next");

		menuItem1.setIcon(getImageDrawable(R.drawable.forward, menuIconWidth, menuIconWidth));
		menuItem2.setIcon(getImageDrawable(R.drawable.attachment, (menuIconWidth-7),menuIconWidth));
		menuItem3.setIcon(getImageDrawable(R.drawable.arrow_red, menuIconWidth,menuIconWidth));
		menuItem4.setIcon(getImageDrawable(R.drawable.delete, (menuIconWidth-5),menuIconWidth));
		menuItem5.setIcon(getImageDrawable(R.drawable.back, menuIconWidth,menuIconWidth)); 
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		super.onOptionsItemSelected(item);
		// Items are matched by their title text against string resources, not by id. The titles
		// passed to menu.add in createMenuInNoteScreen must equal these resources for an item to
		// do anything.
		String itemSelected=item.toString();
		
		if(itemSelected.equalsIgnoreCase(getResources().getString(R.string.previous_menu_name))){

			checkToSaveNoteAsDraft(enterNoteEditText,"swipe",false);

		}else if(itemSelected.equalsIgnoreCase(getResources().getString(R.string.attach_menu_name))){

			getLocalAttachmentOption();

		}else if(itemSelected.equalsIgnoreCase(getResources().getString(R.string.send_menu_name))){

			showSaveOptionDialog();

		}else if(itemSelected.equalsIgnoreCase(getResources().getString(R.string.delete_menu_name))){

			deleteCurrentSelectedNote();

		}else if(itemSelected.equalsIgnoreCase(getResources().getString(R.string.forward_menu_name))){

			checkToSaveNoteAsDraft(enterNoteEditText,"swipe",true);
		}

		return true;
	}
	
	/**
	 * method used to initialise variable of create option menu screen
	 * @param mcontext
	 * @param textViewSize
	 */
	public static void addOptionsMenuHackerInflaterFactory(final Context mcontext,final int textViewSize) {
		
		LayoutInflater infl = ((Activity) mcontext).getLayoutInflater();
		// Hooks view creation for the options menu so each icon item can be recoloured. An
		// inflater accepts a factory only once, and a second setFactory call on the same inflater
		// throws IllegalStateException.
		infl.setFactory( new LayoutInflater.Factory() {
			public View onCreateView( String name, Context context,
					AttributeSet attrs ) {
				
				View v=null;
				// Returning null makes the inflater create every other view the normal way.
				if( name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView") == false ){

					return null;
				}

				// The class and its (Context, AttributeSet) constructor are looked up once and
				// kept in static fields for all later menu items.
				if( IconMenuItemView_class == null ){
					try{
						IconMenuItemView_class = mcontext.getClassLoader().loadClass( name );
					}catch( ClassNotFoundException e ){
						e.printStackTrace();
						return null;
					}
				}

				if( IconMenuItemView_class == null ){
					System.out.println("i m inflating third if----------");
					return null;
				}

				if( IconMenuItemView_constructor == null ){
					try{
						IconMenuItemView_constructor = IconMenuItemView_class.getConstructor(standard_inflater_constructor_signature);
					}catch( SecurityException e ){
						return null;
					}catch( NoSuchMethodException e ){
						return null;
					}
				}

				if( IconMenuItemView_constructor == null ){
					return null;
				}

				try{
					Object[] args = { context, attrs };
					v = (View) IconMenuItemView_constructor.newInstance(args);
					if( v == null ){
						return null;
					}
				}catch( IllegalArgumentException e ){
					return null;
				}catch( InstantiationException e ){
					return null;
				}catch( IllegalAccessException e ){
					return null;
				}catch( InvocationTargetException e ){
					return null;
				}

				final View v2 = v;
				
				// Posted to run after the current inflation pass, so the background colour is
				// applied once the menu has finished setting the item up. The Handler binds to the
				// calling thread's looper, which the UI thread has.
				new Handler().post( new Runnable() {
					/**
					 * colour the menu item background and keep its text view
					 */
					public void run() {	
						TextView menuView;
						v2.setBackgroundColor( mcontext.getResources().getColor(R.color.dialog_green_color));
						try {
							
							Log.d(TAG, "Menu Item View Class : "+ v2.getClass());
							menuView = (TextView) v2;
							// Keeps only the most recently inflated item that is a TextView. Items
							// of other types are skipped through the caught cast.
							menuTextView=menuView;
						}catch( ClassCastException e ){
							// do nothing
						}
					}
				});

				return v2;
			}
		});
	} 
	
	private Drawable getImageDrawable(int imageLocation,int width,int height) {
		Drawable drawable = getResources().getDrawable(imageLocation);
		// The cast requires each drawable to be a bitmap image. An XML or other drawable type
		// throws ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		drawable =  new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
		return drawable;

	}


	/**
	 * do gesture on registered screen widget
	 *
	 */
	public class SwipeGestureListener extends SimpleOnGestureListener {
		/**
		 * this method called when user make gesture on certain screen
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY) {
			System.out.println("is listview toch velocity is" + velocityX + "the value of e1" + e1.getX() +  
					"the value of e2" + e2.getX());
			// This check only logs, and a steep fling is still treated as a swipe below.
			if (e1.getY() - e2.getY() > SWIPE_MAX_OFF_PATH) {
				System.out.println("i m in max swipe condiition");
			}
			//handle right to left swipe
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {  

				// A right-to-left fling of more than 30 px and faster than 200 px/s moves to the
				// next note, and the mirror case moves back. A fling from x=300 to x=250 at 400
				// px/s counts as next.
				checkToSaveNoteAsDraft(enterNoteEditText,"swipe",true);
				//handle left to right swipe
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {      

				checkToSaveNoteAsDraft(enterNoteEditText,"swipe",false);

			} 
			// Returning false leaves the fling unconsumed.
			return false;
		}
	}
}
