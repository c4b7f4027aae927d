/*
 * Mouse listener that pulls keyboard focus into its text field whenever the pointer enters it;
 * postAlert attaches it to its answer field.
 */
package XELF.framework;

import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class TextFieldFocus extends MouseAdapter
	{
	JTextField textField;

	public TextFieldFocus(JTextField tf)
		{
		textField=tf;
		// drop the field's own Enter binding
		KeyStroke enterKey=KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0);
		// Mapping Enter to "none" in the field's input map means no action of the field runs for
		// that key.
		textField.getInputMap().put(enterKey,"none");
		}

	public void mouseEntered(MouseEvent e)
		{textField.requestFocus();}
	}
