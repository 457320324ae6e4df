/*
 * Builds FFmpeg argument arrays, one for cutting a clip by stream copy and one for muxing a video
 * with an audio track.
 */
package com.melbeto.music.visualizer.utils;

public abstract class FfmpegUtils {

    // Spaces in paths are masked as %20 so that splitting on spaces keeps each path as one argument
    public static String[] buildTrimCommand(float start, float duration,
                                            String inputPath, String outputPath) {
        // Placing -ss before -i seeks the input. Start 1.5 and duration 3.0 become the tokens 1.5
        // and 3.0, and -y overwrites an existing output.
        String commandString = "-ss " + start + " -i " + inputPath.replace(" ", "%20")  + " -t " + duration +
                " -c copy " + outputPath.replace(" ", "%20")  + " -y";
        String[] list = commandString.split(" ");
        for (int i = 0; i < list.length; i++) {
            list[i] = list[i].replace("%20"," ");
        }
        return list;
    }

    public static String[] buildMergeCommand(String videoPath, String audioPath, String outputPath) {
        // Video is copied, audio is re-encoded to AAC, and -shortest ends the output with the
        // shorter stream.
        String command = "-i " + videoPath.replace(" ", "%20") + " -i " + audioPath.replace(" ", "%20") +
                " -c:v copy -c:a aac -strict experimental -shortest " + outputPath.replace(" ", "%20");
        String[] list = command.split(" ");
        for (int i = 0; i < list.length; i++) {
            list[i] = list[i].replace("%20"," ");
        }
        return list;
    }
}
