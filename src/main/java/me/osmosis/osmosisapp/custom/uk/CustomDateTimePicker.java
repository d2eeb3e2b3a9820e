/*
 * Builds in code a dialog that holds a date picker, a time picker and two buttons, with no layout
 * resource. One Calendar field carries the value both ways: setDate writes it, showDialog loads
 * the pickers from it, and Set overwrites it from the pickers before handing it on. Call setDate
 * before showDialog to open on a given moment. Otherwise the dialog opens on the construction time
 * or on the last value picked.
 */
package me.osmosis.osmosisapp.custom.uk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.osmosis.osmosisapp.utils.ConstantUtils;

/**
 * Dialog with a date and a time picker, opened on the date given by setDate. Set hands the picked
 * date and time to the listener, Cancel tells the listener so; both close the dialog.
 */
public class CustomDateTimePicker {

	private ICustomDateTimeListener listener;
	/**
	 * Starts at the construction time. The listener receives this same instance, so any change it
	 * makes there is what the next showDialog opens on.
	 */
	private Calendar calendar = Calendar.getInstance();
	private Dialog dialog;
	private DatePicker datePicker;
	private TimePicker timePicker;

	public interface ICustomDateTimeListener {

		/**
		 * monthNumber counts from 0, as Calendar.MONTH does, so March is 2. hour24 runs from 0 to
		 * 23, hour12 from 1 to 12, and sec is always 0.
		 */
		public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year,
				String monthFullName, String monthShortName, int monthNumber, int date,
				String weekDayFullName, String weekDayShortName, int hour24, int hour12, int min,
				int sec, String AM_PM);

		public void onCancel();
	}

	public CustomDateTimePicker(Activity activity, ICustomDateTimeListener listener) {
		this.listener = listener;
		dialog = new Dialog(activity);
		datePicker = new DatePicker(activity);
		timePicker = new TimePicker(activity);

		Button setButton = new Button(activity);
		setButton.setText("Set");
		Button cancelButton = new Button(activity);
		cancelButton.setText("Cancel");

		LinearLayout buttonLayout = new LinearLayout(activity);
		buttonLayout.addView(setButton);
		buttonLayout.addView(cancelButton);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(datePicker);
		layout.addView(timePicker);
		layout.addView(buttonLayout);
		dialog.setContentView(layout);

		setButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
						timePicker.getHour(), timePicker.getMinute(), 0);
				// With seconds and milliseconds zeroed, date is an exact minute, e.g. 2025-03-04
				// 10:20:00.000.
				calendar.set(Calendar.MILLISECOND, 0);
				Date date = calendar.getTime();
				// Calendar.HOUR is 0 at both midnight and noon, and both become 12. So 00:15 gives
				// hour12 12, and 13:05 gives 1.
				int hour12 = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
				// The month and weekday names come from SimpleDateFormat in the default locale.
				// AM_PM is the DAY_TIME entry at Calendar.AM_PM, which is 0 before noon and 1 from
				// noon on.
				listener.onSet(dialog, calendar, date, calendar.get(Calendar.YEAR),
						new SimpleDateFormat("MMMM").format(date), new SimpleDateFormat("MMM").format(date),
						calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
						new SimpleDateFormat("EEEE").format(date), new SimpleDateFormat("EEE").format(date),
						calendar.get(Calendar.HOUR_OF_DAY), hour12, calendar.get(Calendar.MINUTE),
						calendar.get(Calendar.SECOND), ConstantUtils.DAY_TIME[calendar.get(Calendar.AM_PM)]);
				dialog.dismiss();
			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onCancel();
				dialog.dismiss();
			}
		});
	}

	public void setDate(Date date) {
		calendar.setTime(date);
	}

	/**
	 * Opens the dialog on the date given by setDate; a dialog already showing stays as it is.
	 */
	public void showDialog() {
		if (!dialog.isShowing()) {
			// The pickers are only loaded while the dialog is closed, so a setDate made while it
			// shows waits for the next opening.
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DATE), null);
			timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
			timePicker.setMinute(calendar.get(Calendar.MINUTE));
			dialog.show();
		}
	}
}
