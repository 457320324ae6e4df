package ffmpeg.session;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

public class SessionTask implements Runnable {

	public final FFmpegSession session;
	public final SessionCompleteCallback completeCallback;

	/**
	 * <p>Creates a new task object.
	 *
	 * @param session session
	 */
	public SessionTask(final FFmpegSession session) {
		this.session = session;
		// Captured once at construction, so later changes do not affect this task.
		this.completeCallback = session.getCompleteCallback();
	}


	/**
	 * <p>Processes the session.
	 */
	@Override
	public void run() {
		FFmpegKitConfig.f(session);

		// SESSION SPECIFIC COMPLETE CALLBACK IS ALWAYS ENABLED
		final SessionCompleteCallback globalCompleteCallback = FFmpegKitConfig.h();
		// The global callback is fetched at run time and runs before the session's own. Either
		// callback may be null and is then skipped.
		if (globalCompleteCallback != null) {
			globalCompleteCallback.onComplete(session);
		}

		if (completeCallback != null) {
			completeCallback.onComplete(session);
		}
	}

}
