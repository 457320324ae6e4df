package ffmpeg.session;

/**
 * Decides when logs also go to the console, based on which LogCallbacks exist. Each session keeps
 * its own value.
 */
public enum LogRedirectionStrategy {


	/**
	 * <p>Always print logs to console.
	 */
	ALWAYS_PRINT_LOGS,

	/**
	 * <p>Print logs to console if no {@link LogCallback} is defined either globally
	 * or in the current session.
	 */
	PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED,

	/**
	 * <p>Print logs to console if global {@link LogCallback} is not defined.
	 */
	PRINT_LOGS_WHEN_GLOBAL_CALLBACK_NOT_DEFINED,

	/**
	 * <p>Print logs to console if session specific {@link LogCallback} is not defined.
	 */
	PRINT_LOGS_WHEN_SESSION_CALLBACK_NOT_DEFINED,

	/**
	 * <p>Never print logs to console.
	 */
	NEVER_PRINT_LOGS
}
