/*
 * Modal yellow dialog titled Relatórios that shows a message, which may span several lines, in a
 * read-only bold text area at fixed bounds of 500 by 300. Closing it disposes the dialog and
 * returns focus to the parent's tx1, the same way ErrorDialog does.
 */
package bravedor;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TEDialog extends Dialog {
    WellarenRelat parent;
    String message;

    public TEDialog(WellarenRelat parent, String message) {
        super(parent, "Relatórios", true);
        setBackground(Color.yellow);
        this.parent = parent;
        this.message = message;
        TextArea p = new TextArea();
        p.setText(message);
        p.setFont(new Font("System", Font.BOLD, 12));
        add("Center", p);
        // Read-only, but the text area keeps its scrolling, so text longer than the window can
        // still be read.
        p.setEditable(false);
        setBounds(200, 50, 500,300);
        // AWT never calls processEvent(Event) itself: the close button hands it WINDOW_DESTROY.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                processEvent(new Event(TEDialog.this, Event.WINDOW_DESTROY, null));
            }
        });
    }

    public boolean processEvent(Event event) {
        switch (event.id) {
            case Event.WINDOW_DESTROY:
                dispose();
                // Needs parent and its tx1 to be non-null; this call runs after dispose, so a
                // failure here leaves the dialog already closed.
                parent.tx1.requestFocus();
                return true;
            default:
                return false;
        }
    }
}
