package XELF.filters;

import XELF.framework.TableSorter;
import XELF.util.Debug;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Manages the table view, model and selection of the filter list.
 */
public class FilterTableManager {
  private TableSorter sorter;
  private JTable view;
  private FilterTableModel model = new FilterTableModel();
  private FilterInfo selectedFilter;
  private static Selection observable_Selection = new Selection();

  public FilterTableManager() {
    Debug.println(this, 2, "FilterTableManager initialized.");
  }

  /**
   * Initializes the JTable object to the global table view control used
   * to display filter Information.
   * @param view JTable
   */
  public void setView(JTable view) {
    this.view = view;
    this.view.setModel(model);

    //Sorts columns in ASC and DESC order.
    sorter = new TableSorter(this.view, model, model.COLUMN_INQ_INDEX);

    this.view.getSelectionModel().setSelectionMode(
        ListSelectionModel.SINGLE_SELECTION);
    this.view.getColumnModel().getSelectionModel().setSelectionMode(
        ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    // Add listener for view mouse events.
    this.view.addMouseListener(new TableMouseListener(this));

    // Repaint the table
    this.view.repaint();
  }

  /**
   * Reload the table contents.
   */
  public void reloadTableData() {
    model.loadTableData();
    sorter.synchronize();
    view.repaint();
  }

  /**
   * Sets the data in the table model.
   * @param dataVector Vector
   */
  public void setData(Vector dataVector) {
    model.setData(dataVector);
    if (view != null) {
      sorter.synchronize();
      view.repaint();
    }
  }

  /**
   * Refresh the underlying table data model
   */
  public void refresh() {
    sorter.synchronize();
    view.revalidate();
    view.repaint();
  }

  /**
   * Clear the filtertable selection.
   */
  public void clearSelection() {
    view.clearSelection();
    selectedFilter = null;
    observable_Selection.notifySelectionObservers(null);
  }

  /**
   * Return the currently selected filter.
   * @return FilterInfo
   */
  public FilterInfo getSelectedFilter() {
    return selectedFilter;
  }

  /**
   * Add filter selection observers
   * @param observer Observer
   */
  public void addFilterSelectionObserver(Observer observer) {
    if (observable_Selection != null) {
      observable_Selection.addObserver(observer);
    }
  }

  public static class Selection extends Observable {
    public void notifySelectionObservers(Object filterToSend) {
      observable_Selection.setChanged();
      observable_Selection.notifyObservers(filterToSend);
    }
  }

  /**
   * This listener is used for processing events originating from the
   * mouse on the FilterInfo table.
   */
  private static class TableMouseListener extends MouseAdapter {
    private final FilterTableManager tableManager;

    /**
     * Create a new TableMouseListener for a FilterTableManager object.
     * @param tableManager FilterTableManager
     */
    private TableMouseListener(FilterTableManager tableManager) {
      this.tableManager = tableManager;
    }

    /**
     * Repeat the current filter selection event to all filter selection observers
     * when the mouse button is released.  If the mouse is double-clicked, then
     * send a modify command to the FilterManager associated with the selected
     * filter.
     * @param mouseEvent MouseEvent
     */
    public void mouseReleased(MouseEvent mouseEvent) {
      Point point = mouseEvent.getPoint();
      int selectedRow = tableManager.view.rowAtPoint(point);
      int selectedColumn = tableManager.view.columnAtPoint(point);

      if (selectedRow != -1 && selectedColumn != -1) {
        Debug.println(
            this, 3,
            "File Selected (row= " + selectedRow + ", column= " +
            selectedColumn + ")");
        tableManager.selectedFilter = (FilterInfo) tableManager.model.
            getRowObjectAt(
            selectedRow, selectedColumn
            );
        if (tableManager.selectedFilter != null) {
          FilterTableManager.observable_Selection.notifySelectionObservers(
              tableManager.selectedFilter
              );
          if (mouseEvent.getClickCount() == 2) {
            FilterManager.modify(tableManager.selectedFilter);
          }
        }
      }
    }
  }
}
