/**
 * Holds one boolean flag in a static field shared program-wide.
 */
public class FlowControl {
	public static boolean toggle;
}
