/*
 * Checks that building a TableSorter sorts the model's row vector in place.
 */
package XELF.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class TableSorterTest {

  @Test
  void aNumberColumnSortsByValue() {
    // Sorted as text, these would come out as 10, 100, 9; by Integer value they give 9, 10, 100.
    Vector rows = new Vector(List.of(10, 9, 100));
    SortedDataModel model = new SortedDataModel() {
      public Vector getRows() {
        return rows;
      }

      public int getRowCount() {
        return rows.size();
      }

      public int getColumnCount() {
        return 1;
      }

      public Object getValueAt(int row, int column) {
        return rows.get(row);
      }

      // The single column is declared Integer, which is the case under test.
      public Class getColumnClass(int column) {
        return Integer.class;
      }
    };
    new TableSorter(new JTable(model), model, 0);
    assertEquals(List.of(9, 10, 100), rows);
  }
}
