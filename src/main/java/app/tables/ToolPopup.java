package app.tables;

import javax.swing.JPopupMenu;

/** The menu a tool shows on a right press. */
public class ToolPopup extends JPopupMenu {
}
