package ffmpeg.session;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import java.util.LinkedList;
import java.util.List;

/**
 * Adds statistics entries to the base session. They are kept under their own lock, separate from
 * logLock.
 */
public class FFmpegSession extends AbstractSession implements Session {

	public final StatisticsCallback statisticsCallback;
	public final List statistics;
	public final Object statisticsLock;

	/**
	 * <p>Creates a new FFmpeg session.
	 *
	 * @param arguments        FFmpeg command arguments
	 * @param completeCallback session specific complete callback
	 * @param logCallback      session specific log callback
	 * @param statisticsCallback     session specific statistics callback
	 */
	public FFmpegSession(final String[] arguments, final SessionCompleteCallback completeCallback,
	                     final LogCallback logCallback, final StatisticsCallback statisticsCallback) {
		// The strategy from FFmpegKitConfig.i() is stored in a final field, so changing it later
		// does not affect this session.
		this(arguments, completeCallback, logCallback, statisticsCallback, FFmpegKitConfig.i());
	}

	/**
	 * <p>Creates a new FFmpeg session.
	 *
	 * @param arguments                FFmpeg command arguments
	 * @param completeCallback         session specific complete callback
	 * @param logCallback              session specific log callback
	 * @param statisticsCallback             session specific statistics callback
	 * @param logRedirectionStrategy session specific log redirection strategy
	 */
	public FFmpegSession(final String[] arguments, final SessionCompleteCallback completeCallback,
	                     final LogCallback logCallback, final StatisticsCallback statisticsCallback,
	                     final LogRedirectionStrategy logRedirectionStrategy) {
		super(arguments, completeCallback, logCallback, logRedirectionStrategy);

		// Assigned only after super returns, so code reached from the base constructor still sees
		// these fields as null.
		this.statisticsCallback = statisticsCallback;
		this.statistics = new LinkedList();
		this.statisticsLock = new Object();
	}

	/**
	 * <p>Returns the session specific {@link StatisticsCallback}.
	 *
	 * @return session specific statistics callback if defined, null otherwise
	 */
	public StatisticsCallback getStatisticsCallback() {
		return statisticsCallback;
	}


	/**
	 * <p>Adds a new statistic
	 *
	 * @param statistic statistic
	 */
	public void addStatistics(final Statistics statistic) {
		// statistics is a plain LinkedList, so writes go through statisticsLock.
		synchronized (statisticsLock) {
			statistics.add(statistic);
		}
	}

	/**
	 * @return always true
	 */
	@Override
	public boolean isFFmpegSession() {
		return true;
	}

	@Override
	public String toString() {
		// Includes every log message through getAllLogs, so the string grows with the session's
		// output and takes logLock.
		return "FFmpegSession{" +
				"sessionId=" + sessionId +
				", createTime=" + createTime +
				", startTime=" + startTime +
				", endTime=" + endTime +
				", arguments=" + FFmpegKitConfig.c(arguments) +
				", logs=" + getAllLogs() +
				", state=" + state +
				", returnCode=" + returnCode +
				", failStackTrace='" + failStackTrace + '\'' +
				'}';
	}
}
