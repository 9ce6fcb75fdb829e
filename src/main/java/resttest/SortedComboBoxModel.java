package resttest;

import javax.swing.DefaultComboBoxModel;

//combo box model that keeps its items in natural order
public class SortedComboBoxModel<E extends Comparable<? super E>> extends DefaultComboBoxModel<E> {
	private static final long serialVersionUID = 1L;

	// an added item goes in at its place; the first item of an empty model gets selected
	@Override
	public void addElement(E item) {
		int index = 0;
		while (index < getSize() && getElementAt(index).compareTo(item) <= 0) {
			index++;
		}
		insertElementAt(item, index);
		if (getSize() == 1 && getSelectedItem() == null) {
			setSelectedItem(item);
		}
	}
}
