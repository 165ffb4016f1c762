package soltara.entity;

/**
 * Extra properties of one event, sent after the event's own fields.
 */
public class EventProperty {
	private String eventPro = "";

	/**
	 * Appends, like UserSet: put("a","b") adds "||eventpro::a::b::endstr", and repeated keys repeat.
	 */
	public void put(String key, String value) {
		eventPro = eventPro + "||eventpro::" + key + "::" + value + "::endstr";
	}

	public String getEventPro() {
		return eventPro;
	}
}
