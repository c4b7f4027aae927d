package XELF.framework;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class AlphaKeyListener extends KeyAdapter
{
  public void keyTyped(java.awt.event.KeyEvent e)
  {
    checkEntry(e);
  } // end of keyTyped()

  /** Only letters are acceptable. */
  private void checkEntry(java.awt.event.KeyEvent e)
  {
    char c = e.getKeyChar();

    // valid if backspace or letter
    if (c == KeyEvent.VK_BACK_SPACE)
      return;
    else if (Character.isLetter(c) == false)
    {
      e.setKeyChar((char) 0);
    }
  }
}
