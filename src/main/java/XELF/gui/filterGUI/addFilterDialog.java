/*
 * Collects input for a new filter in a modal dialog and builds either an LPR or a DSI filter
 * record from it. It hands that record to FilterCmd.addFilter and turns any positive result code
 * into logged and displayed error messages. The constructor fills the filter-type and output-queue
 * lists from FilterManager before the dialog is shown. The base class calls doOK when OK is
 * pressed and closes the dialog only if it returns true. The created record stays in newFilter for
 * the caller to read after the dialog closes; it is null if adding failed.
 */
package XELF.gui.filterGUI;

import XELF.filters.DSIFilterInfo;
import XELF.filters.FilterInfo;
import XELF.filters.FilterManager;
import XELF.filters.FilterType;
import XELF.filters.LPRFilterInfo;
import XELF.framework.FilterCmd;
import XELF.framework.GUIUtilities;
import XELF.framework.Message;
import XELF.util.Debug;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

/**
 *
 * This is an add new filter dialog window.
 *
 **/

public class addFilterDialog extends filterDialogGUI {

  /**
   * Record built by the last doOK call. It is null before OK is pressed and is reset to null when
   * addFilter reports an error, so getNewFilter returns null after a failed add.
   */
  private FilterInfo newFilter;
  /**
   * Owner frame, kept so init can place this dialog relative to it.
   */
  private JFrame parentFrame;
  /**
   * Result code of the last FilterCmd.addFilter call; a positive value selects one of the error
   * branches in doOK, anything else is treated as success.
   */
  protected int retCode = 0;

    /**
    * Creates new add filter dialog window.
    */
    public addFilterDialog(JFrame frame) {
        // The second argument makes the dialog modal; the base constructor also builds every
        // component that init configures next.
        super (frame, true);
        parentFrame = frame;
        // Runs after super, because it reads and fills components that the base constructor
        // creates.
        init();
    }



   /**
   * Method which sets attributes for the object and it's components.
   */

    private void init(){
        setTitle("Add New Filter");
        setSize(500, 300);
        // LPR is the default mode, and the two visibility calls show the queue field and hide and
        // clear the port field to match it.
        lprRadioButton.setSelected(true);
        setVisible_LPRproperties(true);
        setVisible_DSIproperties(false);

        // The combo holds only captions; doOK maps the selected caption back to its FilterType by
        // comparing it with each entry's getCaption.
        filterTypeComboBox.removeAllItems();
        Enumeration filterTypeEnum = FilterManager.FilterTypes.elements();
        while (filterTypeEnum.hasMoreElements()) {
            FilterType filterType = (FilterType)(filterTypeEnum.nextElement());
            // Null entries and unlicensed types are skipped, so only licensed types can be chosen.
            if ((filterType != null) && filterType.isLicensed())
               filterTypeComboBox.addItem (filterType.getCaption());
         }
        // With no licensed type there is nothing to select, so OK is disabled and no filter can be
        // added from this dialog.
        if (filterTypeComboBox.getItemCount() == 0) {
            okButton.setEnabled(false);
        }

        outQComboBox.removeAllItems();
        // The empty first entry is the initial selection; validateUserInput rejects an empty
        // output queue, so the user must pick or type a real one.
        outQComboBox.addItem("");
        Vector enabledQueues = FilterManager.getDocuSPQueues();
        // A null queue vector is tolerated and leaves only the empty entry in the list.
        if (enabledQueues != null) {
            Enumeration queueEnum = enabledQueues.elements();
            while (queueEnum.hasMoreElements()) {
                outQComboBox.addItem(queueEnum.nextElement().toString());
       } }
       GUIUtilities.setLocation(parentFrame, this);
    }



    /**
     * This method is called when the OK button is clicked. It creates a filter of the
     * selected type and type values and reports any error from adding it.
     * The method returns false if the user input is invalid, and true otherwise.
     */

