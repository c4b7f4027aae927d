package XELF.filters;

import XELF.framework.SortedDataModel;

import java.util.Vector;

/**
 * Table model used to handle the table displaying filter information by
 * XELF.
 */
public class FilterTableModel
    extends SortedDataModel {

  // The following strings are used to designate the column headers
  // within the application.
  public final String COLUMN_FILTERINDEX      = "Index";
  public final String COLUMN_FILTERTYPE       = "Filter Type";
  public final String COLUMN_INQ              = "Filter Input";
  public final String COLUMN_OUTQ             = "Output Queue";
  public final String COLUMN_COMMENTS         = "Comments";

  private String columnNames[] = {
      COLUMN_INQ,
      COLUMN_FILTERTYPE,
      COLUMN_OUTQ,
      COLUMN_COMMENTS
  };

  private Vector rows = new Vector();

  //List the indexes to each column object here.
  public final int COLUMN_INQ_INDEX           = 0;
  public final int COLUMN_FILTERTYPE_INDEX    = 1;
  public final int COLUMN_OUTQ_INDEX          = 2;
  public final int COLUMN_COMMENTS_INDEX      = 3;

  public void setData(Vector dataVector) {
    rows = dataVector;
  }
  public void loadTableData() {
  }

  //Methods defined in the TableModel interface
  public int getColumnCount() {
    return columnNames.length;
  }

  public String getColumnName(int columnIndex) {
    String columnName = "";
    if (columnNames[columnIndex] != null) {
      columnName = columnNames[columnIndex];
    }
    return columnName;
  }

  /**
   * @param columnIndex int
   * @return Class
   */
  public Class getColumnClass(int columnIndex) {
    return super.getColumnClass(columnIndex);
  }

  /**
   * @return int
   */
  public int getRowCount() {
    return rows.size();
  }

  /**
   * Returns the row object at the specified row index.
   * @param rowIndex int
   * @param colIndex int
   * @return Object
   */
  public Object getRowObjectAt(int rowIndex, int colIndex) {
    return rows.elementAt(rowIndex);
  }

  /**
   * Returns the object found in the column of the rowIndex row.
   * @param rowIndex int
   * @param columnIndex int
   * @return Object
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    FilterInfo filter = (FilterInfo) rows.elementAt(rowIndex);
    String out = null;

    if (columnIndex == COLUMN_FILTERTYPE_INDEX) {
      out = filter.getFilterTypeCaption();
    }
    else if (columnIndex == COLUMN_INQ_INDEX) {
      if (filter instanceof DSIFilterInfo) {
        out = "DSI Port: " + filter.getInput();
      }
      else {
        out = "LPR inQ: " + filter.getInput();
      }
    }
    else if (columnIndex == COLUMN_OUTQ_INDEX) {
      out = filter.getOutQ();
    }
    else if (columnIndex == COLUMN_COMMENTS_INDEX) {
      out = filter.getComments();
    }

    return out;
  }

  /**
   * @param rowIndex int
   * @param columnIndex int
   * @return boolean
   */
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  /**
   * setValueAt
   *
   * @param aValue Object
   * @param rowIndex int
   * @param columnIndex int
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    return;
  }

  public Vector getRows() {
    return rows;
  }
}
