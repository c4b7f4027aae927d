/*
 * Runs external shell scripts that add, delete, modify and test filters, reconfigure filters and
 * list output queues, and turns their results into return values. The add, delete, modify and test
 * methods pick a script directory and an input flag from the FilterInfo subtype: -i for
 * LPRFilterInfo and -p for DSIFilterInfo. Each method checks that the script file exists, builds
 * the argument vector with toCommand, runs it with Runtime.exec, and blocks in waitForProcess
 * until the process exits. Add and modify return the exit code or their own failure numbers, while
 * delete, test and reconfigure return true only for exit code 0. The queue-listing method reads
 * the script's standard output line by line instead of discarding it.
 */
package XELF.framework;

import XELF.filters.DSIFilterInfo;
import XELF.filters.FilterInfo;
import XELF.filters.LPRFilterInfo;
import XELF.util.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/**
 * This is the command interface to the ELF controller.
 */
public class FilterCmd
{
  /**
   * This object is never used for state; it only gives the static methods something to pass to
   * Debug as the log source.
   */
  private static FilterCmd instance = new FilterCmd();

  public static int addFilter(FilterInfo filterInfo)
  {
    try
    {
      String filterCmd = "";
      String[] args = new String[0];

      if (filterInfo instanceof LPRFilterInfo)
      {
        filterCmd = "/opt/XRXelf/lprmain/addfilter.sh";
        // Each value is its own array element, so a value that contains spaces reaches the script
        // as one argument without being split by a shell.
        args = new String[] { "-i", String.valueOf(filterInfo.getInput()), "-t", String.valueOf(filterInfo.getXForm()),
            "-o", String.valueOf(filterInfo.getOutQ()), "-d", String.valueOf(filterInfo.getComments()) };
      }
      else if (filterInfo instanceof DSIFilterInfo)
      {
        filterCmd = "/opt/XRXelf/dsimain/addfilter.sh";
        args = new String[] { "-p", String.valueOf(filterInfo.getInput()), "-t", String.valueOf(filterInfo.getXForm()),
            "-o", String.valueOf(filterInfo.getOutQ()), "-d", String.valueOf(filterInfo.getComments()) };
      }

      if (!verifyFileExist(filterCmd))
      {
        Debug.println(instance, 3, "Error: Cannot find FilterCmd = " + filterCmd);
        // 297 covers a missing script and 298 an IOException from exec, so a caller can tell these
        // two failures apart from each other and from modifyFilter's 398 and 399.
        return 297;
      }

      String[] command = toCommand(filterCmd, args);
      Debug.println(instance, 3, "FilterCmd = " + Arrays.asList(command));

      Process process = Runtime.getRuntime().exec(command);
      // Blocks the calling thread until the script exits.
      int exitCode = waitForProcess(process);
      Debug.println(instance, 3, (new Date() + " ** ( ADD FILTER CMD"
          + " ) completed with exit code " + exitCode));
      return exitCode;
    }
    catch (IOException e)
    {
      Debug.log(instance, e);
      return 298;
    }

  } // end of addFilter()

  /**
   * Only the input is passed, so the script identifies the filter by input name alone.
   */
  public static boolean deleteFilter( FilterInfo filterInfo)
  {
    try
    {
      String filterCmd = "";
      String[] args = new String[0];

      if (filterInfo instanceof LPRFilterInfo)
      {
        filterCmd = "/opt/XRXelf/lprmain/deletefilter.sh";
        args = new String[] { "-i", String.valueOf(filterInfo.getInput()) };
      }
      else if (filterInfo instanceof DSIFilterInfo)
      {
        filterCmd = "/opt/XRXelf/dsimain/deletefilter.sh";
        args = new String[] { "-p", String.valueOf(filterInfo.getInput()) };
      }

      if (!verifyFileExist(filterCmd))
      {
        Debug.println(instance, 3, "Error: Cannot find FilterCmd = " + filterCmd);
        return false;
      }

      String[] command = toCommand(filterCmd, args);
      Debug.println(instance, 3, "FilterCmd = " + Arrays.asList(command));

      Process process = Runtime.getRuntime().exec(command);
      int exitCode = waitForProcess(process);
      Debug.println(instance, 3, (new Date() + " ** ( DELETE FILTER CMD"
          + " ) completed with exit code " + exitCode));

      // Any nonzero code fails, including the -9 that waitForProcess returns when it is
      // interrupted.
      if (exitCode != 0)
        return false;
      else
        return true;
    }
    catch (IOException e)
    {
      Debug.log(instance, e);
      return false;
    }
  }

