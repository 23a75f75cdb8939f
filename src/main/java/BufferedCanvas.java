import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A canvas with simple, overridable double buffering.
 */

public abstract class BufferedCanvas extends Canvas {
  public Image offscreenImage;
  public Graphics offscreenGraphics;
  public static int loopFlag;

  public BufferedCanvas() {
    // Default
  }

  public BufferedCanvas(int width, int height) {
    setSize(width, height);
  }

  public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x,y,width,height);

        if (width == 0 || height == 0)
            return;

        offscreenImage=createImage(width, height);

        if (offscreenImage != null) {
            if (offscreenGraphics != null)
                offscreenGraphics.dispose();
            offscreenGraphics=offscreenImage.getGraphics();
        }

    if (offscreenGraphics != null) {
            refresh();
            repaint();
        }
    }

  /**
   *  public void update(Graphics g)
   *
   * This just paints.
   */
  public void update(Graphics g) {
    paint(g);
  }

  /**
   * Simply draws the offscreen image.
   *
   * @param g Graphics context
   */
  public void paint(Graphics g) {
    if (offscreenImage != null) {
      g.drawImage(offscreenImage, 0, 0, this);
    }
  }

  /**
   * Redraws the offscreen graphics
   */
  public void refresh() {
    repaint();
  }
}
