package XELF.framework;

import XELF.util.Debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Drains one output stream of a started process on its own thread, so the
 * process cannot block on a full pipe. Each line read is passed to Debug.
 */
public class StreamGobbler extends Thread
{
  private InputStream stream;

  public StreamGobbler(InputStream stream)
  {
    this.stream = stream;
  }

  public void run()
  {
    try
    {
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
      String line;

      while ( (line = reader.readLine()) != null)
      {
        Debug.println(this, 3, line);
      }

      reader.close();
    }
    catch (IOException e)
    {
      Debug.log(this, e);
    }
  }

} // end of class StreamGobbler
