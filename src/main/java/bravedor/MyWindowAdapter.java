/*
 * Closing a report window hides it, also disposes it when the shared static window_counter is
 * zero, and decrements that counter in both cases.
 */
package bravedor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MyWindowAdapter extends WindowAdapter {
	WellarenRelat fc1;
	public MyWindowAdapter(WellarenRelat fc1)
	{
			this.fc1 = fc1;
	}
    public void windowClosing(WindowEvent we)
	{
		if ((WellarenRelat.window_counter)==0)
		{
			fc1.setVisible(false);
			fc1.dispose();
		}
		else	fc1.setVisible(false);
		WellarenRelat.window_counter--;
	}
}
