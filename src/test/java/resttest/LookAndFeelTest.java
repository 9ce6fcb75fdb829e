package resttest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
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
	void doubleClickSetsTheLookOfItsName() throws Exception {
		open();
		// the help page loads in the background from the start, and a new look must not meet it half built
		for (Window w : Window.getWindows()) {
			if (w instanceof JFrame && "Help".equals(((JFrame) w).getTitle())) {
				JEditorPane page = components((JFrame) w, JEditorPane.class).get(0);
				while (!page.getText().contains("double-click a name")) Thread.sleep(50);
			}
		}
		JMenu looks = (JMenu) window.getJMenuBar().getMenu(1).getMenuComponent(0);
		@SuppressWarnings("unchecked")
		final JList<String> names = (JList<String>) ((JScrollPane) looks.getMenuComponent(0)).getViewport().getView();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				names.setSelectedValue("Nord", false);
				names.dispatchEvent(new MouseEvent(names, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
			}
		});
		assertEquals("Nord", window.localLookAndFeelDesign);
		assertTrue(UIManager.getLookAndFeel() instanceof FlatNordIJTheme);
		assertTrue(window.getContentPane().getBackground().equals(UIManager.getColor("Panel.background")));

		// every name but SystemLook has its theme; an unknown name gets the platform look
		assertEquals(30, names.getModel().getSize());
		for (int i = 0; i < names.getModel().getSize(); i++) {
			String name = names.getModel().getElementAt(i);
			MenuBar.setLookAndFeel(name);
			assertEquals(!name.equals("SystemLook"), UIManager.getLookAndFeel() instanceof FlatLaf, name);
		}
		MenuBar.setLookAndFeel("No such look");
		assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
	}
}
