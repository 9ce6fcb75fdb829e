package resttest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.formdev.flatlaf.FlatLaf;
import com.formdev.flatlaf.intellijthemes.FlatNordIJTheme;

//a class of its own: the look is set on every window of the test JVM, and the program has one
class LookAndFeelTest extends WindowTest {

	@Test
	void doubleClickOnEveryNameSetsItsLook() throws Exception {
		open();
		JMenu looks = (JMenu) window.getJMenuBar().getMenu(1).getMenuComponent(0);
		@SuppressWarnings("unchecked")
		final JList<String> names = (JList<String>) ((JScrollPane) looks.getMenuComponent(0)).getViewport().getView();
		assertEquals(30, names.getModel().getSize());
		for (int i = names.getModel().getSize() - 1; i >= 0; i--) {
			final int index = i;
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					names.setSelectedIndex(index);
					names.dispatchEvent(new MouseEvent(names, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
				}
			});
			String name = names.getModel().getElementAt(i);
			assertEquals(name, window.localLookAndFeelDesighn);
			// every name but SystemLook has a FlatLaf theme
			assertEquals(!name.equals("SystemLook"), UIManager.getLookAndFeel() instanceof FlatLaf, name);
		}
		assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
		MenuBar.setLookAndFeel("Nord");
		assertTrue(UIManager.getLookAndFeel() instanceof FlatNordIJTheme);
		MenuBar.setLookAndFeel("No such look");
		assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
	}
}
