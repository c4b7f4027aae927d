/*
 * Loads images from the /XELF/icons classpath folder and applies them as icons to Swing buttons
 * and labels. Each setter resolves the name through getImageIcon, which asks getIconPath for a
 * resource URL. A missing resource is logged through Debug, and null is returned instead of an
 * icon. The single private instance exists only so getResource can be called on its class.
 */
package XELF.framework;

import XELF.util.Debug;

import java.awt.Image;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class IconUtility 
{
	/**
	 * Never used for state; it only provides a Class for the resource lookups below.
	 */
	private static IconUtility instance = new IconUtility();
	private static String ICONDIR = "/XELF/icons";
    
	/**
	 * A missing image makes getImageIcon return null, so the button is left with no icon of that
	 * kind rather than failing.
	 */
	public static void setIcon(AbstractButton button, String name)
		{button.setIcon(getImageIcon(name));} 

	public static void setSelectedIcon(AbstractButton button, String name)
		{button.setSelectedIcon(getImageIcon(name));} 

	public static void setPressedIcon(AbstractButton button, String name)
		{button.setPressedIcon(getImageIcon(name));} 

	public static void setRolloverIcon(AbstractButton button, String name)
		{button.setRolloverIcon(getImageIcon(name));} 

	public static void setDisabledIcon(AbstractButton button, String name)
		{button.setDisabledIcon(getImageIcon(name));} 

	public static void setIcon(JLabel label, String name)
		{label.setIcon(getImageIcon(name));} 

	public static ImageIcon getImageIcon(String name)
	{
		// The resource is looked up twice, once to test and once to load; both lookups resolve the
		// same name.
		if (getIconPath(name) != null)
			 return new ImageIcon(getIconPath(name));
		else
		{
			Debug.log(IconUtility.class, name + " not found.");
			return null;
		}
	}

	private IconUtility(){}
	
	public static URL getIconPath(String name)
    {
            // Example: "erroricon" becomes /XELF/icons/erroricon.gif, and the leading slash makes
            // the path start at the classpath root instead of this package.
            return instance.getClass().getResource(ICONDIR + "/" + name + ".gif");
    }
    
	/**
	 * Same lookup with the extension given, so "logo","png" becomes /XELF/icons/logo.png.
	 */
	public static URL getIconPath(String name, String ext)
    {
            return instance.getClass().getResource(ICONDIR + "/" + name + "." + ext);
    }
    
	public static ImageIcon getImageIcon(String name, String ext)
    {
            URL path = getIconPath(name, ext);
            if (path != null)
                return new ImageIcon(path);
            Debug.log(instance, name + "." + ext + " not found.");
            return null;
    }
    
	/**
	 * Goes through an ImageIcon to get the loaded Image, and returns null under the same condition
	 * as getImageIcon.
	 */
	public static Image getImage(String name)
	{
		if (getIconPath(name) != null)
			 return new ImageIcon(getIconPath(name)).getImage();
		else
		{
			Debug.log(IconUtility.class, name + " not found");
			return null;
		}
	}

}
