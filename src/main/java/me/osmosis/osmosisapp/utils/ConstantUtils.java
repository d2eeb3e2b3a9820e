/*
 * Shared constants declared as interface fields, and so implicitly public, static and final. They
 * hold service endpoints, preference file and key names, event names matched by the background
 * task, activity request codes, dialog and toast texts, lookup arrays for dates and time spent,
 * and the display titles that Utils.getMatchTag maps to three-letter codes.
 */
package me.osmosis.osmosisapp.utils;

public interface ConstantUtils {

	public String OSMOSIS_API ="https://journal.example/api_service";
	public String OSMOSIS_PAGE_URL ="https://journal.example";
	public String OSMOSIS_API_OLD_LOGIN_SERVICE ="https://journal.example/loginService";
	public String OSMOSIS_API_OLD_NOTES_SERVICE ="https://journal.example/notesService";
	/**
	 * Name of the private SharedPreferences file; the four keys below name the entries that
	 * Utils.setPreferenceData writes.
	 */
	public String PREFERENCE_NAME = "osmosispreference";
	public String USERNAME ="osmosisusername";
	public String PASSWORD ="osmosispassword";
	public String USER_ID ="osmosisuserid";
	public String SECRET_KEY ="osmosissecretkey";
	public String ACTION_TYPE_NOTE_TEXT="note";
	public String ACTION_TYPE_ADD_TEXT="add";
	public String ADD_VIEW_DONE_TEXT="Done";
	/**
	 * These three event names are compared case-insensitively in the background task to decide
	 * what happens after a getrecord fetch.
	 */
	public String ADD_VIEW_EVENT_TEXT ="addevent";
	public String NOTE_VIEW_EVENT_TEXT ="noteevent";
	public String SWIPE_VIEW_EVENT_TEXT ="swipeevent";
	public String ADD_VIEW_ADD_TEXT_MESSAGE ="Add";
	public String SEND_NOTE_EMPTY_MESSAGE ="Note Empty";
	public String TAG_NOT_SELECTED_MESSAGE ="Please Select TAG For Note";
	public String NOTE_SAVED_MESSAGE ="Note saved locally on your device";
	public String LOG_OUT_TITLE ="Logout";
	public String LOG_OUT_MESSAGE ="After Logout all drafted notes will be deleted from app or save notes as Osmosis before logout.\nPlease Confirm.";
    public String NEW_LOG_OUT_MESSAGE ="Are you sure you want to Logout?";
	public String DIALOG_YES_TEXT="Yes";
	public String DIALOG_NO_TEXT="No";
	/**
	 * Request codes for startActivityForResult; LISTVIEW_ACTIVITY_REQUEST_CODE is the one that
	 * Utils.startNoteListIntent uses.
	 */
	public int CREATE_ACTIVITY_REQUEST_CODE=1;
	public int SHOW_NOTE_LIST_ACTIVITY_REQUEST_CODE=2;
	public int LOCAL_BROWSER_REQUEST_CODE=3;
	public int LISTVIEW_ACTIVITY_REQUEST_CODE=4;
	public int OSMOSIS_INFO_SCREEN_REQUEST_CODE=5;
	public String WRONG_USERNAME_MESSAGE="Wrong Username and Password";
	/**
	 * Passed as the tag argument when a create or update chains a getrecord task.
	 */
	public String GET_DATA_TAG ="get";
	/**
	 * These three messages are passed to the response parser after a create, an update and a
	 * delete.
	 */
	public String INSERT_DATA_MESSAGE="Note saved successfully on Osmosis";
	public String UPDATED_DATA_MESSAGE="Note Updated Successfully";
	public String DELETE_DATA_MESSAGE="Note Deleted";
	public String DELETE_NOTE_TEXT_MESSAGE_FROM_LOCAL ="Are you sure you want to delete this. It will delete from your Osmosis Journal in the local.";	
	public String DELETE_NOTE_TEXT_MESSAGE ="Are you sure you want to delete this. It will delete from your Osmosis Journal in the cloud.";
	public String DELETE_TABLE_DRAFT_TITLE ="Confirm";
	public String DELETE_TABLE_DRAFT_MESSAGE ="Number of draft to delete : ";
	public String CANCEL_TEXT ="Cancel";
	public String DELETE_TEXT ="Delete";
	public String HELP_SCREEN_INTENT_TEXT ="helpscreen";
	public String DRAFT_SAVED_TITLE ="Draft Save";
	public String DRAFT_SAVED_MESSAGE ="Draft Save or Discard";
	public String DRAFT_DIALOG_NEGATIVE_BUTTON_NAME ="Discard";
	public String DRAFT_DIALOG_POSITIVE_BUTTON_NAME ="Save";
	public int LOGOUT_RESULT_CODE =100;
	public int TIME_OUT_SECONDS =120;
	/**
	 * Holds the same text as NOTE_VIEW_EVENT_TEXT.
	 */
	public String NOTE_EVENT_NAME ="noteevent";
	public String PAGE_TRACK_FIRST_ACTIVITY_NAME ="/NoteView";
	public String PAGE_TRACK_SECOND_ACTIVITY_NAME ="/Listview";
	public String  UI_CODE ="UA-00000000-0";
	public String NOTE_NOT_SELECTED_TO_DELETE ="Select Note to Delete";
	public String IMAGE_NAME_SAVED_AS_DRAFT ="Image drafted";
	public String IMAGE_URL_PREFIX ="http";
    public String OSMOSIS_URL ="https://journal.example";
    public String CHECK_NETWORK_SETTING_MESSAGE ="check the network setting";
    public String OSMOSIS_FAQ_PAGE_URL ="https://journal.example/faq";
    public String OSMOSIS_REGISTER_PAGE_URL ="https://journal.example/buy";


