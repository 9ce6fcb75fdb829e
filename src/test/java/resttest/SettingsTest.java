/*
 * Tests File menu items 2 and 3: the first is expected to store the look, the Simple Send fields,
 * the variables and the procedure rows so that the next open restores them, and the second to
 * reset them all. fill sets a known value in each of these before either click.
 */
package resttest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.formdev.flatlaf.FlatLaf;
import com.formdev.flatlaf.intellijthemes.FlatNordIJTheme;

class SettingsTest extends WindowTest {

	// Simple Send fields and variables: action, URL, auth, token, content, var1..var3
	String fields() throws Exception {
		// The values are joined with bars so one string compares all of them, and an empty field
		// leaves two bars side by side.
		String text = ((JComboBox<?>) field("comboBoxAction")).getSelectedItem() + "|" + ((JTextField) field("jTextFieldUrl")).getText()
				+ "|" + ((JComboBox<?>) field("comboBoxAuth")).getSelectedItem() + "|" + ((JTextField) field("jTextFieldAuthString")).getText()
				+ "|" + RestTest.inputData.getText();
		for (String name : new String[] { "jTextFieldVar1", "jTextFieldVar2", "jTextFieldVar3" }) {
			text += "|" + ((JTextField) field(name)).getText();
		}
		return text;
	}

	void fill() throws Exception {
		MenuBar.setLookAndFeel("Nord");
		((JComboBox<?>) field("comboBoxAction")).setSelectedItem("PUT");
		((JTextField) field("jTextFieldUrl")).setText("http://host/{{var1}}");
		((JComboBox<?>) field("comboBoxAuth")).setSelectedItem("BEARER");
		((JTextField) field("jTextFieldAuthString")).setText("token");
		RestTest.inputData.setText("{\"a\":1}");
		((JTextField) field("jTextFieldVar1")).setText("1");
		((JTextField) field("jTextFieldVar2")).setText("2");
		((JTextField) field("jTextFieldVar3")).setText("3");
		// Two procedure rows, one of them a jump with both values set, check that rows and their
		// value columns come back as well.
		ProcedureTable.addRowToTable("GET", "http://host/a", "NONE", "", "", null, null);
		ProcedureTable.addRowToTable("GoToAfter", null, null, null, null, "0", "10");
	}

	@Test
	void saveIsRestoredAtNextStart() throws Exception {
		open();
		fill();
		// Item 2 of the File menu stores the state; open then starts the program again, and it
		// must restore what was stored.
		click(window.getJMenuBar().getMenu(0).getItem(2));
		open();
		assertEquals("Nord", window.localLookAndFeelDesign);
		assertTrue(UIManager.getLookAndFeel() instanceof FlatNordIJTheme);
		assertEquals("PUT|http://host/{{var1}}|BEARER|token|{\"a\":1}|1|2|3", fields());
		assertEquals(Arrays.asList("GET http://host/a null null", "GoToAfter null 0 10"), ProcedureTest.rows());
	}

	@Test
	void revertResetsLookFieldsAndProcedure() throws Exception {
		open();
		fill();
		click(window.getJMenuBar().getMenu(0).getItem(3));
		assertEquals("SystemLook", window.localLookAndFeelDesign);
		assertFalse(UIManager.getLookAndFeel() instanceof FlatLaf);
		// After the reset the action is GET, the auth is NONE and every text field is empty.
		assertEquals("GET||NONE|||||", fields());
		assertTrue(ProcedureTable.getValuesFromTable().isEmpty());
	}
}
