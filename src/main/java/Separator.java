import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;

//**********************************************//
//**** Separator *******************************//
//**********************************************//
// a horizontal line across the width of its row
public class Separator extends Canvas {

	public Dimension getPreferredSize() {
		return new Dimension(1, 5);
	} //end method

	public void paint(Graphics g) {
		int y = getSize().height / 2;
		g.drawLine(0, y, getSize().width, y);
	} //end method

} //end Separator class
