/*
 * Callback interface that takes one SessionLog per onLog call.
 */
package ffmpeg.session;

public interface   LogCallback {

	public void onLog(final SessionLog log);

}
