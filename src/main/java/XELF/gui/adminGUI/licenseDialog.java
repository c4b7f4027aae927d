/*
 * Shows the current filter license in a modal dialog and lets the user enter a new license key and
 * expiry date. The constructor builds the Swing layout, fills the fields from FilterLicense's
 * static getters, positions the dialog over the parent and shows it. Ok and Apply both pass the
 * entered text to FilterLicense.createLicense through submitLicenseEntry; only Ok closes the
 * dialog, and only when that call succeeds. Cancel, a successful Ok, or an outside call to closeMe
 * hide and dispose the dialog, because the window close button is set to do nothing.
 */
package XELF.gui.adminGUI;

import XELF.filters.FilterLicense;
import XELF.framework.AlphaKeyListener;
import XELF.framework.AlphaNumKeyListener;
import XELF.framework.MaxLengthDocument;
import XELF.framework.NumericKeyListener;
import XELF.util.Debug;

import javax.swing.JFrame;

/******************************************************************************
 *                               CLASS SPECS                                  *
 *****************************************************************************/

/**
*  Dialog for the filters licensing.  This dialog displays the current
*  licensing information and creates a license from user entries.
*  
*/

public class licenseDialog extends javax.swing.JDialog {
    /**
     * Kept only so initDialog can position this dialog relative to the owning frame; super(parent,
     * modal) receives the same reference.
     */
    private JFrame parent;
    
    
    /**
     * Passed to the license key field's MaxLengthDocument. submitLicenseEntry separately requires
     * at least 20 characters with a literal, so change both together.
     */
    private final int MAX_LICENSE_KEY_LENGTH = 20;
    /**
     * The day, month and year caps below are each passed to a MaxLengthDocument on the matching
     * date field in initComponents.
     */
    private final int MAX_LICENSE_DAY_LENGTH = 2;
    private final int MAX_LICENSE_MTH_LENGTH = 3;
    private final int MAX_LICENSE_YR_LENGTH = 4;
    
    private javax.swing.JPanel topPanel;
    private javax.swing.JLabel licenseNameLabel;
    private javax.swing.JLabel licenseStringLabel;
    private javax.swing.JLabel expirationDateLabel;
    private javax.swing.JLabel expirationDayLabel;
    private javax.swing.JLabel expirationMonthLabel;
    private javax.swing.JLabel expirationYearLabel;
    private javax.swing.JTextField licenseStringTextField;
    private javax.swing.JTextField dayTextField;
    private javax.swing.JTextField monthTextField;
    private javax.swing.JTextField yearTextField;
    private javax.swing.JTextField licenseNameTextField;
    private javax.swing.JPanel bottomPanel;
    private javax.swing.JButton okButton;
    private javax.swing.JButton cancelButton;
    private javax.swing.JSeparator separator;
    private javax.swing.JLabel rightFillerLabel;
    private javax.swing.JLabel leftFillerLabel;
    private javax.swing.JButton applyButton;
    
    
    /******************************************************************************
     *                              PUBLIC METHODS                                *
     *****************************************************************************/
    
    
    /**
     *  Standard constructor method.
     *  
     *  @param parent parent window container
     *  @param modal bolean whether dialog is portrayed as modal or not
     */
    
    public licenseDialog(JFrame parent, boolean modal) {
        // The owner must go to the JDialog constructor first. Note that initComponents later calls
        // setModal(true), so the dialog ends up modal whatever value modal has.
        super(parent, modal);
        this.parent = parent;
        // Components must exist before initDialog writes the stored license values into them and
        // shows the window.
        initComponents();
        // For a modal dialog, show() inside initDialog blocks until the dialog is hidden, so this
        // constructor normally returns only after the user has closed it.
        initDialog();
    }
    
    /**
     *  Initializes the graphical components of this dialog.  Consists mainly
     *  of setting up the layout of the GUI, buttons, fields, etc.
     */
    
