package me.osmosis.osmosisapp.utils;

/**
 * A point in time split into the text fields the screens show. The month counts from "00", as
 * Calendar.MONTH does.
 */
public class OsmosisDateTime {

	private String year;
	private String month;
	private String date;
	private String hours;
	private String minutes;
	private String seconds;

	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getHours() {
		return hours;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	public String getMinutes() {
		return minutes;
	}
	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}
	public String getSeconds() {
		return seconds;
	}
	public void setSeconds(String seconds) {
		this.seconds = seconds;
	}
}
