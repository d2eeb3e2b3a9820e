package me.osmosis.osmosisapp.custom.uk;

/**
 * One note of the journal. A note with a user id is stored in the notes service; one without is a
 * local draft.
 */
public class OsmosisNote implements Comparable<OsmosisNote> {

	private long id;
	private String userId;
	private String tag;
	private String message;
	private String timeSpent;
	private String image;
	private String imageName;
	private long dateTime;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getTimeSpent() {
		return timeSpent;
	}
	public void setTimeSpent(String timeSpent) {
		this.timeSpent = timeSpent;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getImageName() {
		return imageName;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public long getDateTime() {
		return dateTime;
	}
	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}

	/**
	 * Sorting puts the newest note first.
	 */
	@Override
	public int compareTo(OsmosisNote another) {
		return Long.compare(another.dateTime, dateTime);
	}
}
