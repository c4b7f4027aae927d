/*
 * Tracks whether a feature is licensed by running an external auth tool and reading the license
 * file, keeping all state in static fields. initialize creates the Observable instance, runs a
 * status check, then parses the license file's feature line for the key and expiry parts. The
 * status check and createLicense both run the tool. Each treats a non-negative exit code as days
 * remaining and a negative one as failure, then calls setValid, which notifies observers and
 * starts or stops a one-shot re-check timer. initialize must run first, because notifying
 * observers dereferences instance.
 */
package XELF.filters;

import XELF.config.XELFconfig;
import XELF.framework.StreamGobbler;
import XELF.util.Debug;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * FilterLicense
 *
 */

public final class FilterLicense extends Observable
{
  //===================
  // Instance Variables
  //===================

  private static FilterLicense instance;


  //========================================================
  // Set up constants for auth tool return codes
  //========================================================

  private static final int LM_LICENSEOK = 0; // INFO

  /**
   * Negative exit codes of the auth tool; getStatusMsg maps these and several literal codes to log
   * messages.
   */
  private static final int LM_NOCONFFILE = -1; // ERROR
  private static final int LM_BADFILE = -2; // ERROR
  private static final int LM_NOSERVER = -3;
  private static final int LM_BADCODE = -8; // ERROR
  private static final int LM_LONGGONE = -10; // EXPIRED
  private static final int LM_BADDATE = -11; // ERROR
  private static final int LM_BADCOMM = -12; // ERROR
  private static final int LM_BADHOST = -14; // ERROR
  private static final int LM_NOREADLIC = -30; // ERROR
  private static final int LM_BAD_VERSION = -77; // ERROR

  private static final int LM_NOTTHISHOST = -9;

  private static final int LM_NOFEATURE = -5;

  private static final int LM_CHECKOUTFILTERED = -53;
  /**
   * Not a tool code: stored in LICENSE_DAYS_REMAINING after any failed tool run, so callers see a
   * negative count.
   */
  private static final int LICENSE_EXPIRED = -99999; // Artificial expiration.

  private static final int ERROR_BADSYSDATE = -2002; // Artificial bad sys date.

  /**
   * Copied from XELFconfig when this class loads, so a later change to
   * XELFconfig.LICENSE_AUTH_TOOL is not seen here.
   */
  private static String LICENSE_FEATURE = XELFconfig.LICENSE_FEATURE;
  private static String LICENSE_FILE = XELFconfig.LICENSEFILE;
  private static String LICENSE_AUTH_TOOL = XELFconfig.LICENSE_AUTH_TOOL;

  /**
   * These stay empty strings until parseLicenseString or createLicense sets them.
   */
  private static String LICENSE_KEY = "";
  private static String LICENSE_EXPDATE = "";
  private static String LICENSE_EXPDAY = "";
  private static String LICENSE_EXPMTH = "";
  private static String LICENSE_EXPYR = "";
  /**
   * Holds 0 until the first tool run; after that it holds the tool's exit code, or LICENSE_EXPIRED
   * after a failure.
   */
  private static int LICENSE_DAYS_REMAINING = 0;

  private static boolean licenseValid = false;

  private static String LastPostedLicenseMsg = null;

  /**
   * Non-null while a re-check is scheduled; setValid(false) cancels it and resets it to null.
   */
  private static Timer checkLicenseStatus_timer = null;


  public static void initialize()
  {
    try
    {
      // Each call creates a new instance, so observers added to an earlier instance are no longer
      // notified.
      instance = new FilterLicense();

      // The status check notifies observers before the file is parsed, so at that moment the key
      // and expiry getters still return their earlier values.
      checkLicenseStatus();
      readLicenseContent();
    }
    catch (Exception e)
    {
      Debug.log(null, e);
    }
  }

  /**
   *  Get license feature (XRX_DP_DSC)
   */
  public static String getFeature()
  {
    return LICENSE_FEATURE;
  }

  /**
   *  Get license file
   */
  public static String getLicenseFile()
  {
    return LICENSE_FILE;
  }

  /**
   *  Get License Expiration Date
   */
  public static String getExpDate()
  {
    return LICENSE_EXPDATE;
  }

