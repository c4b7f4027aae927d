/*
 * Static Swing helpers that find a component's enclosing dialog, frame or window, center a child
 * over that window, enable or disable a panel's contents recursively, and switch the window cursor
 * between wait and default. setLocation, setBusyCursor and setNormalCursor all find their window
 * through getParentWindow. The private constructor throws, so the class cannot be instantiated.
 */
package XELF.framework;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class GUIUtilities
{

  /**
   * Returns null when there is no JDialog ancestor; getAncestorOfClass starts at the parent, so
   * comp itself is never returned.
   */
  public static final JDialog getParentDialog( Component comp )
  {
    return
        (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class,comp);
  }

  public static final JFrame getParentFrame( Component comp )
  {
    return
        (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class,comp);
  }

  public static final Window getParentWindow( Component comp )
  {
    // The component itself is checked first, because the ancestor searches below never look at
    // comp.
    if ( JFrame.class.isInstance( comp )
      || JDialog.class.isInstance( comp ) )
      return (Window)comp;

    // A dialog ancestor wins over a frame, so a component in a dialog owned by a frame resolves to
    // the dialog; any other Window is the last resort, then null.
    Window window =
        (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class,comp);
    if ( window == null )
      window =
        (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class,comp);
    if ( window == null )
      window =
        (Window)SwingUtilities.getAncestorOfClass(Window.class,comp);

    return window;
  }

  /**
   * Every parent is a Component, so this returns the direct parent, or null when there is none.
   */
  public static final Component getParentComponent( Component comp )
  {
    return
        SwingUtilities.getAncestorOfClass(Component.class,comp);
  }

  public static final void setLocation(Component ancestor,Component child)
  {
    Dimension dim=child.getPreferredSize();
    Point p=child.getLocation();
    
    // (1,1) marks a child not yet placed; for example, parent bounds (100,100,800,600) and a
    // preferred size of 400x300 give x=100+400-200=300 and y=100+300-150=250.
    if ( p.x == 1 && p.y == 1 )  // Only reposition the child if it hasn't been
    {                            // positioned yet
      Window parent = getParentWindow(ancestor);
      
      if ( parent != null )
      {
        Rectangle bounds=parent.getBounds();
        
        Point target=new Point();
        target.x=bounds.x+bounds.width/2-dim.width/2;
        target.y=bounds.y+bounds.height/2-dim.height/2;
        
        // A negative result, as when the child is larger than a parent at the screen edge, becomes
        // 20 so the child's top-left stays on screen.
        if ( target.x < 0 )
          target.x = 20;
        if ( target.y < 0 )
          target.y = 20;
        
        child.setLocation(target.x,target.y);
      }
    }
  }
  
	/**
	 * Centers one given component on the window of another given component,
	 * if it is still at location (1,1).
	 *
	 * @param cParent	The parent component. If it has no window, nothing
	 *			is moved.
	 * @param cPosition	The component to position.
	 */
	public static void positionDialog
			(Component cParent, Component cPosition) {
    setLocation(cParent,cPosition);
	}

  private GUIUtilities()
  {
    // Throwing an Error also stops instantiation through reflection.
    throw new Error("GUIUtilities is just a class for static methods");
  }

  public static void setChildrenEnable(JPanel panel,boolean enabled)
  {
    Component[] comp=panel.getComponents();
    for ( int i=0; i<comp.length; i++ )
    {
      // Recursion goes only into JPanels, and a nested panel's own enabled flag is left untouched;
      // other containers are toggled themselves, but their children are not.
      if ( comp[i] instanceof JPanel )
        setChildrenEnable((JPanel)comp[i],enabled);
      else
        comp[i].setEnabled(enabled);
    }
  }

  public static void setBusyCursor(Component comp)
  {
    if ( comp != null )
    {
      // A null component or one with no window does nothing; the cursor is set on the whole
      // window, so it covers every child that has no cursor of its own.
      Window window = getParentWindow(comp);
      if ( window != null )
        window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
  }

  public static void setNormalCursor(Component comp)
  {
    if ( comp != null )
    {
      Window window = getParentWindow(comp);
      if ( window != null )
        window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }

}
