/*
 * Renders text into an offscreen image, drawing one character at a time so each character can be
 * shrunk and shifted as a subscript or superscript. The constructor replaces newlines with a
 * marker string. redraw splits the text on spaces and starts a new line at a separator token or
 * when the estimated width would reach the canvas width. Each line goes to LibraryParser, whose
 * getLibs gives the CharEntry items to draw, and each parser receives the type of the line before
 * it. In noWrap mode, drawUnwrapped splits only on the separator. Nothing draws until setBounds
 * creates the buffer.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * purpose: Single Line / Paragraph text label.
 */

public class WrappedTextCanvas extends Canvas {
	Image offscreenImage;
	Graphics offscreenGraphics;
	Font font;
	// -1 left, -2 centre, -3 right
	private int alignment = -1;
	private Color textColor;
	private Color backgroundColor = Color.white;
	private int indent;
	private Vector lines;
	private String text 			= "";
	/**
	 * Added to every baseline.
	 */
	private int yOffset			= 0;
	int    fontSize;
	private boolean noWrap 		= false;
	private boolean debug		= false;
	/**
	 * In noWrap mode, makes the whole text one line without splitting it.
	 */
	private boolean showFirstLine = false;
	/**
	 * Being static, each applyFont or setFontSize call on any instance overwrites it for all
	 * instances.
	 */
	public static int charWidth =  6;//  an approximation ... set from the font size
	private final static String[] strings = new String[] {
		/* 0 */ decode(""),
		/* 1 */ decode(""),
		/* 2 */ decode(""),
		/* 3 */ decode(""),
		/* 4 */ decode(""),
		/* 5 */ decode("")
	};
	/**
	 *  constructor.
	 *
	 * @param textString  default label
	 * @param width  canvas dimensions
	 * @param height canvas dimensions
	 */
	public WrappedTextCanvas(String textString, int width,int height) {
		lines = new Vector();
		this.text = convertNewlines(textString,0);
		yOffset = 0; //extra space
		indent = -3;
		textColor = Color.black;
		backgroundColor = Color.white;
		this.setSize(width,height);
		alignment = -1;
		fontSize = 12;
		noWrap = false;
	}
	// the stored strings are XOR-encoded
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 28; break;
				case 1: key = 126; break;
				case 2: key = 124; break;
				case 3: key = 8; break;
				default: key = 77; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x,y,width,height);

		if (width == 0 || height == 0) return;
		offscreenImage=createImage(width, height);
		if (offscreenImage != null) {
			if (offscreenGraphics != null) offscreenGraphics.dispose();
			offscreenGraphics = offscreenImage.getGraphics();
		}
		if (offscreenGraphics != null) {
			this.redraw();
			repaint();
		}
	}
	public void update(Graphics g) {
		paint(g);
	}
	public void paint(Graphics g) {
		if (offscreenImage != null) g.drawImage(offscreenImage,0,0,this);
	}
	/**
	 * Refresh text layout.
	 */
	public void redraw() {
		if (offscreenGraphics == null) return;
		if (backgroundColor == null) backgroundColor = Color.white;
		offscreenGraphics.setColor(backgroundColor);
		offscreenGraphics.fillRect(0,0,getSize().width,getSize().height);
		if (debug) {
			offscreenGraphics.setColor(Color.red);
			offscreenGraphics.drawRect(1,1,getSize().width-2,getSize().height-2);
		}
		FontMetrics fontMetrics = applyFont();
		offscreenGraphics.setColor(textColor);
		String w;
		String line;
		// A token equal to this string ends the current line and is not drawn.
		String separator = strings[2];

		if (noWrap) {
			drawUnwrapped(fontMetrics);
			return;
		}
		Vector subscriptLines = new Vector();
		line = new String("");
		// Spaces only separate tokens; each word kept adds one trailing space.
		StringTokenizer t = new StringTokenizer(text," ",false);
		int lastType=-3;
		while(t.hasMoreTokens()) {
			w=t.nextToken();
			if (w.equals(separator)) {
				LibraryParser line2 = new LibraryParser(line,lastType);
				subscriptLines.addElement(line2);
				lastType = line2.getType();
				line = new String("");
				continue;
			}
			// The width estimate assumes charWidth per character: with width 120 and charWidth 6,
			// a 19-character line (114) fits, but 20 characters (120) breaks, and the word starts
			// the next line.
			if (((line+w+" ").length()*charWidth) >= getSize().width ) {
				LibraryParser line2 = new LibraryParser(line,lastType);
				subscriptLines.addElement(line2);
				lastType = line2.getType();
				line = new String(""+w+" ");
			}
			else
				line = line+w+" ";
		}
		// last line
		if (!line.equals("")) {
			subscriptLines.addElement(new LibraryParser(line,lastType));
		}
		for(int y=0,sz=subscriptLines.size();y<sz;y+=1) {
			CharEntry f[];
			f=((LibraryParser)subscriptLines.elementAt(y)).getLibs();
			int x0=1;
			// Centred with width 120 and 10 characters at 6 pixels, x0 = 30; right-aligned, x0 =
			// 60.
			if (alignment != -1) {
				if (alignment == -2)
					x0 = (getSize().width-(f.length*charWidth))/2;
				if (alignment == -3)
					x0 = getSize().width-(f.length*charWidth);
			}
			for(int i=0,sz2=f.length;i<sz2;i++) {
				// Lines are always 25 pixels apart, whatever the font height.
				int y1 = (y*25)+fontMetrics.getHeight();
				Font currentFont = offscreenGraphics.getFont();
				CharEntry c = f[i];
				// -1 subscript, -2 superscript
				if (c.type == -1) {
					offscreenGraphics.setFont(new Font(currentFont.getName(), currentFont.getStyle(), currentFont.getSize()-3));
					y1 +=fontMetrics.getMaxDescent();
				}
				// Superscripts are raised by half the ascent, less charAdvance for that character.
				if (c.type == -2) {
					offscreenGraphics.setFont(new Font(currentFont.getName(), currentFont.getStyle(), currentFont.getSize()-3));
					y1 -= ((fontMetrics.getAscent()/2)-charAdvance(c.ch,fontMetrics));
				}
				offscreenGraphics.drawString(""+c.ch,x0,y1+yOffset);
				x0+=charWidth;
				// Restoring the font makes each character start from the base font.
				offscreenGraphics.setFont(currentFont);

			}
		}
		this.repaint();

	}
	private void drawUnwrapped(FontMetrics fontMetrics) {
		if (debug) {
			System.out.println(strings[4]+text);
		}
		String line;
		Vector subscriptLines = new Vector();
		int lastType=-3;
		if (showFirstLine) {
				subscriptLines.addElement(new LibraryParser(text,lastType));
		} else {
			StringTokenizer t = new StringTokenizer(text,strings[2]);

			while(t.hasMoreTokens()) {
				line = t.nextToken();
				if (debug) {
					System.out.println(strings[1]+line);
				}
				LibraryParser line2 = new LibraryParser(line,lastType);
				subscriptLines.addElement(line2);
				lastType = line2.getType();
			}
		}
		int size = subscriptLines.size();
		if (debug) {
			System.out.println(strings[3]+size);
		}
		for(int y=0;y<size;y+=1) {
			// The size is saved here and restored at the end of each line, so shrinking one line
			// does not carry into later lines.
			int oldFontSize = fontSize;
			FontMetrics fontMetrics2 = applyFont();
			LibraryParser line2 = (LibraryParser)subscriptLines.elementAt(y);
			CharEntry f[] = line2.getLibs();
			// decrease font to fit if needed.
			if (y==1) {
				if ((f.length*charWidth)>getSize().width) {
					if (fontSize==16)  { setFontSize(12,false); fontMetrics2 = applyFont(); }
					if (fontSize==20)  { setFontSize(16,false);if ((f.length*charWidth)>getSize().width) { setFontSize(12,false);} fontMetrics2 = applyFont(); }

				}
			}
			int x0=1;
			if (alignment != -1) {
				if (alignment == -2)
					x0 = (getSize().width-(f.length*charWidth))/2;
				if (alignment == -3)
					x0 = getSize().width-(f.length*charWidth);
			}
			for(int i=0,sz2=f.length;i<sz2;i++) {
				int y1 = (y*25)+fontMetrics2.getHeight();
				Font currentFont = offscreenGraphics.getFont();
				CharEntry c = f[i];
				if (c.type == -1) {
					offscreenGraphics.setFont(new Font(currentFont.getName(), currentFont.getStyle(), currentFont.getSize()-3));
					y1 +=fontMetrics2.getMaxDescent();
				}
				if (c.type == -2) {
					offscreenGraphics.setFont(new Font(currentFont.getName(), currentFont.getStyle(), currentFont.getSize()-3));
					y1 -= ((fontMetrics2.getAscent()/2)-charAdvance(c.ch,fontMetrics2));
				}
				offscreenGraphics.drawString(""+c.ch,x0,y1+yOffset);
				x0+=charWidth;
				offscreenGraphics.setFont(currentFont);
			}
			setFontSize(oldFontSize,false);
		}
		this.repaint();
	}

	/**
	 * Returns ascent/4 for '-' and 2 for any character where CharInfo.needsShift is true (the
	 * second test wins); this reduces how far a superscript is raised.
	 */
	private int charAdvance(char b, FontMetrics fontMetrics) {
		int adv=0;
		if (b == '-')
			adv = fontMetrics.getAscent()/4;
		if (CharInfo.needsShift(b)) adv=2;
		return adv;
	}
	/**
	 * Rebuilds the font from fontSize and returns its metrics; offscreenGraphics must already
	 * exist.
	 */
	private FontMetrics applyFont() {
		// char width is set by font size.
		charWidth = fontSize/2;
		font	= new Font(strings[0], Font.PLAIN, fontSize);

		offscreenGraphics.setFont(font);
		return offscreenGraphics.getFontMetrics();
	}
	/**
	 * With redraw false, only the size and charWidth change; the font itself takes effect at the
	 * next applyFont.
	 */
	public void setFontSize(int size,boolean redraw) {
		this.fontSize = size;
		// char width is set by font size.
		charWidth = fontSize/2;
		if (redraw) this.redraw();

	}
	/**
	 * Each newline becomes strings[5], and every other character is copied unchanged.
	 */
	protected static String convertNewlines(String input, int mode) {
		String out="";
		for(int i=0;i<input.length();i++) {
			char c=input.charAt(i);
			if (c == '\n') {
				out=out+strings[5];
				mode++;
				continue;
				}

			out=out+c;
		}
		return out;
	}
}
