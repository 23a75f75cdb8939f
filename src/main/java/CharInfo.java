//***********************************//
//**** CharInfo *********************//
//***********************************//
public class CharInfo {

	// true for a superscript character that is lifted by a fixed amount
	public static boolean needsShift(char c) {
		return c == '+';
	} // end method

} // end CharInfo class