  /**
   *  Get License Expiration Day
   */
  public static String getExpDay()
  {
    return LICENSE_EXPDAY;
  }

  /**
   *  Set License Expiration Day
   */
  public static void setExpDay(String expday)
  {
    LICENSE_EXPDAY = expday;
  }

  /**
   *  Get License Expiration month
   */
  public static String getExpMth()
  {
    return LICENSE_EXPMTH;
  }

  /**
   *  Get License Expiration Year
   */
  public static String getExpYr()
  {
    return LICENSE_EXPYR;
  }


  /**
   *  Get XRX DP DSC License key
   */
  public static String getKey()
  {
    return LICENSE_KEY;
  }


  /**
   *  Get days remaining on the license
   */
  public static int getDaysRemaining()
  {
    return LICENSE_DAYS_REMAINING;
  }


  public static FilterLicense getInstance()
  {
    return instance;
  }

  public static void addLicenseObserver(Observer o)
  {
    // Calls made before initialize are dropped without notice.
    if (instance != null) instance.addObserver(o);
  }

  private static void notifyLicenseObservers()
  {
    // Observable.notifyObservers does nothing unless the changed flag is set first.
    instance.setChanged();
    instance.notifyObservers();
  }


  private static void setValid(boolean valid)
  {
    if (valid)
    {
      licenseValid = true;
      Debug.log(instance, "License is Valid.");
      // A timer is created only if none is pending; see startCheckLicense_timer.
      startCheckLicense_timer();
    }
    else
    {
      licenseValid = false;
      Debug.log(instance, "License is NOT Valid.");
      stopCheckLicense_timer();
    }
    // Observers are notified on every call, even when validity did not change.
    notifyLicenseObservers();

  }

  /**
   *  LICENSE: get License Validity
   */
  public static boolean isValid()
  {
    return licenseValid;
  }

  //=================================================
  // Read License:
  //=================================================

  private static void readLicenseContent()
  {
    Debug.println(instance, 2, "Reading License file content...");

    try
    {
      FileReader file = new FileReader(LICENSE_FILE);
      LineNumberReader reader = new LineNumberReader(file);

      String line;

      while ( (line = reader.readLine()) != null)
      {
        // Skips empty lines and any line containing '#' anywhere. Only the first remaining line
        // that contains "FEATURE" is parsed; later ones are ignored.
        if (line.length() > 0 && line.indexOf("#") == -1 &&
            line.indexOf("FEATURE") != -1)
        {
          Debug.println(instance, 3, "FEATURE FOUND: " +line);
          parseLicenseString(line);
          break;
        }
      }

      reader.close();
      file.close();
    }
    catch (IOException e)
    {
      // A missing file leaves the key and expiry fields unchanged.
      Debug.log(instance, "ERROR: Unable to read License file.");
    }


  }


  private static void parseLicenseString(String str)
  {
    String feature = "";
    StringTokenizer st = new StringTokenizer(str, " ");
    int numOfTokens = 0;
    while (st.hasMoreTokens())
    {
      // Tokens are counted from 0 on single spaces: token 1 must equal the feature, token 4 is the
      // expiry date and token 6 the key, and all others are read and dropped. Example: "FEATURE F
      // a b E c K" gives feature F, date E and key K.
      switch (numOfTokens)
      {
        case 1:  // FEATURE
          feature = st.nextToken();
          if ( !feature.equals(LICENSE_FEATURE))
          {
            Debug.log(instance, "ERROR: REQUESTED FEATURE IS NOT LICENSED OR NOT FOUND WITHIN LIC FILE!");
            // On a mismatch this returns before the date split and debug output, keeping whatever
            // key and date were set earlier.
            return;
          }
          break ;

        case 4:  // EXPIRATION DATE
          LICENSE_EXPDATE = st.nextToken();
          break ;

        case 6:  // KEY
          LICENSE_KEY = st.nextToken();
          break ;

        default:
          String token = st.nextToken();
          break ;
      }

      numOfTokens++ ;
    }

    // Example: a date "dd-mm-yy" gives day dd, month mm and year yy. A date of one character or
    // less is not split.
    if (LICENSE_EXPDATE.length() > 1)
    {
      StringTokenizer st2 = new StringTokenizer(LICENSE_EXPDATE, "-");
      int count = 0;
      while (st2.hasMoreTokens())
      {
        // the first pass reads no token, so count 1 gets the first date part
        switch (count)
        {
          case 1:  // DAY
            LICENSE_EXPDAY = st2.nextToken();
            break ;

          case 2:  // MONTH
            LICENSE_EXPMTH = st2.nextToken();
            break ;

          case 3:  // YEAR
            LICENSE_EXPYR = st2.nextToken();
            break ;

          default:
            break ;
        }

        count++ ;
      }
    }

    Debug.println(instance, 4, "LICENSE_FEATURE= " + LICENSE_FEATURE);
    Debug.println(instance, 4, "LICENSE_KEY= " + "****");
    Debug.println(instance, 4, "LICENSE_EXPDATE= " + LICENSE_EXPDATE);
    Debug.println(instance, 4, "LICENSE_EXPDAY= " + LICENSE_EXPDAY);
    Debug.println(instance, 4, "LICENSE_EXPMTH= " + LICENSE_EXPMTH);
    Debug.println(instance, 4, "LICENSE_EXPYR= " + LICENSE_EXPYR);

  }


