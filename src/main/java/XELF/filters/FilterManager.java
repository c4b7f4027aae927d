package XELF.filters;

import XELF.config.XELFconfig;
import XELF.framework.FilterCmd;
import XELF.framework.Message;
import XELF.gui.filterGUI.addFilterDialog;
import XELF.gui.filterGUI.modifyFilterDialog;
import XELF.util.Debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Observer;
import java.util.PropertyResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTable;

/**
 * The FilterManager class is used to manage the interaction on the XELF GUI
 * with the underlying filter services. The FilterManager can be accessed via a
 * singleton.
 * @see XELF.util.Debug
 */
public class FilterManager {
  private static final String FILTER_CONFIG_DIR = "/opt/XRXelf/configuration";

  private static FilterManager instance;
  private static FilterTableManager tableManager;
  private static Vector filterList;
  private static JFrame appframe;

  // FilterTypes is visible to class objects. Only this class should be
  // allowed to build FilterType objects.
  public static Vector FilterTypes;

  private FilterManager() {
  }

  /**
   * Initializes the FilterManager. Creates a singleton instance of
   * itself and builds the user selectable object.
   */
  public static void initialize() {
    if (instance == null) {
      //Initialize the FilterManager instance
      instance = new FilterManager();

      //initialize the table manager and load the filters
      tableManager = new FilterTableManager();

      //Load the available filter types found
      loadFilterTypes();

      //Load the filters
      loadFilters();

      Debug.println(instance, 2, "FilterManager initialized.");
    }
  }

  /**
   * Sets the application frame used as parent for dialogs.
   */
  public static void setGUI(JFrame gui) {
    appframe = gui;
  }

  /**
   * Builds a list of available filter types.
   */
  private static void loadFilterTypes() {
    PropertyResourceBundle DSfilterResources = null;
    FileInputStream dsIn;
    int ds_val;
    String ds_name = "Transform.Name";
    String ds_caption = "Transform.Caption";
    String n_val = "";
    String n_name = "";
    String n_caption = "";

    //List of loaded FilterTypes
    FilterTypes = new Vector();

    Debug.println(instance, 2, "Loading FilterTypes... ");

    try {
      //Load a static database to build a list of flavored filter types in
      //the system.
      dsIn = new FileInputStream(XELFconfig.TRANSFORM_DB);

      //Create a new PropertyResourceBundle based on the database file.
      try {
        DSfilterResources = new PropertyResourceBundle(dsIn);
      }
      finally {
        //Close the input file stream.
        dsIn.close();
      }

      //For each filter in the database, check for a valid name-caption pair
      //and add it to the list of available FilterTypes.
      ds_val = 0;
      while (true) {
        ds_val++;
        n_val = getConfigValue((String.valueOf(ds_val) + "." + ds_name),
            DSfilterResources);
        if (!n_val.equals("")) {
          n_name = n_val;
        }
        n_val = getConfigValue((String.valueOf(ds_val) + "." + ds_caption),
            DSfilterResources);
        if (!n_val.equals("")) {
          n_caption = stripQuotes(n_val);
        }
        if ((n_name.equals("")) || (n_caption.equals(""))) {
          break;
        }
        else {
          Debug.println(instance, 2, "Adding FilterType Val = " +
              String.valueOf(ds_val) + ", Name = " +
              n_name + ", Caption = " + n_caption);
          FilterTypes.addElement(new FilterType(
              String.valueOf(ds_val), n_name, n_caption
              ));
        }
        n_name = n_caption = "";
      }
      Debug.println(instance, 2, "FilterTypes loaded = " + FilterTypes.size());
    }
    catch (FileNotFoundException f) {
      Debug.log(instance,
          "Error: Transform database not found.  FilterTypes loaded = 0");
    }
    catch (Exception e) {
      Debug.log(instance, "Error occured in loadFilterTypes.");
      Debug.log(instance, e);
    }
  }

  /**
   * Reads filters from from the filesystem and loads them into the table.
   */
  private static void loadFilters() {
    Vector filterData = readFilters();

    //Load the data into the data model.
    filterList = filterData;
    tableManager.setData(filterList);
  }

  /**
   * Parses through filter config files in the filter configuration dir
   * and stores each filter in a Vector.
   */
  private static Vector readFilters() {
    Debug.println(instance, 2, "Reading filters from filesystem...");
    Vector filters = new Vector();
    Debug.println(instance, 2, "FILTER_CONFIG_DIR: " + FILTER_CONFIG_DIR);

    // List all files in the filter configuration directory
    File configDir = new File(FILTER_CONFIG_DIR);
    File[] filterFiles = configDir.listFiles();
    if (filterFiles != null) {
      for (int i = 0; i < filterFiles.length; i++) {
        if (filterFiles[i].isFile()) {
          if (filterFiles[i].toString().indexOf("%") == -1) {
            Debug.println(instance, 2, "Reading filter config: " + filterFiles[i]);
            FilterInfo filter = readFilterConfig(filterFiles[i]);
            if (filter != null) {
              filters.add(filter);
            }
          }
        }
      }
    }

    //Return the complete Filter database.
    if (filters.isEmpty()) {
      Debug.println(instance, 2, "No filters detected on filesystem.");
    }
    return filters;
  }

