package me.osmosis.osmosisapp.uk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import me.osmosis.osmosisapp.uk.background.OsmosisBackgroundService;
import me.osmosis.osmosisapp.utils.webservice.InternetUtil;

/**
 * Login screen: the typed username and password go to the notes service, which opens the help
 * screen on success.
 */
public class OsmosisLoginActivity extends Activity {

	private EditText usernameEditText;
	private EditText passwordEditText;
	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_screen_layout);

		usernameEditText = (EditText) findViewById(R.id.login_screen_username_editText1);
		passwordEditText = (EditText) findViewById(R.id.login_screen_password_editText2);
		submitButton = (Button) findViewById(R.id.login_screen_submit_button1);

		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (InternetUtil.isInternetOn(OsmosisLoginActivity.this)) {
					// The later screens read the login from the splash screen's fields.
					SpashScreenActivity.username = usernameEditText.getText().toString();
					SpashScreenActivity.password = passwordEditText.getText().toString();
					new OsmosisBackgroundService(OsmosisLoginActivity.this,
							SpashScreenActivity.username, SpashScreenActivity.password, "login").execute();
				}
			}
		});
	}
}
