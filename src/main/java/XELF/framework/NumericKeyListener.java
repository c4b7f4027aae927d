/*
 * Key listener that lets only digits and backspace through as typed; every other typed character
 * is replaced with character 0.
 */
package XELF.framework;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class NumericKeyListener extends KeyAdapter 
	{
	public void keyTyped(KeyEvent evt) {
	    checkEntry(evt);
	    }

    private void checkEntry(KeyEvent evt) 
	    {
	    char test = evt.getKeyChar();
	    if (test == KeyEvent.VK_BACK_SPACE)
		    return;
	    if (!Character.isDigit(test))
		    evt.setKeyChar((char)0);
	    }
	}