  /**
   * Reads an individual filter config file, parses its content and builds
   * a FilterInfo object.
   * @param file Filter
   * @return FilterInfo
   */
  private static FilterInfo readFilterConfig(File file) {
    PropertyResourceBundle filterResources;
    FileInputStream dsIn;
    boolean isDSIfilter = false;
    boolean isLPRfilter = false;
    FilterInfo filter = null;

    String port = "unknown";
    String type = "unknown";
    String input_queue = "unknown";
    String output_queue = "unknown";
    String comments = "unknown";

    try {
      dsIn = new FileInputStream(file);
      try {
        filterResources = new PropertyResourceBundle(dsIn);
      }
      finally {
        dsIn.close();
      }

      // Determine if this is a DSI or LPR filter
      if (file.toString().indexOf("dsi.config") != -1) {
        isDSIfilter = true;
      }
      else if (file.toString().indexOf("lpr.config") != -1) {
        isLPRfilter = true;
      }

      if (isDSIfilter) {
        Debug.println(instance, 3, "Parsing DSI config file: " + file.toString());
        String value;
        if ( !(value = getConfigValue("server.port", filterResources)).equals("")) {
          port = value;
        }
        if ( !(value = getConfigValue("filter.output.queue", filterResources)).equals("")) {
          output_queue = value;
        }
        if ( !(value = getConfigValue("filter.transform.type", filterResources)).equals("")) {
          type = value;
        }
        if ( !(value = getConfigValue("filter.description", filterResources)).equals("")) {
          comments = stripQuotes(value);
        }
        Debug.println(instance, 2, "Parsed DSI Filter Values: " +
                      "Port=" + port +
                      ", OutQ=" + output_queue +
                      ", Filter type=" + type +
                      ", Comments=" + comments);
      }

      else if (isLPRfilter) {
        Debug.println(instance, 3, "Parsing LPR config file: " + file.toString());
        String value;
        if ( !(value = getConfigValue("filter.input.queue", filterResources)).equals("")) {
          input_queue = value;
        }
        if ( !(value = getConfigValue("filter.output.queue", filterResources)).equals("")) {
          output_queue = value;
        }
        if ( !(value = getConfigValue("filter.transform.type", filterResources)).equals("")) {
          type = value;
        }
        if ( !(value = getConfigValue("filter.description", filterResources)).equals("")) {
          comments = stripQuotes(value);
        }
        Debug.println(instance, 2, "Parsed LPR Filter Values: " +
                      "Port=" + input_queue +
                      ", OutQ=" + output_queue +
                      ", Filter type=" + type +
                      ", Comments=" + comments);
      }

      else {
        Debug.println(instance, 3, "Rejecting unsupported config file: " + file.toString());
        return null; //reject unsupported filter types
      }

      //Use the getFilterType method to build a FilterType object.
      FilterType filterType = getFilterType(type);
      if (filterType != null) {
        if (isDSIfilter) {
          filter = new DSIFilterInfo(
              port, filterType, output_queue, comments
              );
          Debug.println(instance, 2, "Storing DSI Filter Values: " +
                        "Port=" + filter.getInput() +
                        ", OutQ=" + filter.getOutQ() +
                        " Filter type=" + filter.getFilterTypeCaption() +
                        ", Comments=" + filter.getComments());
        }
        else {
          filter = new LPRFilterInfo(
              input_queue, filterType, output_queue, comments
              );
          Debug.println(instance, 2, "Storing LPR Filter Values: " +
                        "InQ=" + filter.getInput() +
                        ", OutQ=" + filter.getOutQ() +
                        " Filter type=" + filter.getFilterTypeCaption() +
                        ", Comments=" + filter.getComments());
        }
      }
      else {
        Debug.log(instance, "Error determining filter type: " + type);
      }
      return filter;
    }
    catch (Exception e) {
      //Files that cannot be read or parsed are silently ignored.
      return null;
    }
  }

  /**
   * Strip the "" from a string.
   * @param str String
   * @return String
   */
  private static String stripQuotes(String str) {
    String s = "";
    int ii_start = str.indexOf("\"", 0);
    int ii_end = str.indexOf("\"", ii_start+1);
    if (ii_start != -1 && ii_end != -1) {
      s = str.substring(ii_start+1, ii_end);
    }
    else {
      s = str;
    }
    return s;
  }

  /**
   * Return a FilterType object built fromm an input string.
   * @param inString String
   * @return FilterType
   */
  private static FilterType getFilterType(String inString) {
    FilterType filterType = null;
    FilterType ft;

    Enumeration vEnum = FilterTypes.elements();
    while (vEnum.hasMoreElements()) {
      ft = (FilterType) vEnum.nextElement();
      if (ft.getValue().equals(inString)) {
        filterType = ft;
        Debug.println(instance, 2, "Successfull FilterType match: " + filterType.getCaption());
      }
    }
    return filterType;
  }

