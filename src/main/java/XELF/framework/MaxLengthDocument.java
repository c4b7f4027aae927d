/*
 * Plain text document that refuses any insert that would push its total length past a fixed limit.
 */
package XELF.framework;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class MaxLengthDocument extends PlainDocument
	{
	private int maxCharacters;

	public MaxLengthDocument(int max)
		{maxCharacters=max;}

	@Override
	public void insertString(int offset,String text,AttributeSet attributeSet)
			throws BadLocationException
		{
		// An insert is kept or dropped whole: with max 5 and 3 characters present, pasting "abc"
		// (3+3=6) beeps and inserts nothing.
		if(getLength()+text.length()<=maxCharacters)
			super.insertString(offset,text,attributeSet);
		else
			Toolkit.getDefaultToolkit().beep();
		}
	}
