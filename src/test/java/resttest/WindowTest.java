package resttest;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

//opens the program as main does, in a working directory without data files
abstract class WindowTest {
	RestTest window;

	static {
		// loaded before a window shows, since loading it waits on the toolkit thread, which may wait on it
		MouseEvent.getMouseModifiersText(0);
	}

	@BeforeEach
	void removeFiles() throws Exception {
		Files.deleteIfExists(Paths.get("restTestPackets.json"));
		Files.deleteIfExists(Paths.get("restTestConfig.json"));
	}

	@AfterEach
	void closeWindows() {
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	// start the program as a user does; an open window is closed first
	RestTest open() throws Exception {
		if (window != null) window.dispose();
		RestTest.main(new String[0]);
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof RestTest && frame.isDisplayable()) window = (RestTest) frame;
		}
		return window;
	}

	@SuppressWarnings("unchecked")
	<T> T field(String name) throws Exception {
		Field f = RestTest.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(window);
	}

	static <T> List<T> components(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(components((Container) c, type));
		}
		return found;
	}

	// the index-th button with this text, in the window's order
	AbstractButton button(Container container, String text, int index) {
		List<AbstractButton> found = new ArrayList<AbstractButton>();
		for (AbstractButton b : components(container, AbstractButton.class)) {
			if (text.equals(b.getText())) found.add(b);
		}
		return found.get(index);
	}

	String console() throws Exception {
		return RestTest.docHtml.getText(0, RestTest.docHtml.getLength());
	}

	// Start Send, then wait for the sending thread
	void send() throws Exception {
		click(window.sendButton);
		Thread running = field("runningThread");
		running.join(20000);
	}

	// click on the event thread, as a user does
	static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	// click on the event thread, where a modal dialog may open
	static void later(final AbstractButton button) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	// wait for the showing dialog with this title
	static JDialog dialog(String title) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}

	// the message of a dialog's option pane, which is then answered with value
	static String answer(JDialog dialog, final Object value) throws Exception {
		final JOptionPane pane = components(dialog, JOptionPane.class).get(0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				pane.setValue(value);
			}
		});
		return pane.getMessage().toString();
	}
}
