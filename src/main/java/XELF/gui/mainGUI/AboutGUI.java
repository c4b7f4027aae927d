package XELF.gui.mainGUI;

import XELF.config.XELFconfig;
import XELF.framework.GUIUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class AboutGUI extends JDialog {

    /**
     * Values returned by getReturnStatus: RET_CANCEL after the window is closed from its frame,
     * RET_OK after the OK button.
     */
    public final static int RET_CANCEL = 0;
    public final static int RET_OK = 1;

    private JLabel BuildDateLabel;
    private JTextArea BuildDateTextArea;
    private JLabel ProductLabel;
    private JLabel VersionLabel;
    private JTextArea VersionTextArea;
    private JPanel buttonPanel;
    private JTextArea copyrightTextArea;
    private JScrollPane copyrightTextAreaScrollPane;
    private JSeparator separator;
    private JPanel mainPanel;
    private JButton okButton;
    private JPanel productInfoPanel;

    /**
     * Creates new form AboutGUI
     */
    public AboutGUI(Frame parent, boolean modal) {
        // When modal is true, showing the dialog blocks its caller until doClose hides it.
        super(parent, modal);
        initComponents();
        copyrightTextArea.setCaretPosition(0);
        // Runs after initComponents, so any placement it applies replaces the screen-centred
        // bounds set at the end of that method.
        GUIUtilities.setLocation(parent, this);
    }
    
    /**
     * Meaningful once the dialog has closed; before that it returns the initial RET_CANCEL.
     */
    public int getReturnStatus() {
        return returnStatus;
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents()//GEN-BEGIN:initComponents
    {
        mainPanel = new JPanel();
        productInfoPanel = new JPanel();
        VersionLabel = new JLabel();
        ProductLabel = new JLabel();
        VersionTextArea = new JTextArea();
        copyrightTextAreaScrollPane = new JScrollPane();
        copyrightTextArea = new JTextArea();
        BuildDateLabel = new JLabel();
        BuildDateTextArea = new JTextArea();
        buttonPanel = new JPanel();
        okButton = new JButton();
        separator = new JSeparator();

        // The window listener below still receives windowClosing before the dispose happens, so
        // closing from the title bar records RET_CANCEL through closeDialog.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("About");
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        mainPanel.setLayout(new GridBagLayout());

        productInfoPanel.setLayout(new GridBagLayout());

        // The panel and the two value text areas are set non-opaque, so the background colours
        // given to them are not painted and the dialog's own background shows through.
        productInfoPanel.setBackground(Color.lightGray);
        productInfoPanel.setPreferredSize(new Dimension(200, 150));
        productInfoPanel.setOpaque(false);
        VersionLabel.setBackground(Color.black);
        VersionLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        VersionLabel.setText("Version: ");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        productInfoPanel.add(VersionLabel, gridBagConstraints1);

        ProductLabel.setBackground(Color.black);
        ProductLabel.setFont(new Font("Dialog", Font.BOLD, 18));
        ProductLabel.setText("Unknown");
        ProductLabel.setText(getProductName());
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

        // The product name spans rows 0 to 2 across all three columns. Each caption label sits in
        // column 0 with its value in columns 1 and 2: version on row 3, build date on row 5.
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.gridheight = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(14, 4, 4, 4);
        productInfoPanel.add(ProductLabel, gridBagConstraints2);

        VersionTextArea.setBackground(Color.black);
        VersionTextArea.setColumns(10);
        VersionTextArea.setEditable(false);
        VersionTextArea.setFont(new Font("Dialog", Font.BOLD, 12));
        VersionTextArea.setLineWrap(true);
        VersionTextArea.setRows(1);
        VersionTextArea.setText("Unknown");
        VersionTextArea.setBorder(null);
        VersionTextArea.setOpaque(false);
        VersionTextArea.setText(getVersion());
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.gridwidth = 2;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new Insets(0, 4, 0, 4);
        productInfoPanel.add(VersionTextArea, gridBagConstraints3);

        copyrightTextAreaScrollPane.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
        copyrightTextAreaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        copyrightTextAreaScrollPane.setMinimumSize(new Dimension(22, 15));
        copyrightTextAreaScrollPane.setPreferredSize(new Dimension(72, 15));
        copyrightTextArea.setColumns(30);
        copyrightTextArea.setEditable(false);
        copyrightTextArea.setFont(new Font("Dialog", Font.PLAIN, 10));
        copyrightTextArea.setLineWrap(true);
        copyrightTextArea.setRows(2);
        copyrightTextArea.setText("Unknown");
        copyrightTextArea.setWrapStyleWord(true);
        copyrightTextArea.setBorder(new EmptyBorder(new Insets(0, 0, 0, 2)));
        copyrightTextArea.setText(getCopyright());
        copyrightTextAreaScrollPane.setViewportView(copyrightTextArea);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 6;
        gridBagConstraints4.gridwidth = 3;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.weighty = 1.0;
        gridBagConstraints4.insets = new Insets(4, 6, 0, 6);
        productInfoPanel.add(copyrightTextAreaScrollPane, gridBagConstraints4);

        BuildDateLabel.setBackground(Color.black);
        BuildDateLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        BuildDateLabel.setText("Date:");
        BuildDateLabel.setMaximumSize(new Dimension(32, 19));
        BuildDateLabel.setMinimumSize(new Dimension(32, 19));
        BuildDateLabel.setPreferredSize(new Dimension(32, 19));
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();

        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints5.insets = new Insets(0, 6, 0, 0);
        productInfoPanel.add(BuildDateLabel, gridBagConstraints5);

        BuildDateTextArea.setBackground(Color.black);
        BuildDateTextArea.setColumns(10);
        BuildDateTextArea.setEditable(false);
        BuildDateTextArea.setFont(new Font("Dialog", Font.BOLD, 12));
        BuildDateTextArea.setLineWrap(true);
        BuildDateTextArea.setRows(1);
        BuildDateTextArea.setText("Unknown");
        BuildDateTextArea.setBorder(null);
        BuildDateTextArea.setOpaque(false);
        BuildDateTextArea.setText(getBuildDate());
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();

        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 5;
        gridBagConstraints6.gridwidth = 2;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.insets = new Insets(0, 4, 0, 4);
        productInfoPanel.add(BuildDateTextArea, gridBagConstraints6);

        buttonPanel.setOpaque(false);
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(okButton);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();

        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 8;
        gridBagConstraints7.gridwidth = 3;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        productInfoPanel.add(buttonPanel, gridBagConstraints7);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();

        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 7;
        gridBagConstraints8.gridwidth = 3;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new Insets(4, 0, 4, 0);
        productInfoPanel.add(separator, gridBagConstraints8);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();

        // As the only component in mainPanel, its cell offsets leave no visible gap, since empty
        // GridBagLayout rows and columns take no space. Fill BOTH lets it grow with the panel.
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.gridwidth = 3;
        gridBagConstraints9.gridheight = 3;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.anchor = GridBagConstraints.NORTH;
        gridBagConstraints9.weightx = 0.7;
        gridBagConstraints9.weighty = 0.1;
        mainPanel.add(productInfoPanel, gridBagConstraints9);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // Centres a 260x250 window on the screen. On a 1280x1024 screen the origin is
        // ((1280-260)/2, (1024-250)/2) = (510, 387).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width - 260) / 2, (screenSize.height - 250) / 2, 260, 250);
    }//GEN-END:initComponents

    
    
    private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        // Both exits share doClose, so the status is recorded before the window is disposed on
        // either path.
        doClose(RET_OK);
    }//GEN-LAST:event_okButtonActionPerformed

    /** 
     * Closes the dialog
     */
    final void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        doClose(RET_CANCEL);
    }//GEN-LAST:event_closeDialog
    
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        // Hiding first releases a caller blocked in a modal show(); dispose then frees the
        // window's native resources.
        setVisible(false);
        dispose();
    }
    
    /**
     * @param args command line arguments
     */
    public static void main(String args[]) {
        // Modal, so show() blocks until the dialog closes. The new JFrame is never shown and only
        // serves as the owner.
        new AboutGUI(new JFrame(), true).show();
    }
    
    /**
     * Initial value, kept until doClose stores the outcome.
     */
    private int returnStatus = RET_CANCEL;
    
    private String getProductName() {
       // These getters expose XELFconfig values that are read once during initComponents. Later
       // changes to them do not reach a dialog that is already built.
       return XELFconfig.PRODUCTNAME;
    }

    private String getVersion() {
    	return XELFconfig.VER;
    }
    
    private String getCopyright() {
    	return XELFconfig.COPYRIGHT;
    }
    
    private String getBuildDate() {
    	return XELFconfig.BUILD_DATE;
    }
    // </editor-fold>
}
