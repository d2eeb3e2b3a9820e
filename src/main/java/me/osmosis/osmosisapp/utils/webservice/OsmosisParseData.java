/*
 * Turns JSON from the notes service into app state. It reads the user record from a login reply
 * into a Utils object, a notes array into CreateNoteActivity's shared list, and an insert or
 * delete reply into list or local-database changes. Every method catches JSONException and logs it
 * rather than throwing. The two boolean methods always return false, so callers learn the outcome
 * only from the side effects.
 */
package me.osmosis.osmosisapp.utils.webservice;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.osmosis.osmosisapp.custom.uk.OsmosisNote;
import me.osmosis.osmosisapp.database.uk.OsmosisDataSource;
import me.osmosis.osmosisapp.uk.CreateNoteActivity;
import me.osmosis.osmosisapp.uk.SpashScreenActivity;
import me.osmosis.osmosisapp.utils.ConstantUtils;
import me.osmosis.osmosisapp.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OsmosisParseData {

	private final static String TAG = OsmosisParseData.class.getSimpleName();
	private static Context mcontext;

	public static Utils parseNoteData(String jsonStr, Context context) {
		// Holding the application context means the static field keeps no Activity alive.
		mcontext = context.getApplicationContext();
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// Without a "user" object, or on malformed JSON, the result is null; each field is
			// copied only when it is present.
			if (jsonObj.has("user")) {
				JSONObject jsonObject = jsonObj.getJSONObject("user");
				Utils utils = new Utils();
				if (jsonObject.has("id")) {
					Log.d(TAG, "note id is " + jsonObject.getString("id"));
					// Also sets the shared user id as a side effect, before the Utils object is
					// returned.
					SpashScreenActivity.userId = jsonObject.getString("id");
					utils.setUserID(SpashScreenActivity.userId);
				}
				if (jsonObject.has("username")) {
					String username = jsonObject.getString("username");
					utils.setUsername(username);
				}

				if (jsonObject.has("password")) {
					String password = jsonObject.getString("password");
					utils.setPassword(password);
				}

				if (jsonObject.has("secretkey")) {
					String secretKey = jsonObject.getString("secretkey");
					utils.setSecretKey(secretKey);
				}

				if (jsonObject.has("email")) {
					String emailId = jsonObject.getString("email");
					utils.setEmail_Id(emailId);
				}
				Log.d(TAG, "Valid JSON received and parsed");
				return utils;
			}
		}
		catch (JSONException e) {
			Log.d(TAG, "Invalid JSON received");
			// Error in parsing the data
			return null;
		}
		return null;
	}

	/**
	 * A "notes" value of "false" only shows a toast, and a missing "notes" key throws and is just
	 * logged. Otherwise a delete reply removes the note at deleteNotePosition from the shared
	 * list. Any other reply shows message and deletes the local copy with this id. message must
	 * not be null.
	 */
	public static boolean parseInsertResponse(Context context, long id, int deleteNotePosition,
			String jsonString, String message) {

		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			if (jsonObject.getString("notes").equalsIgnoreCase("false")) {
				Toast.makeText(context, "connection interupted", Toast.LENGTH_LONG).show();
			} else {

				if (message.equalsIgnoreCase(ConstantUtils.DELETE_DATA_MESSAGE)) {
					Log.d(TAG, " arraylisty element deleted "
							+ deleteNotePosition);
					CreateNoteActivity.userNoteList.remove(
							deleteNotePosition);
					CreateNoteActivity.swipingMessages(true,
							deleteNotePosition - 1);
				} else {
					Toast.makeText(context, message, Toast.LENGTH_LONG).show();
					OsmosisDataSource dataSource = new OsmosisDataSource(
							context);
					dataSource.open();

					dataSource.deleteNoteSavedLocally(id);
					dataSource.close();
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Appends one note per array element to the shared list, creating the list if it is null;
	 * existing entries are not cleared first.
	 */
	public static boolean parseNoteRecord(Context context, String jsonStr) {

		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			if (jsonObj.has("notes")) {
				JSONArray jsonDataArray = jsonObj.getJSONArray("notes");

				if (CreateNoteActivity.userNoteList == null)
					CreateNoteActivity.userNoteList = new ArrayList<>();

				for (int i = 0; i < jsonDataArray.length(); i++) {
					JSONObject noteJson = jsonDataArray.getJSONObject(i);
					OsmosisNote osmosisNoteObject = new OsmosisNote();
					// The note is added before its fields are set, so a JSONException partway
					// through leaves a partly filled note in the list.
					CreateNoteActivity.userNoteList.add(osmosisNoteObject);

					if (noteJson.has("id")) {
						// Parsed as an int; for example, "42" gives 42. A non-numeric id throws
						// NumberFormatException, which is not caught here.
						long noteId = Integer.parseInt(noteJson.getString("id"));
						osmosisNoteObject.setId(noteId);
					}

					if (noteJson.has("id_user")) {
						String userId = noteJson.getString("id_user");
						osmosisNoteObject.setUserId(userId);
					}

					if (noteJson.has("type")) {
						String tag = noteJson.getString("type");
						osmosisNoteObject
								.setTag(Utils.getMatchTag(tag, true));
					}

					if (noteJson.has("note")) {
						String message = noteJson.getString("note");
						osmosisNoteObject.setMessage(message);
					}

					if (noteJson.has("time")) {
						Log.d(TAG, "the time spent in parsing iss"
								+ noteJson.getString("time"));
						String timeSpent = noteJson.getString("time");
						osmosisNoteObject.setTimeSpent(timeSpent);
					}

					if (noteJson.has("imageUrl")) {
						String image = noteJson.getString("imageUrl");
						osmosisNoteObject.setImage(image);
					}

					if (noteJson.has("filename")) {
						String imageFileName = noteJson.getString("filename");
						osmosisNoteObject.setImageName(imageFileName);
					}

					if (noteJson.has("createtime")) {
						String timeAndDate = noteJson.getString("createtime");

						// Parsed in the device's default time zone into epoch milliseconds; text
						// that doesn't match the pattern leaves the date unset.
						DateFormat dateformat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date date;
						try {
							date = dateformat.parse(timeAndDate);

							long timeInMillis = date.getTime();
							osmosisNoteObject.setDateTime(timeInMillis);
						}
						catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
}
