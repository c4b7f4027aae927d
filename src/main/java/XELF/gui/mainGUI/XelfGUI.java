/*
 * Builds the main window of a filter-management tool: a table of filters in the centre, a
 * host/licence status row along the bottom and File, Filter, Setup and Help menus. The class is
 * abstract and is itself the ActionListener for every menu item, so a concrete subclass implements
 * actionPerformed to react to menu choices and fills the protected table and labels. The
 * constructor applies the shared theme and then lays out all components. Window closing is routed
 * to exitForm, not to the frame's default close behaviour.
 */
package XELF.gui.mainGUI;

import XELF.framework.ControllerTheme;

import javax.swing.JMenuItem;

/**
 * Protected fields are the menu items and display widgets a subclass reads or updates; the private
 * panels and menus exist only for layout.
 */
public abstract class XelfGUI extends javax.swing.JFrame implements java.awt.event.ActionListener {
	protected javax.swing.JMenuItem aboutMenuItem;
	protected javax.swing.JMenuItem addfilterMenuItem;
	protected javax.swing.JMenuItem deletefilterMenuItem;
	private javax.swing.JMenu filterMenu;
	private javax.swing.JMenu fileMenu;
	protected javax.swing.JMenuItem exitMenuItem;	
	protected javax.swing.JMenuItem reloadMenuItem;
	protected javax.swing.JMenuItem testfilterMenuItem;
	protected javax.swing.JMenuItem reconfigureMenuItem;
	private javax.swing.JMenu helpMenu;
	private javax.swing.JMenuBar menuBar;
	protected javax.swing.JMenuItem modifyfilterMenuItem;
	private javax.swing.JMenu setupMenu;
	private javax.swing.JPanel tablePanel;
	protected javax.swing.JMenuItem licenseMenuItem;
	protected javax.swing.JTable filterlistTable;
	private javax.swing.JScrollPane filterlistScrollPane;
	protected javax.swing.JLabel hostNameLabel;
	protected javax.swing.JLabel hostNameValue;
	/**
	 * Public, unlike the other widgets, so code outside the subclass can write a status message;
	 * it is drawn in bold red.
	 */
	public javax.swing.JLabel licenseStatusValue;
    private javax.swing.JPanel topPanel;
    private javax.swing.JPanel mainContentPanel;
    private javax.swing.JPanel statusPanel;