  /**
   * Uses the same arguments as addFilter and differs only in the script name and the failure
   * numbers 398 and 399.
   */
  public static int modifyFilter(FilterInfo filterInfo)
  {
    try
    {
      String filterCmd = "";
      String[] args = new String[0];

      if (filterInfo instanceof LPRFilterInfo)
      {
        filterCmd = "/opt/XRXelf/lprmain/modifyfilter.sh";
        args = new String[] { "-i", String.valueOf(filterInfo.getInput()), "-t", String.valueOf(filterInfo.getXForm()),
            "-o", String.valueOf(filterInfo.getOutQ()), "-d", String.valueOf(filterInfo.getComments()) };
      }
      else if (filterInfo instanceof DSIFilterInfo)
      {
        filterCmd = "/opt/XRXelf/dsimain/modifyfilter.sh";
        args = new String[] { "-p", String.valueOf(filterInfo.getInput()), "-t", String.valueOf(filterInfo.getXForm()),
          "-o", String.valueOf(filterInfo.getOutQ()), "-d", String.valueOf(filterInfo.getComments()) };
      }

      if (!verifyFileExist(filterCmd))
      {
        Debug.println(instance, 3, "Error: Cannot find FilterCmd = " + filterCmd);
        return 398;
      }

      String[] command = toCommand(filterCmd, args);
      Debug.println(instance, 3, "FilterCmd = " + Arrays.asList(command));

      Process process = Runtime.getRuntime().exec(command);
      int exitCode = waitForProcess(process);
      Debug.println(instance, 3, (new Date() + " ** ( MODIFY FILTER CMD"
          + " ) completed with exit code " + exitCode));
      return exitCode;
    }
    catch (IOException e)
    {
      Debug.log(instance, e);
      return 399;
    }
  } // end of modifyFilter()

  /**
   * Like deleteFilter, this sends only the input flag and reports success as exit code 0.
   */
  public static boolean testFilter(FilterInfo filterInfo)
  {
    try
    {
      String filterCmd = "";
      String[] args = new String[0];

      if (filterInfo instanceof LPRFilterInfo)
      {
        filterCmd = "/opt/XRXelf/lprmain/tstprint.sh";
        args = new String[] { "-i", String.valueOf(filterInfo.getInput()) };
      }
      else if (filterInfo instanceof DSIFilterInfo)
      {
        filterCmd = "/opt/XRXelf/dsimain/tstprint.sh";
        args = new String[] { "-p", String.valueOf(filterInfo.getInput()) };
      }

      if (!verifyFileExist(filterCmd))
      {
        Debug.println(instance, 3, "Error: Cannot find FilterCmd = " + filterCmd);
        return false;
      }

      String[] command = toCommand(filterCmd, args);
      Debug.println(instance, 3, "FilterCmd = " + Arrays.asList(command));

      Process process = Runtime.getRuntime().exec(command);
      int exitCode = waitForProcess(process);
      Debug.println(instance, 3, (new Date()
          + " ** ( TEST FILTER CMD" + " ) completed with exit code "
          + exitCode));

      if (exitCode != 0)
        return false;
      else
        return true;
    }
    catch (IOException e)
    {
      Debug.log(instance, e);
      return false;
    }
  } // end of testFilter()

  /**
   * Uses only the lprmain script, whatever the filter types are.
   */
  public static boolean reconfigure()
  {
    try
    {
      String filterCmd = "/opt/XRXelf/lprmain/reconfigure.sh";
      String args = "";

      if (!verifyFileExist(filterCmd))
      {
        Debug.println(instance, 3, "Error: Cannot find FilterCmd = " + filterCmd);
        return false;
      }

      String command = filterCmd + args;
      Debug.println(instance, 3, "FilterCmd = " + command);

      // The single-string form of exec splits the command on whitespace into tokens.
      Process process = Runtime.getRuntime().exec(command);
      int exitCode = waitForProcess(process);
      Debug.println(instance, 3, (new Date()
          + " ** ( RECONFIGURE FILTERS CMD" + " ) completed with exit code "
          + exitCode));

      if (exitCode != 0)
        return false;
      else
        return true;
    }
    catch (IOException e)
    {
      Debug.log(instance, e);
      return false;
    }
  } // end of reconfigure()

