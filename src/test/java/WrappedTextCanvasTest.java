/*
 * Tests the parser behind WrappedTextCanvas, and the canvas's wrapping once it is shown in a real
 * frame.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class WrappedTextCanvasTest {

	@Test
	public void parserGivesEveryCharacterWithItsType() {
		String text = "plain words here";
		// Plain text with no markup should give one entry per character, each carrying the type
		// passed in.
		CharEntry[] libs = new LibraryParser(text, -2).getLibs();
		assertEquals(text.length(), libs.length);
		for (int i = 0; i < libs.length; i++) {
			assertEquals(text.charAt(i), libs[i].ch);
			assertEquals(-2, libs[i].type);
		}
	}

	@Test
	public void longParagraphIsDrawnOverSeveralLines() {
		WrappedTextCanvas canvas = new WrappedTextCanvas("one two three four five six seven eight nine ten", 120, 100);
		Frame frame = new Frame();
		try {
			frame.add(canvas);
			frame.pack();
			frame.setVisible(true);
			BufferedImage image = (BufferedImage) canvas.offscreenImage;
			// The image is split into three 25-pixel bands; ink in each one shows that the ten
			// words wrapped down into the third band at a width of 120.
			assertTrue(VerticalTextLabelTest.ink(image.getSubimage(0, 0, 120, 25)) > 0);
			assertTrue(VerticalTextLabelTest.ink(image.getSubimage(0, 25, 120, 25)) > 0);
			assertTrue(VerticalTextLabelTest.ink(image.getSubimage(0, 50, 120, 25)) > 0);
		} finally {
			frame.dispose();
		}
	}
}