	/** Creates new form XelfGUI */
	public XelfGUI() {
	
		//set look and feel for java components
		ControllerTheme.setTheme();

		// init gui components
		initComponents();
		
	}

	

   
    /**
     * Creates every component first, then sets layout, text and placement, and finally sizes and
     * centres the frame.
     */
    private void initComponents() {
//GEN-BEGIN:initComponents
        mainContentPanel = new javax.swing.JPanel();
        statusPanel = new javax.swing.JPanel();
        hostNameLabel = new javax.swing.JLabel();
        hostNameValue = new javax.swing.JLabel();
        licenseStatusValue = new javax.swing.JLabel();
        topPanel = new javax.swing.JPanel();
        tablePanel = new javax.swing.JPanel();
        filterlistScrollPane = new javax.swing.JScrollPane();
        filterlistTable = new javax.swing.JTable();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        reloadMenuItem = new javax.swing.JMenuItem();
        // Each menu item registers this frame as its listener, so all item clicks arrive at the
        // single abstract actionPerformed and must be told apart from the event, for example by
        // its source.
        reloadMenuItem.addActionListener(this);
        
        exitMenuItem = new javax.swing.JMenuItem();
        exitMenuItem.addActionListener(this);
        
        filterMenu = new javax.swing.JMenu();
        addfilterMenuItem = new javax.swing.JMenuItem();
        addfilterMenuItem.addActionListener(this);
        
        modifyfilterMenuItem = new JMenuItem();
        modifyfilterMenuItem.addActionListener(this);
        
        deletefilterMenuItem = new JMenuItem();
        deletefilterMenuItem.addActionListener(this);
        
        testfilterMenuItem = new JMenuItem();
        testfilterMenuItem.addActionListener(this);
        
        setupMenu = new javax.swing.JMenu();
        licenseMenuItem = new javax.swing.JMenuItem();
        licenseMenuItem.addActionListener(this);
        
        reconfigureMenuItem = new javax.swing.JMenuItem();
        reconfigureMenuItem.addActionListener(this);
        
        helpMenu = new javax.swing.JMenu();
        aboutMenuItem = new javax.swing.JMenuItem();
        aboutMenuItem.addActionListener(this);



        // With DO_NOTHING_ON_CLOSE the frame is neither hidden nor disposed by Swing; the window
        // listener below sends the close request to exitForm instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
            setTitle("Xerox EPS Filter Manager");
            addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent evt) {
                    exitForm(evt);
                }
            });

            // Status row goes SOUTH, the empty topPanel NORTH and the table panel CENTER, so only
            // the table grows when the window is resized.
            mainContentPanel.setLayout(new java.awt.BorderLayout());

                statusPanel.setLayout(new java.awt.GridBagLayout());

                hostNameLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
                hostNameLabel.setText("Host:");

                // The status row uses columns 0, 2 and 3 of a single GridBag row; column 1 holds
                // nothing.
                java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
                gridBagConstraints1.gridx = 2;
                gridBagConstraints1.gridy = 0;
                gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
                gridBagConstraints1.insets = new java.awt.Insets(0, 0, 6, 0);
                statusPanel.add(hostNameLabel, gridBagConstraints1);

                hostNameValue.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
                // Blank text plus a 50x17 preferred size keep room for the host name before one is
                // set.
                hostNameValue.setText("      ");
                hostNameValue.setPreferredSize(new java.awt.Dimension(50, 17));
                java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
                gridBagConstraints2.gridx = 3;
                gridBagConstraints2.gridy = 0;
                gridBagConstraints2.weightx = 0.1;
                gridBagConstraints2.insets = new java.awt.Insets(0, 4, 6, 0);
                statusPanel.add(hostNameValue, gridBagConstraints2);

                licenseStatusValue.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
                licenseStatusValue.setForeground(java.awt.Color.red);
                licenseStatusValue.setText(" ");
                // The 4-pixel preferred width is a minimum; its 3.0 weight against 0.1 on the host
                // value gives this label about 30/31 of any spare width, pushing the host fields
                // to the right.
                licenseStatusValue.setPreferredSize(new java.awt.Dimension(4, 17));
                java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
                gridBagConstraints3.gridx = 0;
                gridBagConstraints3.gridy = 0;
                gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
                gridBagConstraints3.weightx = 3.0;
                gridBagConstraints3.insets = new java.awt.Insets(0, 8, 6, 4);
                statusPanel.add(licenseStatusValue, gridBagConstraints3);

            mainContentPanel.add(statusPanel, java.awt.BorderLayout.SOUTH);

            mainContentPanel.add(topPanel, java.awt.BorderLayout.NORTH);

                tablePanel.setLayout(new java.awt.GridBagLayout());

                filterlistScrollPane.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    filterlistTable.setBackground(java.awt.Color.lightGray);
                filterlistScrollPane.setViewportView(filterlistTable);

                java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
                gridBagConstraints11.gridx = 0;
                gridBagConstraints11.gridy = 0;
                // BOTH fill with weights of 1.0 lets the scroll pane, and so the table, take all
                // of the table panel's space inside a 6-pixel margin.
                gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints11.weightx = 1.0;
                gridBagConstraints11.weighty = 1.0;
                gridBagConstraints11.insets = new java.awt.Insets(6, 6, 6, 6);
                tablePanel.add(filterlistScrollPane, gridBagConstraints11);

            mainContentPanel.add(tablePanel, java.awt.BorderLayout.CENTER);

            getContentPane().add(mainContentPanel, java.awt.BorderLayout.CENTER);

                fileMenu.setText("File");
                    reloadMenuItem.setText("Reload");
                fileMenu.add(reloadMenuItem);

                    exitMenuItem.setText("Exit");
                fileMenu.add(exitMenuItem);

                menuBar.add(fileMenu);

                filterMenu.setText("Filter");
                addfilterMenuItem.setText("Add...");
                filterMenu.add(addfilterMenuItem);

                modifyfilterMenuItem.setText("Modify...");
                // Modify, Delete and Test start disabled; only Add is usable on an empty table.
                modifyfilterMenuItem.setEnabled(false);
                filterMenu.add(modifyfilterMenuItem);

                deletefilterMenuItem.setText("Delete");
                deletefilterMenuItem.setEnabled(false);
                filterMenu.add(deletefilterMenuItem);

                testfilterMenuItem.setText("Test");
                testfilterMenuItem.setEnabled(false);
                filterMenu.add(testfilterMenuItem);

                menuBar.add(filterMenu);

                setupMenu.setText("Setup");
                // This listener is on the Setup menu itself, not its items, and forwards to
                // setupMenuActionPerformed, whose body is empty.
                setupMenu.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        setupMenuActionPerformed(evt);
                    }
                });

                licenseMenuItem.setText("Filter License...");
                setupMenu.add(licenseMenuItem);

                reconfigureMenuItem.setText("Reconfigure");
                setupMenu.add(reconfigureMenuItem);

                menuBar.add(setupMenu);

                // Glue between Setup and Help pushes the Help menu to the right edge of the menu
                // bar.
                menuBar.add(javax.swing.Box.createHorizontalGlue());

                helpMenu.setText("Help");
                aboutMenuItem.setText("About...");
                helpMenu.add(aboutMenuItem);

                menuBar.add(helpMenu);

            setJMenuBar(menuBar);

            java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    		    // Centres a 640x320 window: on a 1920x1080 screen x = (1920-640)/2 = 640 and y =
    		    // (1080-320)/2 = 380.
    		    setBounds((screenSize.width-640)/2, (screenSize.height-320)/2, 640, 320);
    }//GEN-END:initComponents

    private void setupMenuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_setupMenuActionPerformed
    }//GEN-LAST:event_setupMenuActionPerformed

    /** Called when the window is closing; does nothing. */
    final void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm

    }//GEN-LAST:event_exitForm

/**
 * Receives clicks from all nine menu items registered in initComponents.
 */
public abstract void actionPerformed (java.awt.event.ActionEvent e);

   

}
