/*
 * Builds an FFmpegSession through its four-argument constructor, hands it to FFmpegKitConfig.d,
 * then returns the same instance.
 */
package ffmpeg.session;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

public abstract class SessionFactory {

	public static FFmpegSession create(String[] args, SessionCompleteCallback completeCallback,
	                                       LogCallback logCallback, StatisticsCallback statisticsCallback){
		FFmpegSession s =  new FFmpegSession(args, completeCallback,
				logCallback, statisticsCallback);
		FFmpegKitConfig.d(s);
		return s;
	}
}
