/*
 * Serves two roles. An instance holds login fields filled by a parser and written to
 * SharedPreferences. The static methods format dates, save notes to the local database while
 * mirroring them in CreateNoteActivity.userNoteList, convert between tag titles and codes, and
 * find a time-spent index. The static currentOsmosisNote is the shared state: adding replaces it
 * with the new note, updating changes whatever it holds, and insertOrUpdateNoteInDatabase chooses
 * between the two from its state, so callers select a note with setCurrentOsmosisNote before
 * editing it.
 */
package me.osmosis.osmosisapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import me.osmosis.osmosisapp.custom.uk.OsmosisNote;
import me.osmosis.osmosisapp.database.uk.OsmosisDataSource;
import me.osmosis.osmosisapp.uk.CreateNoteActivity;
import me.osmosis.osmosisapp.uk.ShowNoteListActivity;

public class Utils {

	private String username;
	private String password;
	private String userID;
	private String email_Id;
	private String secretKey;
	/**
	 * Null means the next save inserts a row. After an insert it holds the inserted note with its
	 * row id, so a later save of a note without a user id updates that same note.
	 */
	private static OsmosisNote currentOsmosisNote;
	private final static String TAG = Utils.class.getSimpleName();


	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUserID(){
		return userID;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUsername(){
		return username;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPassword(){
		return password;
	}
	public void setEmail_Id(String email_Id){
		this.email_Id = email_Id;
	}
	public String getEmail_Id(){
		return email_Id;
	}
	public void setSecretKey(String secretKey){
		this.secretKey = secretKey;
	}
	public String getSecretKey(){
		return secretKey;

	}

	/**
	 * Expects the zero-based, zero-padded month from getOsmosisDate and adds 1, so "02" becomes 3.
	 * The month loses its padding while the other parts keep theirs, and a non-numeric month makes
	 * parseInt throw.
	 */
	public static StringBuilder getFormattedDateTime(OsmosisDateTime dateObject)
	{
		int month = Integer.parseInt(dateObject.getMonth());
		month = month + 1;
		StringBuilder dateBuilder = new StringBuilder(dateObject.getYear());
		dateBuilder.append("-"+month);
		dateBuilder.append("-"+dateObject.getDate()+" ");
		dateBuilder.append(dateObject.getHours());
		dateBuilder.append(":"+dateObject.getMinutes());
		dateBuilder.append(":"+dateObject.getSeconds());

		return dateBuilder;
	}

	/**
	 * Uses the default time zone via Calendar.getInstance. The month stays zero-based (January is
	 * "00"), and every part below 10 gets a leading zero.
	 */
	public static OsmosisDateTime getOsmosisDate(long dateTime)
	{
		/*
		 *Get the time value from calender 
		 */

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(dateTime); 
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		String monthStr="";
		// Because the month is zero-based, October (9) is padded to "09" and November (10) is not
		// padded.
		if(month<10){
			monthStr ="0"+month;
		}else
		{
			monthStr = String.valueOf(month);
		}
		int date = calendar.get(Calendar.DATE);
		String dateStr="";
		if(date<10)
		{
			dateStr ="0"+date;
		}else{
			dateStr = String.valueOf(date);
		}

		// HOUR_OF_DAY is 0 to 23, so a time of 3 PM gives "15".
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		String hourStr="";
		if(hour<10)
		{
			hourStr ="0"+hour;
		}else{
			hourStr = String.valueOf(hour);
		}
		int minute = calendar.get(Calendar.MINUTE);
		String minuteStr ="";
		if(minute<10)
		{
			minuteStr ="0"+minute;
		}else
		{
			minuteStr = String.valueOf(minute);
		}
		int second = calendar.get(Calendar.SECOND);
		String secondStr="";
		if(second<10)
		{
			secondStr ="0"+second;
		}else{
			secondStr = String.valueOf(second);
		}
		OsmosisDateTime osmosisDateTime = new OsmosisDateTime();
		osmosisDateTime.setYear(String.valueOf(year));
		osmosisDateTime.setMonth(monthStr);
		osmosisDateTime.setDate(dateStr);
		osmosisDateTime.setHours(hourStr);
		osmosisDateTime.setMinutes(minuteStr);
		osmosisDateTime.setSeconds(secondStr);
		return osmosisDateTime;

	}

	/**
	 * The four entries are written by separate edit and commit calls, each committed
	 * synchronously; the email field is not stored.
	 */
	public static void setPreferenceData(Context context, Utils utilObject)
	{
		SharedPreferences sharedPreference = context.getSharedPreferences(ConstantUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		sharedPreference.edit().putString(ConstantUtils.USERNAME, utilObject.getUsername()).commit();
		sharedPreference.edit().putString(ConstantUtils.PASSWORD, utilObject.getPassword()).commit();
		sharedPreference.edit().putString(ConstantUtils.USER_ID, utilObject.getUserID()).commit();
		sharedPreference.edit().putString(ConstantUtils.SECRET_KEY, utilObject.getSecretKey()).commit();
	}



	/**
	 * Replaces currentOsmosisNote with a new note and copies the returned row id onto it, so later
	 * updates refer to this row. It then appends the note to the shared list and sorts it.
	 */
	public static void addEntryInDatabase(Context mcontext,String noteText, String tag,String encodeImage, String timeSpent, long timeInMills)
	{	
		OsmosisDataSource osmosisDataBase = new OsmosisDataSource(mcontext);
		osmosisDataBase.open();
		currentOsmosisNote = new OsmosisNote();
		currentOsmosisNote.setDateTime(timeInMills);
		currentOsmosisNote.setMessage(noteText);
		currentOsmosisNote.setTag(tag);
		currentOsmosisNote.setImage(encodeImage);
		currentOsmosisNote.setTimeSpent(timeSpent);
		long insertNoteId =	osmosisDataBase.insertNote(currentOsmosisNote, mcontext);
		currentOsmosisNote.setId(insertNoteId);
		osmosisDataBase.close();
		addElementInListview(currentOsmosisNote);
	}



	/**
	 * Requires currentOsmosisNote to be non-null. position must be a valid index whenever the
	 * shared list is non-empty, or set() throws.
	 */
	public static void updateNoteInDatabase(Context mcontext,String noteText, String tag,String image, String timeSpent,long timeInMills,int position){
		OsmosisDataSource osmosisDataBase = new OsmosisDataSource(mcontext);
		osmosisDataBase.open();
		currentOsmosisNote.setDateTime(timeInMills);
		currentOsmosisNote.setMessage(noteText);
		currentOsmosisNote.setTag(tag);
		currentOsmosisNote.setImage(image);
		currentOsmosisNote.setTimeSpent(timeSpent);
		osmosisDataBase.updateNote(currentOsmosisNote);
		osmosisDataBase.close();
		updateElement(currentOsmosisNote,position);
	}



	/**
	 * null → insert; a note that has a user id → insert a new local note rather than change it; a
	 * note whose user id is null → update it in place. For example, a second save after an insert
	 * takes the update path, because the inserted note's user id is never set here.
	 */
	public static void insertOrUpdateNoteInDatabase(Context mcontext,String noteText, String tag,String image, String timeSpent,long timeInMills, int position)
	{
		if(currentOsmosisNote == null){
			addEntryInDatabase(mcontext, noteText, tag, image, timeSpent, timeInMills);
		}else{
			String userId = currentOsmosisNote.getUserId();
			if(userId != null){
				addEntryInDatabase(mcontext, noteText, tag, image, timeSpent, timeInMills);
			}else{
				updateNoteInDatabase(mcontext, noteText, tag, image, timeSpent, timeInMills, position);
			}
		}
	}

	/**
	 * A new list holding one element needs no sort.
	 */
	private static void addElementInListview(OsmosisNote note)
	{
		if(CreateNoteActivity.userNoteList !=null){
			CreateNoteActivity.userNoteList.add(note);
			Collections.sort(CreateNoteActivity.userNoteList);
		}else{
			CreateNoteActivity.userNoteList = new ArrayList<OsmosisNote>();
			CreateNoteActivity.userNoteList.add(note);
		}
	}


	/**
	 * Does nothing on a null or empty list; after the replacement, sorting may move the note away
	 * from position.
	 */
	private static void updateElement(OsmosisNote note, int position)
	{
		if(CreateNoteActivity.userNoteList != null && CreateNoteActivity.userNoteList.size() >0){
			CreateNoteActivity.userNoteList.set(position, note);
			Collections.sort(CreateNoteActivity.userNoteList);
		}
	}

	/**
	 * The context must be an Activity for the cast; the result comes back with request code 4.
	 */
	public static void startNoteListIntent(Context context)
	{
		Intent intent = new Intent(context, ShowNoteListActivity.class);
		((Activity)context).startActivityForResult(intent, ConstantUtils.LISTVIEW_ACTIVITY_REQUEST_CODE);

	}


	public static OsmosisNote getCurrentOsmosisNote(){
		return currentOsmosisNote;
	}


	public static void setCurrentOsmosisNote(OsmosisNote note)
	{
		currentOsmosisNote = note;
	}


	/**
	 * With isTagComplete false it turns a title into a code, and with true it turns a code into a
	 * title; matching ignores case, and anything unmatched returns null. For example, "reading"
	 * with false gives "rdn", and "RDN" with true gives "Reading". A null title throws.
	 */
	public static String getMatchTag(String title, boolean isTagComplete)
	{
		if(!isTagComplete){
			if(title.equalsIgnoreCase(ConstantUtils.LEARNING_EVENT.trim())){
				return "lrn";
			}else if(title.equalsIgnoreCase(ConstantUtils.LEARNING_PUNS)){
				return "pll";
			}else if(title.equalsIgnoreCase(ConstantUtils.SIGNIFICANT_EVENT_ANALYSIS)){
				return "sea";
			}else if(title.equalsIgnoreCase(ConstantUtils.PRACTICE_MEETINGS)){
				return "poc";
			}else if(title.equalsIgnoreCase(ConstantUtils.PROFESSIONAL)){
				return "pcv";
			}else if(title.equalsIgnoreCase(ConstantUtils.READING)){
				return "rdn";
			}else if(title.equalsIgnoreCase(ConstantUtils.REVALIDATION)){
				return "rvd";
			}else if(title.equalsIgnoreCase(ConstantUtils.COURSES)){
				return "crs";
			}else if(title.equalsIgnoreCase(ConstantUtils.GENERAL_OTHER)){
				return "gen";
			}else if(title.equalsIgnoreCase(ConstantUtils.PRACTICE_MEETINGS_CLINICAL)){
				return "pmc";
			}
		}else{
			if(title.equalsIgnoreCase("lrn")){
				return ConstantUtils.LEARNING_EVENT;
			}else if(title.equalsIgnoreCase("pll")){
				return ConstantUtils.LEARNING_PUNS;
			}else if(title.equalsIgnoreCase("sea")){
				return ConstantUtils.SIGNIFICANT_EVENT_ANALYSIS;
			}else if(title.equalsIgnoreCase("poc")){
				return ConstantUtils.PRACTICE_MEETINGS;
			}else if(title.equalsIgnoreCase("pcv")){
				return ConstantUtils.PROFESSIONAL;
			}else if(title.equalsIgnoreCase("rdn")){
				return ConstantUtils.READING;
			}else if(title.equalsIgnoreCase("rvd")){
				return ConstantUtils.REVALIDATION;
			}else if(title.equalsIgnoreCase("crs")){
				return ConstantUtils.COURSES;
			}else if(title.equalsIgnoreCase("gen")){
				return ConstantUtils.GENERAL_OTHER;
			}else if(title.equalsIgnoreCase("pmc")){
				return ConstantUtils.PRACTICE_MEETINGS_CLINICAL;
			}
		}

		return null;
	}

	/*
	 *
	 * It used to Convert millis to yyyy-MM-dd HH:mm:ss
	 */

	public static String getDateInFormat(long messageTimeInMills){
		// A new formatter is built on each call, using the default locale and time zone.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(messageTimeInMills);
		String dateString =  format.format(date);
		return dateString;
	}

/*
 * return the time spent index value from array
 *
 * */

	public static int getTimeSpentValue(String timeSpentValue){
		// Defaults to 0 when the value is null, empty or not in TIME_SPENT_CODE, so an unknown
		// code selects the same index as "300". For example, "5400" returns 6.
		int selectedIndex =0;
		Log.d(TAG, "time spent value"+timeSpentValue);
		if(timeSpentValue !=null && timeSpentValue.length()>0){
			for(int index=0;index < ConstantUtils.TIME_SPENT_CODE.length;index++){
				if(timeSpentValue.equalsIgnoreCase(ConstantUtils.TIME_SPENT_CODE[index])){
					selectedIndex = index;
					break;
				}
			}
		}
		return selectedIndex;

	}

}
