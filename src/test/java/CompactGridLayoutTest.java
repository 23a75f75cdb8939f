/*
 * Tests CompactGridLayout sizing and placement using panels of VerticalTextLabels with given
 * widths and heights. Each test checks the preferred size, then sets the panel to that size and
 * lays it out to compare component bounds.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

public class CompactGridLayoutTest {

	private static Panel panel(CompactGridLayout layout, int[][] sizes) {
		Panel p = new Panel(layout);
		for (int i = 0; i < sizes.length; i++)
			p.add("", new VerticalTextLabel("", sizes[i][0], sizes[i][1], 0));
		return p;
	}

	private static Rectangle at(Panel p, int i) {
		Component c = p.getComponent(i);
		return c.getBounds();
	}

	@Test
	public void columnsTakeTheWidestAndRowsTheTallestPlusGaps() {
		CompactGridLayout layout = new CompactGridLayout(2, 2);
		Panel p = panel(layout, new int[][] { { 10, 5 }, { 30, 7 }, { 20, 9 }, { 5, 3 } });
		// Columns take max(10,20)=20 and max(30,5)=30, rows max(5,7)=7 and max(9,3)=9, so with
		// 2-pixel gaps: 20+2+30=52 by 7+2+9=18.
		assertEquals(new Dimension(52, 18), layout.preferredLayoutSize(p));
		p.setSize(52, 18);
		layout.layoutContainer(p);
		// Components are stretched to their whole cell, so the 10-wide label gets width 20.
		assertEquals(new Rectangle(0, 0, 20, 7), at(p, 0));
		assertEquals(new Rectangle(22, 0, 30, 7), at(p, 1));
		assertEquals(new Rectangle(0, 9, 20, 9), at(p, 2));
		assertEquals(new Rectangle(22, 9, 30, 9), at(p, 3));
	}

	@Test
	public void panelLayoutStacksInAColumnAndFlowPanelLayoutInARow() {
		int[][] sizes = { { 10, 5 }, { 30, 7 }, { 20, 9 } };
		CompactGridLayout column = new PanelLayout("");
		Panel stack = panel(column, sizes);
		// Widest is 30; heights 5+7+9 plus two gaps give 25, and the third label starts at
		// 5+2+7+2=16.
		assertEquals(new Dimension(30, 25), column.preferredLayoutSize(stack));
		stack.setSize(30, 25);
		column.layoutContainer(stack);
		assertEquals(new Rectangle(0, 16, 30, 9), at(stack, 2));

		CompactGridLayout row = new FlowPanelLayout("");
		Panel flow = panel(row, sizes);
		// Widths 10+30+20 plus two gaps give 64, tallest is 9, and the third label starts at
		// 10+2+30+2=44.
		assertEquals(new Dimension(64, 9), row.preferredLayoutSize(flow));
		flow.setSize(64, 9);
		row.layoutContainer(flow);
		assertEquals(new Rectangle(44, 0, 20, 9), at(flow, 2));
	}
}
