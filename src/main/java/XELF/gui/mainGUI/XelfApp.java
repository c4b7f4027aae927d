/*
 * Starts the main window and connects it to the filter and license services. The constructor
 * initialises debugging, configuration, licensing and FilterManager in that order, then registers
 * two observers. One keeps the license status label current; the other tracks the selected filter
 * and enables or disables the modify, delete and test menu items. Menu clicks (reload, exit, add,
 * modify, delete, test, reconfigure, license, about) are routed to FilterManager or to dialogs,
 * and modify, delete and test act on the filter last reported by the selection observer.
 */
package XELF.gui.mainGUI;

import XELF.config.XELFconfig;
import XELF.filters.FilterInfo;
import XELF.filters.FilterLicense;
import XELF.filters.FilterManager;
import XELF.framework.ControllerTheme;
import XELF.gui.adminGUI.licenseDialog;
import XELF.util.Debug;

import java.awt.event.ActionEvent;
import java.util.Observable;
import java.util.Observer;

/**
 * Entry point for the xelf app
 */
public final class XelfApp extends XelfGUI {
	/**
	 * Set only by FilterSelectionListener; null when nothing is selected.
	 */
	private FilterInfo selectedFilter;
	

	/** Creates a new instance of xelfApp */
	public XelfApp() {
		Debug.initialize();
		XELFconfig.initialize();

		FilterLicense.initialize();

		// The observer's constructor reads FilterLicense at once to fill the status label, so
		// licensing is initialised first.
		FilterLicense.addLicenseObserver(new FilterLicenseListener());

		FilterManager.initialize();
		FilterManager.setGUI(this);
		FilterManager.setView(filterlistTable);
		FilterManager.addFilterSelectionObserver(new FilterSelectionListener());

		ControllerTheme.setBoldFont(hostNameValue);
		ControllerTheme.setBoldFont(hostNameLabel);
		
		hostNameValue.setText(XELFconfig.HOSTNAME);

	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String[] args) {
		new XelfApp().show();
	}

	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();

		// Sources are compared one by one; an event from any other component is ignored.
		if (obj.equals(reloadMenuItem))
			doReload();

		else if (obj.equals(exitMenuItem))
			doExit();

		else if (obj.equals(addfilterMenuItem))
			doAddFilter();

		else if (obj.equals(modifyfilterMenuItem))
			doModifyFilter();

		else if (obj.equals(deletefilterMenuItem))
			doDeleteFilter();

		else if (obj.equals(testfilterMenuItem))
			doTestFilter();

		else if (obj.equals(reconfigureMenuItem))
			doReconfigure();

		else if (obj.equals(licenseMenuItem))
			doLicense();

		else if (obj.equals(aboutMenuItem))
			doAbout();
	}


	private void doReload() {
		FilterManager.reloadFilters();
	}

	private void doExit() {
		Debug.log(this, XELFconfig.PRODUCTNAME + " GUI Exiting...");
		System.exit(0);
	}

	private void doAddFilter() {
		FilterManager.addnew();
	}

	private void doModifyFilter() {
		FilterManager.modify(selectedFilter);
	}

	private void doDeleteFilter() {
		FilterManager.delete(selectedFilter);
	}

	private void doTestFilter() {
		FilterManager.test(selectedFilter);
	}

	private void doReconfigure() {
		FilterManager.reconfigure();
	}

	private void doAbout() {
		new AboutGUI(this, true).show();
	}

	private void doLicense() {
		new licenseDialog(this, true);
	}


	/**
	 * Internal Classes 
	 * 
	 */

	private class FilterLicenseListener implements Observer {
		public FilterLicenseListener() {

			ControllerTheme.setBoldFont(licenseStatusValue);

			// Called here as well as in update so the label is filled at startup, not only after
			// the first license change.
			showLicenseStatus();
		}

		public void update(Observable obs, Object arg) {
			if (!(obs instanceof FilterLicense)) {
				return;
			}

			Debug.println(this, 3, "License state change detected.");

			showLicenseStatus();
		}

		private void showLicenseStatus() {

			String str = "";

			if (!FilterLicense.isValid()) {
				str = "Invalid or expired license detected";
			} 
			else {

				// For a valid license the text depends on the days left. 0 gives the midnight
				// message and 1 the singular form. 2 to 60 gives a count, such as "License will
				// expire in 45 days", and more than 60 leaves the label empty.
				int d = FilterLicense.getDaysRemaining();

				if (d == 0) {
					str = "License will expire at midnight";
				} else if (d == 1) {
					str = "License will expire in " + d + " day";
				} else if (d <= 60) {
					str = "License will expire in " + d + " days";
				}
			}

				licenseStatusValue.setText(str);
			}

		}

	private class FilterSelectionListener implements Observer {
		public FilterSelectionListener() {

		}

		public void update(Observable obs, Object arg) {
			Debug.println(this, 3, "Filter selection change occured.");

			// A FilterInfo argument selects that filter and enables modify, delete and test.
			// Anything else, including null, clears the selection and disables those menu items.
			if (arg != null && arg instanceof FilterInfo) {
				selectedFilter = (FilterInfo) arg;
				
				modifyfilterMenuItem.setEnabled(true);
				deletefilterMenuItem.setEnabled(true);
				testfilterMenuItem.setEnabled(true);
			} else {
				selectedFilter = null;
				
				modifyfilterMenuItem.setEnabled(false);
				deletefilterMenuItem.setEnabled(false);
				testfilterMenuItem.setEnabled(false);

			}
		}
	}
}
