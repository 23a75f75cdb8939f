/*
 * Tests PushButton by dispatching a synthetic mouse press at (5,5) and counting the ActionEvents
 * that listeners add to a shared Vector.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.junit.Test;

public class PushButtonTest {
	private final PushButton button = new PushButton("ok", Color.white, Color.black, 40, 20);
	private final Vector events = new Vector();

	private void listen() {
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { events.addElement(e); }
		});
	}

	private void press() {
		// A press alone, with no release, is expected to fire the action.
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
	}

	@Test
	public void pressSendsAnActionToEveryListener() {
		listen();
		// Adding the same kind of listener twice must give two events, showing each registered
		// listener runs.
		listen();
		press();
		assertEquals(2, events.size());
		assertSame(button, ((ActionEvent) events.elementAt(1)).getSource());
	}

	@Test
	public void disabledButtonSendsNothing() {
		listen();
		button.setEnabled(false);
		press();
		assertEquals(0, events.size());
	}

	@Test(expected = NullPointerException.class)
	public void nullListenerIsRefused() {
		// Null is expected to be refused at once rather than failing on a later press.
		button.addActionListener(null);
	}
}
