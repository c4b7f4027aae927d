/*
 * Table model that exposes its backing row vector so TableSorter can reorder the rows in place.
 */
package XELF.framework;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public abstract class SortedDataModel extends AbstractTableModel
	{
	public abstract Vector getRows();
	}
