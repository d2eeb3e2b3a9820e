/*
 * Chooses one of three images from the intent's help-screen number and closes on a tap of that
 * image. Only the welcome screen goes on, starting the note editor first.
 */
package me.osmosis.osmosisapp.uk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import me.osmosis.osmosisapp.utils.ConstantUtils;

/**
 * Help screen: 1 welcomes after sign-in and leads on into the notes, 2 helps with the editor, 3 with
 * the list. A tap closes it.
 */
public class OsmosisInfoScreen extends Activity {

	private int helpScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.osmosis_info_layout);

		// A missing extra counts as 1. Any value other than 2 or 3, e.g. 0 or 4, shows the welcome
		// image too.
		helpScreen = getIntent().getIntExtra(ConstantUtils.HELP_SCREEN_INTENT_TEXT, 1);
		ImageView infoImageView = (ImageView) findViewById(R.id.osmosisInfoLayoutId);
		if (helpScreen == 2) {
			infoImageView.setImageResource(R.drawable.helpscreen1);
		} else if (helpScreen == 3) {
			infoImageView.setImageResource(R.drawable.helpscreen2);
		} else {
			infoImageView.setImageResource(R.drawable.welcomescreen);
		}

		infoImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the welcome screen opens the editor, with the extras that start a new note.
				if (helpScreen == 1) {
					Intent intent = new Intent(OsmosisInfoScreen.this, CreateNoteActivity.class);
					intent.putExtra("noteevent", "Add");
					intent.putExtra("elementposition", "start");
					startActivity(intent);
				}
				// Every tap finishes this screen, so Back from the editor does not return here.
				finish();
			}
		});
	}
}