  /**
   * Returns stdout lines in order, for example two lines "q1" and "q2" give a Vector holding
   * ["q1","q2"]; it returns null when the script is missing or prints nothing.
   */
  public static Vector getDocuSPQueues()
  {
    Vector list = null;
    try
    {
      String filterCmd = "/opt/XRXelf/xelfgui/listOutQ.sh";
      String args = "";

      if (!verifyFileExist(filterCmd))
      {
        Debug.println(instance, 3, "Error: Cannot find FilterCmd = " + filterCmd);
        return null;
      }

      String command = filterCmd + args;
      Debug.println(instance, 3, "FilterCmd = " + command);

      Process process = Runtime.getRuntime().exec(command);
      // stderr is drained on its own thread while stdout is read here, so neither pipe can fill
      // and stall the script.
      new StreamGobbler(process.getErrorStream()).start();
      InputStreamReader inputStreamReader = new InputStreamReader(process
          .getInputStream());
      BufferedReader queuesIn = new BufferedReader(inputStreamReader);
      String str = null;
      list = new Vector();

      System.out.println("ListQ read: ");
      try
      {
        while ((str = queuesIn.readLine()) != null)
        {
          System.out.println(" Adding line: " + str);
          list.add(str);
        }
      }
      finally
      {
        // Runs even if readLine throws, so the reader and the child's stdin are closed in every
        // case.
        queuesIn.close();
        process.getOutputStream().close();
      }

      // Waits only after stdout has reached end of stream; the exit code is logged but does not
      // affect the result.
      int exitCode = process.waitFor();
      // Turning an empty list into null means callers check a single null for both a missing
      // script and no queues.
      if (list.size() == 0)
        list = null;
      Debug.println(instance, 3, (new Date()
          + " ** ( LIST OUT QUEUES CMD" + " ) completed with exit code "
          + exitCode));
    }
    catch (IOException e)
    {
      Debug.log(instance, e);
    }
    catch (InterruptedException e)
    {
      Debug.log(instance, e);
    }
    return list;
  } // end of getDocuSPQueues()

  /**
   * Starts at -9, and that value is returned unchanged when the wait is interrupted.
   */
  public static int waitForProcess(Process process)
  {
    int exitCode = -9;
    try
    {
      // Drain both output streams so the process cannot block on a full pipe
      StreamGobbler errGobbler = new StreamGobbler(process.getErrorStream());
      StreamGobbler outGobbler = new StreamGobbler(process.getInputStream());

      errGobbler.start();
      outGobbler.start();

      exitCode = process.waitFor();

    }
    catch (InterruptedException e)
    {
      Debug.println(instance, 3, "Interupted.  FilterCmd thread exiting...");
      // An interrupted wait kills the child process instead of leaving it running unwatched.
      process.destroy();
    }

    return exitCode;

  } // end of waitForProcess()

  /**
   * Prepends the script path to the arguments, so "/x.sh" with ["-i","q"] becomes
   * ["/x.sh","-i","q"].
   */
  private static String[] toCommand(String filterCmd, String[] args)
  {
    String[] command = new String[args.length + 1];
    command[0] = filterCmd;
    System.arraycopy(args, 0, command, 1, args.length);
    return command;
  }

  /****************************************************************************
   * This method verifies that the FilterCmd we are supposed to run actually exists.
   * returns boolean
   * @param filterCmd String
   ***************************************************************************/
  public static boolean verifyFileExist(String filterCmd)
  {
    boolean bool = true;

    // Only existence is checked; the file is not tested for being executable.
    if (!(new File(filterCmd)).exists())
    {
      Debug.log(instance, "ERROR: " + "Unable to locate: " + filterCmd);
      bool = false;
    }
    return bool;
  } // end of verifyFileExist()

} // end of class FilterCmd
