/**
 * Holds one int in a static field shared program-wide.
 */
public class Counter {
	public static int value;
}