    boolean doOK() {
        // Returning false keeps the dialog open so the user can correct the field that received
        // focus.
        if (!validateUserInput())
          return false;

        // An empty comment is replaced by two spaces, so the filter record never receives an empty
        // comment string.
        if (commentTextField.getText().equals(""))
         commentTextField.setText("  ");

        String filterTypeValue = (String)filterTypeComboBox.getSelectedItem();
        FilterType filterType = null;
        // Linear search over all registered types; the first non-null type whose caption equals
        // the selection wins, and filterType stays null if none matches.
        Enumeration filterTypeEnum = FilterManager.FilterTypes.elements();
        while (filterTypeEnum.hasMoreElements()) {
            FilterType candidate = (FilterType)filterTypeEnum.nextElement();
            if (candidate != null && filterTypeValue.equals(candidate.getCaption())) {
                filterType = candidate;
                break;
            }
        }


        // The active radio button decides the first argument: the input queue name for LPR, or the
        // receive port text for DSI. Both variants take the selected or typed output queue as a
        // string.
        if (lprRadioButton.isSelected())
         newFilter = new LPRFilterInfo(
            inQTextField.getText(),
            filterType,
            outQComboBox.getSelectedItem().toString(),
            commentTextField.getText());
        else
         newFilter = new DSIFilterInfo(
            receivePortTextField.getText(),
            filterType,
            outQComboBox.getSelectedItem().toString(),
            commentTextField.getText());

        retCode = 0;
        retCode = FilterCmd.addFilter(newFilter);
        // Only positive codes count as errors. Zero and negative codes fall to the success branch.
        if (retCode > 0) {
            // Most codes map to one fixed message, which is written to Debug at level 3 and shown
            // to the user with Message.postError.
            switch (retCode) {
                case 203:
                  Debug.println(this, 3, "Error 203: Unable to locate interface model - LPR addfilter");
                  Message.postError(this, "Error 203: Unable to locate the interface model - LPR addfilter");

                  break;
                case 204:
                  Debug.println(this, 3, "Error 204: Invalid parameter list - LPR addfilter");
                  Message.postError(this, "Error 204: Invalid parameter list - LPR addfilter");
                  break;
                case 205:
                  Debug.println(this, 3, "Error 205: Undefined input queue, output queue, or transform type - LPR addfilter");
                  Message.postError(this,
                                    "Error 205: Undefined input queue, output queue, or transform type - LPR addfilter");
                  break;
                case 206:
                  Debug.println(this, 3, "Error 206: Invalid trasnform type name - LPR addfilter");
                  Message.postError(this, "Error 206: Invalid trasnform type name - LPR addfilter");
                  break;
                case 207:
                  Debug.println(this, 3, "Error 207: lpradmin error - LPR addfilter");
                  Message.postError(this, "Error 207: lpradmin error  - LPR addfilter");
                  break;
                case 208:
                  Debug.println(this, 3, "Error 208: lpadmin detected an error defining queue attributes - LPR addfilter");
                  Message.postError(this,
                                    "Error 208: lpadmin detected an error defining queue attributes - LPR addfilter");
                  break;
                case 209:
                  Debug.println(this, 3, "Error 209: The accept command returned an error for this queue - LPR addfilter");
                  Message.postError(this,
                                    "Error 209: The accept command returned an error for this queue - LPR addfilter");
                  break;
                case 210:
                  Debug.println(this, 3, "Error 210: The accept command returned an error for this queue - LPR addfilter");
                  Message.postError(this,
                                    "Error 210: The accept command returned an error for this queue - LPR addfilter");
                  break;
                case 211:
                  Debug.println(this, 3, "Error 211: An error was detected during lp shutdown - LPR addfilter");
                  Message.postError(this, "Error 211: An error was detected during lp shutdown - LPR addfilter");
                  break;
                case 212:
                  Debug.println(this, 3, "Error 212: An error was detected during lp restart - LPR addfilter");
                  Message.postError(this, "Error 212: An error was detected during lp restart - LPR addfilter");
                  break;
                // Codes 200 to 202 start a staged diagnosis. Stage one checks for a clash with a
                // known output queue (LPR only). Stage two looks for an existing configuration
                // file. Stage three runs the delete script (LPR only). Each stage runs only if the
                // earlier ones found nothing.
                case 200:
                case 201:
                case 202:
                  // These are other errors
                  // We need to check further and provide a more detailed message
                  int outQCollision = 0;
                  int existingQueue = 0;
                  int error = 0;
                  if (lprRadioButton.isSelected()) {
                   // First, we compare the filter queue name to the list of existing DocuSP queue names
                   // If we have a match, report it and ask for a unique queue name

                   int numDocuspQueues = outQComboBox.getItemCount();
                   // Compares the typed queue name with each entry of the output-queue list. For
                   // example, typing Q1 when the list holds Q1 sets outQCollision to 1 and reports
                   // 200A and 200B.
                   for (int q = 0; q <= numDocuspQueues; q++) {
                    if (inQTextField.getText().equals(outQComboBox.getItemAt(q)))
                      outQCollision = 1;
                   }
                   if (outQCollision != 0) {
                     Debug.println(this, 3, "Error 200A: The specified filter queue name is an existing DocuSP queue name - LPR addfilter");
                     Message.postError(this,
                                       "Error 200A: The specified filter queue name is an existing DocuSP queue name  - LPR addfilter");
                     Debug.println(this, 3, "Error 200B: Retry with a unique queue name  - LPR addfilter");
                     Message.postError(this,
                                       "Error 200B: Retry with a unique queue name  - LPR addfilter");
                   }
                  }

                  if (outQCollision == 0) {
                   // Next, we test to see if an existing filter queue configuration exist with the same name
                   // If we have a match, duplicate filter queue name we send error retry with unique filter name
                   String filterQName;
                   // The configuration path is a fixed directory plus the name and a mode suffix.
                   // For example, LPR queue abc gives /opt/XRXelf/configuration/abc.lpr.config,
                   // and DSI port 9100 gives /opt/XRXelf/configuration/9100.dsi.config.
                   if (lprRadioButton.isSelected())
                    filterQName = new StringBuffer().append("/opt/XRXelf/configuration/").append(inQTextField.getText()).append(
                  ".lpr.config").toString();
                   else
                    filterQName = new StringBuffer().append("/opt/XRXelf/configuration/").append(receivePortTextField.getText())
                     .append(".dsi.config").toString();
                   File aFile = new File(filterQName);
                   if (aFile.exists()) {
                     existingQueue = 1;
                     Debug.println(this, 3, "Error 200C: A filter queue with this name already exists - LPR addfilter");
                     Message.postError(this,
                                       "Error 200C: A filter queue with this name already exists  - LPR addfilter");
                   }
                  }
                  // Reached only in LPR mode with no clash and no existing configuration file. It
                  // runs the delete script for the queue name, and a zero exit status tells the
                  // user the problem was corrected and to retry.
                  if ((outQCollision == 0) && (existingQueue == 0) && lprRadioButton.isSelected()) {
                   // Lastly we run the delete filter script for this queue name;
                   // if it succeeds the user is asked to retry
                   try {
                    String commandFileName = "/opt/XRXelf/lprmain/deletefilter.sh";
                    String parameter = new StringBuffer().append(" -i ").append(inQTextField.getText()).toString();
                    // If the script file cannot be verified, error is set and the exec step below
                    // is skipped.
                    if (!FilterCmd.verifyFileExist(commandFileName)) {
                      Message.postError(this,
                                        new StringBuffer().append("Error 200D: Problem detected validating the filters delete command ").append(
                  commandFileName).append("  - LPR addfilter").toString());
                      error = 1;
                    }
                    if (error == 0) {
                      String command = new StringBuffer().append(commandFileName).append(parameter).toString();
                      Runtime runTime = Runtime.getRuntime();
                      // Runtime.exec with a single string splits it on whitespace, so the script
                      // receives -i and the queue name as separate arguments.
                      Process process = runTime.exec(command);
                      if (FilterCmd.waitForProcess(process) != 0)
                       error = 1;
                      else {
                        Debug.println(this, 3, "Error 200E: An internal error was detected and corrected. Please retry - LPR addfilter");
                        Message.postError(this,
                                          "Error 200E: An internal error was detected and corrected. Please retry - LPR addfilter");
                      }
                    }
                   } catch (IOException e) {
                    // The error flag is not set on this path, so no 200G message follows an I/O
                    // failure.
                    Debug.println(this, 3, "Error 200F: AN I/O Execption has occurred  - LPR addfilter");
                    Message.postError(this, "Error 209F: AN I/O Execption has occurred  - LPR addfilter");
                   }
                   // 200G is reported only when the script could not be verified or exited with a
                   // nonzero status.
                   if ((outQCollision == 0) && (existingQueue == 0) && (error != 0)) {
                    Debug.println(this, 3, "Error 200G: Queue creation failed due to an unidentified error");
                    Message.postError(this,
                                      "Error 200G: Queue creation failed due to an unidentified error");
                   }
                  }
                  error = 0;
                  outQCollision = 0;
                  existingQueue = 0;
                  break;
                case 250:
                  Debug.println(this, 3, "Error 250: Invalid parameter list - DSI addfilter");
                  Message.postError(this, "Error 250: Invalid parameter list - DSI addfilter");
                  break;
                case 251:
                  Debug.println(this, 3, "Error 251: Undefined filter transform type - DSI addfilter");
                  Message.postError(this, "Error 251: Undefined filter transform type -DSI addfilter");
                  break;
                case 253:
                  Debug.println(this, 3, "Error 203: Undefined filter transform type - DSI addfilter");
                  Message.postError(this, "Error 203: Undefined filter transform type - DSI addfilter");
                  break;
                case 252:
                  Debug.println(this, 3, "Error 252: Input port in use - DSI addfilter");
                  Message.postError(this, "Error 252: Input port in use - DSI addfilter");
                  break;
                case 254:
                  Debug.println(this, 3, "Error 254: Another DSI server is already configured for that port - DSI addfilter");
                  Message.postError(this,
                                    "Error 254: Another DSI server is already configured for that port - DSI addfilter");
                  break;
                case 255:
                  Debug.println(this, 3, "Error 255: Error starting Direct Socket Interface server - DSI addfilter");
                  Message.postError(this,
                                    "Error 255: Error starting Direct Socket Interface server - DSI addfilter");
                  break;
                case 256:
                  Debug.println(this, 3, "Error 256: Unable to locate the DSI startup file - DSI addfilter");
                  Message.postError(this,
                                    "Error 256: Unable to locate the DSI startup file - DSI addfilter");
                  break;
                case 297:
                  Debug.println(this, 3, "Error 297: Unable to locate the add filter script");
                  Message.postError(this, "Error 297: Unable to locate the add filter script");
                  break;
                case 298:
                  Debug.println(this, 3, "Error 298: Undetermined I/O exception");
                  Message.postError(this, "Error 298: Udetermined I/O exception");
                  break;
                default:
                  Debug.println(this, 3, "Error 299: Unidentified error occured while adding filter");
                  Message.postError(this, "Error 299: Undetermine error occured while adding filter");
                  break;
            }
            // Clearing the record tells the caller, through getNewFilter, that nothing was added.
            newFilter = null;
        } else {
            Message.postInformation(this, "Filter successfully added.");
            Debug.println(this, 3, "Filter successfully added.");
        }

        // Returns true after both success and reported failure, so the dialog closes once the
        // messages have been shown. Callers tell the two apart by whether getNewFilter returns
        // null.
        return true;
    }


