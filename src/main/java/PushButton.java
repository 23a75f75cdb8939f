/*
 * Draws a button into an offscreen image and copies that image to the screen in paint, so update
 * skips the usual background clear. setBounds creates a new offscreen image at the new size and
 * calls redraw. redraw fills a rounded background, then draws either the centred label or the
 * image at imageIndex, then the border, and asks for a repaint. Nothing is drawn until setBounds
 * has created the buffer. Mouse events go to each entry of mouseListeners, and a press also sends
 * an ActionEvent to each action listener.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
 * purpose: Canvas with an image that fires actions for mouse
 * events.
 */

public class PushButton extends Canvas implements MouseListener {
	Image offscreenImage;
	Graphics offscreenGraphics;
	/**
	 * color fills the background while enabled or hidden; altColor is the label colour when
	 * enabled and not selected.
	 */
	Color color,altColor;
	Font font;

	/**
	 * Picks the entry of images that redraw draws, so it must be a valid index whenever images is
	 * non-null.
	 */
	int imageIndex=0;
	boolean enabled=true;
	boolean bold=false;
	String label="";
	boolean selected=false;
	/**
	 * Listeners are notified in the order they were added.
	 */
	Vector     actionListeners;
	Vector			mouseListeners;
	private boolean visible=true;
	private final static String[] strings = new String[] {
	   /* 0 */ decode(""),
       /* 1 */ decode(""),
       /* 2 */ decode(""),
       /* 3 */ decode(""),
       /* 4 */ decode("")

	};
	/* these define what the border looks like, and what size the images are scaled to */
	private boolean showBorder=true;
	private boolean debug = false;
	/**
	 * When null, redraw draws the text label instead of an image.
	 */
	Image[] images;
	/**
	 * A positive value sizes the image to that fraction of the canvas, ignoring its aspect ratio:
	 * 0.5 on an 80x40 canvas gives 40x20, drawn at (20,10).
	 */
	private double imageScale=-1;
	private int labelOffset=0;
	/**
	 * Static, so changing it affects every button at its next redraw.
	 */
	public static int arcSize=3;

