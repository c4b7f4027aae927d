/*
 * Sorts a SortedDataModel's rows in place by one column and keeps a JTable header in step with the
 * sort. The constructor installs a HeaderRenderer on each column and a header mouse listener, then
 * sorts once. sortByColumn records the column and direction, reorders the row vector through sort
 * and compare, then fires a data change and repaints the header. The renderer reads the same
 * columnBeingSorted and ascending fields to put the up or down arrow on the sorted column.
 */
package XELF.framework;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

public class TableSorter
	{
	/**
	 * Holds a model column index, not a view index, so it still names the same column after the
	 * user reorders columns.
	 */
	protected int columnBeingSorted;
	protected Vector sortingColumns;
	protected boolean ascending;
	protected JTable table;
	protected SortedDataModel model;

	protected ImageIcon ascendingIcon=null;
	protected ImageIcon descendingIcon=null;

	public TableSorter(JTable table,SortedDataModel model,int columnBeingSorted)
		{
		this(table,model,columnBeingSorted,true);
		}

	public TableSorter(JTable table,SortedDataModel model,int columnBeingSorted,boolean ascending)
		{
		this.table=table;
		this.model=model;

		// Either icon is null if its image is missing, and then the header shows no arrow.
		ascendingIcon=IconUtility.getImageIcon("sort_up");
		descendingIcon=IconUtility.getImageIcon("sort_down");

		this.columnBeingSorted=columnBeingSorted;
		this.ascending=ascending;
		sortingColumns=new Vector();
		table.setColumnSelectionAllowed(false);
		addMouseListenerToTableHeader();
		sortByColumn(columnBeingSorted,this.ascending);
		}

	public boolean isAscending()
		{return ascending;}

	/**
	 * Re-applies the current sort, for use after the model's rows have changed.
	 */
	public void synchronize()
		{sortByColumn(columnBeingSorted,ascending);}

	protected void sortByColumn(int column,boolean ascending)
		{
		columnBeingSorted=column;
		this.ascending=ascending;
		sort(column,ascending);
		// The data change must be fired here because sort swaps elements of the vector directly
		// and raises no model events itself.
		model.fireTableDataChanged();
		table.getTableHeader().resizeAndRepaint();
		}

	public void addMouseListenerToTableHeader()
		{
		final TableColumnModel columnModel=table.getColumnModel();
		// Renderers go only on the columns present now; columns added later keep their default
		// header renderer.
		for(int i=0,n=columnModel.getColumnCount();i<n;i++)
				columnModel.getColumn(i).setHeaderRenderer(new HeaderRenderer(this));

		table.setColumnSelectionAllowed(false);
		MouseAdapter listMouseListener=new MouseAdapter()
			{
			public void mouseClicked(MouseEvent e)
				{
				// The x position gives a view column (-1 if the click hits no column), which is
				// converted to a model index; a negative index passes through unchanged and the
				// click is ignored.
				final int columnIndexAtX=columnModel.getColumnIndexAtX(e.getX());
				int modelIndex=table.convertColumnIndexToModel(columnIndexAtX);
				if(modelIndex!=-1)
					{
					// Clicking the column already sorted flips its direction; clicking any other
					// column sorts it ascending.
					if(modelIndex==columnBeingSorted)
						sortByColumn(modelIndex,!ascending);
					else
						sortByColumn(modelIndex,true);
					table.getTableHeader().resizeAndRepaint();
					}
				}
			};

		table.getTableHeader().addMouseListener(listMouseListener);
		}

	protected static class HeaderRenderer extends DefaultTableCellRenderer
		{
		private final TableSorter tableSorter;

		protected HeaderRenderer(TableSorter sorter)
			{tableSorter=sorter;}

		public Component getTableCellRendererComponent(JTable table,Object value,
						     boolean isSelected,boolean hasFocus,int row,int column)
			{
			setBorder(ControllerTheme.getRaisedBorder());
			ControllerTheme.setBoldFont(this);
			// The header value is cast to String, so column header values must be Strings.
			setText((String)value);
			setHorizontalAlignment(SwingConstants.LEFT);
			setHorizontalTextPosition(SwingConstants.LEFT);

			// The stored model index is converted to a view index, because the column passed to
			// this renderer is a view index.
			int viewColumn=table.convertColumnIndexToView(tableSorter.columnBeingSorted);
			if(viewColumn==column)
				if(tableSorter.ascending)
					{
					setIcon(tableSorter.ascendingIcon);
					setDisabledIcon(tableSorter.ascendingIcon);
					}
				else
					{
					setIcon(tableSorter.descendingIcon);
					setDisabledIcon(tableSorter.descendingIcon);
					}
			else
				{
				setIcon(null);
				setDisabledIcon(null);
				}

			return this;
			}
		}

	/**
	 * Selection sort: each pass finds the smallest remaining row (or the largest when descending)
	 * and swaps it into position i. Example: ascending on 3,1,2, pass 0 swaps 1 to the front,
	 * giving 1,3,2, and pass 1 gives 1,2,3. compare reads values through model.getValueAt, so
	 * getValueAt must read row i from element i of getRows() for the swaps to be seen.
	 */
	public void sort(int column,boolean ascending)
		{
		int rowCount=model.getRowCount();
		int smallest;
		Object temp;
		Vector rows=model.getRows();

		for(int i=0;i<rowCount-1;i++)
			{
			smallest=i;
			for(int j=i+1;j<rowCount;j++)
				if(ascending)
					{if(compare(column,j,smallest)<0)
						smallest=j;
					}
				else if(compare(column,j,smallest)>0)
					smallest=j;
			// When smallest equals i, the swap writes the row back onto itself.
			temp=rows.elementAt(i);
			rows.setElementAt(rows.elementAt(smallest),i);
			rows.setElementAt(temp,smallest);
			}
		}

	/**
	 * Nulls sort before any value in ascending order. The column's declared class, not each
	 * value's class, picks the comparison: numbers compare by numeric value, other Comparables by
	 * compareTo, and everything else by toString.
	 */
	public int compare(int column,int row1,int row2)
		{
		Object v1=model.getValueAt(row1,column);
		Object v2=model.getValueAt(row2,column);

		if(v1==null && v2==null)
			return 0;
		else if(v1==null)
			return -1;
		else if(v2==null)
			return 1;
		else
			{
			Class type=model.getColumnClass(column);
			if(Number.class.isAssignableFrom(type))
				return compare((Number)v1,(Number)v2);
			else if(Comparable.class.isAssignableFrom(type))
				return ((Comparable)v1).compareTo(v2);
			else
				return v1.toString().compareTo(v2.toString());
			}
		}

	/**
	 * Both values are widened to double, so mixed types such as Integer 2 and Double 2.0 compare
	 * equal; NaN compares equal to anything, since neither test is true.
	 */
	public int compare(Number v1,Number v2)
		{
		double n1=v1.doubleValue();
		double n2=v2.doubleValue();

		if(n1<n2)
			return -1;
		else if(n1>n2)
			return 1;
		else
			return 0;
		}
	}
