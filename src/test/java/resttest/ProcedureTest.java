/*
 * Tests the Procedure tab: rows added from the packet lists, deleted and moved with its buttons,
 * and runs that send packet rows to a TestServer while Delay, GoTo and GoToAfter rows steer the
 * order. rows renders each row as action, URL, value 1 and value 2, so whole tables compare as
 * lists of strings.
 */
package resttest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class ProcedureTest extends WindowTest {

	static List<String> rows() {
		List<String> rows = new ArrayList<String>();
		for (ProcedureTable.tableValueHelper row : ProcedureTable.getValuesFromTable()) {
			// Null cells turn into the text null when the strings are joined, and the expected
			// lists rely on that.
			rows.add(row.action + " " + row.url + " " + row.value1 + " " + row.value2);
		}
		return rows;
	}

	@Test
	void addDeleteAndMoveRows() throws Exception {
		open();
		window.addJsonKey("f");
		window.addJsonPacket("http://host/a", "GET", "NONE", "", "");
		JComboBox<String> folders = field("selectTargetProc");
		JList<String> packets = field("listProc");
		folders.setSelectedItem("f");
		packets.setSelectedIndex(0);
		click(button(window, "Add Packet", 0));
		folders.setSelectedItem("DefaultPackets");
		// DefaultPackets is expected to list three entries, which the loop adds as Delay, GoTo and
		// GoToAfter rows with their default values.
		assertEquals(3, packets.getModel().getSize());
		for (int i = 0; i < 3; i++) {
			packets.setSelectedIndex(i);
			click(button(window, "Add Packet", 0));
		}
		assertEquals(Arrays.asList("GET http://host/a null null", "Delay null 100 null", "GoTo null 0 null", "GoToAfter null 0 10"), rows());

		JTable table = components(window.getContentPane(), JTable.class).get(0);
		// Row 1 is Delay; once it is gone, row 0 is GET, and the first Move Packet button moves it
		// down one place.
		table.setRowSelectionInterval(1, 1);
		click(button(window, "Delete Packet", 0));
		table.setRowSelectionInterval(0, 0);
		click(button(window, "Move Packet", 0));
		assertEquals(Arrays.asList("GoTo null 0 null", "GET http://host/a null null", "GoToAfter null 0 10"), rows());
		assertEquals(1, table.getSelectedRow());
		// a move past either end does nothing
		click(button(window, "Move Packet", 0));
		click(button(window, "Move Packet", 0));
		assertEquals(Arrays.asList("GoTo null 0 null", "GoToAfter null 0 10", "GET http://host/a null null"), rows());
		assertEquals(2, table.getSelectedRow());
		for (int i = 0; i < 3; i++) {
			// The second Move Packet button moves a row up: from row 2, two clicks reach row 0 and
			// the third click does nothing.
			click(button(window, "Move Packet", 1));
		}
		assertEquals(Arrays.asList("GET http://host/a null null", "GoTo null 0 null", "GoToAfter null 0 10"), rows());
		assertEquals(0, table.getSelectedRow());
	}

	@Test
	void runSendsRowsInOrderWithDelayAndJumps() throws Exception {
		try (TestServer server = new TestServer()) {
			open();
			components(window.getContentPane(), JTabbedPane.class).get(0).setSelectedIndex(1);
			ProcedureTable.addRowToTable("GET", server.url("/a"), "NONE", "", "", null, null);
			ProcedureTable.addRowToTable("Delay", null, null, null, null, "100", null);
			// every second visit goes on at row 4, else GoTo 0 runs the rows again
			ProcedureTable.addRowToTable("GoToAfter", null, null, null, null, "4", "2");
			ProcedureTable.addRowToTable("GoTo", null, null, null, null, "0", null);
			ProcedureTable.addRowToTable("POST", server.url("/b"), "BEARER", "t", "{}", null, null);
			long start = System.currentTimeMillis();
			send();
			// The 100 ms Delay row runs twice, so the run lasts at least 200 ms.
			assertTrue(System.currentTimeMillis() - start >= 200);
			// Trace: GET, Delay, then GoToAfter goes on at its first visit, GoTo 0, GET, Delay,
			// and GoToAfter jumps to row 4, the POST, at its second visit. A GET has no
			// Authorization header, which is noted as null.
			assertEquals(Arrays.asList("GET /a null ", "GET /a null ", "POST /b Bearer t {}"), server.requests);
			assertEquals("3", RestTest.sendPacketCount.getText());
			String console = console();
			// split gives one piece more than the markers found, as long as no marker ends the
			// text, hence the minus one.
			assertEquals(3, console.split("SEND:").length - 1);
			assertEquals(3, console.split("RECEIVED: answer").length - 1);
			assertEquals(2, console.split("DELAY: 100").length - 1);
			assertEquals(2, console.split("GOTO: 4 AFTER:").length - 1);
			assertEquals(1, console.split("GOTO: 0").length - 1);
			// the count starts again at every run
			server.requests.clear();
			send();
			// Three requests again means GoToAfter did not jump on its first visit of this run.
			assertEquals(3, server.requests.size());
		}
	}

	@Test
	void stopSendEndsGoToLoop() throws Exception {
		try (TestServer server = new TestServer()) {
			open();
			components(window.getContentPane(), JTabbedPane.class).get(0).setSelectedIndex(1);
			ProcedureTable.addRowToTable("GET", server.url("/loop"), "NONE", "", "", null, null);
			ProcedureTable.addRowToTable("Delay", null, null, null, null, "20", null);
			ProcedureTable.addRowToTable("GoTo", null, null, null, null, "0", null);
			// The GoTo 0 row loops forever, until Stop Send ends the thread.
			click(window.sendButton);
			while (server.requests.size() < 3) Thread.sleep(20);
			click(window.sendPermanentStop);
			Thread running = field("runningThread");
			running.join(5000);
			assertFalse(running.isAlive());
		}
	}
}
