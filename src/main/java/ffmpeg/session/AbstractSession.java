package ffmpeg.session;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

import r0.a_2;

/**
 * Shared state of one FFmpeg run. State moves from CREATED to RUNNING through start, then to
 * COMPLETED or FAILED through complete or fail.
 */
public abstract class AbstractSession implements Session {

	public Future future;

	public final LogRedirectionStrategy logRedirectionStrategy;
	public final LogCallback logCallback;
	public final SessionCompleteCallback completeCallback;

	public final long sessionId;
	public final Date createTime;
	public Date startTime;
	public Date endTime;
	public final String[] arguments;
	public final List logs;
	public final Object logLock;
	public SessionState state;
	public ReturnCode returnCode;
	public String failStackTrace;

	/**
	 * Shared by all sessions, so ids are unique within the process and start at 1.
	 */
	public static final AtomicLong sessionCounter = new AtomicLong(1);

	public AbstractSession(final String[] arguments, final SessionCompleteCallback completeCallback,
	                       final LogCallback logCallback, final LogRedirectionStrategy logRedirectionStrategy) {
		// getAndIncrement is atomic, so sessions built on different threads never get the same id.
		this.sessionId = sessionCounter.getAndIncrement();
		this.completeCallback = completeCallback;
		this.logCallback = logCallback;
		this.createTime = new Date();
		this.startTime = null;
		this.endTime = null;
		this.arguments = arguments;
		this.logs = new LinkedList();
		this.logLock = new Object();
		this.future = null;
		this.state = SessionState.CREATED;
		this.returnCode = null;
		this.failStackTrace = null;
		this.logRedirectionStrategy = logRedirectionStrategy;
		// Called after this class's fields are set. Subclass fields, such as FFmpegSession's
		// statistics, are still unset at this point.
		FFmpegKitConfig.b(this);
	}

	@Override
	public long getSessionId() {
		return sessionId;
	}

	/**
	 * <p>Returns the session specific {@link LogCallback}.
	 *
	 * @return session specific log callback if defined, null otherwise
	 */
	@Override
	public LogCallback getLogCallback() {
		return logCallback;
	}

	/**
	 * <p>Returns the session specific log redirection strategy.
	 *
	 * @return log redirection strategy
	 */
	@Override
	public LogRedirectionStrategy getLogRedirectionStrategy() {
		return logRedirectionStrategy;
	}

	/**
	 * <p>Adds a new log
	 *
	 * @param sessionLog log
	 */
	@Override
	public void addLog(final SessionLog sessionLog) {
		// logs is a plain LinkedList, so every read and write of it goes through logLock.
		synchronized (logLock) {
			logs.add(sessionLog);
		}
	}

	/**
	 * <p>Registers a completed execution
	 *
	 * @param returnCode   return code of execution
	 */
	public void complete(final ReturnCode returnCode) {
		this.returnCode = returnCode;
		this.state = SessionState.COMPLETED;
		this.endTime = new Date();
	}

	/**
	 * <p>Registers a failed execution
	 *
	 * @param e exception whose stack trace is stored
	 */
	public void fail(final Exception e) {
		this.failStackTrace = a_2.a(e);
		this.state = SessionState.FAILED;
		this.endTime = new Date();
	}

	public String[] getArguments() {
		return arguments;
	}

	@Override
	public SessionState getState() {
		return state;
	}

	/**
	 * <p>Returns the session specific {@link SessionCompleteCallback}.
	 *
	 * @return session specific complete callback if defined, null otherwise
	 */
	public SessionCompleteCallback getCompleteCallback() {
		return completeCallback;
	}

	/**
	 * <p>Returns all logs for the session as a string.
	 */
	public String getAllLogs() {
		// Messages are joined with no separator. An empty log list gives an empty string.
		final StringBuilder outcome = new StringBuilder();
		synchronized (logLock) {
			for (Object logAbstract : logs) {
				final SessionLog log = (SessionLog) logAbstract;
				outcome.append(log.getMessage());
			}
		}
		return outcome.toString();
	}

	/**
	 * <p>设置Future
	 *
	 * @param future future instance created when scheduling the session in the ThreadPoolExecutor
	 */
	public void setFuture(final Future future) {
		this.future = future;
	}

	/**
	 * <p>Starts this session.
	 */
	public void start() {
		this.state = SessionState.RUNNING;
		this.startTime = new Date();
	}
}
