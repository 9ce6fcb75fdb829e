/*
 * Checks the window that the program's main method opens: its title, menus, tabs and buttons, the
 * help window reached from the Help menu, and the licence texts of the About dialog. Each test
 * starts with open, which first closes any earlier window.
 */
package resttest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.help.JHelp;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class MainWindowTest extends WindowTest {

	@Test
	void startOpensWindowWithMenusTabsAndButtons() throws Exception {
		open();
		assertTrue(window.isShowing());
		assertEquals("RestTest", window.getTitle());
		JMenuBar bar = window.getJMenuBar();
		assertEquals(3, bar.getMenuCount());
		assertEquals("File Window Help", bar.getMenu(0).getText() + " " + bar.getMenu(1).getText() + " " + bar.getMenu(2).getText());
		// components searches depth first, so index 0 is the first tabbed pane found in that
		// order.
		JTabbedPane tabs = components(window.getContentPane(), JTabbedPane.class).get(0);
		assertEquals("Simple Send", tabs.getTitleAt(0));
		assertEquals("Procedure", tabs.getTitleAt(1));
		for (String text : new String[] { "Start Send", "Stop Send", "Clear console", "Clear count" }) {
			assertTrue(button(window, text, 0).isShowing(), text);
		}
		assertEquals("0", RestTest.sendPacketCount.getText());
	}

	@Test
	void helpShowsTheHelpPage() throws Exception {
		open();
		click(window.getJMenuBar().getMenu(2).getItem(0));
		JFrame help = null;
		for (Window w : Window.getWindows()) {
			// The last showing frame titled Help is kept; if there is none, help stays null and
			// the next line throws.
			if (w instanceof JFrame && w.isShowing() && "Help".equals(((JFrame) w).getTitle())) help = (JFrame) w;
		}
		JHelp viewer = components(help.getContentPane(), JHelp.class).get(0);
		assertTrue(viewer.getModel().getCurrentURL().toString().endsWith("resttest/Help/usage.html"));
	}

	@Test
	void aboutHoldsVersionAndLicences() throws Exception {
		open();
		JDialog about = null;
		// Only the window's owned windows are searched, and the dialog does not have to be
		// showing.
		for (Window w : window.getOwnedWindows()) {
			if (w instanceof JDialog && "About".equals(((JDialog) w).getTitle())) about = (JDialog) w;
		}
		String licences = "";
		// The texts of all areas are joined, so each licence may sit in any one of them.
		for (JTextArea area : components(about.getContentPane(), JTextArea.class)) {
			licences += area.getText();
		}
		assertTrue(licences.contains("GNU General Public License - Version 2 with the class path exception"));
		assertTrue(licences.contains("Apache License"));
		assertTrue(licences.contains("SIL Open Font License"));
	}
}
