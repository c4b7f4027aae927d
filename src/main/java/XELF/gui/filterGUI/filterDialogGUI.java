/*
 * Builds the shared form for filter dialogs: input-mode radio buttons, an input queue or receive
 * port field, filter type, output queue, comment, and OK and Cancel buttons on a GridBagLayout.
 * Subclasses supply doOK and actionPerformed. OK closes the dialog only when doOK returns true,
 * while Cancel and the window close box go through the same close path with RET_CANCEL. The two
 * setVisible_ helpers switch the mode-specific field pair and clear whichever one they hide.
 */
package XELF.gui.filterGUI;

import XELF.framework.AlphaNumKeyListener;
import XELF.framework.MaxLengthDocument;
import XELF.framework.NumericKeyListener;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 *
 * This is an abstract class which is the base class for the filter dialog windows.
 *
 **/

public abstract class filterDialogGUI extends JDialog implements ActionListener {
    /**
     * Length limits handed to MaxLengthDocument for the input queue, comment and receive port
     * fields.
     */
    private static final int MAX_INQ_LENGTH = 10;
    private static final int MAX_COMMENT_LENGTH = 34;
    private static final int MAX_RPORT_LENGTH = 8;

    /** Return status from this dialog. */
    public static final int RET_CANCEL = 0;
    /**
     * Recorded in returnStatus when doOK succeeds; every other way of closing records RET_CANCEL.
     */
    public static final int RET_OK = 1;

    /**
     * Groups the LPR and DSI buttons so that selecting one deselects the other.
     */
    private ButtonGroup inputModeButtonGroup;
    private JPanel buttonPanel;
    /**
     * Protected components are read and configured directly by subclasses, for example in
     * addFilterDialog.init and doOK.
     */
    protected JButton okButton;
    private JButton cancelButton;
    private JPanel mainPanel;
    private JLabel filterTypeLabel;
    protected JComboBox filterTypeComboBox;
    protected JLabel inQLabel;
    protected JTextField inQTextField;
    private JLabel outQLabel;
    private JLabel commentLabel;
    protected JTextField commentTextField;
    private JSeparator separator;
    private JLabel fillerLabel;
    protected JRadioButton lprRadioButton;
    protected JRadioButton dsiRadioButton;
    private JLabel inputModeLabel;
    protected JLabel receivePortLabel;
    protected JTextField receivePortTextField;
    protected JComboBox outQComboBox;

    /** Creates new form filterDialogGUI */
    public filterDialogGUI (Frame parent, boolean modal) {

        super (parent, modal);
        // Every component is created here, before any subclass constructor body runs, so
        // subclasses can configure the components right after super returns.
        initComponents ();
    }

    /** Return status used for final processing of this Dialog. */
    public int getReturnStatus() {
        // Remains RET_CANCEL until an OK press whose doOK returns true.
        return returnStatus;
    }

