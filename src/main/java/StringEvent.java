/**
 *
 * purpose: Custom AWT event that carries a string.
 *
 */

public class StringEvent extends java.awt.AWTEvent {
	private String text = "";
	public static int count;
	/**
	 * Constructs an event object from given string.
	 *
	 * @param text    the string to use
	 */
	StringEvent(Object source, int kind, String text) {
		super(source, kind);
		this.text=text;
	}
	public String getText() { return text;}
}
