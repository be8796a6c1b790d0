/*
 * Modal yellow dialog titled Error that shows one message as a bold label, placed at fixed screen
 * bounds and not resizable. Closing it through the window's close button disposes the dialog and
 * hands keyboard focus back to the parent's tx1 component.
 */
package bravedor;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ErrorDialog extends Dialog {
    WellarenRelat parent;
    String message;
    public ErrorDialog(WellarenRelat parent, String message) {
        // Modal, so showing it blocks input to the parent window until the dialog is disposed.
        super(parent, "Error", true);
        setBackground(Color.yellow);
        this.parent = parent;
        this.message = message;
        Panel p = new Panel();
        p.add(new Label(message));
        p.setFont(new Font("System", Font.BOLD, 12));
        add("Center", p);
        // The bounds are fixed screen coordinates.
        setBounds(200, 50, 420,100);
        setResizable(false);
        // AWT never calls processEvent(Event) itself: the close button hands it WINDOW_DESTROY.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                processEvent(new Event(ErrorDialog.this, Event.WINDOW_DESTROY, null));
            }
        });
    }

    public boolean processEvent(Event event) {
        switch (event.id) {
            case Event.WINDOW_DESTROY:
                dispose();
                // Focus moves only after dispose, so if parent or its tx1 is null, the
                // NullPointerException comes after the dialog is already closed.
                parent.tx1.requestFocus();
                return true;
            default:
                return false;
        }
    }
}