	/**
	 * constructor.
	 *
	 * @param label  default label
	 * @param color  initial background
	 * @param color2 initial text color
	 * @param width  canvas dimensions
	 * @param height canvas dimensions
	 */
	public PushButton(String label,Color color,Color color2,int width,int height) {

		this.color = color;
		this.altColor = color2;
		this.label = label;
		this.setSize(width,height);
		addMouseListener(this);
		this.actionListeners= new Vector();
		this.mouseListeners = new Vector();
		selected = false;
		images = null;

		this.labelOffset = 0;
	}
	// the stored strings are XOR-encoded
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 125; break;
				case 1: key = 86; break;
				case 2: key = 37; break;
				case 3: key = 126; break;
				default: key = 29; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	public void setEnabled(boolean t) {
		this.enabled=t;
		redraw();
	}
	public void setVisible(boolean t) {
		this.visible=t;
		redraw();
	}
	/**
	 * Rejecting null here means mousePressed never calls a null listener.
	 */
	public void addActionListener(ActionListener e) throws NullPointerException {
		if (e == null)
			throw new NullPointerException(strings[0]);
		actionListeners.addElement(e);
		return;
	}
	public void mousePressed(MouseEvent e) {
		// Unlike the other mouse handlers, a press is ignored when hidden as well as when
		// disabled. Each listener receives a new ActionEvent with id 0 and an empty command.
		if (!this.enabled || !this.visible) return;
		for(int i=0;i<actionListeners.size();i++) {
			ActionListener listener = (ActionListener)actionListeners.elementAt(i);
			listener.actionPerformed(new ActionEvent(this,0,""));
		}
		for(int i=0;i<mouseListeners.size();i++) {
			MouseListener listener = (MouseListener)mouseListeners.elementAt(i);
			listener.mousePressed(e);
		}
	}
	public void mouseClicked(MouseEvent e) {
		if (!this.enabled) return;
		for(int i=0;i<mouseListeners.size();i++) {
			MouseListener listener = (MouseListener)mouseListeners.elementAt(i);
			listener.mouseClicked(e);
		}
	}
	public void mouseReleased(MouseEvent e) {
		if (!this.enabled) return;
		for(int i=0;i<mouseListeners.size();i++) {
			MouseListener listener = (MouseListener)mouseListeners.elementAt(i);
			listener.mouseReleased(e);
		}
	}
	public void mouseEntered(MouseEvent e) {
		if (!this.enabled) return;
		for(int i=0;i<mouseListeners.size();i++) {
			MouseListener listener = (MouseListener)mouseListeners.elementAt(i);
			listener.mouseEntered(e);
		}
	}
	public void mouseExited(MouseEvent e) {
		if (!this.enabled) return;
		for(int i=0;i<mouseListeners.size();i++) {
			MouseListener listener = (MouseListener)mouseListeners.elementAt(i);
			listener.mouseExited(e);
		}
	}
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x,y,width,height);
		// A zero size keeps the previous buffer, because no image is created for an empty area.
		if (width == 0 || height == 0) return;
		offscreenImage=createImage(width, height);
		if (offscreenImage != null) {
			if (offscreenGraphics != null) offscreenGraphics.dispose();
			offscreenGraphics = offscreenImage.getGraphics();
		}
		if (offscreenGraphics != null) {
			redraw();
			repaint();
		}
	}
	/**
	 * Calling paint directly skips the default background clear, which is safe because the buffer
	 * covers the whole canvas.
	 */
	public void update(Graphics g) {
		paint(g);
	}
	public void paint(Graphics g) {
		if (offscreenImage != null) g.drawImage(offscreenImage,0,0,this);
	}
	/**
	 * the draw routine.
	 *
	 */
	public void redraw() {
		if (offscreenGraphics == null) return;
		if (enabled || (!visible)) {
			offscreenGraphics.setColor(color);
		} else {
			offscreenGraphics.setColor(Color.lightGray);
		}
		offscreenGraphics.fillRoundRect(0,0,getSize().width,getSize().height,arcSize,arcSize);
		// A hidden button shows only the background fill, with no label, image or border.
		if (!visible) {
			repaint();
			return;
		}
		if (images == null) {
		if (selected) {
			offscreenGraphics.setColor(Color.black);
		} else {
			if (enabled)
				offscreenGraphics.setColor(altColor);
			else
				offscreenGraphics.setColor(color);
		}
		Font fnt =  getFont();
		// The component font is preferred and cached in font; when getFont returns null, the
		// cached font is used.
		if (fnt == null) fnt = font; else font = getFont();
		if (bold) {
			fnt = new Font(fnt.getName(),Font.BOLD,fnt.getSize());
		}
		FontMetrics fm = getFontMetrics(fnt);
		offscreenGraphics.setFont(fnt);
		// Centring example: with width 100 and text width 40, x is 30; with height 30 and font
		// height 14, the baseline is labelOffset+22.
		offscreenGraphics.drawString(label,(getSize().width-fm.stringWidth(label))/2,labelOffset+(getSize().height+fm.getHeight())/2);
	} // images

		else {
			int drawHeight=0;
			int drawWidth=0;
			/* next calculate the dimensions we can draw to */
			if (this.imageScale > 0) {
			drawWidth = (int)(getSize().width*imageScale);
			drawHeight = (int) (getSize().height*imageScale);
			} else {
					// Fits the image inside the canvas, keeping its aspect ratio. A 200x100 image
					// on an 80x60 canvas has aspect 2 and is drawn 80x40 at (0,10); a 50x100 image
					// has aspect 0.5 and is drawn 30x60 at (25,0).
					double aspect = (double)images[imageIndex].getWidth(this)/images[imageIndex].getHeight(this);
					if (aspect > 1) {// wide image - just scale to width
						drawHeight=(int)(getSize().width/aspect);
						drawWidth=getSize().width;
					} else {
						drawWidth = (int)(aspect*(getSize().height));
						drawHeight=getSize().height;
					}
				if (debug) {
					System.out.println(strings[4]+getSize().width);
					System.out.println(strings[2]+getSize().height);
					System.out.println(strings[1]+drawWidth);
					System.out.println(strings[3]+drawHeight);
				}
			}
			offscreenGraphics.drawImage(images[imageIndex],(getSize().width-drawWidth)/2,(getSize().height-drawHeight)/2,drawWidth,drawHeight,this);
		}
		offscreenGraphics.setColor(Color.black);
		if (showBorder)
		offscreenGraphics.drawRoundRect(1,1,getSize().width-2,getSize().height-2,arcSize,arcSize);
		repaint();
	}
}