  /**
   * Return a value from a filter config database in the form of a string.
   */
  private static String getConfigValue(String name, PropertyResourceBundle rb) {
    String s = "";
    try {
      s = rb.getString(name);
    }
    catch (Exception e) {
      //Sometimes filter resources are missing or corrupt.  Return empty string
      //if this is the case.
    }
    catch (Throwable t) {
      //Sometimes filter resources are missing or corrupt.  Return empty string
      //if this is the case.
    }
    return s;
  }

  /**
   * Reload the filter data from the filesystem and refresh the table.
   */
  public static void reloadFilters() {
    Debug.println(instance, 2, "Request to reload filters.");
    loadFilters();
  }

  /**
   * Add a new filter to the DocuSP Out Bound Filtering Service
   */
  public static void addnew() {
    Debug.println(instance, 2, "Request to add new filter.");
    FilterInfo newFilter = null;
    addFilterDialog addFilter = new addFilterDialog(appframe);
    addFilter.show();

    //Do not continue if addFilter was cancel or
    //an invalid filter was created.
    if ( (newFilter = addFilter.getNewFilter()) != null) {
      filterList.add(newFilter);
      tableManager.refresh();
      Debug.println(instance, 2, "Filter successfuly added to internal database.");
    }
  }

  /**
   * Modify an existing filter on the DocuSP Out Bound Filtering Service
   * @param selectedFilter FilterInfo
   */
  public static void modify(FilterInfo selectedFilter) {
    Debug.println(instance, 2, "Request to modify filter.");
    modifyFilterDialog modifyFilter = new modifyFilterDialog(appframe,
        selectedFilter);
    modifyFilter.show();
    tableManager.refresh();
  }

  /**
   * Delete an existing filter on the DocuSP Out Bound Filtering Service
   * @param selectedFilter FilterInfo
   */
  public static void delete(FilterInfo selectedFilter) {
    Debug.println(instance, 2, "Request to delete filter.");
    if (Message.postQuestion(appframe,
                             "Confirm filter delete!")) {
      if (!FilterCmd.deleteFilter(selectedFilter)) {
        //report an error if the delete failed
        Debug.println(instance, 3, "Error: Filter Delete Failed.");
        Message.postError(appframe, "Error deleting filter.");
      }
      else {
        //Filter was successfully deleted.
        Message.postInformation(appframe,
                                "Filter successfully deleted.");
        Debug.println(instance, 3, "Filter successfully deleted.");

        //Refresh the table view
        if (filterList.remove(selectedFilter)) {
          Debug.println(instance, 2, "Filter successfuly deleted from internal database.");
          tableManager.clearSelection();
          tableManager.refresh();
        }
        else {
          Debug.println(instance, 2, "Error deleting filter from internal database.");
        }
      }
    }
  }

  /**
   * Test an existing filter on the DocuSP Out Bound Filtering Service
   * @param selectedFilter FilterInfo
   */
  public static void test(FilterInfo selectedFilter) {
    Debug.println(instance, 2, "Request to test filter.");

    if (!FilterCmd.testFilter(selectedFilter)) {
      //report an error if the test failed
      Debug.println(instance, 3, "Error: Filter Test Failed.");
      Message.postError(appframe, "Error testing filter.");
    }
    else {
      //Filter was successfully tested.
      Message.postInformation(appframe,
                              "Filter successfully tested. Job spooled.");
      Debug.println(instance, 3, "Filter successfully tested. Job spooled.");
    }
  }

  /**
   * Reconfigure the Out Bound Services to load in all available filters.
   */
  public static void reconfigure() {
    Debug.println(instance, 2, "Request to reconfigure filters.");

    if (!FilterCmd.reconfigure()) {
      //report an error if the reconfigure failed
      Debug.println(instance, 3, "Error: Reconfigure Failed.");
      Message.postError(appframe, "Error reconfiguring filters.");
    }
    else {
      //Filters were successfully reconfigured.
      Message.postInformation(appframe,
                              "Filters successfully reconfigured.");
      Debug.println(instance, 3, "Filters successfully reconfigured.");
    }
  }

  /**
   * Get a Vector of the currently configured DocuSP queues
   * @return Vector
   */
  public static Vector getDocuSPQueues() {
    Debug.println(instance, 2, "Request to get DocuSP queues.");
    return FilterCmd.getDocuSPQueues();
  }

  /**
   * Sets the table view of the filter list in the XELF interface.
   * @param view JTable
   */
  public static void setView(JTable view) {
    tableManager.setView(view);
  }

  /**
   * Add an observer for filter selection events that occur in the
   * Filter window.
   * @param ob Observer
   */
  public static void addFilterSelectionObserver(Observer ob) {
    tableManager.addFilterSelectionObserver(ob);
  }
}
