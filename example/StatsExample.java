/*
 * Builds a host window of named rows, each with Right and Wrong buttons that call recordHit or
 * recordMiss on one StatsFrame with that row's index, then shows the frame beside the host. Row
 * names come from the command-line arguments, or three defaults when none are given. The same
 * array sizes the grid and is passed to the frame, so button indices match the frame's rows.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//**********************************************//
//**** StatsExample ****************************//
//**********************************************//
// Does the host applet's part: a window of rows whose buttons record
// hits and misses in a StatsFrame shown beside it.
public class StatsExample {

	public static void main(String[] args) {
		String[] names = args;
		if(names.length == 0)
			names = new String[] { "Addition", "Subtraction", "Multiplication" };

		final StatsFrame stats = new StatsFrame(null, null, names, "Statistics",
				true, new Applet(), null);

		Frame host = new Frame("StatsExample");
		host.setLayout(new PanelLayout(""));
		host.add("", new WrappedTextCanvas("Press Right or Wrong beside a row, and the statistics window counts the hits and tries of each row.", 300, 80));
		Panel rows = new Panel(new CompactGridLayout(names.length, 3));
		for(int i = 0; i < names.length; i++) {
			// Copied into a final local so each anonymous listener keeps its own row index, since
			// the loop variable cannot be captured.
			final int id = i;
			PushButton right = new PushButton("Right", Color.white, Color.black, 70, 30);
			right.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { stats.recordHit(id); }
			});
			PushButton wrong = new PushButton("Wrong", Color.white, Color.black, 70, 30);
			wrong.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { stats.recordMiss(id); }
			});
			rows.add("", new VerticalTextLabel(names[i], 150, 30, 0));
			rows.add("", right);
			rows.add("", wrong);
		} //end for
		host.add("", rows);
		host.addWindowListener(new WindowAdapter() {
			// Closing the host ends the whole program, the statistics window included.
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		host.pack();
		host.setVisible(true);

		// Runs after pack and setVisible so the host's size and position are known; the frame sits
		// 10 pixels past its right edge.
		stats.setLocation(host.getX() + host.getWidth() + 10, host.getY());
		stats.setVisible(true);
	} //end method

} //end StatsExample class
