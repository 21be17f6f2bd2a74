package org.jy.driving;

import android.content.Context;

import com.google.gson.JsonObject;

import org.jy.driving.server.CoreApi;
import org.jy.driving.server.DrivingServer;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Runs the server replacement in-process on a loopback port and points the app at it (system property
 * {@code driving.server}). Call {@link #start()} from each test's set-up.
 */
public final class TestServer {

    private static DrivingServer server;

    private TestServer() {
    }

    /** Starts the server on first use (then keeps it), sets {@code driving.server} to it and returns it. */
    public static synchronized DrivingServer start() {
        if (server == null) {
            try {
                server = new DrivingServer().start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("driving.server", server.baseUrl());
        return server;
    }

    /** Replaces the server with a fresh one holding only the seed data. */
    public static synchronized DrivingServer restart() {
        if (server != null) server.stop();
        server = null;
        return start();
    }

    public static CoreApi core() {
        return start().area(CoreApi.class);
    }

    /**
     * Logs the phone in on the server without the UI and stores the session in the app's preferences as
     * LoginActivity does (token, lastLoginName, user_name, user_type). Returns the token.
     */
    public static String logIn(String phone) {
        String token = core().logIn(phone);
        JsonObject user = core().user(phone);
        RuntimeEnvironment.getApplication().getSharedPreferences("mcpa_config", Context.MODE_PRIVATE).edit()
                .putString("token", token)
                .putString("lastLoginName", phone)
                .putString("user_name", user.get("name").getAsString())
                .putString("user_type", String.valueOf(user.get("userType").getAsInt()))
                .commit();
        return token;
    }
}
