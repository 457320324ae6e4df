package com.arthenica.ffmpegkit;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for FFmpegKit, whose FFmpeg is native code for Android that does not load on the JVM.
 * It runs the same arguments through the machine's own ffmpeg program (Debian's ffmpeg package)
 * on a background thread, hands each line it prints to the log callback, each progress time to the
 * statistics callback, and ends as FFmpegKit does: COMPLETED once ffmpeg has run, whatever its exit
 * code, FAILED when it could not be run at all.
 */
public class FFmpegKit {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments);
        EXECUTOR.execute(() -> {
            run(session, logCallback, statisticsCallback);
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        });
        return session;
    }

    private static void run(FFmpegSession session, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-nostdin");
        for (String argument : session.getArguments()) {
            command.add(argument);
        }
        session.state = SessionState.RUNNING;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            readLines(process.getInputStream(), line -> {
                if (logCallback != null) {
                    logCallback.apply(new Log(line));
                }
                Matcher time = TIME.matcher(line);
                if (time.find() && statisticsCallback != null) {
                    double millis = (Integer.parseInt(time.group(1)) * 3600 + Integer.parseInt(time.group(2)) * 60
                            + Double.parseDouble(time.group(3))) * 1000;
                    statisticsCallback.apply(new Statistics(millis));
                }
            });
            process.waitFor();
            session.state = SessionState.COMPLETED;
        } catch (IOException | InterruptedException e) {
            session.state = SessionState.FAILED;
        }
    }

    /** ffmpeg ends its progress lines with a carriage return, the others with a line feed. */
    private static void readLines(InputStream in, java.util.function.Consumer<String> onLine) throws IOException {
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            if (c == '\r' || c == '\n') {
                if (line.length() > 0) {
                    onLine.accept(line.toString());
                    line.setLength(0);
                }
            } else {
                line.append((char) c);
            }
        }
        if (line.length() > 0) {
            onLine.accept(line.toString());
        }
    }
}
