/*
 * Edits an existing LPR or DSI filter in a modal dialog built on filterDialogGUI. The constructor
 * stores the filter and calls init, which copies the filter's type, input, output queue and
 * comment into the inherited controls and locks the filter kind and its input field. When doOK
 * runs, validateUserInput checks the controls first. The values are then written back into the
 * same FilterInfo object, and FilterCmd.modifyFilter applies the change. Its return code picks the
 * error or success message. The filter is changed in place, so the new values stay on it even when
 * the command reports an error.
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
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

public class modifyFilterDialog extends filterDialogGUI {
	
  /**
   * The filter being edited; doOK writes the form values into this same object before handing it
   * to FilterCmd.modifyFilter.
   */
  private FilterInfo modFilter;  
  private JFrame parentFrame;
  /**
   * Result of the last FilterCmd.modifyFilter call: a positive value is reported as an error and
   * anything else as success. It stays 0 until doOK runs the command.
   */
  protected int retCode = 0;
  
  
  /** Creates the dialog for modifying the given filter. */
  public modifyFilterDialog(JFrame parent, FilterInfo filter) {
  		// init runs only after both fields are set, because it reads modFilter and positions the
  		// dialog against parentFrame.
  		super(parent, true);
  		modFilter = filter;
  		parentFrame = parent;
  		init();
  }

	private void init() {
		setTitle("Modify Filter");
		setSize(500, 300);

    // Populate the filter type list.
    String filtertype = modFilter.getFilterTypeCaption();

    // Cleared first so only the captions added below appear. Only non-null, licensed types are
    // listed, so a filter whose current type is unlicensed finds no matching entry to select.
    // With none listed, OK is disabled, as in the Add dialog.
    filterTypeComboBox.removeAllItems();
    
    FilterType ftype;
    for (Enumeration e = FilterManager.FilterTypes.elements(); e.hasMoreElements();) {
			ftype = (FilterType) e.nextElement();
			if (ftype != null && ftype.isLicensed()) {
				filterTypeComboBox.addItem(ftype.getCaption());
				// Matching ignores letter case, so a stored caption that differs from the listed
				// one only in case still selects it.
				if (filtertype.equalsIgnoreCase(ftype.getCaption()))
					filterTypeComboBox.setSelectedItem(ftype.getCaption());
			}
		}
		if (filterTypeComboBox.getItemCount() == 0)
			okButton.setEnabled(false);

		// The filter kind can't change during a modify. Both radio buttons are disabled, the input
		// (LPR queue or DSI receiving port) is shown read-only, and only the matching property
		// group is visible. A filter of neither class leaves these controls as the base dialog set
		// them.
		if (modFilter instanceof LPRFilterInfo) {
			lprRadioButton.setSelected(true);
			dsiRadioButton.setSelected(false);
			lprRadioButton.setEnabled(false);
			dsiRadioButton.setEnabled(false);
			inQTextField.setText(modFilter.getInput());
			inQTextField.setEditable(false);
			setVisible_LPRproperties(true);
			setVisible_DSIproperties(false);
		} else if (modFilter instanceof DSIFilterInfo) {
			lprRadioButton.setSelected(false);
			dsiRadioButton.setSelected(true);
			lprRadioButton.setEnabled(false);
			dsiRadioButton.setEnabled(false);
			receivePortTextField.setText(modFilter.getInput());
			receivePortTextField.setEditable(false);
			setVisible_LPRproperties(false);
			setVisible_DSIproperties(true);
		}

		// Populate the output queue list.
		outQComboBox.removeAllItems();
		// The current output queue is preselected only if the FilterManager queue list still
		// contains it by exact, case-sensitive match. If the list is null the combo stays empty,
		// and validateUserInput then rejects the form.
		String outQ = modFilter.getOutQ();
		boolean validQ = false;

		Vector v = FilterManager.getDocuSPQueues();
		if (v != null) {
			for (Enumeration e = v.elements(); e.hasMoreElements();) {
				String temp = e.nextElement().toString();
				if (outQ.equals(temp))
					validQ = true;
				outQComboBox.addItem(temp);
			};
			if (validQ)
				outQComboBox.setSelectedItem(outQ);
		}
		commentTextField.setText(modFilter.getComments());

    GUIUtilities.setLocation(parentFrame, this);
  }
  
  
  /** 
   * Runs the modify commands prior to returning --> OK.
   */
  boolean doOK() {
  	
  	// Returning false here happens before anything is written, so a failed validation leaves
  	// modFilter untouched.
  	if (!validateUserInput()) {
  		return false;
  	}
  	

  	// Create the modify filter command based on the appropriate filter type.
    FilterType saveFilterType = null;
    // Maps the chosen caption back to its FilterType, ignoring case. If several types share a
    // caption the last one wins; if none matches, the filter's type is set to null.
    String filtertype = (String) filterTypeComboBox.getSelectedItem();
    for (Enumeration e = FilterManager.FilterTypes.elements(); e.hasMoreElements();) {
      FilterType ftype = (FilterType) e.nextElement();
      if (ftype != null && filtertype.equalsIgnoreCase(ftype.getCaption())) {
      	saveFilterType = ftype;
      }
    }
  	
  	// Same class test as init: an LPRFilterInfo takes its input from the queue field, anything
  	// else from the receiving port field.
  	if (modFilter instanceof LPRFilterInfo)
  		modFilter.setInput(inQTextField.getText());
  	else
  	  modFilter.setInput(receivePortTextField.getText());
  	modFilter.setFilterType(saveFilterType);
  	// validateUserInput has already rejected a null selection, so toString has an item to act on.
  	modFilter.setOutQ(outQComboBox.getSelectedItem().toString());
  	modFilter.setComments(commentTextField.getText());

  	retCode = 0;
  	
  	// Execute the modify filter command - Validate the return code.
  	retCode = FilterCmd.modifyFilter(modFilter);

    // Every positive code is both logged at debug level 3 and posted to the user. Codes not listed
    // fall through to the default message.
    if (retCode > 0) {
    	switch (retCode) {
    		case 302: { // Error 302: Undefined input queue
    			Debug.println(this, 3, "Error 302: Undefined input queue - LPR modifyfilter");
    			Message.postError(this, "Error 302: Undefined input queue - LPR modifyfilter");
    	   	break;
    		}
    		case 352: { // Error 352: Undefined input port
    			Debug.println(this, 3, "Error 352: Undefined input port - DSI modifyfilter");
    			Message.postError(this, "Error 352: Undefined input port - DSI modifyfilter");
    	   	break;
    		}
    		case 301: { // Error 301: Invalid parameter list
    			Debug.println(this, 3, "Error 301: Invalid parameter list - LPR modifyfilter");
    			Message.postError(this, "Error 301: Invalid parameter list - LPR modifyfilter");
    	   	break;
    		}
    		case 351: { // Error 351: Invalid parameter list
    			Debug.println(this, 3, "Error 351: Invalid parameter list - DSI modifyfilter");
    			Message.postError(this, "Error 351: Invalid parameter list - DSI modifyfilter");
    	   	break;
    		}
    		case 303: { // Error 303: Unable to remove existing filter queue
    			Debug.println(this, 3, "Error 303: Unable to remove existing filter queue - LPR modifyfilter");
    			Message.postError(this, "Error 303: Unable to remove existing filter queue - LPR modifyfilter");
    	   	break;
    		}
    		case 353: { // Error 353: Unable to remove existing filter Port
    			Debug.println(this, 3, "Error 353: Unable to remove existing filter port - DSI modifyfilter");
    			Message.postError(this, "Error 353: Unable to remove existing filter port - DSI modifyfilter");
    	   	break;
    		}
    		case 304: { // Error 304: Unable to add filter queue
    			Debug.println(this, 3, "Error 304: Unable to add filter queue - LPR modifyfilter");
    			Message.postError(this, "Error 304: Unable to add filter queue - LPR modifyfilter");
    	   	break;
    		}
    		case 354: { // Error 354: Unable to add filter port
    			Debug.println(this, 3, "Error 354: Unable to add filter port - DSI modifyfilter");
    			Message.postError(this, "Error 354: Unable to add filter port - DSI modifyfilter");
    	   	break;
    		}
    		case 300: { // Error 300: Unable to locate the filter configuration file
    			Debug.println(this, 3, "Error 300: Unable to locate the filter configuration file - LPR modifyfilter");
    			Message.postError(this, "Error 300: Unable to locate the filter configuration file - LPR modifyfilter");
    	   	break;
    		}
    		case 350: { // Error 350: Unable to locate the filter configuration file
    			Debug.println(this, 3, "Error 350: Unable to locate the filter configuration file - DSI modifyfilter");
    			Message.postError(this, "Error 350: Unable to locate the filter configuration file - DSI modifyfilter");
    	   	break;
    		}
    		case 399: {
    			Debug.println(this, 3, "Error 399: Undetermined I/O exception");
    			Message.postError(this, "Error 399: Udetermined I/O exception");
    	   	break;
    		}
    		case 398: {
    			Debug.println(this, 3, "Error 398: Unable to locate the modify filter script");
    			Message.postError(this, "Error 398: Unable to locate the modify filter script");
    	   	break;
    		}
    		default: {
    			Debug.println(this, 3, "Error 355: Unidentified error occured while modifing filter");
    			Message.postError(this, "Error 355: Undetermine error occured while modifing filter");
    		}
    	} // end-switch
    } // end-if
    else {
    	// The filter was successfully modified.
    	// Post the message.
    	Message.postInformation(this, "Filter successfully modified.");
    	Debug.println(this, 3, "Filter successfully modified.");
    }

    // Reached whether the command succeeded or posted an error, so only a validation failure
    // returns false. retCode is what tells success from error.
    return true;
  }
  
  
	/**
	 *	Verifies the command before running it.
	 */
	private boolean validateUserInput() {
		// Validate the input queue to see if a queue has been added.
		if (modFilter instanceof LPRFilterInfo) {
			// Checks run in form order and stop at the first failure, moving focus to the field at
			// fault and selecting its text. Only the empty string is rejected; whitespace-only
			// input passes.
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
	
		// Validate the output queue to make sure that an output queue was selected.
		if (outQComboBox.getSelectedItem() == null || outQComboBox.getSelectedItem().equals("")) {
			// Reached when nothing is selected, as with an empty queue list, or when the selected
			// item equals the empty string.
			Message.postError(this, "Invalid \"Output Queue\" entered.");
			outQComboBox.grabFocus();
			return false;
		}
	
		// Validate that a comment was added.
		if (commentTextField.getText().equals("")) {
			// The comment is required: an empty comment blocks the modify.
			Message.postError(this, "Invalid \"Comment\" entered.");
			commentTextField.grabFocus();
			commentTextField.selectAll();
			return false;
		}
		return true;
	}
	
	
	public void actionPerformed(ActionEvent arg0) {
	}

}
