package com.bravelin.app;

import com.sun.net.httpserver.HttpServer;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import live.LiveServer;

/** Sample games served on a free loopback port, which the app is pointed at before it builds a URL. */
final class Games {
    /** The credentials that APIConstant sends. */
    static final String USER = "YOUR_USERNAME", PASSWORD = "YOUR_PASSWORD";
    /** Games 0 to 2 are dated today; the all-games pages start at 900. */
    static final int COUNT = 945, TODAY = 3;
    static final int PORT;

    static {
        try (ServerSocket socket = new ServerSocket(0)) {
            PORT = socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("hema.api", "http://127.0.0.1:" + PORT + "/api");
    }

    /** Game i leans O, U or P, has a Total but when i % 3 == 1, and was a Win, Lose or Push. */
    static HttpServer serve(String user, String password) throws IOException {
        StringBuilder games = new StringBuilder();
        for (int i = 0; i < COUNT; i++) {
            games.append(String.format("{\"gameId\":\"%d\",\"home\":\"主队%d\",\"away\":\"客队%d\",\"date\":\"%s\","
                            + "\"home/rest\":\"1\",\"away/rest\":\"2\",\"OU_Lean\":\"%s\",\"OU_Cash\":0.55,"
                            + "\"OU_Predicted\":201.5,\"Total\":%s,\"result\":\"%s\",\"Rate\":0.62,"
                            + "\"hImg\":\"IC_LAUNCHER\",\"aImg\":\"none\"}\n",
                    i, i % 30, i % 29, i < TODAY ? LocalDate.now() + " 19:30" : "2015-01-01 19:30",
                    "OUP".charAt(i % 3), i % 3 == 1 ? "null" : 180 + i % 50, new String[]{"Win", "Lose", "Push"}[i % 3]));
        }
        Path file = Files.createTempFile("games", ".txt");
        Files.write(file, games.toString().getBytes(StandardCharsets.UTF_8));
        return LiveServer.start(file, PORT, user, password);
    }

    /** Runs the main looper while the answers come in, for at most ten seconds. */
    static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(50));
        }
        return done.getAsBoolean();
    }

    /** What the analytics stand-in recorded, a line each. */
    static String analytics() {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MobclickAgent.TAG)) {
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }
}
