/*
 * Gives Robolectric tests a running stub server and a way to keep in step with the app's
 * background work. start points AppConfig.serverHost at the new server and empties the client's
 * cookie store, so a session from an earlier test never reaches the new server; login then needs
 * that server running. waitFor and finishTasks both turn the main looper by hand, since results
 * posted from background threads only run when it is idled.
 */
package com.nordevan.health.gpc_super_tracker;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import android.os.AsyncTask;
import android.os.Looper;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import stubserver.StubServer;

/**
 * Test support shared by all areas: starts the server stand-in (stubs/server) on a free port of
 * 127.0.0.1 and points AppConfig.serverHost at it, and waits for background work. Read what the
 * stand-in holds with {@link StubServer#device(String)} and {@link StubServer#user(String)}.
 */
public final class StandIn {
	private StandIn() {
	}

	/** The stand-in with the seed data of stubs/server/seed.json. Stop it in an @After. */
	public static StubServer start() throws IOException {
		return use(StubServer.start(new File(StubServer.SEED), 0));
	}

	/** The stand-in with a test's own data (the seed's JSON layout). */
	public static StubServer start(String seedJson) throws IOException {
		return use(StubServer.start(seedJson, 0));
	}

	/** Logs in as the seed's "demo" user, as LoginActivity does on success. */
	public static void login() {
		if (!MobileServiceClient.getInstance().login("demo", "demo123")) {
			throw new AssertionError("stand-in refused the demo login");
		}
		AppConfig.setUserName("demo");
	}

	/**
	 * Runs the main looper and waits (at most 10 s) until the condition holds. A condition that
	 * throws, such as one reading a chart series a task has not added yet, is not met yet.
	 */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first runs whatever background work has posted to the main thread, so the
			// condition sees its effects.
			shadowOf(Looper.getMainLooper()).idle();
			RuntimeException failure = null;
			try {
				if (condition.getAsBoolean()) {
					return;
				}
			} catch (RuntimeException e) {
				failure = e;
			}
			// The deadline is checked after the condition, so a last try always runs, and the
			// latest exception becomes the cause of the failure.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met within 10 s", failure);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Lets the AsyncTasks started so far end (at most 40 s, past a request's 30 s read timeout)
	 * and runs what they handed to the main looper. An @After calls it before it drops
	 * AppConfig.currentDevice: Robolectric runs the main looper again when the next test starts,
	 * and a task's onPostExecute must not reach it there.
	 */
	public static void finishTasks() {
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs its tasks one at a time in order, so this runnable runs only
		// after every task already queued there; if 40 s pass first, the looper is idled anyway.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		try {
			done.await(40, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static StubServer use(StubServer server) {
		AppConfig.serverHost = server.host();
		MobileServiceClient.cookieStore.clear();
		return server;
	}
}
