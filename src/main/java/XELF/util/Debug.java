/*
 * Static console output helpers for debug tracing and logging. Log calls always print; debug calls
 * print only after initialize has created the single instance, whose constructor turns debug mode
 * on at level 3 and loads a set of enabled package or class names from a file. A debug message is
 * shown when its level is at most the current level and its source object's class matches an
 * enabled name directly, by package, or through a segment-by-segment search.
 */
package XELF.util;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.StringTokenizer;
import java.util.TreeMap;

public final class Debug {
			
		/**
		 * Stays false until initialize runs, so debug calls before that print nothing.
		 */
		private static boolean debugMode = false;
		private static final boolean logging = true;
		private static boolean classLevel = false;
		private static Debug instance = null;
		private static int debugLevel;
		private static String debugArgs;
		/**
		 * Used as a set: each key is stored with itself as value.
		 */
		private static TreeMap debugFlags = new TreeMap ();
		
		public static final int LEVEL_1 = 1;
		public static final int LEVEL_2 = 2;
		public static final int LEVEL_3 = 3;
		public static final int LEVEL_4 = 4;
	
		public static void initialize() {
			// Repeated calls are harmless; only the first builds the instance and reads the file.
			if(instance == null) {
				instance = new Debug();
			}
		}
	
		public static void println(Object src, int level, Object obj) {
			if (debugMode) {
				// With level 3 set, LEVEL_1 to LEVEL_3 messages print and a LEVEL_4 message is
				// dropped.
				if(debuggingEnabledForObject(src) && (level <= debugLevel)) {
					System.out.println("Debug "+level+": "+ getPrintInfo(src)+" :: "+obj);
				}
			}
		}
		public static void print(Object src, int level, Object obj) {
			if (debugMode) {
				if(debuggingEnabledForObject(src) && (level <= debugLevel)) {
					System.out.println("Debug "+level+": "+ getPrintInfo(src)+" :: "+obj);
				}
			}
		}
	
		public static void log(Object src, Object logEntry) {
			System.out.println("Log: "+ getPrintInfo(src)+" :: "+logEntry);
		}
		
		public static void log(Object src, Object logEntry, Exception e) {
			System.out.println("Log: "+ getPrintInfo(src)+" :: "+logEntry);
			e.printStackTrace();
		}
		
		public static void log(Object src, Exception e) {
			System.out.println("Log: "+ getPrintInfo(src)+" :: "+e.toString());
			e.printStackTrace();
		}

		public static boolean isDebug() {
			return debugMode;
		}
		
		public static boolean loggingEnabled() {
			return logging;
		}
	
		/**
		 * Keeps only the simple name, e.g. "XELF.util.Debug" gives "Debug"; a name without dots
		 * has pos -1 and comes back whole.
		 */
		private static String getPrintInfo(Object src) {
			if (src == null) {
				return "Name N/A";
			}
			String className =  src.getClass().getName();
			int pos = className.lastIndexOf('.');
			String name = className.substring(pos + 1, className.length());
			return name;
		}
			
		
		public static boolean debuggingEnabledForObject(Object obj) {
				
						// A null source counts as enabled.
						if(obj == null) {
							return true;
						}
						String className = obj.getClass().getName();
						String pkg = className.substring(0, className.lastIndexOf('.'));
						if(debugFlags.containsKey(pkg)) {
							return true;
						}
						else if(debugFlags.containsKey(className)) {
							return true;
						}
						else {
							return extendedSearch(className);
						}
		}

		/**
		 * For "XELF.util.Debug" it checks each segment alone, then the prefix before it: "XELF",
		 * "util" with "XELF", "Debug" with "XELF.util".
		 */
		private static boolean extendedSearch(String className) {
			try {
				int searchPos;		
				StringTokenizer t = new StringTokenizer(className, ".");
				int count = t.countTokens();
				for(int i=0;i<count;i++) {
					String key = t.nextToken();
					if(debugFlags.containsKey(key)) {
						return true;
					}
					else {
						searchPos = className.lastIndexOf(key); 
						if( searchPos != 0 ) {
							key = className.substring(0, searchPos-1);
							if(debugFlags.containsKey(key)) {
								return true;
							}
						}
					}
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		
		/**
		 * Sets debug mode and level 3 before reading the flags file.
		 */
		private Debug() {
			debugMode = true;
			debugLevel = 3;
			if(debugMode) {parseDebugArgs();}
		}
		
		private void parseDebugArgs() {
			try {
				// Relative path, so it resolves against the process's working directory.
				FileReader fr = new FileReader("xelfDebugArgs.info");
				LineNumberReader lineReader = new LineNumberReader(fr);
				String str;
	
				while((str = lineReader.readLine()) != null) {
					// Any line containing '#' anywhere is skipped; other non-empty lines are
					// stored untrimmed.
					if( str.length() > 0 && str.indexOf("#") == -1 ) { 
						debugFlags.put(str, str); 
					}
				}
				lineReader.close();
				fr.close();
			}
			catch(IOException ioe) {
				// no debug args file: enable debugging for the whole XELF package
				debugFlags.put("XELF", "XELF");
			}
		}

}