	/**
	 * Index 0 is empty, so Sunday sits at 1 as in Calendar.DAY_OF_WEEK, and Jan sits at 1, so a
	 * one-based month indexes it directly.
	 */
	public String[] WEEK_DAYS_ARRAY ={"","Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
	public String[] MONTH_NAME_ARRAY ={"","Jan","Feb","March","April","May","June","July","Aug","Sept","Oct","Nov","Dec"};
	public String[] DAY_TIME={"AM","PM"};

	/**
	 * Parallel to TIME_SPENT_CODE, with 16 entries each: an entry reads as hours.minutes, and the
	 * code at the same index is that span in seconds. For example, index 6 holds "01.30" and
	 * "5400", which is 90 × 60.
	 */
	public String[] TIME_SPENT_VALUE ={"00.05","00.10","00.15","00.30","00.45","01.00","01.30","02.00","02.30","03.00","03.30",
		"04.00","05.00","06.00","07.00","08.00"};

	public String[] TIME_SPENT_CODE ={"300","600","900","1800","2700","3600","5400","7200","9000","10800","12600","14400",
		"18000","21600","25200","28800"};

	/*
	 * Note titles
	 */

	public String LEARNING_EVENT =" Learning event ";
	/**
	 * These titles map one-to-one to codes in Utils.getMatchTag. The Learning event title above
	 * has padding spaces, which getMatchTag trims when encoding but keeps when returning the
	 * title.
	 */
	public String LEARNING_PUNS ="Patient led learning (PUNs/DENs)";
	public String SIGNIFICANT_EVENT_ANALYSIS ="Significant event analysis";
	public String PRACTICE_MEETINGS ="Practice meeting - non-clinical";
	public String PROFESSIONAL ="Professional conversation";
	public String READING ="Reading";
	public String REVALIDATION ="Revalidation (PSQ, MSF, Audit)";
	public String COURSES ="Courses";
	public String GENERAL_OTHER ="General";
	public String PRACTICE_MEETINGS_CLINICAL ="Practice meeting - clinical";


}
