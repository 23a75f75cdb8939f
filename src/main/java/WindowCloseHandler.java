/*
 * Hides a StatsFrame when the user asks to close its window.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter
{
	private final StatsFrame window;

	/***************************************************************************
	 * Constructor. Sets local variable.
	 **************************************************************************/
	WindowCloseHandler(StatsFrame w)
	{
		window = w;
	}

	/***************************************************************************
	 * When the window closes, hide it
	 **************************************************************************/
	public void windowClosing(WindowEvent e)
	{
		// The window is hidden rather than disposed, so the same frame can be shown again.
		window.setVisible(false);
	}
}
