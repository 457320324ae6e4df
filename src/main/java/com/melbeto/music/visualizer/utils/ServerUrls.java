package com.melbeto.music.visualizer.utils;

/**
 * Where the content server (its catalogue API and its file server) is. The "content.server"
 * setting, a system property such as "http://127.0.0.1:8080", sends every request to that server
 * instead, with the address's host name as the first segment of the path.
 */
public final class ServerUrls {
    public static String of(String url) {
        String server = System.getProperty("content.server", "");
        return server.isEmpty() ? url : server + "/" + url.substring(url.indexOf("://") + 3);
    }
}
