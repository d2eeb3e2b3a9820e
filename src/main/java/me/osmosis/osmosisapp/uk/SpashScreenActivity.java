/*
 * Shows a splash layout and, after one second, reads the saved username, password and user id into
 * static fields that other screens read. It then opens the note editor if a non-empty username is
 * stored, or the login screen if not, and closes itself in both cases.
 */
package me.osmosis.osmosisapp.uk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import me.osmosis.osmosisapp.utils.ConstantUtils;

public class SpashScreenActivity extends Activity {

	private SharedPreferences sharedPreference;
	/**
	 * Shared statically; ShowNoteListActivity passes username and password to the background
	 * service.
	 */
	public static String userId;
	public static String username;
	public static String password;
	private String TAG = SpashScreenActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spash_screen);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Each value is null when nothing was saved under its key.
				sharedPreference = getSharedPreferences(ConstantUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
				username = sharedPreference.getString(ConstantUtils.USERNAME, null);
				password = sharedPreference.getString(ConstantUtils.PASSWORD, null);
				userId = sharedPreference.getString(ConstantUtils.USER_ID, null);

				new OpenNextScreenTask().execute();
			}
		}, 1000);
	}

	/**
	 * Does no background work; onPostExecute runs on the UI thread and picks the next screen.
	 */
	private class OpenNextScreenTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Void params) {
			// An empty username is treated like a missing one and leads to login.
			if (username != null && username.length() > 0) {
				Intent intent = new Intent(SpashScreenActivity.this,
						CreateNoteActivity.class);
				intent.putExtra("noteevent", "Add");
				intent.putExtra("elementposition", "start");
				startActivity(intent);
				finish();

			} else {
				Intent intent = new Intent(SpashScreenActivity.this,
						OsmosisLoginActivity.class);
				startActivity(intent);
			}

			// Reached in both branches, so the splash is closed after either screen is started.
			finish();
		}

	}

}
