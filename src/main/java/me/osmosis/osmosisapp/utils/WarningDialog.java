/*
 * Static helpers that build and show the app's alert dialogs and carry out what their buttons
 * choose: deleting a note locally or through the background service, logging out with or without
 * local drafts, or resetting the note-entry widgets. Which action a button takes depends on the
 * title and action strings the caller passes, compared ignoring case. Logout always ends in
 * finishAllActivity, which casts the context to an Activity. The two static dialog fields hold the
 * most recently shown warning and delete-draft dialogs, so their button listeners can dismiss
 * them.
 */
package me.osmosis.osmosisapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import me.osmosis.osmosisapp.custom.uk.OsmosisNote;
import me.osmosis.osmosisapp.database.uk.OsmosisDataSource;
import me.osmosis.osmosisapp.uk.CreateNoteActivity;
import me.osmosis.osmosisapp.uk.OsmosisLoginActivity;
import me.osmosis.osmosisapp.uk.SpashScreenActivity;
import me.osmosis.osmosisapp.uk.background.OsmosisBackgroundService;

public class WarningDialog {

	/**
	 * Set by showWarningDialog each time it shows a dialog; its listeners dismiss whatever this
	 * holds when a button is clicked.
	 */
	private static AlertDialog alertDialog;
	/**
	 * Holds the last dialog shown by showDeleteDraftDialog, which its negative button dismisses.
	 */
	private static AlertDialog deleteAlertDialog;
	private static final String TAG = WarningDialog.class.getSimpleName();

