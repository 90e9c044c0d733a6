/*
 * Checks that MobileServiceClient's string, object and array calls give null on every failure,
 * whether the server is down, the record is unknown or the reply is text where JSON is expected.
 * serial builds the one-entry request map each call posts.
 */
package com.nordevan.health.gpc_super_tracker.server;

import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.nordevan.health.gpc_super_tracker.StandIn;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.entity.SHX009ResultDataRow;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import stubserver.StubServer;

/** The client's failure paths: every failed call gives null (never ""). */
@RunWith(RobolectricTestRunner.class)
public class MobileServiceClientTest {

	/**
	 * A mutable map with one key and one value, the only shape of request these calls need.
	 */
	private static Map<String, Object> serial(String key, String value) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(key, value);
		return map;
	}

	@Test
	public void serverDownGivesNull() throws Exception {
		// Starting and stopping at once leaves nothing listening, so every call below fails to
		// connect.
		StandIn.start().stop();
		// The GPS callers take "" as success, so a failed call must not give "".
		assertNull(MobileServiceClient.postMapForString("SHX007SetGPSOpen", serial("Serialnumber", "35080000000001")));
		assertNull(MobileServiceClient.postMapForObject("GetDeviceDetial", serial("SerialNumber", "35080000000001"), Device.class));
		assertNull(MobileServiceClient.postMapForArray("GetSHX009DataEntityBySerialnumber",
				serial("Serialnumber", "35080000000006"), SHX009ResultDataRow.class));
	}

	@Test
	public void unreadableOrNullRepliesGiveNull() throws Exception {
		StubServer server = StandIn.start();
		try {
			// An unknown serial gets a reply that cannot be turned into a Device.
			assertNull(MobileServiceClient.postMapForObject("GetDeviceDetial", serial("SerialNumber", "no-such"), Device.class));
			// A text reply where JSON is expected.
			assertNull(MobileServiceClient.postMapForObject("FireWall", serial("Serialnumber", "no-such"), Boolean.class));
			assertNull(MobileServiceClient.postMapForArray("GetSHX009DataEntityByFileName", serial("filename", "no-such"),
					SHX009ResultDataRow.class));
		} finally {
			server.stop();
		}
	}
}