  //==========================================================================
  // Write License (and Verify a new Entry)
  //==========================================================================

  public static boolean createLicense(String key, String day, String month, String year)
  {
    Debug.println(instance, 2, "Creating License file...");

    // The key and date fields are set before the tool runs and keep the new values even if the
    // tool rejects them.
    LICENSE_KEY = key;

    //======================================================
    // Reformat date
    //======================================================
    LICENSE_EXPDAY = day;
    LICENSE_EXPMTH = month;
    LICENSE_EXPYR = year;
    // Parts are joined as day-month-year with hyphens, the same form parseLicenseString splits.
    StringBuffer sb = new StringBuffer();
    sb.append(day);
    sb.append("-");
    sb.append(month);
    sb.append("-");
    sb.append(year);
    LICENSE_EXPDATE = sb.toString();


    if ( submitLicenseEntry(LICENSE_FEATURE, LICENSE_KEY, LICENSE_EXPDATE) )
    {
      setValid(true) ;
    }
    else
    {
      setValid(false);
    }

    // Returns the flag that setValid has just set.
    return isValid();
  }


  private static boolean submitLicenseEntry(String feature, String key, String date)
  {
    try
    {
      if (!verifyAuthToolExist())
      {
        return false;
      }
      // Starts at -9, which is also what waitForProcess returns if interrupted.
      int authToolExitCode = -9;
      // The array form passes each argument whole, so a key or date containing spaces stays a
      // single argument.
      String[] cmd = {
        LICENSE_AUTH_TOOL,
        "-c",
        "-l", LICENSE_FILE,
        "-k", key,
        "-d", date
      };

      Process proc = Runtime.getRuntime().exec(cmd);
      authToolExitCode = waitForProcess(proc);

      Debug.log(instance, new StringBuffer().append(new Date()).append(" ** ").
                          append("( CREATE LICENSE").append(" ) completed with exit code ").
                          append(authToolExitCode).toString());

      // logs the status message for the exit code
      getStatusMsg(authToolExitCode);

      // Example: exit code 30 sets LICENSE_DAYS_REMAINING to 30 and returns true, while exit code
      // -8 stores LICENSE_EXPIRED and returns false.
      if (authToolExitCode >= 0) // License is OK
      {
        LICENSE_DAYS_REMAINING = authToolExitCode;
        return true;
      }
      else // License is Expired or BAD
      {
        LICENSE_DAYS_REMAINING = LICENSE_EXPIRED;
        return false;
      }
    }
    catch (IOException e)
    {
      Debug.log(instance, e);
    }

    // Reached only when exec throws IOException; LICENSE_DAYS_REMAINING is left unchanged.
    return false;
  }


  //=========================================================
  // Validate License:
  //=========================================================

  public static void checkLicenseStatus()
  {
    Debug.println(instance, 2, "Checking License Status...");

    if ( validLicenseFound() )
    {
      setValid(true);
    }
    else
    {
      setValid(false);
    }
  }

