package com.aspose.nodejs.barcode.internal.diagnostics;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.FormattedException;
import com.aspose.nodejs.barcode.internal.exception.IOException2;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exception.SystemException;
import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.collections3.StringMap;
import com.aspose.nodejs.barcode.internal.file.Directories;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.StreamReader;
import com.aspose.nodejs.barcode.internal.file.StreamWriter;
import com.aspose.nodejs.barcode.internal.interop.ParameterTag;
import com.aspose.nodejs.barcode.internal.interop.Pinned;
import com.aspose.nodejs.barcode.internal.math.AsyncAction2;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.Sentinel2;
import com.aspose.nodejs.barcode.internal.math.TimeZoneInfo;
import com.aspose.nodejs.barcode.internal.threading.AsyncAction;
import com.aspose.nodejs.barcode.internal.threading.ThreadPool;
import com.aspose.nodejs.barcode.internal.threading.WaitHandle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Wraps a system process started through {@link Runtime#exec}. Most native
 * process queries are not supported and throw.
 */
public class NativeProcess implements Disposable2 {

    private LongKey handle = new LongKey(-1);
    private int processId = 0;
    private boolean raisingEvents = false;
    /**
     * Prevents a second wait from being queued while one is already pending.
     */
    private boolean exitHandlerQueued = false;
    private EventSink synchronizingObject = null;
    private com.aspose.nodejs.barcode.internal.math.AsyncAction2 exitHandler = null;
    private LongKey startTime = LongKey.EMPTY;
    private LongKey exitTime = LongKey.EMPTY;
    private String processName = null;
    private StreamState streamState = StreamState.fromValue(0);
    private boolean terminated;
    private boolean disposed;
    private boolean streamsClosed = false;

    private NativeProcess(LongKey handle, int id) {
        this.handle = handle;
        this.processId = id;
    }

    Process systemProcess = null;

    public NativeProcess() {
    }

    /**
     * Both the Java process and a handle other than EMPTY are required. Restart sets the handle to
     * EMPTY until the relaunch succeeds.
     */
    private boolean isAssociated() {
        return ((systemProcess != null) && !handle.equals(LongKey.EMPTY));
    }

    private void checkStarted() {
        if (!isAssociated()) {
            throw new InvalidOperationException("Process has not been started.");
        }

    }

    private void watchForExit() {
        // The handler is queued at most once. It needs raisingEvents, a handler and a started
        // process; if any of these is missing, nothing is registered and setRaisingEvents has to
        // be toggled again later.
        if ((!exitHandlerQueued && raisingEvents && exitHandler != null)) {
            if (isAssociated()) {
                AsyncAction callback = new AsyncAction() {
                    @Override
                    public void invoke(Object state, boolean timedOut) {
                        NativeProcess.onExited(state, timedOut);
                    }
                };
                ThreadPool.execute(new ProcessHandleRef(handle), callback, this, -1, true);
                // Set after queuing so that a later setRaisingEvents call cannot register a second
                // callback. onExited clears it again.
                exitHandlerQueued = true;
            }

        }

    }

    /**
     * Returns the base priority of the associated process.
     * 
     * @return Always 0.
     */
    public int getBasePriority() {
        return 0;
    }

    /**
     * Gets or sets a value indicating whether the exit handler is raised on this
     * process when it exits.
     * 
     * @return true if the exit handler is raised by this process; otherwise,
     *         false. The default is false.
     */
    public boolean getRaisingEvents() {
        return raisingEvents;
    }

    public void setRaisingEvents(boolean value) {
        boolean previous = raisingEvents;
        raisingEvents = value;
        // The wait is armed only when the flag goes from false to true; setting true twice does
        // not queue a second wait.
        if (raisingEvents && !previous) {
            watchForExit();
        }

    }

    /**
     * exitValue throws IllegalThreadStateException while the process is still running. In that
     * case 259 is returned, and getExitCode and hasExited both read 259 as "not yet exited".
     */
    private int queryExitCode(LongKey h) {
        int ret;
        checkStarted();
        try {
            ret = systemProcess.exitValue();
        } catch (java.lang.IllegalThreadStateException e) {
            ret = 259;
        }
        return ret;
    }

    /**
     * Gets the value that the associated process specified when it terminated.
     * 
     * @return The code that the associated process specified when it terminated.
     */
    public int getExitCode() {
        // 259 is the still-running value from queryExitCode, so this throws until the process has
        // exited.
        int code = queryExitCode(handle);
        if (code == 259) {
            throw new InvalidOperationException("The process must exit before getting the requested information.");
        }
        return code;
    }

    private long queryExitTime(LongKey h) {
        throw new InvalidOperationException();
    }

    /**
     * Gets the time that the associated process exited.
     * 
     * @return A DateTime that indicates the time the process terminated.
     */
    public DateTime getExitTime() {
        checkStarted();
        if (!hasExited()) {
            throw new InvalidOperationException("The process must exit before getting the requested information.");
        }
        // Reached only after the process has exited.
        return DateTime.fromFileTime(queryExitTime(handle));
    }

    /**
     * Gets the native handle of the associated process.
     */
    public LongKey getHandle() {
        return handle;
    }

    /**
     * Gets the number of open handles that are associated with the process.
     * 
     * @return Always 0.
     */
    public int getHandleCount() {
        return 0;
    }

    /**
     * Gets a value indicating whether the associated process has been terminated.
     * 
     * @return true if the operating system process referenced by the <see
     *         cref="NativeProcess"/> component has terminated; otherwise, false.
     */
    public boolean hasExited() {
        // checkStarted runs first, so a process that was never started throws instead of reporting
        // false.
        checkStarted();
        int code = 0;
        try {
            code = queryExitCode(handle);
        } catch (java.lang.IllegalThreadStateException e) {
            code = 259;
        }
        return code != 259;
    }

    /**
     * Gets the unique identifier for the associated process.
     * 
     * @return The identifier of the process that is referenced by this <see
     *         cref="NativeProcess"/> instance.
     */
    public int getId() {
        // 0 means the id was never set. Only getCurrentProcess and getProcessById supply one;
        // start does not.
        if (processId == 0) {
            throw new InvalidOperationException("Process ID has not been set.");
        }
        return processId;
    }

    /**
     * Gets the name of the computer on which the associated process is running.
     * 
     * @return The name of the local computer.
     */
    public String getMachineName() {
        // Remote machines are not supported.
        return Environment.getHostName();
    }

    /**
     * Gets the main module for the associated process.
     * 
     * @return The first of the process modules.
     */
    public Symbol getMainModule() {
        // The main module is taken to be the first entry of the module list.
        return getModules().getSymbol(0);
    }

    /**
     * Gets the window handle of the main window of the associated process.
     * 
     * @return Always the empty handle.
     */
    public LongKey getMainWindowHandle() {
        return LongKey.EMPTY;
    }

    /**
     * Gets the caption of the main window of the process.
     */
    public String getMainWindowTitle() {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    boolean queryIdleState(LongKey ref, Ref<Integer> out4, Ref<Integer> out5) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    boolean sendNativeMessage(LongKey ref, int val1, int val2, boolean val3) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    /**
     * Gets the handle of the parent process of the associated process.
     */
    public LongKey getParentHandle() throws FormattedException {
        // Exit is checked first, so a process that has exited throws before any query is made.
        if (hasExited()) {
            throw new InvalidOperationException("The process has exited");
        }
        int i0 = 0;
        int i1 = 0;
        Ref out0 = new Ref(i0);
        Ref out1 = new Ref(i1);
        boolean success = queryIdleState(handle, out0, out1);
        ((Integer) out0.value).intValue();
        int pid = (Integer) out1.value;
        if (!success) {
            throw new FormattedException();
        }
        return new LongKey(pid);
    }

    public void setAffinity(LongKey value) {
        if (hasExited()) {
            throw new InvalidOperationException("The process has exited");
        }
        throw new InvalidOperationException("Use native API");
    }

    public LongKey getAffinity() {
        if (hasExited()) {
            throw new InvalidOperationException("The process has exited");
        }
        throw new InvalidOperationException("Use native API");
    }

    public void setMinWorkingSet(LongKey value) {
        if (hasExited()) {
            throw new InvalidOperationException("The process has exited");
        }
        throw new InvalidOperationException("Use native API");
    }

    private Symbol[] queryModules(LongKey handle) {
        throw new InvalidOperationException("Native operation.");
    }

    /**
     * Gets the modules that have been loaded by the associated process.
     * 
     * @return The modules that have been loaded by the associated process.
     */
    public SymbolList getModules() {
        // The module list is queried once and then cached for the life of this instance.
        if (modules == null) {
            Symbol[] result = queryModules(handle);
            modules = new SymbolList(result);
        }
        return modules;
    }

    private SymbolList modules;

    private static long queryNative(int value0, int value1, Ref<Integer> out2) {
        throw new InvalidOperationException("Use native API. E.g. GetProcessData() WinApi.");
    }

    /**
     * Gets the amount of paged memory allocated for the associated process.
     * 
     */
    @Deprecated
    public int getPagedMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    /**
     * Gets the amount of private memory, in bytes, allocated for the associated
     * process.
     * 
     */
    @Deprecated
    public int getPrivateMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    /**
     * Gets the amount of the virtual memory, in bytes, allocated for the associated
     * process.
     * 
     */
    @Deprecated
    public int getVirtualMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    /**
     * Gets the peak amount of paged memory, in bytes, allocated for the associated
     * process since it was started.
     */
    @Deprecated
    public int getPeakPagedMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    /**
     * Gets the peak working set size for the associated process.
     */
    @Deprecated
    public int getPeakWorkingSet() {
        Ref<Integer> passedin = new Ref<Integer>(0);
        long ret = queryNative(processId, 8, passedin);
        int dwError = (Integer) passedin.value;
        return (int) ret;
    }

    /**
     * Gets the amount of the paged system memory, in bytes, allocated for the
     * associated process.
     */
    @Deprecated
    public int getPagedSystemMemorySize() {
        Ref<Integer> passedin = new Ref<Integer>(0);
        long ret = queryNative(processId, 5, passedin);
        int dwError = (Integer) passedin.value;
        return (int) ret;
    }

    public long getNonpagedSystemMemorySize64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getPeakVirtualMemorySize64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getPrivateMemorySize64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getVirtualMemorySize64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getPeakWorkingSet64() {
        Ref<Integer> passedin = new Ref<Integer>(0);
        long ret = queryNative(processId, 8, passedin);
        int dwError = (Integer) passedin.value;
        return ret;
    }

    public long getPagedSystemMemorySize64() {
        Ref<Integer> passedin = new Ref<Integer>(0);
        long ret = queryNative(processId, 5, passedin);
        int dwError = (Integer) passedin.value;
        return ret;
    }

    public boolean getResponding() {
        throw new InvalidOperationException();
    }

    public void setResponding(boolean value) {
        throw new InvalidOperationException();
    }

    /**
     * Gets the overall priority category for the associated process.
     */
    public ProcessPriority getThreadsInfo() {
        throw new InvalidOperationException("Use native API");
    }

    public void setThreadsInfo(ProcessPriority value) {
        throw new InvalidOperationException("Use native API");
    }

    private void throwIfExited() {
        // The message includes getId, which itself throws while the id is 0.
        if (hasExited()) {
            throw new InvalidOperationException(
                    String.format("Cannot process request because the process (%1$s) has exited.", getId()));
        }

    }

    int queryNativeStat(LongKey processHandle, Ref<Integer> out1) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    boolean queryNativeFlag(LongKey processHandle, int value1, Ref<Integer> out2) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    /**
     * Gets the physical memory, in bytes, allocated for the associated process.
     * 
     */
    @Deprecated
    public int getMemorySize() {
        Ref<Integer> passedin = new Ref<Integer>(0);
        long ret = queryNative(processId, 6, passedin);
        int dwError = (Integer) passedin.value;
        return (int) ret;
    }

    public int getSessionId() {
        throw new NotImplementedException();
    }

    private static boolean isSupportedPlatform() {
        // Platform values 0 to 3 count as supported; any other value does not.
        switch (Environment.getPlatformInfo().getValue()) {
        case 0:
        case 3:
        case 2:
        case 1:
            return true;
        default:
            return false;
        }
    }

    public static void killAll() {
        throw new InvalidOperationException();
    }

    public boolean waitForInputIdle() {
        throw new InvalidOperationException();
    }

    private static LongKey queryHandleById(int id) {
        throw new InvalidOperationException("Use native API.");
    }

    private static int getCurrentProcessId() {
        throw new InvalidOperationException("Use native API.");
    }

    /**
     * Gets a new <see cref="NativeProcess"/> component and associates it with the
     * currently active process.
     * 
     * @return A new <see cref="NativeProcess"/> component associated with the
     *         process resource that is running the calling application.
     */
    public static NativeProcess getCurrentProcess() {
        int processId = getCurrentProcessId();
        LongKey handle = queryHandleById(processId);
        // An EMPTY handle means the lookup found no process.
        if (LongKey.EMPTY.equals(handle)) {
            throw new SystemException("Can't find current process");
        }
        return new NativeProcess(handle, processId);
    }

    /**
     * Returns a new <see cref="NativeProcess"/> component given a process
     * identifier.
     * 
     * @param processId The system-unique identifier of a process resource.
     * @return A <see cref="NativeProcess"/> component that is associated with the
     *         process.
     */
    public static NativeProcess getProcessById(int processId) {
        LongKey handle = queryHandleById(processId);
        // An EMPTY handle means no process has this id; this throws IllegalArgumentException, not
        // SystemException.
        if (handle.equals(LongKey.EMPTY)) {
            throw new IllegalArgumentException("Can't find process with ID " + (new Integer(processId)).toString());
        }
        return new NativeProcess(handle, processId);
    }

    public static NativeProcess getProcessByIdOnMachine(int processId, String machineName) {
        // null is rejected here, before the local-machine check dereferences the name.
        if (machineName == null) {
            throw new ArgumentNullException("machineName");
        }
        if (!isLocalMachine(machineName)) {
            // A remote name throws NotImplementedException here but InvalidOperationException in
            // getProcessesByMachine.
            throw new NotImplementedException();
        }
        return getProcessById(processId);
    }

    private static int[] queryAllProcessIds() {
        throw new InvalidOperationException();
    }

    /**
     * Creates a new <see cref="NativeProcess"/> component for each process resource
     * on the local computer.
     * 
     * @return An array of type <see cref="NativeProcess"/> that represents all the
     *         process resources running on the local computer.
     */
    public static NativeProcess[] getProcesses() {
        int[] ids = queryAllProcessIds();
        // A null id list gives an empty array rather than null.
        if (ids == null) {
            return new NativeProcess[0];
        }
        ListStorage store = new ListStorage(ids.length);
        for (int i = 0; i < ids.length; ++i) {
            try {
                store.addItem(getProcessById(ids[i]));
            } catch (SystemException e) {
                // The process has been destroyed.
            }
        }
        return (NativeProcess[]) store.toArray();
    }

    public static NativeProcess[] getProcessesByMachine(String machineName) {
        if (machineName == null) {
            throw new ArgumentNullException("machineName");
        }
        if (!isLocalMachine(machineName)) {
            throw new InvalidOperationException(
                    "There is no support for retrieving process information from a remote machine");
        }
        return getProcesses();
    }

    public static NativeProcess[] getProcessesByName(String processName) {
        int[] ids = queryAllProcessIds();
        if (ids == null) {
            return new NativeProcess[0];
        }
        ListStorage store = new ListStorage(ids.length);
        for (int i = 0; i < ids.length; ++i) {
            try {
                NativeProcess temp = getProcessById(ids[i]);
                // processName must not be null. Each candidate's name is taken from its start
                // information, compared ignoring case.
                if (processName.compareToIgnoreCase(temp.getProcessName()) == 0) {
                    store.addItem(temp);
                }
            } catch (SystemException e) {
                // The process has been destroyed.
            }
        }
        return (NativeProcess[]) store.toArray();
    }

    public static NativeProcess[] getProcessesByNameOnMachine(String processName, String machineName) {
        throw new InvalidOperationException("Use native API or parse internal utility");
    }

    /**
     * Immediately stops the associated process.
     */
    public void kill() {
        // Calling this on a process that was never started throws SystemException; calling it
        // after exit throws InvalidOperationException. It never destroys a process twice.
        if (!isAssociated()) {
            throw new SystemException("No process to kill.");
        }
        if (hasExited()) {
            throw new InvalidOperationException("The process already finished.");
        }
        systemProcess.destroy();
    }

    public static void clearCache() {
        throw new InvalidOperationException("Use native API.");
    }

    public void refresh() {
        throw new InvalidOperationException();
    }

    private static boolean launchProcess(BarcodeOptions options, NativeProcess result) {
        if (options == null) {
            throw new ArgumentNullException("startInfo");
        }
        // A null or empty file name is rejected before any path resolution or process creation
        // takes place.
        if (options.getFileName() == null || options.getFileName().length() == 0) {
            throw new InvalidOperationException("File name has not been set");
        }
        // Each stream encoding may only be set together with its matching flag; the exception
        // messages refer to the stream encoding settings.
        if (options.getStandardErrorEncoding() != null && !options.isRedirectStandardError()) {
            throw new InvalidOperationException("StandardErrorEncoding is only supported when standard error is redirected");
        }
        if (options.getStandardOutputEncoding() != null && !options.isRedirectStandardOutput()) {
            throw new InvalidOperationException("StandardOutputEncoding is only supported when standard output is redirected");
        }
        if ((options.enabled() && options.getUserName() != null) && options.getUserName().isEmpty()) {
        }
        java.io.File workingDir = null;
        // A working directory is used only when the options name an existing directory. Otherwise
        // it stays null, and exec uses the current directory of this process.
        if ((options.getWorkingDirectory() != null) && (options.getWorkingDirectory().length() > 0)) {
            if (Directories.isDirectory2(options.getWorkingDirectory())) {
                workingDir = new java.io.File(options.getWorkingDirectory());
            }
        }

        String cmdLine = options.getFileName();
        // When enabled, the file is looked up inside the working directory. When not enabled, it
        // is looked up in the parent of the current directory, and that parent also becomes the
        // working directory if none was chosen. In both cases the unchanged file name is kept if no
        // such file exists.
        if (options.enabled()) {
            if (workingDir != null) {
                String newCmdLine = Path.combine(options.getWorkingDirectory(), options.getFileName());
                if (FileOperations.fileExists(newCmdLine)) {
                    cmdLine = newCmdLine;
                }
            }

        } else {
            String newCmdLine = Path.combine(Directories.getCurrentDirectoryParent(), options.getFileName());
            if (FileOperations.fileExists(newCmdLine)) {
                cmdLine = newCmdLine;
                if (workingDir == null) {
                    workingDir = new java.io.File(Directories.getCurrentDirectoryParent());
                }
            }

        }
        // Arguments are used only when they contain a non-blank character. They are split by
        // parseArguments; the program path is kept as one argument.
        String argLine = "";
        if (options.getArguments() != null && options.getArguments().trim().length() > 0) {
            argLine = options.getArguments();
        }
        // A null envp makes Runtime.exec inherit this process's environment. Once settings are
        // present, the child gets only the entries built here.
        String[] envp = null;
        if (options.hasSettings()) {
            StringMap settings = options.getSettings();
            envp = new String[settings.getCount()];
            Iterator iter = settings.getKeys().getEnumerator();
            for (int cnt = 0; iter.hasNext(); cnt++) {
                Object key = iter.next();
                envp[cnt] = key.toString() + "=" + settings.get(key.toString()).toString();
            }
        }
        String[] parsed = parseArguments(argLine);
        String args[] = new String[parsed.length + 1];
        args[0] = cmdLine;
        System.arraycopy(parsed, 0, args, 1, parsed.length);
        // Only IOException from exec turns into a false result; other exceptions propagate to the
        // caller. All three streams are wrapped on every successful start, whatever the redirect
        // flags say.
        try {
            result.systemProcess = Runtime.getRuntime().exec(args, envp, workingDir);
            result.standardError = new StreamReader(new InputStreamBuffer(result.systemProcess.getErrorStream()));
            result.standardOutput = new StreamReader(new InputStreamBuffer(result.systemProcess.getInputStream()));
            result.standardInput = new StreamWriter(new OutputStreamBuffer(result.systemProcess.getOutputStream()));
        } catch (java.io.IOException e) {
            return false;
        }

        return true;
    }

    // Splits a command line on whitespace outside quotes; quote characters stay in
    // the tokens.
    private static String[] parseArguments(String s) {
        // Worked example: the text a 'b c' d yields the tokens a, 'b c' and d, with the quote
        // characters kept in the middle token. start and end both being 0 means no token is open.
        // Whitespace inside quotes extends the token instead of closing it. Empty or
        // all-whitespace input gives an empty array.
        int start = 0, end = 0;
        boolean hasQuotes = false;
        ObjectList<String> result = new ObjectList<String>();
        for (int i = 0; i < s.length(); ++i) {
            switch (s.charAt(i)) {
            case '"':
            case '\'':
                if (!hasQuotes && start == 0 && end == 0) {
                    start = i;
                    end = i;
                }
                end++;
                hasQuotes = !hasQuotes;
                break;

            case ' ':
            case '\t':
            case '\n':
            case '\r':
            case '\f':
                if (!hasQuotes) {
                    if (end > start) {
                        result.add(s.substring(start, end));
                    }
                    start = end = 0;
                } else {
                    end++;
                }
                break;

            default:
                if (start == 0 && end == 0) {
                    start = i;
                    end = i;
                }
                end++;
                break;
            }
        }
        // Flushes the last token, because a token that runs to the end of the string is never
        // closed by whitespace.
        if (start >= 0 && end > start) {
            result.add(s.substring(start, end));
        }
        return result.toArray(new String[0]);
    }

    /**
     * The current start information is reused. The old Java process reference is dropped without
     * being destroyed.
     */
    public boolean restart() {
        LongKey previous = handle;
        if (isAssociated()) {
            clearNativeProcess(handle);
            handle = LongKey.EMPTY;
        }
        boolean launched = launchProcess(getStartInfo(), this);
        if (launched) {
            handle = previous;
        }
        return launched;
    }

    private void clearNativeProcess(LongKey processHandle) {
        closeStreams();
        systemProcess = null;
        streamsClosed = false;
    }

    /**
     * Starts the process described by the given start information and associates
     * it with a new <see cref="NativeProcess"/> component.
     * 
     * @return A new <see cref="NativeProcess"/> component that is associated with
     *         the process resource, or null if no process resource is started.
     */
    public static NativeProcess start(BarcodeOptions startInfo) {
        if (startInfo == null) {
            throw new ArgumentNullException("startInfo");
        }
        NativeProcess process = new NativeProcess();
        // The start information is stored before launching, so getProcessName and restart can read
        // it even if the launch returns false.
        process.setStartInfo(startInfo);
        if (launchProcess(startInfo, process)) {
            return process;
        } else {
            // A null return means exec threw an IOException; the validation errors in
            // launchProcess are thrown instead.
            return null;
        }
    }

    public static NativeProcess startFile(String fileName) {
        return start(new BarcodeOptions(fileName));
    }

    public static NativeProcess startWithArguments(String fileName, String arguments) {
        return start(new BarcodeOptions(fileName, arguments));
    }

    public static NativeProcess startAs(String fileName, String userName, LayoutHint ignored, String password) {

        // Passes null arguments, so nothing is appended to the command line.
        return startAsWithDomain(fileName, null, userName, ignored, password);
    }

    public static NativeProcess startAsWithDomain(String fileName, String arguments, String userName, LayoutHint layout,
            String password) {
        BarcodeOptions options = new BarcodeOptions(fileName, arguments);
        options.setUserName(userName);
        options.setLayout(layout);
        options.setPassword(password);
        // With enabled false, launchProcess resolves the file against the parent of the current
        // directory.
        options.setEnabled(false);
        return start(options);
    }

    /**
     * Instructs the <see cref="NativeProcess"/> component to wait indefinitely for
     * the associated process to exit.
     */
    public void waitForExit() {
        // Waits with no limit; the process is never destroyed on this path.
        waitForExitTimeout(-1);
    }

    /**
     * Instructs the <see cref="NativeProcess"/> component to wait the specified
     * number of milliseconds for the associated process to exit. The process is
     * destroyed when the time runs out.
     * 
     * @param milliseconds The amount of time, in milliseconds, to wait for the
     *            associated process to exit; -1 or Integer.MAX_VALUE waits
     *            indefinitely.
     * @return true if the associated process has exited; otherwise, false.
     */
    public boolean waitForExitTimeout(int milliseconds) {
        checkStarted();
        int time = milliseconds;
        // Integer.MAX_VALUE is treated like -1, so both wait with no limit and never destroy the
        // process.
        if (time == Integer.MAX_VALUE) {
            time = -1;
        }
        if (time == -1) {
            try {
                systemProcess.waitFor();
                return true;
            } catch (InterruptedException e) {
                ((Throwable) e).printStackTrace();
                Thread.currentThread().interrupt();
                return false;
            }
        } else {
            // The deadline uses the argument, not time. Integer.MAX_VALUE was already sent down
            // the blocking branch above. Any other negative value, or 0, gives a deadline that has
            // already passed. For example, 0 sleeps once for 10 ms and then destroys the process
            // if it is still running.
            long endTime = System.currentTimeMillis() + milliseconds;
            // The process is polled every 10 ms until exitValue stops throwing. On timeout the
            // process is destroyed and false is returned. On interrupt false is returned and the
            // process is left running.
            while (true) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    TraceLog.writeLine(((Exception) e).getMessage());
                    return false;
                }
                try {
                    systemProcess.exitValue();
                    break;
                } catch (java.lang.IllegalThreadStateException e) {
                    if (System.currentTimeMillis() >= endTime) {
                        systemProcess.destroy();
                        return false;
                    }
                }
            }
            return true;
        }
    }

    private boolean queryWait(LongKey p, int millisecondsTimeout) {
        throw new NotSupportedException("Use native API.");
    }

    public boolean waitForNativeExit() {
        return waitForNativeExitTimeout(-1);
    }

    public boolean waitForNativeExitTimeout(int milliseconds) {
        throw new InvalidOperationException("The internal call is only implemented properly on Windows.");
    }

    private static boolean isLocalMachine(String machineName) {

        // "." and the empty string both mean the local machine; otherwise the host name is
        // compared ignoring case. machineName must not be null.
        if (machineName.equals(".")) {
            return true;
        }
        if (machineName.length() == 0) {
            return true;
        }
        return machineName.compareToIgnoreCase(Environment.getHostName()) == 0;
    }

    @Override
    public String toString() {
        // When the name is not cached yet, getProcessName calls checkStarted, so this throws on a
        // process that was never started.
        return super.toString() + " (" + getProcessName() + ")";
    }

    /**
     * Carries one line of text to the output and error data handlers.
     */
    private class LineEventArgs extends Sentinel2 {
        String text;

        public LineEventArgs(String text) {
            this.text = text;
        }
    }

    public AsyncAction2 outputDataReceived = null;
    public AsyncAction2 errorDataReceived = null;

    private void raiseOutputDataReceived(String s) {
        // Nothing is raised when no handler is attached.
        if (outputDataReceived != null) {
            outputDataReceived.execute(this, new LineEventArgs(s));
        }
    }

    private void raiseErrorDataReceived(String s) {
        if (errorDataReceived != null) {
            errorDataReceived.execute(this, new LineEventArgs(s));
        }

    }

    private enum StreamState {
        /**
         * The values are single bit flags (1, 2, 4 and 8), so states can be combined with | and
         * tested with &.
         */
        NoneYet(0), SyncOutput(1), SyncError(2), AsyncOutput(4), AsyncError(8);

        public static StreamState[] copyValues() {
            return StreamState.values().clone();
        }

        public static StreamState parse(String s) {
            return valueOf(StreamState.class, s);
        }

        private int bits;

        /**
         * The map is filled from the enum constructors, which run before any other static field of
         * the enum is initialized. So the map is created lazily here, and byValue must keep no
         * initializer: an "= null" would run after the constructors and wipe the entries they
         * registered.
         */
        private static synchronized HashMap<Integer, StreamState> getValueMap() {
            if (byValue == null) {
                byValue = new HashMap<Integer, StreamState>();
            }
            return byValue;
        }

        /**
         * Left without an initializer on purpose; see getValueMap.
         */
        private static HashMap<Integer, StreamState> byValue;

        StreamState(int value) {
            bits = value;
            getValueMap().put(value, this);
        }

        public int getValue() {
            return bits;
        }

        /**
         * Only the five registered values are found; any combined value such as 3 returns null.
         */
        public static StreamState fromValue(int value) {
            return getValueMap().get(value);
        }
    }

    /**
     * A mutable holder used to return an extra value from a call, like an out parameter. It is an
     * inner class, so it can only be created from an instance.
     */
    public final class Ref<T> {
        public T value;

        public Ref(T refarg) {
            value = refarg;
        }

    }

    // Releases the redirected process streams.
    @Override
    public void close2() {
        closeStreams();
    }

    public void closeStreams() {
        // streamsClosed makes this idempotent, so close2 and finalize can both call it. The flag
        // is set before closing, so a failure is not retried.
        if (systemProcess != null && !streamsClosed) {
            streamsClosed = true;
            try {
                if (systemProcess.getErrorStream() != null) {
                    systemProcess.getErrorStream().close();
                }
                if (systemProcess.getInputStream() != null) {
                    systemProcess.getInputStream().close();
                }
                if (systemProcess.getOutputStream() != null) {
                    systemProcess.getOutputStream().close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        closeStreams();
        super.finalize();
    }

    private static void onExited(Object state, boolean timedOut) {
        NativeProcess process = (NativeProcess) state;
        // Cleared before the handler runs, so the handler may arm a new wait through
        // setRaisingEvents.
        process.exitHandlerQueued = false;
        process.raiseExited();
    }

    protected void raiseExited() {
        if (exitHandler == null) {
            return;
        }
        // With no synchronizing object, the handler is called on the callback thread and anything
        // it throws is swallowed. With one, the call is handed to that object and exceptions are
        // not caught here.
        if (synchronizingObject == null) {
            try {
                exitHandler.execute(this, Sentinel2.EMPTY);
            } catch (Exception e) {
                // Exceptions thrown by the exit handler are ignored.
            }
            return;
        }
        Object[] args = { this, Sentinel2.EMPTY };
        synchronizingObject.invoke(exitHandler, args);
    }

    private static class ProcessHandleRef extends WaitHandle {

        private static native LongKey b(LongKey value7);

        private LongKey handle;

        public ProcessHandleRef(LongKey handle) {
            // The handle passed in goes through the native call b before it is stored.
            setHandle(NativeProcess.ProcessHandleRef.b(handle));
        }

        public void setHandle(LongKey handle) {
            this.handle = handle;
        }

        public LongKey release() {
            // Returns the stored handle unchanged.
            return handle;
        }

    }

    private static class InputStreamBuffer extends ColorProfile {
        private InputStream source;

        private InputStreamBuffer(InputStream source) {
            this.source = source;
        }

        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public long getLength() {
            // The stream cannot seek, so its length and position are always reported as 0.
            return 0L;
        }

        @Override
        public long getPosition() {
            return 0L;
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void flush() {
            throw new NotSupportedException();
        }

        @Override
        public int read(@ParameterTag @Pinned byte[] buffer, int offset, int count) {
            try {
                // Passes the source result through unchanged, including -1 at the end of the
                // stream. An IOException is rethrown unchecked.
                return source.read(buffer, offset, count);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public long seek(long offset, int origin) {
            throw new NotSupportedException();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }
    }

    private static class OutputStreamBuffer extends ColorProfile {
        private OutputStream target;

        private OutputStreamBuffer(OutputStream target) {
            this.target = target;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getLength() {
            return 0L;
        }

        @Override
        public long getPosition() {
            return 0L;
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void flush() {
            try {
                target.flush();
                return;
            } catch (IOException e) {
                // The IOException is wrapped with an empty message; the cause carries the detail.
                throw new IOException2("", e);
            }
        }

        @Override
        public int read(@ParameterTag @Pinned byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }

        @Override
        public long seek(long offset, int origin) {
            throw new NotSupportedException();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            try {
                target.write(buffer, offset, count);
                return;
            } catch (IOException e) {
                // Same wrapping as flush: the cause carries the detail.
                throw new IOException2("", e);
            }
        }
    }

    public TimeZoneInfo getHandleValue() {
        throw new InvalidOperationException(
                "Platform depended operation. Use native API, e.g. WINAPI long Times(IntPtr handle, int type).");
    }

    public String getProcessName() {
        // The name comes from the start information, not from the running process. It is cached
        // after the first call, so later changes to the start information are not reflected.
        if (processName == null) {

            checkStarted();
            processName = getStartInfo().getFileName();
            if (processName == null) {
                throw new InvalidOperationException("Process has exited, so the requested information is not available.");
            }

            // The suffix check is case-sensitive and removes exactly four characters. For example,
            // C:\tools\gen.exe becomes gen after the directory part is stripped below, and
            // /usr/bin/run.bat becomes run.
            if (processName.endsWith(".exe") || processName.endsWith(".bat") || processName.endsWith(".com")) {
                processName = processName.substring(0, processName.length() - 4);
            }
            int index = Math.max(processName.lastIndexOf('\\'), processName.lastIndexOf('/'));
            if (index != -1) {
                processName = processName.substring(index + 1);
            }
        }
        return processName;
    }

    public LongKey getParentProcessHandle() {
        return new LongKey(0);
    }

    public void setMainWindowHandle(LongKey value) {
        // do nothing
    }

    public boolean hasMainWindow() {
        return false;
    }

    public StreamReader getStandardError() {
        if (standardError == null) {
            throw new InvalidOperationException("Standard error has not been redirected");
        }
        // Mixing is refused: once the asynchronous error bit is set, no synchronous reader is
        // handed out. Taking the reader sets the synchronous bit.
        if ((streamState.getValue() & StreamState.AsyncError.getValue()) != 0) {
            throw new InvalidOperationException("Cannot mix asynchronous and synchonous reads.");
        }
        streamState.bits |= StreamState.SyncError.getValue();
        return standardError;
    }

    /**
     * Gets the standard input stream of a process that was used to write the input
     * to the process.
     * 
     * @return A StreamWriter that writes to the standard input of the process.
     */
    public StreamWriter getStandardInput() {
        if (standardInput == null) {
            throw new InvalidOperationException("Standard input has not been redirected");
        }
        return standardInput;
    }

    /**
     * Gets a stream that was used to read the output of the application.
     * 
     * @return A StreamReader that reads the standard output of the process.
     */
    public StreamReader getStandardOutput() {
        if (standardOutput == null) {
            throw new InvalidOperationException("Standard output has not been redirected");
        }
        // The same rule as for standard error, applied to the output bits.
        if ((streamState.getValue() & StreamState.AsyncOutput.getValue()) != 0) {
            throw new InvalidOperationException("Cannot mix asynchronous and synchonous reads.");
        }
        streamState.bits |= StreamState.SyncOutput.getValue();
        return standardOutput;
    }

    private StreamReader standardError = null;
    private StreamWriter standardInput = null;
    private StreamReader standardOutput = null;

    public BarcodeOptions getStartInfo() {
        // Created on first access, so this never returns null.
        if (startInfo == null) {
            startInfo = new BarcodeOptions();
        }
        return startInfo;
    }

    /**
     * Specifies the attributes (file name and parameters) that are passed to the
     * process that is to be started.
     * 
     * @param value The start information of the process.
     */
    public void setStartInfo(BarcodeOptions value) {
        // null is rejected, which keeps getStartInfo from ever returning null after a set.
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        startInfo = value;
    }

    private BarcodeOptions startInfo = null;

    private static native long g(LongKey p);

    /**
     * Gets the time that the associated process was started.
     */
    public DateTime getStartTime() {
        throw new InvalidOperationException("Use native API");
    }

    /**
     * Gets or sets the object used to marshal the exit handler call that is issued
     * when process exit events are enabled. When it is null, the handler is called
     * directly.
     */
    public EventSink getSynchronizingObject() {
        // null means the exit handler is called directly on the callback thread.
        return synchronizingObject;
    }

    public void setSynchronizingObject(EventSink value) {
        synchronizingObject = value;
    }

    /**
     * Gets the set of threads that are running in the associated process.
     */
    public MarkerList getThreads() {

        Ref<Integer> errorCode = new Ref<Integer>(0);
        // The array length comes from the native count, and every element is left null.
        Marker[] result = new Marker[queryNativeInt(processId, 0, errorCode)];
        return new MarkerList(result);
    }

    private int queryNativeInt(int value0, int value1, Ref<Integer> out2) {
        throw new InvalidOperationException("Native operation");
    }

    /**
     * Gets the time the associated process has spent running code inside the
     * application portion of the process.
     */
    public TimeZoneInfo getUserProcessorTime() {
        return new TimeZoneInfo(queryTimeValue(handle, 2));
    }

    private long queryTimeValue(LongKey processHandle, int timeselector) {
        throw new InvalidOperationException("Native operation");
    }

    /**
     * Gets the time the associated process has spent running code inside the
     * operating system core.
     */
    public TimeZoneInfo getPrivilegedProcessorTime() {
        return new TimeZoneInfo(queryTimeValue(handle, 0));
    }

    @Deprecated
    public int getNonpagedMemorySize() {
        Ref<Integer> passedin = new Ref<Integer>(0);
        long ret = queryNative(processId, 7, passedin);
        int dwError = (Integer) passedin.value;
        return (int) ret;
    }

    @Deprecated
    public int getPeakNonpagedMemorySize() {
        Ref<Integer> passedin = new Ref<Integer>(0);
        long ret = queryNative(processId, 4, passedin);
        int dwError = (Integer) passedin.value;
        return (int) ret;
    }

    /**
     * Gets the working set of the process
     * 
     * @return The working set of the process.
     */
    public long getWorkingSet64() {
        Ref<Integer> passedin = new Ref<Integer>(0);
        long ret = queryNative(processId, 6, passedin);
        int dwError = (Integer) passedin.value;
        return ret;
    }

    public long getPeakPagedMemorySize64() {
        Ref<Integer> passedin = new Ref<Integer>(0);
        long ret = queryNative(processId, 7, passedin);
        int dwError = (Integer) passedin.value;
        return ret;
    }

    /**
     * Gets the amount of paged memory, in bytes, allocated for the associated
     * process.
     * 
     */
    public long getPagedMemorySize64() {
        Ref<Integer> passedin = new Ref<Integer>(0);
        long ret = queryNative(processId, 4, passedin);
        int dwError = (Integer) passedin.value;
        return ret;
    }
}
