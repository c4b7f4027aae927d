package XELF.framework;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class AlphaNumKeyListener extends KeyAdapter
{
  public void keyTyped(KeyEvent e)
  {
    checkEntry(e);
  } // end of keyTyped()

  /** Only alpha-numeric characters are acceptable. */
  private void checkEntry(KeyEvent e)
  {
    char c = e.getKeyChar();

    // valid if backspace or letter or digit or (underscore or space)
    if (c == KeyEvent.VK_BACK_SPACE)
      return;
    else if (c == '_')
      return;
    else if (c == ' ')
      return;
    else if (Character.isLetterOrDigit(c) == false)
    {
      e.setKeyChar((char) 0);
    }
  }
}