  private static boolean validLicenseFound()
  {
    Debug.println(instance, 2, "Checking for Valid License...");

    try
    {
      // If the tool is missing, the check fails without changing LICENSE_DAYS_REMAINING.
      if (!verifyAuthToolExist())
      {
        return false;
      }
      int authToolExitCode = -9;
      String licFile = " -l " + LICENSE_FILE;
      String authToolOption = " -v ";

      StringBuffer cmd = new StringBuffer();
      cmd.append(LICENSE_AUTH_TOOL);
      cmd.append(authToolOption);
      cmd.append(licFile);

      // exec(String) splits the command on whitespace, so the tool and license file paths must
      // contain no spaces.
      Process proc = Runtime.getRuntime().exec(cmd.toString());
      authToolExitCode = waitForProcess(proc);

      Debug.log(instance, new StringBuffer().append(new Date()).append(" ** ").
                          append("( LICENSE STATUS CHECK").append(" ) completed: ").
                          append(authToolExitCode).toString());

      if (authToolExitCode >= 0)  // License is OK
      {
        LICENSE_DAYS_REMAINING = authToolExitCode;
        return true;
      }
      else  // License is Expired or BAD
      {
        LICENSE_DAYS_REMAINING = LICENSE_EXPIRED;
        return false;
      }
    }
    catch (IOException e)
    {
      Debug.log(instance, e);
    }

    return false;
  }


  private static int waitForProcess(Process p)
  {
    int findDaysRemainExitCode = -9; //not licensed to use this host.
    try
    {
      // Both of the tool's output streams are handed to StreamGobbler objects that are started
      // before waitFor.
      StreamGobbler eb = new StreamGobbler(p.getErrorStream());
      StreamGobbler ib = new StreamGobbler(p.getInputStream());
      eb.start();
      ib.start();
      // waitFor blocks until the tool exits, and its exit code is returned unchanged.
      int exitValue = p.waitFor();
      findDaysRemainExitCode = exitValue;
    }
    catch (InterruptedException e)
    {
      Debug.println(instance, 3, "Interupted.  License Auth Tool thread exiting...");
      // On interrupt the tool is destroyed and -9 is returned, which callers treat as a failed
      // license.
      p.destroy();
    }
    return findDaysRemainExitCode;
  }



  private static String getStatusMsg(int status)
  {
    String msg = "";

    if (status >= 0) // license is OK
    {
      msg = "NO ERROR";
      Debug.log(instance, new StringBuffer().append("License Status = ").append(msg).toString());
    }
    else  // license is NOT OK
    {
      // Codes -10 and -11 share one message; any other unlisted negative code, such as -53, falls
      // to the default.
      switch (status)
      {
        case -1: // LICENSE_NOT_FOUND
          msg = "LICENSE FILE IS NOT FOUND";
          break;
        case -2: // LICENSE_CORRUPTED
          msg =  "LICENSE FILE IS CORRUPTED";
          break;
        case -3: // LICENSE_SVR_ERR
          msg =  "LICENSE SERVER IS NOT FOUND";
          break;
        case -5: // LICENSE_NO_FEATURE
          msg =  "REQUESTED FEATURE IS NOT LICENSED";
          break;
        case -8: // LICENSE_BAD_KEY
          msg =  "LICENSE ENCRYPTION CODE IS INVALID";
          break;
        case -9: // LICENSE_HOST_MISMATCH
          msg =  "CURRENT HOST IS NOT LICENSED";
          break;
        case LM_LONGGONE: //-10: // LICENSE_EXPIRED
        case LM_BADDATE: //-11: // LICENSE_BAD_EXP_DATE
          msg =  "LICENSE DATE IS INVALID";
          break;
        case -12: // LICENSE_SVR_UNAVAIL
          msg =  "LICENSE SERVER IS NOT RESPONDING";
          break;
        case LM_BADHOST: //-14: // LICENSE_BAD_SVR_HOST
          msg =  "LICENSE SERVER HOSTNAME IS INVALID";
          break;
        case LM_NOREADLIC: //-30: // LICENSE_BAD_READ
          msg =  "LICENSE FILE CANNOT BE READ";
          break;
        case LM_BAD_VERSION: //-77: // LICENSE_BAD_FEATURE_VERSION
          msg =  "FEATURE VERSION NUMBER IS INVALID";
          break;
        case ERROR_BADSYSDATE: // LICENSE_SYS_DATE_ERROR
          msg =  "BAD SYSTEM DATE DETECTED (*)";
          break;
        default:
          msg = "THIS IS NOT A LICENSED FEATURE";
          break;
      }

      Debug.log(instance, new StringBuffer().append("ERROR: License Status = ").append(msg).toString());
    }

    // submitLicenseEntry discards the returned text and calls this only for its logging.
    return msg;
  }