    /** Method to initialize the GUI components. */
    private void initComponents () {
        inputModeButtonGroup = new ButtonGroup();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        mainPanel = new JPanel();
        filterTypeLabel = new JLabel();
        filterTypeComboBox = new JComboBox();
        inQLabel = new JLabel();
        inQTextField = new JTextField();
        outQLabel = new JLabel();
        commentLabel = new JLabel();
        commentTextField = new JTextField();
        separator = new JSeparator();
        fillerLabel = new JLabel();
        lprRadioButton = new JRadioButton();
        dsiRadioButton = new JRadioButton();
        inputModeLabel = new JLabel();
        receivePortLabel = new JLabel();
        receivePortTextField = new JTextField();
        outQComboBox = new JComboBox();

        // Closing the window takes the same path as Cancel.
        addWindowListener (new WindowAdapter () {
            public void windowClosing (WindowEvent evt) {
                closeDialog (evt);
            }
        });

        okButton.setText ("OK");
        okButton.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                okButtonActionPerformed (evt);
            }
        });

        buttonPanel.add (okButton);

        cancelButton.setText ("Cancel");
        cancelButton.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                cancelButtonActionPerformed (evt);
            }
        });

        buttonPanel.add (cancelButton);

        getContentPane ().add (buttonPanel, BorderLayout.SOUTH);

        // Rows from top to bottom: input mode label, LPR, DSI, queue or port, filter type, output
        // queue, comment, filler, separator.
        mainPanel.setLayout (new GridBagLayout ());

        filterTypeLabel.setText ("Filter Type:");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets (4, 14, 4, 4);
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        mainPanel.add (filterTypeLabel, gridBagConstraints1);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints ();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets (4, 4, 4, 14);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        mainPanel.add (filterTypeComboBox, gridBagConstraints2);

        inQLabel.setHorizontalAlignment (SwingConstants.LEFT);
        inQLabel.setText ("Input Queue:");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints ();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets (14, 14, 4, 4);
        gridBagConstraints3.anchor = GridBagConstraints.EAST;
        // The queue label shares cell (0,3) with the receive port label, and the two text fields
        // share cell (1,3). Only one pair is meant to be visible at a time.
        mainPanel.add (inQLabel, gridBagConstraints3);

        inQTextField.setDocument(new MaxLengthDocument(MAX_INQ_LENGTH));
        // The queue name field uses AlphaNumKeyListener, while the receive port field below uses
        // NumericKeyListener.
        inQTextField.addKeyListener(new AlphaNumKeyListener());

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints ();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.gridwidth = 2;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets (14, 4, 4, 14);
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.weightx = 0.5;
        mainPanel.add (inQTextField, gridBagConstraints4);

        outQLabel.setText ("Output Queue:");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints ();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets (4, 14, 4, 4);
        gridBagConstraints5.anchor = GridBagConstraints.EAST;
        mainPanel.add (outQLabel, gridBagConstraints5);

        commentLabel.setText ("Comment:");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints ();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 6;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets (4, 14, 4, 4);
        gridBagConstraints6.anchor = GridBagConstraints.EAST;
        mainPanel.add (commentLabel, gridBagConstraints6);

        commentTextField.setDocument(new MaxLengthDocument(MAX_COMMENT_LENGTH));
        commentTextField.addKeyListener(new AlphaNumKeyListener());

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints ();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 6;
        gridBagConstraints7.gridwidth = 2;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new Insets (4, 4, 4, 14);
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.weightx = 2.0;
        mainPanel.add (commentTextField, gridBagConstraints7);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints ();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 8;
        gridBagConstraints8.gridwidth = 3;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints8.weightx = 0.5;
        mainPanel.add (separator, gridBagConstraints8);

        fillerLabel.setText (" ");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints ();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 7;
        gridBagConstraints9.fill = GridBagConstraints.VERTICAL;
        // The filler takes all extra vertical space, which keeps the form rows packed together
        // above the separator.
        gridBagConstraints9.weighty = 1.0;
        mainPanel.add (fillerLabel, gridBagConstraints9);

        lprRadioButton.setText ("LPR");
        inputModeButtonGroup.add (lprRadioButton);
        // Both radio buttons report to this dialog's own actionPerformed, which each subclass
        // implements.
        lprRadioButton.addActionListener (this);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints ();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets (0, 14, 0, 0);
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        mainPanel.add (lprRadioButton, gridBagConstraints10);

        dsiRadioButton.setText ("Direct Socket Interface (DSI)");
        inputModeButtonGroup.add (dsiRadioButton);
        dsiRadioButton.addActionListener (this);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints ();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets (0, 14, 0, 0);
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        mainPanel.add (dsiRadioButton, gridBagConstraints11);

        inputModeLabel.setText ("Input Mode:");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints ();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 0;
        gridBagConstraints12.gridwidth = 2;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new Insets (20, 14, 0, 0);
        mainPanel.add (inputModeLabel, gridBagConstraints12);

        receivePortLabel.setHorizontalAlignment (SwingConstants.LEFT);
        receivePortLabel.setText ("Receive port:");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints ();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new Insets (14, 14, 4, 4);
        gridBagConstraints13.anchor = GridBagConstraints.EAST;
        mainPanel.add (receivePortLabel, gridBagConstraints13);

        receivePortTextField.setDocument(new MaxLengthDocument(MAX_RPORT_LENGTH));
        receivePortTextField.addKeyListener(new NumericKeyListener());

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints ();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 3;
        gridBagConstraints14.gridwidth = 2;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets (14, 4, 4, 14);
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        gridBagConstraints14.weightx = 0.5;
        mainPanel.add (receivePortTextField, gridBagConstraints14);

        // The output queue is editable, so a queue name that is not in the list can be typed.
        outQComboBox.setEditable (true);
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints ();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 5;
        gridBagConstraints15.gridwidth = 2;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new Insets (4, 4, 4, 14);
        gridBagConstraints15.anchor = GridBagConstraints.WEST;
        mainPanel.add (outQComboBox, gridBagConstraints15);

        getContentPane ().add (mainPanel, BorderLayout.CENTER);

        // Initial bounds only; a subclass may resize the dialog, as addFilterDialog does with
        // setSize.
        setBounds(1,1,400, 300);
    }

    private void okButtonActionPerformed (ActionEvent evt) {
        // When doOK returns false, the dialog stays open and keeps what the user entered.
        if (doOK ())
            doClose (RET_OK);
    }

    private void cancelButtonActionPerformed (ActionEvent evt) {
        doClose (RET_CANCEL);
    }

    /** Closes the dialog. */
    final void closeDialog (WindowEvent evt) {
        doClose (RET_CANCEL);
    }

    /**
     * The status is stored before hiding and disposing, so getReturnStatus is correct once a modal
     * setVisible call returns to the caller.
     */
    private void doClose (int retStatus) {
        returnStatus = retStatus;
        setVisible (false);
        dispose ();
    }


    /**
     * Hiding the queue pair also empties the field, so a hidden value cannot be carried into a DSI
     * filter.
     */
    protected void setVisible_LPRproperties(boolean setVisible) {
        inQLabel.setVisible(setVisible);
        inQTextField.setVisible(setVisible);
        if (!setVisible)
         inQTextField.setText("");
    }


    /**
     * Hiding the port pair also empties the field, so a hidden port cannot be carried into an LPR
     * filter.
     */
    protected void setVisible_DSIproperties(boolean setVisible) {
        receivePortLabel.setVisible(setVisible);
        receivePortTextField.setVisible(setVisible);
        if (!setVisible)
         receivePortTextField.setText("");
    }

    /**
     * Required method for interface ActionListener. It listens for events in
     * either LPR radio button or DSI radio button. Upon an item being selected
     * it displays the LPR specific or the DSI specific properties appropriately.
     */
    public abstract void actionPerformed(ActionEvent event);


/**
 * This method is called when the Ok button is clicked. The dialog is closed
 * only if it returns true.
 */
    abstract boolean doOK();

    /**
     * Starts as RET_CANCEL, so a dialog closed any way other than a successful OK reports cancel.
     */
    private int returnStatus = RET_CANCEL;
}