    /**
     * Returns the Filter object created for this new filter.
     */
    public FilterInfo getNewFilter() {
        return newFilter;
    }


   /**
    * Required method for interface ActionListener. It listens for events in
    * either LPR radio button or DSI radio button. Upon an item being selected
    * it displays the LPR specific or the DSI specific properties appropriately.
    */
   public void actionPerformed(ActionEvent e){
      // The base class registers this dialog as the listener of both radio buttons. Hiding a group
      // also clears its text field, so switching modes discards the value typed in the other mode.
      Object src = e.getSource();
      if (src.equals(lprRadioButton)) {
       setVisible_LPRproperties(true);
       setVisible_DSIproperties(false);
      }
      else if (src.equals(dsiRadioButton)) {
       setVisible_LPRproperties(false);
       setVisible_DSIproperties(true);
      }
   }


   /**
    * Validates the user input.  Returns 'true' if input if all input is valid,
    * otherwise returns 'false'.
    */
   private boolean validateUserInput() {
     // Only the field of the active mode is checked. An empty value posts an error, then focuses
     // and selects the field so the user can retype it.
     if (lprRadioButton.isSelected()) {
       if (inQTextField.getText().equals("")) {
        Message.postError(this, "Invalid \"Input Queue\" entered.");
        inQTextField.grabFocus();
        inQTextField.selectAll();
        return false;
      }
     } else {
       if (receivePortTextField.getText().equals("")) {
        Message.postError(this, "Invalid \"Receiving Port\" entered.");
        receivePortTextField.grabFocus();
        receivePortTextField.selectAll();
        return false;
       }
      }
      // Catches the empty first entry that init places in the list, which is also the initial
      // selection.
      if (outQComboBox.getSelectedItem().equals("")) {
       Message.postError(this, "Invalid \"Output Queue\" entered.");
       outQComboBox.grabFocus();
       return false;
      }

     return true;
   }

}
