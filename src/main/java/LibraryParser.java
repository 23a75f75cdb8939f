import java.util.Vector;

//***********************************//
//**** LibraryParser ****************//
//***********************************//
public class LibraryParser {

	//*** data *************************************//
	private Vector libs;
	private int type;

	// splits the text into char entries, each tagged with the type value in effect at that point
	public LibraryParser(String in_line, int type) {
		int flag = BufferedCanvas.loopFlag;

		this.type = type;
		libs = new Vector();
		for(int i = 0; i < in_line.length(); i++) {

			String fiveChars;
			String sixChars;

			if(i <= in_line.length()-5) {
				fiveChars = in_line.substring(i, i+5);
			} else {
				fiveChars = strings[4];
			} //end if

			if(i <= in_line.length()-6) {
				sixChars = in_line.substring(i, i+6);
			} else {
				sixChars = strings[4];
			} //end if

			// check for the first 5-char marker (type -1)
			if(i <= in_line.length()-5) {
				if(fiveChars.toLowerCase().equals(strings[0])) {
					this.type = -1;
					i+=5;
				} //end if
			} //end if

			// check for the second 5-char marker (type -2)
			if(i <= in_line.length()-5) {
				if(fiveChars.toLowerCase().equals(strings[1])) {
					this.type = -2;
					i+=5;
				} //end if
			} //end if

			// check for the first 6-char marker (type -3)
			if(i <= in_line.length()-6) {
				if(sixChars.toLowerCase().equals(strings[3])) {
					this.type = -3;
					i+=6;
				} //end if
			} //end if

			// check for the second 6-char marker (type -3)
			if(i <= in_line.length()-6) {
				if(sixChars.toLowerCase().equals(strings[2])) {
					this.type = -3;
					i+=6;
				} // end if
			} // end if

			// create a new CharEntry consisting of the char and its type value
			if(i < in_line.length()) {
				this.libs.addElement(new CharEntry(in_line.charAt(i), this.type));
			} //end if

			if(flag != 0)
				break;
		
		} //end for
	} // end constructor

	// returns the char entries
	public CharEntry[] getLibs() {
		int flag = BufferedCanvas.loopFlag;

		CharEntry[] temparr = new CharEntry[this.libs.size()];
		for(int i = 0; i < temparr.length; i++) {
			temparr[i] = (CharEntry) this.libs.elementAt(i);
			if(flag != 0)
				break;
		} //end for
		return temparr;
	} // end method

	// returns the type value
	public int getType() {
		return this.type;
	} // end method

	private static final String[] strings;
	static {
		String[] strings0 = new String[5];
		char[] chars = "".toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 125 : (i % 5 == 1 ? 76 : (i % 5 == 2 ? 125 : (i % 5 == 3 ? 22 : 78)))));
		}
		strings0[0] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 125 : (i % 5 == 1 ? 76 : (i % 5 == 2 ? 125 : (i % 5 == 3 ? 22 : 78)))));
		}
		strings0[1] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 125 : (i % 5 == 1 ? 76 : (i % 5 == 2 ? 125 : (i % 5 == 3 ? 22 : 78)))));
		}
		strings0[2] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 125 : (i % 5 == 1 ? 76 : (i % 5 == 2 ? 125 : (i % 5 == 3 ? 22 : 78)))));
		}
		strings0[3] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 125 : (i % 5 == 1 ? 76 : (i % 5 == 2 ? 125 : (i % 5 == 3 ? 22 : 78)))));
		}
		strings0[4] = new String(chars).intern();
		strings = strings0;
	} // end static

} // end LibraryParser class
