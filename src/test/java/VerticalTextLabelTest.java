/*
 * Tests VerticalTextLabel by showing a 60 by 30 label in a frame, then inspecting its offscreen
 * image and current font after setText.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Image;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class VerticalTextLabelTest {
	/**
	 * JUnit builds a new instance for each test, so each one gets a fresh frame, which close
	 * disposes.
	 */
	private final Frame frame = new Frame();

	@After
	public void close() {
		frame.dispose();
	}

	// counts the pixels that are not the white background
	static int ink(Image image) {
		BufferedImage b = (BufferedImage) image;
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if ((b.getRGB(x, y) & 0xffffff) != 0xffffff)
					n++;
		return n;
	}

	private VerticalTextLabel shown() {
		VerticalTextLabel label = new VerticalTextLabel("", 60, 30, 0);
		frame.add(label);
		frame.pack();
		frame.setVisible(true);
		return label;
	}

	@Test
	public void setTextRedrawsTheNewText() {
		VerticalTextLabel label = shown();
		// An empty label is expected to draw nothing.
		assertEquals(0, ink(label.offscreenImage));
		label.setText("88");
		assertTrue(ink(label.offscreenImage) > 0);
	}

	@Test
	public void textTooWideIsDrawnInASmallerFont() {
		VerticalTextLabel label = shown();
		label.setText("8");
		// The font size for one short character is the baseline that the wide text must go below.
		int fitting = label.currentFont.getSize();
		label.setText("a text much too wide for sixty pixels");
		assertTrue(label.currentFont.getSize() < fitting);
	}
}