  private static boolean verifyAuthToolExist()
  {
    File authTool = new File(LICENSE_AUTH_TOOL);
    // Checks only that the path exists, not that it can be executed.
    if (!authTool.exists())
    {
      Debug.log(instance, new StringBuffer().
                          append("ERROR: Unable to locate: ").
                          append(LICENSE_AUTH_TOOL).toString());
      return false;
    }

    return true;
  }


  /**
   *  startCheckLicense_timer
   */
  private static void startCheckLicense_timer()
  {
    try
    {
      // A timer that is already pending is left as it is, so repeated valid results do not add
      // extra checks.
      if (checkLicenseStatus_timer == null)
      {
        Debug.println(instance, 4, "Starting Timer [checkLicenseStatus_timer]...");

        // getTime keeps today's date, so if that time has already passed today, Timer runs the
        // task immediately.
        Date when = getTime(23, 1, 0); //at 11:01:00 PM

        checkLicenseStatus_timer = new Timer();
        // Scheduled once, not repeating; after it runs the field stays non-null, so a later valid
        // result does not schedule another run.
        checkLicenseStatus_timer.schedule(new CheckLicenseStatus_Task(), when);
        Debug.println(instance, 4, new StringBuffer().append("Timer " +
                                                             "[checkLicenseStatus_timer]" +
                                                             " started." +
                                                             " (Scheduled at ").
                                                             append(parseTime(when)).
                                                             append(")").toString());
      }
    }
    catch (Exception e)
    {
      Debug.log(instance, "Error: startCheckLicense_timer call", e);
    }
  }

  /**
   *  stopCheckLicense_timer
   */
  private static void stopCheckLicense_timer()
  {
    if (checkLicenseStatus_timer != null)
    {
      // A cancelled Timer cannot take new tasks, so the field is cleared and the next valid result
      // creates a fresh Timer.
      checkLicenseStatus_timer.cancel();
      Debug.println(instance, 4, "Timer [checkLicenseStatus_timer] stopped.");
      checkLicenseStatus_timer = null;
    }
  }

  //============================================
  // The Check License Status task
  //============================================

  static private class CheckLicenseStatus_Task
    extends TimerTask
  {
    public void run()
    {
      Debug.println(instance, 4, new StringBuffer().
                                  append("Timer [checkLicenseStatus_timer]" +
                                         " expired." +
                                         "  (Time=").
                                         append(parseTime(Calendar.getInstance().getTime())).
                                         append(")").toString());

      // Runs on the timer's thread, so setValid and observer notification happen off the caller's
      // thread.
      checkLicenseStatus();
    }
  }


  //========================================================
  // Get a Date that will be scheduled from a specific time
  //========================================================

  private static Date getTime(int hr, int min, int sec)
  {
    // Starts from the current instant and overwrites only hour, minute and second, keeping today's
    // date and the current milliseconds.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, hr);
    calendar.set(Calendar.MINUTE, min);
    calendar.set(Calendar.SECOND, sec);

    return calendar.getTime();

  }

  private static String parseTime(Date when)
  {
    String time = "";

    Calendar c = Calendar.getInstance();
    c.setTime(when);
    // HOUR is the 12-hour field and values are not padded, so 23:01:00 prints as "11:1:0
    // (Hr:Min:Sec)".
    int hr = c.get(Calendar.HOUR);
    int min = c.get(Calendar.MINUTE);
    int sec = c.get(Calendar.SECOND);

    StringBuffer sb = new StringBuffer();
    sb.append(hr);
    sb.append(":");
    sb.append(min);
    sb.append(":");
    sb.append(sec);
    sb.append(" (Hr:Min:Sec)");

    time = sb.toString();

    return time;
  }

}
