package resttest;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

//table of the procedure steps on the Procedure tab
public class ProcedureTable {
	private static DefaultTableModel model;
	private static JTable table;

	/**
	 * One row of the table. value2StartValue keeps the row's value2 as read, so that GoToAfter
	 * can reset its count.
	 */
	public static class tableValueHelper {
		String action;
		String url;
		String auth;
		String authStr;
		String packet;
		String value1;
		String value2;
		String value2StartValue;
	}

	// create the table in the given panel (BorderLayout)
	public static void addTable(JPanel procedureArea) {
		model = new DefaultTableModel(new Object[] { "Action", "URL", "Auth", "Auth string", "Packet", "Value 1", "Value 2" }, 0);
		table = new JTable(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// an edited value counts once another button is pressed, not only after Enter
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		procedureArea.add(BorderLayout.CENTER, new JScrollPane(table));
	}

	public static void addRowToTable(String action, String url, String auth, String authStr, String packet, String value1, String value2) {
		model.addRow(new Object[] { action, url, auth, authStr, packet, value1, value2 });
	}

	public static void deleteRow() {
		int row = table.getSelectedRow();
		if (row >= 0) {
			model.removeRow(row);
		}
	}

	public static void moveRowUp() {
		moveRow(-1);
	}

	public static void moveRowDown() {
		moveRow(1);
	}

	// move the selected row by step places and keep it selected
	private static void moveRow(int step) {
		int row = table.getSelectedRow();
		if (row >= 0 && row + step >= 0 && row + step < model.getRowCount()) {
			model.moveRow(row, row, row + step);
			table.setRowSelectionInterval(row + step, row + step);
		}
	}

	// rows in table order
	public static List<tableValueHelper> getValuesFromTable() {
		List<tableValueHelper> values = new ArrayList<tableValueHelper>();
		for (int i = 0; i < model.getRowCount(); i++) {
			tableValueHelper value = new tableValueHelper();
			value.action = (String) model.getValueAt(i, 0);
			value.url = (String) model.getValueAt(i, 1);
			value.auth = (String) model.getValueAt(i, 2);
			value.authStr = (String) model.getValueAt(i, 3);
			value.packet = (String) model.getValueAt(i, 4);
			value.value1 = (String) model.getValueAt(i, 5);
			value.value2 = (String) model.getValueAt(i, 6);
			value.value2StartValue = value.value2;
			values.add(value);
		}
		return values;
	}

	// remove every row
	public static void delete() {
		model.setRowCount(0);
	}
}
