/*
 * Builds JSON requests for the notes service and posts them, returning the raw reply text. Every
 * request starts from standardJsonWithAuth, which sets the service, the method and the
 * credentials. The note methods add their fields with addToJson, and makeRequest sends the whole
 * object as one form field named json. makeRequest blocks on the network, so callers must run it
 * off the main thread, and it returns null when an I/O error stops the request.
 */
package me.osmosis.osmosisapp.utils.webservice;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestService {

	private static final String TAG = RequestService.class.getSimpleName();

	public static JSONObject standardJsonWithAuth(String username,
			String password, String service, String method) {

		JSONObject jsonObj = new JSONObject();

		// addToJson skips null values, so getLoginStatus, which passes a null method, sends no
		// method key.
		jsonObj = addToJson(jsonObj, "service", service);
		jsonObj = addToJson(jsonObj, "method", method);
		jsonObj = addToJson(jsonObj, "username", username);
		jsonObj = addToJson(jsonObj, "password", password);

		return jsonObj;
	}

	public static String getNoteData(String username, String password,
			String lastUpdated) {

		JSONObject jsonObj = standardJsonWithAuth(username, password, "notes",
				"get");

		return makeRequest(jsonObj);
	}

	public static String insertNoteService(String username, String password,
			String type, String content, String image, String time, String createTime) {

		JSONObject jsonObj = standardJsonWithAuth(username, password, "notes",
				"create");
		jsonObj = addNotesDetailsToJson(jsonObj, null, type, content, image, time, createTime);

		return makeRequest(jsonObj);
	}

	public static String getLoginStatus(String username, String password) {

		JSONObject jsonObj = standardJsonWithAuth(username, password, "auth",
				null);

		return makeRequest(jsonObj);
	}

	public static String updateNoteService(String username, String password,
			String id, String type, String content, String image, String time, String createTime) {

		JSONObject jsonObj = standardJsonWithAuth(username, password, "notes",
				"update");
		jsonObj = addNotesDetailsToJson(jsonObj, id, type, content, image, time, createTime);

		return makeRequest(jsonObj);
	}

	public static String deleteNoteService(String username, String password,
			String id) {

		JSONObject jsonObj = standardJsonWithAuth(username, password, "notes",
				"delete");
		jsonObj = addToJson(jsonObj, "id", id);

		return makeRequest(jsonObj);
	}

	protected static String makeRequest(JSONObject jsonObj) {

		HttpClient clientObject = new DefaultHttpClient();
		// The endpoint is read from the osmosis.service.url system property on each call, with a
		// built-in default.
		HttpPost postMethod = new HttpPost(System.getProperty("osmosis.service.url", "https://notes-service.example/api_service"));

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);

			String jsonStr = jsonObj.toString();

			// The request carries credentials, so only its service and method are logged
			Log.d(TAG, "request: " + jsonObj.optString("service") + " "
					+ jsonObj.optString("method"));

			nameValuePairs.add(new BasicNameValuePair("json", jsonStr));

			// Form-encodes the pair as UTF-8, so the JSON text is sent URL-escaped.
			postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpResponse response = clientObject.execute(postMethod);

			// The body is read fully into a string before the finally block shuts the connections
			// down. No status code is checked, so the body of an error reply is returned like any
			// other.
			String responseBody = EntityUtils.toString(response.getEntity(), "UTF-8");

			// The response may contain account secrets, so its body is not logged
			Log.d(TAG, "response received");
			return responseBody;

		}
		catch (ClientProtocolException e) {
			Log.e(TAG, "request failed", e);
		}
		catch (IOException e) {
			Log.e(TAG, "request failed", e);
		}
		finally {
			// Each request has a client of its own, closed with its connections.
			clientObject.getConnectionManager().shutdown();
		}

		// Reached only after one of the caught exceptions.
		return null;
	}

	/**
	 * Returns the same object it was given; a null value leaves the key out.
	 */
	protected static JSONObject addToJson(JSONObject jsonObj, String name,
			String value) {

		if (value != null) {
			try {
				jsonObj.put(name, value);
			}
			catch (JSONException e) {
				Log.e(TAG, "Could not add '" + name + "' to json object.");
			}
		}
		else {
			Log.d(TAG, name + " is set to null");
		}
		return jsonObj;
	}

	protected static JSONObject addNotesDetailsToJson(JSONObject jsonObj,
			String id, String type, String content, String image, String time, String createTime) {

		// Update passes an id, while insert passes null so no id is sent.
		if (id != null) {
			jsonObj = addToJson(jsonObj, "id", id);
		}
		jsonObj = addToJson(jsonObj, "type", type);
		jsonObj = addToJson(jsonObj, "content", content);
		jsonObj = addToJson(jsonObj, "time", time);
		jsonObj = addToJson(jsonObj, "createtime", createTime);

		// image is optional and is left out when null.
		if (image != null)
			jsonObj = addToJson(jsonObj, "image", image);

		return jsonObj;
	}
}
