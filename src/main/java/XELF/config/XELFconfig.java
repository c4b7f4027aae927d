package XELF.config;

import XELF.util.Debug;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.net.InetAddress;

public class XELFconfig
{
  /**
   * Set by the first initialize that succeeds; it only serves to make later initialize calls skip
   * the file reads.
   */
  private static XELFconfig instance;

  //===================================================
  // Important file pathnames
  //===================================================

  public static final String VERFILE = "/opt/XRXelf/VER";
  public static final String COPYRIGHTFILE = "/opt/XRXelf/COPYRIGHT";
  public static final String CONFIGFILE = "xelfGUI.conf";

  public static final String LICENSEFILE = "/opt/XRXelf/permit/license.dat";

  public static final String LICENSE_FEATURE = "XRX_DP_DSC";

  public static final String ICONDIR = "/XELF/icons";

  public static final String FILTER_CONFIG_DIR = "/opt/XRXelf/configuration";
  public static final String TRANSFORM_DB = "/opt/XRXelf/transform/Transform.db";

  public static String LICENSE_AUTH_TOOL = "/opt/XRXelf/lib/license/auth_tool";

  //===================================================
  // EPS Filter Manager Info:
  //===================================================

  private static final String UNKNOWN = "Unknown";

  public static String PRODUCTNAME = UNKNOWN;
  public static String FULLVER = UNKNOWN;
  public static String VER = UNKNOWN;
  public static String BUILD_DATE = UNKNOWN;
  public static String COPYRIGHT = UNKNOWN;

  /**
   * Resolved during class loading, before initialize runs, and falls back to "Unknown" if the
   * local host cannot be looked up.
   */
  public static String HOSTNAME = getHostName();

  public static void initialize()
  {
    try
    {
      // If the constructor throws, instance stays null, so a later call reads both files again.
      if (instance == null)
      {
        instance = new XELFconfig();
      }
    }
    catch (Exception e)
    {
      Debug.log(instance, e);
    }
  }

  private XELFconfig()
  {
    readVersionInfo();
    readCopyrightInfo();
  }

  private static void readVersionInfo()
  {
    try
    {
      FileReader file = new FileReader(VERFILE);
      LineNumberReader reader = new LineNumberReader(file);
      // readLine returns null for an empty file; parseVersion then throws NullPointerException,
      // which is not an IOException and so reaches the catch in initialize.
      FULLVER = reader.readLine();
      parseVersion(FULLVER);
      reader.close();
      file.close();
    }
    catch (IOException e)
    {
      System.out.println("Warning: Unable to find Version file.");
    }
  }

  private static void parseVersion(String ver)
  {
    int PRODIDXEND, VERIDXSTART, VERIDXEND;

    // the version starts after the fourth space
    PRODIDXEND = ver.indexOf(" ", 0);
    PRODIDXEND = ver.indexOf(" ", PRODIDXEND+1);
    PRODIDXEND = ver.indexOf(" ", PRODIDXEND+1);
    PRODIDXEND = ver.indexOf(" ", PRODIDXEND+1);

    VERIDXSTART = PRODIDXEND;
    VERIDXEND = ver.indexOf(" ", VERIDXSTART+1);

    // The product name is fixed here, not taken from the file.
    PRODUCTNAME = "Xerox EPS Filter Manager";
    // Example: for "a b c d 5.0 x y" the fourth space is at index 7 and the next at 11, so VER is
    // "5.0" and BUILD_DATE is "x y". A line with only four spaces gives VERIDXEND -1, and
    // substring throws.
    VER = ver.substring(VERIDXSTART+1,VERIDXEND);
    BUILD_DATE = ver.substring(VERIDXEND+1,ver.length());
  }


  private static void readCopyrightInfo()
  {
    try
    {
      StringBuffer bufr = new StringBuffer();

      FileReader file = new FileReader(COPYRIGHTFILE);
      LineNumberReader reader = new LineNumberReader(file);

      String line;

      while ( (line = reader.readLine()) != null)
      {
        // readLine strips line endings, so every line, including the last, is re-terminated with a
        // newline.
        bufr.append(line + "\n");
      }

      reader.close();
      file.close();

      COPYRIGHT = bufr.toString();
    }
    catch (IOException e)
    {
      System.out.println("Warning: Unable to find Copyright file.");
    }
  }

  public static String getHostName()
  {
    try
    {
      InetAddress localHost = InetAddress.getLocalHost();
      return localHost.getHostName();
    }
    catch (Exception e) { }
    // Any exception, not only a failed host lookup, yields "Unknown".
    return UNKNOWN;
  }

}