    private void initComponents() {
        topPanel = new javax.swing.JPanel();
        licenseNameLabel = new javax.swing.JLabel();
        licenseStringLabel = new javax.swing.JLabel();
        expirationDateLabel = new javax.swing.JLabel();
        expirationDayLabel = new javax.swing.JLabel();
        expirationMonthLabel = new javax.swing.JLabel();
        expirationYearLabel = new javax.swing.JLabel();
        licenseStringTextField = new javax.swing.JTextField();
        dayTextField = new javax.swing.JTextField();
        monthTextField = new javax.swing.JTextField();
        yearTextField = new javax.swing.JTextField();
        licenseNameTextField = new javax.swing.JTextField();
        bottomPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        separator = new javax.swing.JSeparator();
        rightFillerLabel = new javax.swing.JLabel();
        leftFillerLabel = new javax.swing.JLabel();
        applyButton = new javax.swing.JButton();


        // Ignores the window close button so the dialog closes only through closeMe, from Cancel,
        // a successful Ok, or an outside caller.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        
        setTitle("License");
        setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
        // Overrides the constructor's modal argument, making every instance modal.
        setModal(true);
        setName("licenseDialog");
        setResizable(false);
        topPanel.setLayout(new java.awt.GridBagLayout());

        topPanel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
        
        licenseNameLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        licenseNameLabel.setText("License Name");        
        // Top panel rows, by gridy: 0 name label, 1 name field, 2 key label, 3 key field, 4
        // expiration label, 5 day/month/year labels, 6 day/month/year fields. Full-width rows span
        // the three date columns with gridwidth 3.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.insets = new java.awt.Insets(6, 0, 0, 0);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        topPanel.add(licenseNameLabel, gridBagConstraints1);
        licenseStringLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        licenseStringLabel.setText("License String");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.insets = new java.awt.Insets(8, 0, 0, 0);
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
        topPanel.add(licenseStringLabel, gridBagConstraints2);
        expirationDateLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));

        expirationDateLabel.setText("Expiration Date");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 4;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.insets = new java.awt.Insets(8, 0, 0, 0);
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
        topPanel.add(expirationDateLabel, gridBagConstraints3);

        expirationDayLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));

        expirationDayLabel.setText("Day:");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 5;
        gridBagConstraints4.insets = new java.awt.Insets(8, 0, 0, 0);
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        topPanel.add(expirationDayLabel, gridBagConstraints4);

        expirationMonthLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));

        expirationMonthLabel.setText("Month:");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.insets = new java.awt.Insets(8, 0, 0, 0);
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.NORTHWEST;
        topPanel.add(expirationMonthLabel, gridBagConstraints5);
        expirationYearLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        expirationYearLabel.setText("Year:");
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 5;
        // The 10-pixel left inset lines the Year label up with the year field, which uses the same
        // left inset in its own constraints.
        gridBagConstraints6.insets = new java.awt.Insets(8, 10, 0, 0);
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHWEST;
        topPanel.add(expirationYearLabel, gridBagConstraints6);
        // The document is replaced before any text is set. Replacing a field's document drops
        // whatever text it held, so calling setText earlier would be lost.
        licenseStringTextField.setDocument(new MaxLengthDocument(MAX_LICENSE_KEY_LENGTH));
        licenseStringTextField.setMaximumSize(new java.awt.Dimension(200, 26));
        licenseStringTextField.setMinimumSize(new java.awt.Dimension(200, 26));
        licenseStringTextField.setPreferredSize(new java.awt.Dimension(200, 26));

        // Attaches an AlphaNumKeyListener to key input. The date fields below get
        // NumericKeyListener for day and year and AlphaKeyListener for month.
        licenseStringTextField.addKeyListener(new AlphaNumKeyListener());
        
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.gridwidth = 3;
        // HORIZONTAL fill plus gridwidth 3 stretches the key field across all three date columns.
        gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new java.awt.Insets(2, 0, 0, 0);
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
        topPanel.add(licenseStringTextField, gridBagConstraints7);
        dayTextField.setDocument(new MaxLengthDocument(MAX_LICENSE_DAY_LENGTH));
        dayTextField.setMaximumSize(new java.awt.Dimension(82, 26));
        dayTextField.setMinimumSize(new java.awt.Dimension(82, 26));
        dayTextField.setPreferredSize(new java.awt.Dimension(82, 26));
        dayTextField.addKeyListener(new NumericKeyListener());
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 6;
        // The 10-pixel right inset separates the day field from the month column, which has no
        // insets of its own.
        gridBagConstraints8.insets = new java.awt.Insets(0, 0, 0, 10);
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
        topPanel.add(dayTextField, gridBagConstraints8);
        monthTextField.setDocument(new MaxLengthDocument(MAX_LICENSE_MTH_LENGTH));
        // Initial blank text for the month and year fields. initDialog overwrites it with the
        // stored license values, so it only persists if that step throws first.
        monthTextField.setText(" ");
        monthTextField.setMaximumSize(new java.awt.Dimension(82, 26));
        monthTextField.setMinimumSize(new java.awt.Dimension(82, 26));
        monthTextField.setPreferredSize(new java.awt.Dimension(82, 26));
        
        monthTextField.addKeyListener(new AlphaKeyListener());
        
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 6;
        topPanel.add(monthTextField, gridBagConstraints9);
        yearTextField.setDocument(new MaxLengthDocument(MAX_LICENSE_YR_LENGTH));
        yearTextField.setText(" ");
        yearTextField.setMaximumSize(new java.awt.Dimension(82, 26));
        yearTextField.setMinimumSize(new java.awt.Dimension(82, 26));
        yearTextField.setPreferredSize(new java.awt.Dimension(82, 26));
        yearTextField.addKeyListener(new NumericKeyListener());
        
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 2;
        gridBagConstraints10.gridy = 6;
        gridBagConstraints10.insets = new java.awt.Insets(0, 10, 0, 0);
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
        topPanel.add(yearTextField, gridBagConstraints10);

        // Read-only. Its text comes from FilterLicense.getFeature() in initDialog and is never
        // read back by submitLicenseEntry.
        licenseNameTextField.setEditable(false);
        licenseNameTextField.setMaximumSize(new java.awt.Dimension(200, 26));
        licenseNameTextField.setMinimumSize(new java.awt.Dimension(200, 26));
        licenseNameTextField.setPreferredSize(new java.awt.Dimension(200, 26));
        
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.gridwidth = 3;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new java.awt.Insets(2, 0, 0, 0);
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.WEST;
        topPanel.add(licenseNameTextField, gridBagConstraints11);
        
        // Top panel takes the CENTER of the default BorderLayout and the button row takes SOUTH,
        // so extra height goes to the fields.
        getContentPane().add(topPanel, java.awt.BorderLayout.CENTER);
        
        bottomPanel.setLayout(new java.awt.GridBagLayout());
        okButton.setText("Ok");
        okButton.setMaximumSize(new java.awt.Dimension(88, 26));
        okButton.setMinimumSize(new java.awt.Dimension(88, 26));
        okButton.setPreferredSize(new java.awt.Dimension(88, 26));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        
        // Bottom panel: row 0 holds a separator spanning seven columns. Row 1 holds the left
        // filler (col 0), Ok (col 2), Apply (col 3), Cancel (col 4) and the right filler (col 6).
        // The fillers' 0.5 weight against the buttons' 1.0 splits spare width so the buttons stay
        // grouped near the middle.
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 2;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new java.awt.Insets(12, 0, 12, 2);
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints12.weightx = 1.0;
        // The 2-pixel side insets on Ok, Apply and Cancel leave a 4-pixel gap between neighbouring
        // buttons.
        bottomPanel.add(okButton, gridBagConstraints12);
        
        cancelButton.setText("Cancel");
        cancelButton.setMaximumSize(new java.awt.Dimension(88, 26));
        cancelButton.setMinimumSize(new java.awt.Dimension(88, 26));
        cancelButton.setPreferredSize(new java.awt.Dimension(88, 26));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 4;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new java.awt.Insets(12, 2, 12, 0);
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints13.weightx = 1.0;
        bottomPanel.add(cancelButton, gridBagConstraints13);
        
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.gridwidth = 7;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints14.weightx = 2.0;
        bottomPanel.add(separator, gridBagConstraints14);
        
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 6;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // The empty filler labels at columns 0 and 6 exist only to absorb horizontal space.
        gridBagConstraints15.weightx = 0.5;
        bottomPanel.add(rightFillerLabel, gridBagConstraints15);
        
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.weightx = 0.5;
        bottomPanel.add(leftFillerLabel, gridBagConstraints16);
        
        applyButton.setText("Apply");
        applyButton.setMaximumSize(new java.awt.Dimension(88, 26));
        applyButton.setMinimumSize(new java.awt.Dimension(88, 26));
        applyButton.setPreferredSize(new java.awt.Dimension(88, 26));
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });
        
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 3;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new java.awt.Insets(12, 2, 12, 2);
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints17.weightx = 1.0;
        bottomPanel.add(applyButton, gridBagConstraints17);
        
        
        getContentPane().add(bottomPanel, java.awt.BorderLayout.SOUTH);
        
        // Fixes the initial size at 370x310 and sets a placeholder position; initDialog moves the
        // dialog with GUIUtilities.setLocation before showing it. The size stays put because
        // setResizable(false) was called above.
        setBounds(1, 1, 370, 310);
        
    }
    
    private void applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Apply submits without closing, so the user can correct the fields after an error message
        // and try again.
        submitLicenseEntry();
    }
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        closeMe();
    }
    
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Closes only on a successful submit. On failure submitLicenseEntry has already posted an
        // error, and the dialog stays open with the entries intact.
        if (submitLicenseEntry()) {
            closeMe();
        }
    }
    
    /**
     *  Should be called externally when GUI is forced to close.  Performs the necessary
     *  cleanup before finalizing the close.
     */
    
    public void closeMe() {
        // Hides before disposing. For a modal dialog, hiding releases the blocked show() call in
        // initDialog, and dispose() then frees the native window resources.
        setVisible(false);
        dispose();
    }
    
    private void initDialog(){
        // Any exception from the FilterLicense getters or from positioning jumps straight to the
        // log, skipping show(). In that case the constructor returns with the dialog built but
        // never displayed or disposed.
        try
        {
            // Loads the stored license into the fields. Later edits are read back from these same
            // fields by submitLicenseEntry.
            licenseNameTextField.setText(FilterLicense.getFeature());
            licenseStringTextField.setText(FilterLicense.getKey());
            dayTextField.setText(FilterLicense.getExpDay());
            monthTextField.setText(FilterLicense.getExpMth());
            yearTextField.setText(FilterLicense.getExpYr());
           
            XELF.framework.GUIUtilities.setLocation(parent, this);
            // Must be the last step: the fields are filled and the position is set before a modal
            // show() blocks this thread.
            show();
        }catch (Exception e) {
          // Failure is only logged. The user sees no message and the caller gets no signal.
          Debug.log(this,"ERROR: Init License Dialog",e);
        }
    }

	/**
	 *  Checks that all license fields are filled in and creates the license
	 *  from them, reporting the outcome to the user.
	 * 
	 * @return true if the license was created
	 */
	private boolean submitLicenseEntry() {
		String licenseString = licenseStringTextField.getText();
		String day = dayTextField.getText();
		String month = monthTextField.getText();
		String year = yearTextField.getText();
		
		// The key needs at least 20 characters; given the document cap from
		// MAX_LICENSE_KEY_LENGTH, that means exactly 20 if the cap holds. A 19-character key, or
		// any date field that is exactly empty, posts the error and returns false. A field holding
		// only a space, like the initial month and year text, is not equal to "" and passes this
		// check.
		if (licenseString.length() < 20 || day.equals("") || month.equals("") || year.equals(""))
		{
			XELF.framework.Message.postError(this,"Enter all information required for licensing Xerox EPS Filters.");
			return false;
		}

		// Validation of the day, month and year values themselves is left to createLicense. Its
		// boolean result alone decides between the information and error messages.
		if ( FilterLicense.createLicense(licenseString, day, month, year) )
		{
			XELF.framework.Message.postInformation(this,"License is validated.");
		}
		else
		{
			XELF.framework.Message.postError(this,"Error: License is not verified.");
			// Returning false keeps the dialog open when called from Ok; Apply ignores the result.
			return false;
		}
		// Reached only after createLicense returned true and the success message was posted.
		return true;
	}



}