	/**
	 * Shows a fixed network-error dialog; when value is true, OK also finishes the context, which
	 * must then be an Activity.
	 */
	public static void showErrorDialog(final Context context, final boolean value) {
		String alertTitle = "Network Error!";
		String alertMessage = "Unable to get data from Network. Check your Internet connectivity.";

		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setTitle(alertTitle);
		alertDialog.setMessage(alertMessage);
		// Not cancelable, so Back doesn't close it and only OK does; the finish step therefore
		// always runs through OK.
		alertDialog.setCancelable(false);

		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Refers to the local dialog created above, not the static field of the same name.
				alertDialog.dismiss();
				if (value) {
					((Activity) context).finish();
				}
			}
		});
		alertDialog.show();
	}

	/**
	 * Builds a non-cancelable dialog whose buttons branch on warningTitle, isNoteDelete,
	 * deleteDrafts and actionTypeButton. It returns false as soon as the dialog is shown, before
	 * any button is pressed, so the return value carries no choice.
	 */
	public static boolean showWarningDialog(final Context mcontext,
			final String note, final String tag,
			final String image, final String actionTypeButton,
			final String warningTitle, final String warningMessage,
			final String positiveButtonText, final String negativeButtonText,
			final int position, final OsmosisNote deleteNote,
			final long valueDelete, final EditText noteEditText,
			final TextView addNoteView, final TextView noteTagTextview,
			final boolean deleteDrafts, final boolean isNoteDelete) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				mcontext);
		alertDialogBuilder.setTitle(warningTitle);
		alertDialogBuilder.setMessage(warningMessage);
		alertDialogBuilder.setCancelable(false);

		alertDialogBuilder.setPositiveButton(positiveButtonText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// A "Confirm" title with isNoteDelete deletes deleteNote. A note with a
						// user id goes through the background service with its id and "delete"; a
						// note without one is removed from the local database and from the shared
						// list.
						if (warningTitle.equalsIgnoreCase("Confirm")
								&& isNoteDelete) {
							if (deleteNote.getUserId() != null) {
								OsmosisBackgroundService osmosisBackgroundObject = new OsmosisBackgroundService(
										mcontext, position,
										SpashScreenActivity.username,
										SpashScreenActivity.password,
										String.valueOf(deleteNote.getId()), "delete");
								osmosisBackgroundObject
										.execute();
							} else {
								noteEditText.setText("");
								OsmosisDataSource dataSourceObject = new OsmosisDataSource(
										mcontext);
								dataSourceObject.open();
								dataSourceObject.deleteNote(deleteNote);
								// position must be a valid index in CreateNoteActivity's shared
								// list.
								CreateNoteActivity.userNoteList.remove(position);
								dataSourceObject.close();
								// Gets the previous index; for example, deleting at position 3
								// passes 2.
								CreateNoteActivity.swipingMessages(true, position - 1);
								Toast.makeText(mcontext, "Note deleted", Toast.LENGTH_LONG)
										.show();
							}
						} else if (warningTitle.equalsIgnoreCase("Confirm")
								&& !isNoteDelete) {
							// When deleteDrafts is set, the local drafts are removed before logging
							// out; otherwise the user is logged out with the drafts kept.
							if (deleteDrafts) {
								deleteAllLocalSavedDraft(mcontext);
								logoutFromOsmosis(mcontext);
							} else {
								logoutFromOsmosis(mcontext);
							}
						}
						// Dismisses the dialog in the static field, which is the one this method
						// created most recently.
						alertDialog.dismiss();
					}
				});
		alertDialogBuilder.setNegativeButton(negativeButtonText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						alertDialog.dismiss();
						// A "Draft Save" title with action "note" discards the text and returns to
						// the note list. Action "add" matches under any title and prepares the
						// create screen instead.
						if (warningTitle.equalsIgnoreCase("Draft Save")
								&& (actionTypeButton != null)
								&& (actionTypeButton.equalsIgnoreCase("note"))) {
							noteEditText.setText("");
							addNoteView.setText("ADD");
							Utils.setCurrentOsmosisNote(null);
							Utils.startNoteListIntent(mcontext);
						} else if ((actionTypeButton != null)
								&& (actionTypeButton.equalsIgnoreCase("add"))) {
							setCreateScreenWidget(mcontext, addNoteView,
									noteEditText, noteTagTextview);
						}
					}
				});

		alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		return false;
	}

	/**
	 * Asks whether to delete local drafts before logging out. The positive button deletes every
	 * draft and then logs out, and the Activity finish closes the screen. The negative button only
	 * dismisses the dialog.
	 */
	public static void showDeleteDraftDialog(final Context mcontext,
			final String deleteDraftWarningTitle,
			final String deleteDraftWarningMessage,
			final String deleteDraftPositiveButton,
			final String deleteDraftNegativeButton, final int numberOfRows) {

		Log.d(TAG, "i m in second dialog");

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				mcontext);
		alertDialogBuilder.setTitle(deleteDraftWarningTitle);
		alertDialogBuilder.setMessage(deleteDraftWarningMessage);
		alertDialogBuilder.setCancelable(false);

		alertDialogBuilder.setPositiveButton(deleteDraftPositiveButton,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						deleteAllLocalSavedDraft(mcontext);
						logoutFromOsmosis(mcontext);
					}
				});
		alertDialogBuilder.setNegativeButton(deleteDraftNegativeButton,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						deleteAlertDialog.dismiss();
					}
				});

		deleteAlertDialog = alertDialogBuilder.create();
		deleteAlertDialog.show();
	}

	/**
	 * Drops the shared note list only when it has items, so an empty list is left in place and
	 * stays non-null. It then clears the stored login and finishes the Activity.
	 */
	public static void logoutFromOsmosis(Context mcontext) {
		if (CreateNoteActivity.userNoteList != null
				&& CreateNoteActivity.userNoteList.size() > 0) {
			CreateNoteActivity.userNoteList.clear();
			CreateNoteActivity.userNoteList = null;
		}

		finishAllActivity(mcontext);
	}

	/**
	 * Switches the screen into note-entry mode. The button reads Done, the fields are cleared, the
	 * edit text is shown and focused, the keyboard opens and no current note stays selected.
	 */
	private static void setCreateScreenWidget(Context context,
			TextView addNoteView, EditText noteEditText,
			TextView noteTagTextview) {

		addNoteView.setText("Done");
		noteEditText.setText("");
		noteTagTextview.setText("");
		noteEditText.setVisibility(View.VISIBLE);
		noteEditText.setFocusable(true);
		noteEditText.setFocusableInTouchMode(true);
		noteEditText.requestFocus();
		openKeyBoard(context, noteEditText);
		Utils.setCurrentOsmosisNote(null);
	}

	/**
	 * Uses the edit text's window token, so the view must be attached to a window when this is
	 * called.
	 */
	private static void openKeyBoard(Context mcontext, EditText enterNoteEditText) {
		InputMethodManager inputManagerObject = (InputMethodManager) mcontext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManagerObject.toggleSoftInputFromWindow(enterNoteEditText
				.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * Clears the stored user id and username, returns result code 100 to the caller, finishes the
	 * context Activity and opens the login screen.
	 */
	private static void finishAllActivity(Context context) {

		SharedPreferences sharedPreference = context.getSharedPreferences(
				ConstantUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);

		// commit writes synchronously, so the login is already cleared when the login screen starts.
		sharedPreference.edit().putString(ConstantUtils.USER_ID, null).putString(ConstantUtils.USERNAME, null).commit();
		Intent intent = new Intent(context, OsmosisLoginActivity.class);
		((Activity) context).setResult(ConstantUtils.LOGOUT_RESULT_CODE);
		((Activity) context).finish();
		// finish only asks the Activity to close, so the login screen can still be started from it
		// afterwards.
		context.startActivity(intent);
	}

	/**
	 * GONE also frees the icon's layout space, while INVISIBLE would keep it.
	 */
	protected static void setAttachmentSignVisibility(boolean attachmentSign,
			ImageView attachmentSignImageView) {
		if (attachmentSign) {
			attachmentSignImageView.setVisibility(View.VISIBLE);
		} else {
			attachmentSignImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the data source, deletes every saved draft, then closes it again.
	 */
	private static void deleteAllLocalSavedDraft(Context mcontext) {
		OsmosisDataSource deleteDraftObject = new OsmosisDataSource(mcontext);
		deleteDraftObject.open();
		deleteDraftObject.deleteAllDraft(mcontext);
		deleteDraftObject.close();
	}
}
