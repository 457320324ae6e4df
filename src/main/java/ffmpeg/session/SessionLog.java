/*
 * Holds one log message with its session id and level in final fields; AbstractSession.getAllLogs
 * concatenates getMessage of each stored entry in the order they were added.
 */
package ffmpeg.session;

public class SessionLog {

	public final long sessionId;
	public final LogLevel2 level;
	public final String message;

	public SessionLog(final long sessionId, final LogLevel2 level, final String message) {
		this.sessionId = sessionId;
		this.level = level;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "Log{" +
				"sessionId=" + sessionId +
				", level=" + level +
				", message='" + message + '\'' +
				'}';
	}
}
