/*
 * Binds the list's notes to rows inflated from the resource passed in. Each row gets the message,
 * the dateTime converted and formatted through Utils, and an icon that depends on the user id.
 */
package me.osmosis.osmosisapp.custom.uk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import me.osmosis.osmosisapp.uk.R;
import me.osmosis.osmosisapp.utils.Utils;

/**
 * A row a note: its text, its date and time, and a mark when the note is stored in the service.
 */
public class UserNoteAdapter extends ArrayAdapter<OsmosisNote> {

	private int resource;

	public UserNoteAdapter(Context context, int resource, List<OsmosisNote> notes) {
		super(context, resource, notes);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, and every field below is set again so a reused row
		// shows nothing of its old note.
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(resource, parent, false);
		OsmosisNote note = getItem(position);
		((TextView) row.findViewById(R.id.noteAdapterTextViewId)).setText(note.getMessage());
		((TextView) row.findViewById(R.id.adapterTimeTextviewId)).setText(
				Utils.getFormattedDateTime(Utils.getOsmosisDate(note.getDateTime())));
		// INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not shift
		// between drafts and service notes.
		row.findViewById(R.id.OsmosisImageView1).setVisibility(
				note.getUserId() != null ? View.VISIBLE : View.INVISIBLE);
		return row;
	}
}
