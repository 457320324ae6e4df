/*
 * Callback taking a Session; SessionTask calls it after running the session.
 */
package ffmpeg.session;

public interface SessionCompleteCallback {

	 void onComplete(Session p0);

}
