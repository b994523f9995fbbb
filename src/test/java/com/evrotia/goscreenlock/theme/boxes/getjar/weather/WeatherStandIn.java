/*
 * Starts a weather server from stubs/weather-server/WeatherServer.java, at most once per JVM, on a
 * free loopback port. It then writes that address into the app's weather_prefs so the app's
 * requests go to it. use does both steps, and pointAt alone can aim the app at any other port.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/** Runs the weather-server stand-in of stubs/ on a free loopback port and points the app at it. */
public final class WeatherStandIn {

    private static Process process;
    private static int port;

    public static synchronized void start() throws Exception {
        if (process == null) {
            // Port 0 asks the OS for a free port. The socket is closed again so the server process
            // can bind that port.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/weather-server/WeatherServer.java", String.valueOf(port)).redirectErrorStream(true).start();
            // Blocks until the server prints its first line, which serves as the ready signal.
            // Because stderr is merged into the output, an error line also unblocks it.
            new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            // The server process is destroyed when the JVM shuts down, since it outlives each
            // individual test.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        }
    }

    public static void pointAt(Context context, int serverPort) {
        // commit() writes synchronously, so the new address is in place before the next request is
        // made.
        context.getSharedPreferences("weather_prefs", Context.MODE_PRIVATE).edit()
                .putString("server", "http://127.0.0.1:" + serverPort).commit();
    }

    public static void use(Context context) throws Exception {
        start();
        pointAt(context, port);
    }
}
