package bravedor;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.TextArea;

/**
 * The report frame: it shows itself when created and keeps its text area in tx1, where the
 * dialogs give the focus back.
 */
public class WellarenRelat extends Frame {
	// janelas de relatório abertas além desta (report windows open besides this one)
	static int window_counter = -1;
	TextArea tx1;

	public WellarenRelat(String title)
	{
		super(title);
		// The counter starts at -1, so the first frame brings it to 0.
		window_counter++;
		// MyWindowAdapter fecha a janela (closes the window)
		addWindowListener(new MyWindowAdapter(this));
		setVisible(true);
	}

	// coloca a área de texto na janela
	public void addTx1(TextArea tx1)
	{
		this.tx1 = tx1;
		add(tx1, BorderLayout.CENTER);
		// The frame is already visible since the constructor, so the new area is laid out only
		// after validate.
		validate();
	}
}
