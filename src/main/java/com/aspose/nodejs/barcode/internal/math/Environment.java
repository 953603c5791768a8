/*
 * Gives static access to JVM and host details: processor count, command line, user and host names,
 * OS identification, environment variables and per-user special folders. Environment variables are
 * read once, by running the platform's set or env command, into a cached table with lowercase
 * keys. getVariable, expandVariables, setVariable and the folder lookups all share that table, and
 * writes change only the table. Folder lookup branches on isWindows: Windows parses reg query
 * output, other systems use home-relative paths or the XDG user-dirs.dirs file. The first load
 * happens during class initialization, because hasProgramFilesX86 calls getVariable.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.ObjectDictionary;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.FileNotFoundException2;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.IOException2;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.file.Directories;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.file.StreamReader;
import com.aspose.nodejs.barcode.internal.platform.SystemInfo;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;

public class Environment
{
	/**
	 * Only stored and returned through getExitCode and setExitCode; exit passes its own argument
	 * to System.exit, not this value.
	 */
	private static int exitCode = 0;
	/**
	 * Cache of process environment variables, null until loadVariables first runs; keys are
	 * lowercased names and values are as printed by the listing command.
	 */
	private static Hashtable2 processVariables = null;
	/**
	 * Separate table filled only by setVariableForTarget, keyed by the name in its original case,
	 * and returned by getVariableStore for the user target.
	 */
	private static Hashtable2 userVariables = new Hashtable2();
	/**
	 * Public and reassignable; a new value changes getNewLine only, because getLineSeparator and
	 * getStackTraceText read SystemInfo.LINE_SEPARATOR directly.
	 */
	public static String newLine = SystemInfo.LINE_SEPARATOR;
	/**
	 * Reassignable; getSpecialFolder reads it on each call to choose registry or Unix paths, while
	 * getPlatformInfo reads SystemInfo.IS_WINDOWS instead.
	 */
	public static boolean isWindows = SystemInfo.IS_WINDOWS;
	/**
	 * Static fields initialize in textual order, so processVariables must stay declared above this
	 * field; otherwise its null initializer would run after this call and discard the table loaded
	 * here. An IOException2 from loading surfaces as a class initialization failure.
	 */
	public static final boolean hasProgramFilesX86 =
	getVariable("ProgramFiles(x86)") != null;
	/**
	 * True only when the sun.arch.data.model property is exactly "64"; an absent property gives
	 * false.
	 */
	public static final boolean is64BitProcess = "64".equals(System.getProperty("sun.arch.data.model"));

	/**
	 * Count of processors available to the JVM at the moment of the call.
	 */
	public static int getProcessorCount()
	{
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * Splits the sun.java.command property with StringUtil.splitWhitespace; returns an empty array
	 * when the JVM doesn't set that property.
	 */
	public static String[] getCommandLineArgs()
	{
		if (System.getProperty("sun.java.command") == null)
			return new String[0];

		return StringUtil.splitWhitespace(System.getProperty("sun.java.command"));
	}

	/**
	 * Joins the getCommandLineArgs elements with single spaces. Example: the elements run, a "b"
	 * and x"y give run "a \"b\"" x"y.
	 */
	public static String getCommandLine()
	{
		// Arguments containing whitespace are quoted; embedded quotes are then escaped.
		MutableStringBuilder builder = new MutableStringBuilder();

		for (String arg : getCommandLineArgs())
		{
			// need records an embedded double quote; quote becomes a double quote once any
			// whitespace is seen.
			boolean need = false;
			String quote = "";
			String value = arg;

			for (int i = 0; i < value.length(); i++)
			{
				if (quote.length() == 0 && CharUtils.isWhiteSpace(value.charAt(i)))
				{
					quote = "\"";
				}
				else if (value.charAt(i) == '\"')
				{
					need = true;
				}
			}

			// Quotes are escaped only when the argument is also being wrapped, so x"y stays as it
			// is while a "b" becomes "a \"b\"".
			if (need && quote.length() != 0)
			{
				value = StringUtil.replaceText(value, "\"", "\\\"");
			}
			// {0} is the quote, possibly empty, on both sides of the value; each argument is
			// followed by one space.
			builder.appendFormat("{0}{1}{0} ", new Object[] {quote, value});
		}

		// Drops the space after the last argument; with no arguments the result stays empty.
		if (builder.getLength() > 0)
			builder.setLength(builder.getLength() - 1);

		return builder.toString();
	}

	/**
	 * Value of the user.name system property, or null if that property is unset.
	 */
	public static String getCurrentUserName()
	{
		return System.getProperty("user.name");
	}

	public static void fail(String msg)
	{
		throw new NotImplementedException();
	}

	public static int getExitCode()
	{
		return exitCode;
	}

	public static void setExitCode(int value)
	{
		exitCode = value;
	}

	public static boolean isUnsupported()
	{
		throw new NotImplementedException();
	}

	/**
	 * Resolves the local host through InetAddress; a resolution failure is rethrown as the
	 * unchecked SystemException2 with the original exception as its cause.
	 */
	public static String getHostName()
	{
		try
		{
			InetAddress localMachine = InetAddress.getLocalHost();
			return localMachine.getHostName();
		}
		catch (UnknownHostException ex)
		{
			throw new SystemException2(ex.getMessage(), ex);
		}
	}

	public static String getNewLine()
	{
		return newLine;
	}

	/**
	 * Tests SystemInfo flags in the order below and the first match wins. Known Windows editions
	 * get fixed major and minor numbers; unknown Windows and every other system parse
	 * SystemInfo.OS_VERSION with parseVersion. The first argument to createPlatformInfo is an id
	 * passed to OperatingSystem unchanged, and the service pack string is passed on for every
	 * branch.
	 */
	public static OperatingSystem getPlatformInfo()
	{
		String idString = SystemInfo.OS_ID;

		String osVersionString = SystemInfo.OS_VERSION;
		String servicePackString = SystemInfo.SERVICE_PACK;

		if (SystemInfo.IS_WINDOWS)
		{
			if (SystemInfo.IS_WINDOWS_95)
			{
				// 00 is simply the int 0 written as an octal literal; the same holds wherever 00
				// appears below.
				return createPlatformInfo(1, 4, 00, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_98)
			{
				return createPlatformInfo(1, 4, 10, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_ME)
			{
				return createPlatformInfo(1, 4, 90, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_CE)
			{
				return createPlatformInfo(3, 3, 00, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_NT)
			{
				// An NT version string of exactly "4.0" gives 4.0; any other NT string gives 3.51.
				if (osVersionString.equals("4.0"))
					return createPlatformInfo(2, 4, 00, servicePackString);
				else
					return createPlatformInfo(2, 3, 51, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_XP)
			{
				return createPlatformInfo(2, 5, 1, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_VISTA)
			{
				return createPlatformInfo(2, 6, 00, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_7)
			{
				return createPlatformInfo(2, 6, 1, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_8)
			{
				return createPlatformInfo(2, 6, 2, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_8_1)
			{
				return createPlatformInfo(2, 6, 3, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_2000)
			{
				return createPlatformInfo(2, 5, 0, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_2003)
			{
				return createPlatformInfo(2, 5, 2, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_2008)
			{
				return createPlatformInfo(2, 6, 0, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_2008_R2)
			{
				return createPlatformInfo(2, 6, 1, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_2012)
			{
				return createPlatformInfo(2, 6, 2, servicePackString);
			}
			else if (SystemInfo.IS_WINDOWS_10)
			{
				return createPlatformInfo(2, 10, 0, servicePackString);
			}
			else
			{
				// unknown
				return createPlatformInfo(2, parseVersion(osVersionString), servicePackString);
			}
		}
		else
		{
			// IS_MAC_OSX is tested before IS_MAC, so a system that reports both takes this branch.
			if (SystemInfo.IS_MAC_OSX)
			{
				return createPlatformInfo(6, parseVersion(osVersionString), servicePackString);
			}
			else if (SystemInfo.IS_LINUX)
			{
				return createPlatformInfo(4, parseVersion(osVersionString), servicePackString);
			}
			else if (SystemInfo.IS_MAC)
			{
				return createPlatformInfo(7, parseVersion(osVersionString), servicePackString);
			}
			else if (SystemInfo.IS_SOLARIS)
			{
				return createPlatformInfo(8, parseVersion(osVersionString), servicePackString);
			}
			else
			{
				// A non-Windows system matching none of the flags above fails, with the id,
				// version and service pack strings in the message.
				throw new InvalidOperationException(StringUtil.format("Unrecognized OS: {0}, {1}, {2}",
						new Object[] {idString, osVersionString, servicePackString}));
			}
		}
	}

	/**
	 * Appends a '.' so the last part is also flushed, then splits at '.' and '-'. Characters
	 * before the first digit are dropped, later letters stay inside a part, and a space stops the
	 * scan. Example: "5.15.0-91-generic" gives the parts 5, 15, 0, 91 and generic; only the first
	 * four are parsed, giving 5.15.0.91.
	 */
	private static PublicKeyToken parseVersion(String ver)
	{
		ver = ver.trim() + '.';
		ObjectList parts = new ObjectList();
		String current = StringUtil.EMPTY;
		for (char ch : ver.toCharArray())
		{
			if (ch == ' ')
				break;
			if ((ch != '.' && ch != '-') || StringUtil.isNullOrEmpty(current))
			{
				if (parts.size() != 0 || Character.isDigit(ch))
					current = current + ch;
			}
			else
			{
				parts.add(current);
				current = StringUtil.EMPTY;
			}
		}
		// Slots with no part stay 0, so a single part such as "7" yields 7.0.
		int[] values = new int[] {0, 0, 0, 0};
		int len = parts.size();

		if (len > 4)
		{
			len = 4;
		}

		for (int i = 0; i < len; i++)
		{
			values[i] = parseVersionPart((String) parts.get(i));
		}

		// One or two parts build a two-number version, three or four build a version with that
		// many numbers, and no parts fall through to 0.0.
		switch (len)
		{
			case 1:
			case 2:
				return new PublicKeyToken(values[0], values[1]);
			case 3:
				return new PublicKeyToken(values[0], values[1], values[2]);
			case 4:
				return new PublicKeyToken(values[0], values[1], values[2], values[3]);
		}
		return new PublicKeyToken(0, 0);
	}

	private static int parseVersionPart(String valStr)
	{
		// The one-element array serves as an out parameter for IntFormatter.parseInto; 0 is
		// returned unless parseInto writes into it.
		int[] valInt = new int[] {0};
		int x = 0;
		IntFormatter.parseInto(valStr, valInt);
		return valInt[x];
	}

	private static OperatingSystem createPlatformInfo(int platformId, PublicKeyToken version, String servicePack)
	{
		return new OperatingSystem(platformId, version, servicePack);
	}

	/**
	 * Wraps major and minor in a two-part PublicKeyToken before building the OperatingSystem.
	 */
	private static OperatingSystem createPlatformInfo(int platformId, int major, int minor, String servicePack)
	{
		return createPlatformInfo(platformId, new PublicKeyToken(major, minor), servicePack);
	}

	/**
	 * Creates a SystemException2 without throwing it, only to capture the calling thread's stack;
	 * each frame is written followed by a line separator, the last one included.
	 */
	public static String getStackTraceText()
	{
		StringBuilder sb = new StringBuilder();

		SystemException2 ex = new SystemException2();

		StackTraceElement[] stackTrace = ex.getStackTrace();

		for (StackTraceElement s : stackTrace)
		{
			sb.append(s.toString());
			sb.append(getLineSeparator());
		}
		return sb.toString();
	}

	/**
	 * On Windows this is SystemRoot joined with System32, or null when SystemRoot is unset;
	 * elsewhere the system folder falls to the default case and gives an empty string.
	 */
	public static String getSystemDirectory()
	{
		return getSpecialFolder(SpecialFolder.system);
	}

	public static int getZero()
	{
		return 0;
	}

	public static String getMachineName()
	{
		return getHostName();
	}

	public static boolean isDisabled()
	{
		return false;
	}

	public static String getLineSeparator()
	{
		return SystemInfo.LINE_SEPARATOR;
	}

	public static PublicKeyToken getUnsupportedVersion()
	{
		throw new NotImplementedException();
	}

	public static long getZeroLong()
	{
		return 0;
	}

	/**
	 * Ends the JVM with the given code; the stored exitCode field is not read.
	 */
	public static void exit(int exitCode)
	{
		System.exit(exitCode);
	}

	/**
	 * Replaces every %name% for each known variable. After a replacement the search for that name
	 * goes on past the inserted text, but each later key scans the whole text, so text inserted for
	 * one variable can be expanded by a later key. Keys are the lowercase names stored by
	 * loadVariables.
	 */
	public static String expandVariables(String name)
	{
		String result = name;

		Iterator iter = loadVariables().keys().getEnumerator();

		while (iter.hasNext())
		{
			Object key = iter.next();

			String search = "%" + key + "%";
			int pos = StringUtil.indexOfMode(result, search, (short) 3);

			while (pos != -1)
			{
				String value = (String) loadVariables().get(key);
				result =
						StringUtil.insertAt(StringUtil.removeRange(result, pos, search.length()), pos,
						value);
				// Searching resumes after the inserted value, so a value containing its own %name%
				// is not expanded again for this key; the index found in the substring is shifted
				// back by from. Example: "%a%-%a%" with a=x first gives "x-%a%", from is 1, the
				// rest "-%a%" matches at 1, so pos is 2 and the result is "x-x".
				int from = pos + value.length();
				pos = StringUtil.indexOfMode(result.substring(from), search, (short) 3);
				if (pos != -1)
					pos += from;
			}
		}

		return result;
	}

	/**
	 * On first call, runs the platform's variable listing command and parses its standard output;
	 * later calls return the same table. Each line splits at its first '=', so values may contain
	 * '='. Names are lowercased, so a later name that differs only in case replaces the earlier
	 * value.
	 */
	private static Hashtable2 loadVariables()
	{
		Object temp = null;

		if (processVariables == null)
		{
			Runtime runTime = Runtime.getRuntime();
			String s = System.getProperty("os.name").toLowerCase();
			processVariables = new Hashtable2();

			try
			{
				Process p = null;
				// os.name was lowercased above, so "windows 9" matches the 9x family names, and
				// any other name containing "nt" or "windows" uses cmd.exe.
				if (s.contains("windows 9"))
					p = runTime.exec("command.com /c set");
				else if (s.contains("nt") || s.contains("windows"))
					p = runTime.exec("cmd.exe /c set");
				else
					p = runTime.exec("env");

				BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));

				try
				{
					String line;
					String currentKey = null;

					while ((line = br.readLine()) != null)
					{
						int idx = line.indexOf('=');

						if (idx < 0)
						{
							// A line without '=' continues the value of the previous variable.
							if ((Object) currentKey != null)
							{
								String curr = (String) processVariables.get(currentKey);
								processVariables.put(currentKey, curr + getLineSeparator() + line);
							}
							continue;
						}

						currentKey = line.substring(0, idx).toLowerCase();
						String value = line.substring(idx + 1);

						processVariables.put(currentKey, value);
					}
				}
				finally
				{
					// Closes the reader and the process's other streams and destroys the process
					// whether or not parsing succeeded.
					br.close();
					p.getOutputStream().close();
					p.getErrorStream().close();
					p.destroy();
				}
			}
			catch (IOException ex)
			{
				// processVariables was already set to a new table before the try, so after this
				// exception it stays empty or partly filled, and later calls return it without
				// running the command again.
				throw new IOException2(ex.getMessage(), ex);
			}
		}
		return processVariables;
	}

	/**
	 * Returns the cached table itself, so changes made through it are seen by getVariable.
	 */
	public static ObjectDictionary getEnvironmentVariables()
	{
		return loadVariables();
	}

	/**
	 * folder is one of the SpecialFolder constants; values not handled give an empty string on
	 * both branches, and on Windows some folders can be null.
	 */
	public static String getSpecialFolder(int folder)
	{
		Object filename = null;
		if (isWindows)
			filename = getWindowsFolder(folder);
		else
			filename = getUnixFolder(folder);

		return (String) filename;
	}

	/**
	 * Resolves an XDG user directory in three steps. A non-empty environment variable of that name
	 * wins. Otherwise the matching line of user-dirs.dirs under configRoot is used. When the file
	 * is missing or has no such line, the result is homeDir joined with fallbackSuffix.
	 */
	private static String resolveXdgDirectory(final String configRoot, final String homeDir,
			final String variableName, final String fallbackSuffix)
	{
		final String variable = getVariable(variableName);
		if ((variable != null) && !StringUtil.equalsOrdinal(variable, StringUtil.EMPTY))
		{
			return variable;
		}

		final String configFile = Path.combine(configRoot, "user-dirs.dirs");
		if (!FileOperations.fileExists(configFile))
		{
			return Path.combine(homeDir, fallbackSuffix);
		}

		try
		{
			// If the file disappears between the existence check and this open, the
			// FileNotFoundException2 below is swallowed and the default path is returned; other
			// exceptions from reading propagate.
			final StreamReader reader = new StreamReader(configFile);
			try
			{
				String line;
				while ((line = reader.readLine()) != null)
				{
					line = StringUtil.trim(line);
					final int lineEquals = StringUtil.indexOfChar(line, '=');
					// A line counts only if its '=' is past index 8 and the text before it equals
					// variableName exactly, with case; the line was trimmed, so leading spaces
					// don't matter.
					if ((lineEquals > 8) && StringUtil.equalsOrdinal(StringUtil.substring(line, 0, lineEquals), variableName))
					{
						// Example: XDG_MUSIC_DIR="$HOME/Music" loses its quotes, then its $HOME/
						// prefix, and becomes home joined with Music; a value like /srv/music
						// starts with '/' and is returned as it is.
						String lineTail = StringUtil.substringFrom(line, lineEquals + 1);
						lineTail = StringUtil.trim(lineTail, new char[] {'\"'});

						boolean expandHome = false;
						if (StringUtil.startsWith(lineTail, "$HOME/"))
						{
							expandHome = true;
							lineTail = StringUtil.substringFrom(lineTail, 6);
						}
						else if (!StringUtil.startsWith(lineTail, "/"))
						{
							// Unknown syntax; treat as relative.
							expandHome = true;
						}

						if (expandHome)
						{
							lineTail = Path.combine(homeDir, lineTail);
						}

						return lineTail;
					}
				}
			}
			finally
			{
				if (reader != null)
				{
					reader.close();
				}
			}
		}
		catch (FileNotFoundException2 notFound)
		{
			// Ignore.
		}

		// Default configuration.
		return Path.combine(homeDir, fallbackSuffix);
	}

	/**
	 * Builds paths from the user's home: applicationData maps to home/.config and
	 * localApplicationData to home/.local/share. Desktop, templates, and on non-Mac systems music
	 * and pictures, go through resolveXdgDirectory with home/.config as its config root.
	 */
	private static String getUnixFolder(int folder)
	{

		String userDirs = SystemInfo.USER_HOME;
		String appData = Path.combine(Path.combine(userDirs, ".local"), "share");
		String lAppData = Path.combine(userDirs, ".config");

		// Either Mac flag selects the Mac paths below.
		boolean isMac = SystemInfo.IS_MAC || SystemInfo.IS_MAC_OSX;

		switch (folder)
		{
			case SpecialFolder.applicationData:
				return lAppData;

			case SpecialFolder.commonApplicationData:
				return "/usr/share";

			case SpecialFolder.localApplicationData:
				return appData;

			case SpecialFolder.cookies:
				return StringUtil.EMPTY;

			case SpecialFolder.desktop:
			case SpecialFolder.desktopDirectory:
				return resolveXdgDirectory(lAppData, userDirs, "XDG_DESKTOP_DIR", "Desktop");

			case SpecialFolder.myMusic:
				if (isMac)
				{
					return Path.combine(userDirs, "Music");
				}
				else
					return resolveXdgDirectory(lAppData, userDirs, "XDG_MUSIC_DIR", "Music");

			case SpecialFolder.myPictures:
				if (isMac)
				{
					return Path.combine(userDirs, "Pictures");
				}
				else
					return resolveXdgDirectory(lAppData, userDirs, "XDG_PICTURES_DIR", "Pictures");

			case SpecialFolder.templates:
				final String templatesDir =
						resolveXdgDirectory(lAppData, userDirs, "XDG_TEMPLATES_DIR", "Templates");
				return templatesDir;

			case SpecialFolder.myComputer:
				return "";

			case SpecialFolder.commonProgramFiles:
				return "";

			case SpecialFolder.programFiles:
				if (isMac)
				{
					return "/Applications";
				}
				else
				{
					return "";
				}

			case SpecialFolder.internetCache:
				if (isMac)
				{
					return Path.combine(Path.combine(userDirs, "Library"), "Caches");
				}
				else
				{
					return "";
				}

			case SpecialFolder.favorites:
				if (isMac)
				{
					return Path.combine(Path.combine(userDirs, "Library"), "Favorites");
				}
				else
				{
					return "";
				}

			case SpecialFolder.personal:

				// return $HOME:
				return userDirs;

			// These folders, and any value not listed such as myVideos, give an empty string.
			case SpecialFolder.startup:
			case SpecialFolder.programs:
			case SpecialFolder.system:
			case SpecialFolder.startMenu:
			case SpecialFolder.history:
			case SpecialFolder.sendTo:
			case SpecialFolder.recent:
			default:
				return StringUtil.EMPTY;
		}

	}

	/**
	 * Runs the command, waits for it to exit, then reads only as many bytes as the stream reports
	 * available. The output is split on runs of two or more whitespace characters; the last piece
	 * is then split on tabs and its last piece returned. Example: "Desktop    REG_SZ
	 * C:\Data\Desktop\r\n" splits into Desktop, REG_SZ and the path, since split drops the
	 * trailing empty piece. Any exception gives an empty string.
	 */
	private static String runCommand(String comand)
	{
		try
		{
			Process proc = Runtime.getRuntime().exec(comand);
			proc.waitFor();
			InputStream in = proc.getInputStream();
			byte[] arr = new byte[in.available()];
			in.read(arr);
			in.close();

			// Split the output and return its last element

			String arrResult[] = new String(arr).split("\\s\\s+");
			if (arrResult.length == 0)
				return "";

			arrResult = arrResult[arrResult.length - 1].split("\\t");
			if (arrResult.length == 0)
				return "";

			return arrResult[arrResult.length - 1];
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * Most folders come from the current user's Shell Folders registry key. Program files, common
	 * application data and system come from environment variables and are null when those are
	 * unset.
	 */
	private static String getWindowsFolder(int folder)
	{
		switch (folder)
		{
			case SpecialFolder.desktop:
			case SpecialFolder.desktopDirectory:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Desktop");
			case SpecialFolder.myMusic:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Music\"");
			case SpecialFolder.myPictures:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Pictures\"");
			case SpecialFolder.templates:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Templates");
			case SpecialFolder.applicationData:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v AppData");
			case SpecialFolder.commonApplicationData:
				return getVariable("ProgramData");
			case SpecialFolder.localApplicationData:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Local AppData\"");
			case SpecialFolder.myComputer:
				return "";
			case SpecialFolder.personal:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Personal");
			case SpecialFolder.recent:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Recent");
			case SpecialFolder.startup:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Startup");

			case SpecialFolder.programFiles:
				return getVariable("ProgramFiles");

			case SpecialFolder.programs:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Programs");
			case SpecialFolder.favorites:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Favorites");
			case SpecialFolder.commonProgramFiles:
				return getVariable("CommonProgramFiles");
			case SpecialFolder.cookies:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Cookies");
			case SpecialFolder.history:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v History");
			case SpecialFolder.internetCache:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Cache");
			case SpecialFolder.system:
				return getVariable("SystemRoot") == null ? null : Path.combine(getVariable("SystemRoot"), "System32");
			case SpecialFolder.startMenu:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Start Menu\"");
			case SpecialFolder.sendTo:
				return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v SendTo");
			// Unlisted values such as myVideos give an empty string, as myComputer does above.
			default:
				return "";
		}

	}

	/**
	 * Converts each filesystem root from File.listRoots to its path string, in the order returned.
	 */
	public static String[] getDriveRoots()
	{
		File[] roots = File.listRoots();

		String[] paths = new String[roots.length];
		for (int i = 0; i < roots.length; i++)
			paths[i] = roots[i].toString();
		return paths;
	}

	/**
	 * Case-insensitive because keys are stored lowercased; returns null when the variable is
	 * absent, and a null name throws NullPointerException from toLowerCase.
	 */
	public static String getVariable(String variableName)
	{
		return (String) loadVariables().get(variableName.toLowerCase());
	}

	/**
	 * process and machine both read the same cached process table, user yields null, and any other
	 * target throws ArgumentException.
	 */
	public static String getVariableForTarget(String variableName, int target)
	{
		// enum EnvironmentVariableTarget
		switch (target)
		{
			case EnvironmentVariableTarget.process:
			case EnvironmentVariableTarget.machine:
			{
				return getVariable(variableName);
			}
			case EnvironmentVariableTarget.user:
			{
				return null;
			}
			default:
			{
				throw new ArgumentException("target");
			}
		}
	}

	/**
	 * process and machine return the shared process table; user returns userVariables, which only
	 * setVariableForTarget fills.
	 */
	public static ObjectDictionary getVariableStore(int target)
	{
		// enum EnvironmentVariableTarget
		switch (target)
		{
			case EnvironmentVariableTarget.process:
			case EnvironmentVariableTarget.machine:
			{
				return getEnvironmentVariables();
			}
			case EnvironmentVariableTarget.user:
			{
				return userVariables;
			}
			default:
			{
				throw new ArgumentException("target");
			}
		}
	}

	/**
	 * Checks run in this order: null name, null value, empty name, '=' in the name, NUL as the
	 * first char. The lowercased key is then set in the cached table only, so getVariable and
	 * expandVariables see it but the real process environment does not.
	 */
	public static void setVariable(String variableName, String value)
	{
		if (variableName == null)
			throw new ArgumentNullException("variable");
		if (value == null)
			throw new ArgumentNullException("value");

		if (StringUtil.equalsOrdinal(variableName, StringUtil.EMPTY))
			throw new ArgumentException("String cannot be of zero length.", "variable");
		if (StringUtil.indexOfChar(variableName, '=') != -1)
			throw new ArgumentException("Environment variable name cannot contain an equal character.", "variable");
		if (variableName.charAt(0) == (char) 0)
			throw new ArgumentException("The first char in the string is the null character.", "variable");

		String key = variableName.toLowerCase();

		// Existing keys are replaced with put; new ones go through add.
		if (loadVariables().containsKey(key))
			loadVariables().put(key, value);
		else
			loadVariables().add(key, value);
	}

	/**
	 * Validates like setVariable, then for process or machine also stores the lowercased key in
	 * the process table.
	 */
	public static void setVariableForTarget(String variableName, String value, int target)
	{
		if (variableName == null)
			throw new ArgumentNullException("variable");
		if (value == null)
			throw new ArgumentNullException("value");

		if (StringUtil.equalsOrdinal(variableName, StringUtil.EMPTY))
			throw new ArgumentException("String cannot be of zero length.", "variable");
		if (StringUtil.indexOfChar(variableName, '=') != -1)
			throw new ArgumentException("Environment variable name cannot contain an equal character.", "variable");
		if (variableName.charAt(0) == (char) 0)
			throw new ArgumentException("The first char in the string is the null character.", "variable");

		// enum EnvironmentVariableTarget
		switch (target)
		{
			case EnvironmentVariableTarget.process:
			case EnvironmentVariableTarget.machine:
			{
				setVariable(variableName, value);
				break;
			}
			case EnvironmentVariableTarget.user:
			{
				break;
			}
			default:
			{
				throw new ArgumentException("target");
			}
		}

		// Runs after the switch, so every valid target, user included, records the pair here under
		// the name as given.
		if (userVariables.contains(variableName))
			userVariables.put(variableName, value);
		else
			userVariables.add(variableName, value);
	}

	// This is used to call the finalizers of objects
	public static void runFinalization(String task)
	{
		// The task argument is not read.
		System.runFinalization();

	}

	/**
	 * Folder ids as compile-time int constants, used directly as case labels in the folder
	 * lookups; the static block registers a display name for each through EnumBase.
	 */
	public static final class SpecialFolder extends EnumBase
	{

		public static final int applicationData = 0x1a;

		public static final int commonApplicationData = 0x23;

		public static final int localApplicationData = 0x1c;

		public static final int cookies = 0x21;

		public static final int desktop = 0x0;

		public static final int favorites = 0x6;

		public static final int history = 0x22;

		public static final int internetCache = 0x20;

		public static final int programs = 0x2;

		public static final int myComputer = 17;

		public static final int myMusic = 0xd;

		public static final int myPictures = 0x27;

		public static final int myVideos = 0xe;

		public static final int recent = 0x8;

		public static final int sendTo = 0x9;

		public static final int startMenu = 0xb;

		public static final int startup = 0x7;

		public static final int system = 0x25;

		public static final int templates = 0x15;

		public static final int desktopDirectory = 0x10;

		/**
		 * personal and myDocuments share 0x5, so a case for personal also handles myDocuments.
		 */
		public static final int personal = 0x5;

		public static final int myDocuments = 0x5;

		public static final int programFiles = 0x26;

		public static final int commonProgramFiles = 0x2b;

		static
		{
			register(new EnumBase.SimpleEnumInfo(SpecialFolder.class, Integer.class)
			{
				{
					addValue("ApplicationData", (long) applicationData);
					addValue("CommonApplicationData", (long) commonApplicationData);
					addValue("LocalApplicationData", (long) localApplicationData);

					addValue("Cookies", (long) cookies);
					addValue("Desktop", (long) desktop);
					addValue("Favorites", (long) favorites);
					addValue("History", (long) history);
					addValue("InternetCache", (long) internetCache);
					addValue("Programs", (long) programs);
					addValue("MyComputer", (long) myComputer);
					addValue("MyMusic", (long) myMusic);
					addValue("MyPictures", (long) myPictures);
					addValue("MyVideos", (long) myVideos);
					addValue("Recent", (long) recent);
					addValue("SendTo", (long) sendTo);
					addValue("StartMenu", (long) startMenu);
					addValue("Startup", (long) startup);
					addValue("System", (long) system);
					addValue("Templates", (long) templates);
					addValue("DesktopDirectory", (long) desktopDirectory);
					// Registered with myDocuments, which equals personal, so both names map to
					// 0x5.
					addValue("Personal", (long) myDocuments);
					addValue("MyDocuments", (long) myDocuments);
					addValue("ProgramFiles", (long) programFiles);
					addValue("CommonProgramFiles", (long) commonProgramFiles);
				}
			});
		}

		/**
		 * Private, so the class is used only through its constants.
		 */
		private SpecialFolder()
		{
		}
	}
}
