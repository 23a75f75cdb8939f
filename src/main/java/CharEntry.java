//***********************************//
//**** CharEntry ********************//
//***********************************//
// one character of a parsed line and the type value in effect for it
public class CharEntry {

	//*** data *************************************//
	public char ch;
	public int type;

	public CharEntry(char ch, int type) {
		this.ch = ch;
		this.type = type;
	} // end constructor

} // end CharEntry class
