/*
 * Tests the packet folders and packets that the Simple Send and Procedure tabs share: adding,
 * changing and removing them through the window's methods and dialogs, and what
 * restTestPackets.json holds and shows again at the next open. The folder lists are read from
 * private window fields by reflection, and selectTargetProc also lists DefaultPackets. Dialogs are
 * opened with later, so the test thread can wait for them and answer them.
 */
package resttest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.json.simple.JSONObject;
import org.junit.jupiter.api.Test;

class PacketsTest extends WindowTest {

	/**
	 * Copies the items in order, so they can be compared with Arrays.asList.
	 */
	static List<String> items(JComboBox<String> combo) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < combo.getItemCount(); i++) {
			items.add(combo.getItemAt(i));
		}
		return items;
	}

	static List<String> items(DefaultListModel<String> list) {
		return Collections.list(list.elements());
	}

	@Test
	void foldersAndPacketsAreStoredAndShownAgain() throws Exception {
		open();
		window.addJsonKey("b");
		window.addJsonKey("a");
		// An empty name and DefaultPackets are expected to be refused, since neither shows in
		// selectTarget below.
		window.addJsonKey("");
		window.addJsonKey("DefaultPackets");
		JComboBox<String> folders = field("selectTarget");
		JComboBox<String> foldersProc = field("selectTargetProc");
		assertEquals(Arrays.asList("a", "b"), items(folders));
		assertEquals(Arrays.asList("DefaultPackets", "a", "b"), items(foldersProc));
		assertEquals("a", folders.getSelectedItem());
		window.addJsonPacket("http://host/1", "GET", "NONE", "", "");
		window.addJsonPacket("http://host/2", "POST", "BEARER", "token", "{\"k\":1}");
		// A packet with an empty URL is expected to be left out.
		window.addJsonPacket("", "GET", "NONE", "", "");
		// a folder name given again keeps that folder as it is
		window.addJsonKey("a");
		assertEquals(Arrays.asList("a", "b"), items(folders));
		assertEquals(Arrays.asList("DefaultPackets", "a", "b"), items(foldersProc));
		DefaultListModel<String> packets = field("listPacket");
		// A packet's name is its action and its URL joined by an underscore.
		assertEquals(Arrays.asList("GET_http://host/1", "POST_http://host/2"), items(packets));
		assertEquals(Arrays.asList("GET_http://host/1", "POST_http://host/2"), items((DefaultListModel<String>) field("listPacketProc")));

		// selecting a packet fills the Simple Send fields
		JList<String> list = field("list");
		list.setSelectedIndex(1);
		JTextField url = field("jTextFieldUrl");
		assertEquals("http://host/2", url.getText());
		assertEquals("POST", ((JComboBox<?>) field("comboBoxAction")).getSelectedItem());
		assertEquals("BEARER", ((JComboBox<?>) field("comboBoxAuth")).getSelectedItem());
		assertEquals("token", ((JTextField) field("jTextFieldAuthString")).getText());
		assertEquals("{\"k\":1}", RestTest.inputData.getText());

		window.changeJsonPacket("http://host/3", "PUT", "BEARER", "token", "{\"k\":2}");
		assertEquals(Arrays.asList("GET_http://host/1", "PUT_http://host/3"), items(packets));
		list.setSelectedIndex(0);
		window.removeJsonPacket();
		folders.setSelectedItem("b");
		window.removeJsonKey();
		assertEquals(Arrays.asList("a"), items(folders));
		assertEquals(Arrays.asList("DefaultPackets", "a"), items(foldersProc));

		// The file must hold folder a alone, with one packet carrying the changed content.
		JSONObject stored = JsonHandling.readJson("restTestPackets.json");
		assertEquals("[a]", stored.keySet().toString());
		JSONObject packet = (JSONObject) ((JSONObject) stored.get("a")).get("PUT_http://host/3");
		assertEquals("{\"k\":2}", packet.get("content"));
		assertEquals(1, ((JSONObject) stored.get("a")).size());

		open();
		assertEquals(Arrays.asList("a"), items((JComboBox<String>) field("selectTarget")));
		assertEquals(Arrays.asList("PUT_http://host/3"), items((DefaultListModel<String>) field("listPacket")));
	}

	@Test
	void packetDialogsRefuseEmptyUrlAndMissingSelection() throws Exception {
		open();
		window.addJsonKey("a");
		// Index 0 of the Packet buttons opens Create packet, and index 1 opens Delete packet.
		later(button(window, "Packet", 0));
		JDialog create = dialog("Create packet");
		JTextField url = components(create, JTextField.class).get(0);
		later(button(create, "Create", 0));
		assertEquals("The value of the URL cannot be empty", answer(dialog("Info"), JOptionPane.OK_OPTION));
		url.setText("http://host/new");
		later(button(create, "Create", 0));
		while (create.isShowing()) Thread.sleep(20);
		DefaultListModel<String> packets = field("listPacket");
		assertEquals(Arrays.asList("GET_http://host/new"), items(packets));

		later(window.storeButtonData);
		assertEquals("No packet selected", answer(dialog("Info"), JOptionPane.OK_OPTION));
		((JList<?>) field("list")).setSelectedIndex(0);
		((JTextField) field("jTextFieldUrl")).setText("");
		// A selected packet whose URL field was emptied must also be refused when it is stored.
		later(window.storeButtonData);
		assertEquals("The value of the URL cannot be empty", answer(dialog("Info"), JOptionPane.OK_OPTION));

		later(button(window, "Packet", 1));
		// Cancel keeps the packet; OK deletes it, and the loop then waits for the list to empty.
		answer(dialog("Delete packet"), JOptionPane.CANCEL_OPTION);
		assertEquals(1, packets.size());
		later(button(window, "Packet", 1));
		answer(dialog("Delete packet"), JOptionPane.OK_OPTION);
		while (packets.size() > 0) Thread.sleep(20);
		// Folder a stays in the file as an empty object after its last packet goes.
		assertEquals("{\"a\":{}}", new String(Files.readAllBytes(Paths.get("restTestPackets.json"))));
	}

	@Test
	void foldersOpenSortedWithTheFirstSelected() throws Exception {
		open();
		assertEquals(0, ((JComboBox<?>) field("selectTarget")).getItemCount());
		assertFalse(button(window, "Packet", 0).isEnabled());
		// The keys are written in no sorted order, and Mid sorts before alpha because capitals
		// come first in String order.
		Files.write(Paths.get("restTestPackets.json"), "{\"zeta\":{\"GET_z\":{}},\"alpha\":{\"GET_a\":{}},\"Mid\":{\"GET_m\":{}}}".getBytes());
		open();
		JComboBox<String> folders = field("selectTarget");
		assertEquals(Arrays.asList("Mid", "alpha", "zeta"), items(folders));
		assertEquals(Arrays.asList("DefaultPackets", "Mid", "alpha", "zeta"), items((JComboBox<String>) field("selectTargetProc")));
		// The expected selection is the first key in the order JSONObject reads it, not the first
		// sorted name.
		String first = (String) JsonHandling.readJson("restTestPackets.json").keySet().iterator().next();
		assertEquals(first, folders.getSelectedItem());
		// Each folder holds one packet named GET_ followed by its lowercased initial, so this
		// checks that the selected folder's packets are shown.
		assertEquals(Arrays.asList("GET_" + first.substring(0, 1).toLowerCase()), items((DefaultListModel<String>) field("listPacket")));
		assertTrue(button(window, "Folder", 1).isEnabled());
		assertTrue(button(window, "Packet", 0).isEnabled());
		assertTrue(button(window, "Packet", 1).isEnabled());
	}

	@Test
	void importMergesFoldersIntoFileAndLists() throws Exception {
		open();
		window.addJsonKey("a");
		window.addJsonPacket("http://host/old", "GET", "NONE", "", "");
		window.addJsonKey("keep");
		// The import brings folder a again with a different packet, and a new empty folder c.
		Files.write(Paths.get("import.json"), "{\"a\":{\"GET_new\":{\"action\":\"GET\",\"url\":\"new\",\"auth\":\"NONE\",\"authString\":\"\",\"content\":\"\"}},\"c\":{}}".getBytes());
		window.addJson("import.json");
		window.addJson("missing.json");
		assertEquals(Arrays.asList("a", "c", "keep"), items((JComboBox<String>) field("selectTarget")));
		assertEquals(Arrays.asList("DefaultPackets", "a", "c", "keep"), items((JComboBox<String>) field("selectTargetProc")));
		JSONObject stored = JsonHandling.readJson("restTestPackets.json");
		// The imported a replaces the old one, so GET_new is its only packet; keep is absent from
		// the import and stays.
		assertEquals("[GET_new]", ((JSONObject) stored.get("a")).keySet().toString());
		assertTrue(stored.containsKey("keep"));
	}
}
