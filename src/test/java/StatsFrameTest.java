/*
 * Tests StatsFrame by opening a three-row frame and reading the first text of its labels after
 * records, resets and window events. Hit labels show hits then tries with no separator, and
 * percent labels show the rounded hit rate. Every test calls open, which sets the field that close
 * disposes afterwards.
 */
import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import org.junit.After;
import org.junit.Test;

public class StatsFrameTest {
	private StatsFrame frame;

	private StatsFrame open(String caption, String sub) {
		frame = new StatsFrame(caption, sub, new String[] { "a", "b", "c" }, "t", true, new Applet(), null);
		frame.setVisible(true);
		return frame;
	}

	@After
	public void close() {
		frame.dispose();
	}

	private static String shown(VerticalTextLabel label) {
		return label.texts[0];
	}

	@Test
	public void recordsShowPerRowAndInTotals() {
		open(null, null);
		frame.recordHit(0);
		frame.recordHit(0);
		frame.recordMiss(0);
		frame.recordMiss(1);
		// Row 0 has two hits in three tries, so it shows "23", and 2/3 rounds to 67.
		assertEquals("23", shown(frame.hitLabels[0]));
		assertEquals("67", shown(frame.percentLabels[0]));
		assertEquals("01", shown(frame.hitLabels[1]));
		assertEquals("0", shown(frame.percentLabels[1]));
		assertEquals("00", shown(frame.hitLabels[2]));
		assertEquals("0", shown(frame.percentLabels[2]));
		// Totals count 2 hits in 4 tries, which gives 50 percent.
		assertEquals("24", shown(frame.totalHitLabel));
		assertEquals("50", shown(frame.totalPercentLabel));
	}

	@Test
	public void resetButtonClearsEveryCount() {
		open(null, null);
		frame.recordHit(1);
		frame.actionPerformed(new ActionEvent(frame.resetButton, ActionEvent.ACTION_PERFORMED, ""));
		assertEquals("00", shown(frame.hitLabels[1]));
		assertEquals("00", shown(frame.totalHitLabel));
	}

	@Test
	public void extendedFrameKeepsBothLayersAndResetsTheCaptionLayerAlone() {
		// A caption and sub text add a second layer of extra labels; resetExtended clears only
		// that layer and leaves the standard counts.
		open("caption", "sub");
		frame.recordHit(2);
		assertEquals("11", shown(frame.extraHitLabels[2]));
		assertEquals("11", shown(frame.extraTotalHitLabel));
		frame.resetExtended();
		assertEquals("00", shown(frame.extraHitLabels[2]));
		assertEquals("00", shown(frame.extraTotalHitLabel));
		assertEquals("11", shown(frame.hitLabels[2]));
		assertEquals("100", shown(frame.percentLabels[2]));
	}

	@Test
	public void resetExtendedLeavesAStandardFrame() {
		open(null, null);
		frame.recordHit(0);
		frame.resetExtended();
		assertEquals("11", shown(frame.hitLabels[0]));
	}

	@Test
	public void recordsAreIgnoredWhenNotTrackingOrPastTheLastRow() {
		open(null, null);
		frame.setTracking(false);
		frame.recordHit(0);
		frame.setTracking(true);
		// Index 3 is one past the last of the three rows.
		frame.recordMiss(3);
		frame.recordHit(3);
		assertEquals("00", shown(frame.hitLabels[0]));
		assertEquals("00", shown(frame.totalHitLabel));
	}

	@Test
	public void closeButtonAndClosingTheWindowHideIt() {
		open(null, null);
		frame.actionPerformed(new ActionEvent(frame.closeButton, ActionEvent.ACTION_PERFORMED, ""));
		assertFalse(frame.isVisible());
		frame.setVisible(true);
		// The window-closing event is expected to hide the frame, just as the close button does.
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		assertFalse(frame.isVisible());
	}
}
