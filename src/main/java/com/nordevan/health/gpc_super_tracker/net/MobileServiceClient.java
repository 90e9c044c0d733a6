/*
 * Form-POST client for the tracker server, shared by the whole app. Each public call builds a
 * parameter map, post moves the work off the main thread when needed, and send does the HTTP
 * exchange with the stored cookies. fromJson or listFromJson then turn the reply into the
 * requested type. Login must succeed first, so that later calls carry its session cookie. Network
 * errors, non-200 status and bad JSON all end as null, never as an exception.
 */
package com.nordevan.health.gpc_super_tracker.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.common.DateUtil;
import com.nordevan.health.gpc_super_tracker.entity.DeviceSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocationSet;
import com.nordevan.health.gpc_super_tracker.entity.UserSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.UserSet;

/**
 * Calls the server's remote methods by name: a form POST to
 * http://{AppConfig.serverHost}/Server/mobileservice/{method}, one field per parameter (an object
 * parameter goes as JSON). Replies are plain text for postMapForString and JSON otherwise. The
 * session is a cookie, kept in {@link #cookieStore}. A call that fails returns null.
 */
public class MobileServiceClient {
	public static final String SERVICE_PATH = "/Server/mobileservice/";
	/**
	 * Shared by all calls and threads; send attaches every cookie in it whatever its domain or
	 * path, and a new cookie of the same name from the same host replaces the old one.
	 */
	public static CookieStore cookieStore = new BasicCookieStore();
	/**
	 * No naming policy is set, so JSON keys equal Java field names; Date fields use
	 * DateUtil.PATTERN both ways.
	 */
	static final Gson gson = new GsonBuilder().setDateFormat(DateUtil.PATTERN).create();
	private static MobileServiceClient instance;

	/**
	 * Lazily created under the class lock; the instance itself holds no state, since all state is
	 * static.
	 */
	public static synchronized MobileServiceClient getInstance() {
		if (instance == null) {
			instance = new MobileServiceClient();
		}
		return instance;
	}

	/** True only when the server accepts the name and password; the session cookie is kept. */
	public Boolean login(String user, String password) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("LoginName", user);
		map.put("Password", password);
		// Boolean.TRUE.equals turns a failed call, an empty reply or any reply other than JSON
		// true into false, so this never returns null.
		return Boolean.TRUE.equals(postMapForObject("Login", map, Boolean.class));
	}

	public MobileDevicAndLocationSet getDeviceList(DeviceSearchOpt opt) {
		// The options object travels as JSON in the single form field "Opt".
		return postSingleParamGson("GetDeviceList", "Opt", opt, MobileDevicAndLocationSet.class);
	}

	public UserSet getUserList(UserSearchOpt opt) {
		return postSingleParamGson("GetUserList", "Opt", opt, UserSet.class);
	}

	/** The track as "time,serial,lat,lng;..." between two "yyyy-MM-dd HH:mm:ss" times. */
	public String getDeviceTraceData(String serialnumber, String begin, String end) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Serialnumber", serialnumber);
		map.put("BeginTime", begin);
		map.put("EndTime", end);
		return postMapForString("GetDeviceTraceData", map);
	}

	/**
	 * Map values go through String.valueOf, not JSON, so pass strings or numbers; a null value is
	 * sent as the text "null".
	 */
	public static String postMapForString(String method, Map<?, ?> params) {
		return post(method, params);
	}

	public static <T> T postMapForObject(String method, Map<?, ?> params, Class<T> type) {
		return fromJson(post(method, params), type);
	}

	public static <T> T postMapForObjectOrNull(String method, Map<?, ?> params, Class<T> type) {
		return postMapForObject(method, params, type);
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] postMapForArray(String method, Map<?, ?> params, Class<T> type) {
		List<T> list = listFromJson(post(method, params), type);
		return list == null ? null : list.toArray((T[]) Array.newInstance(type, list.size()));
	}

	/**
	 * The value is sent as JSON under name, so a String value arrives quoted.
	 */
	public static <T> T postSingleParam(String method, String name, Object value, Class<T> type) {
		return fromJson(post(method, single(name, value)), type);
	}

	public static <T> T postSingleParamObject(String method, String name, Object value, Class<T> type) {
		return postSingleParam(method, name, value, type);
	}

	/**
	 * Same as postSingleParam; getDeviceList and getUserList call it by this name.
	 */
	public static <T> T postSingleParamGson(String method, String name, Object value, Class<T> type) {
		return postSingleParam(method, name, value, type);
	}

	public static <T> List<T> postSingleParamForList(String method, String name, Object value, Class<T> type) {
		return listFromJson(post(method, single(name, value)), type);
	}

	private static Map<String, String> single(String name, Object value) {
		Map<String, String> map = new HashMap<String, String>();
		// Gson writes null as the text "null" and a string in quoted form, so abc becomes "abc".
		map.put(name, gson.toJson(value));
		return map;
	}

	private static <T> T fromJson(String text, Class<T> type) {
		if (text == null) {
			return null;
		}
		try {
			// A String result is returned raw unless the reply is a quoted JSON string, which Gson
			// unquotes: ok stays ok, "ok" becomes ok, and an empty reply gives an empty string.
			if (type == String.class && !text.startsWith("\"")) {
				return type.cast(text);
			}
			return gson.fromJson(text, type);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static <T> List<T> listFromJson(String text, Class<T> type) {
		if (text == null) {
			return null;
		}
		try {
			JsonElement json = JsonParser.parseString(text);
			// An object or scalar reply is not an error here but still yields null; elements are
			// mapped through a List<type> token built at run time.
			return json.isJsonArray() ? gson.<List<T>>fromJson(json, TypeToken.getParameterized(List.class, type).getType()) : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The reply text, or null when the call fails. Runs off the main thread, as Android requires. */
	private static String post(final String method, final Map<?, ?> params) {
		// Android rejects network I/O on the main thread, so there the request runs on a new
		// thread while the caller still blocks on get until the reply or a timeout. Other threads
		// call send directly.
		if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
			FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
				public String call() {
					return send(method, params);
				}
			});
			new Thread(task).start();
			try {
				return task.get();
			} catch (Exception e) {
				return null;
			}
		}
		return send(method, params);
	}

	private static String send(String method, Map<?, ?> params) {
		HttpURLConnection connection = null;
		try {
			URL url = new URL("http://" + AppConfig.serverHost + SERVICE_PATH + method);
			StringBuilder body = new StringBuilder();
			// Pairs are URL-encoded as UTF-8 and joined with &, so {LoginName=a b} gives
			// LoginName=a+b; HashMap order is arbitrary.
			if (params != null) {
				for (Map.Entry<?, ?> entry : params.entrySet()) {
					Object value = entry.getValue();
					body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
							.append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
				}
			}
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// All stored cookies go in one Cookie header joined by "; "; none is sent before the
			// first Set-Cookie arrives.
			StringBuilder cookies = new StringBuilder();
			for (Cookie cookie : cookieStore.getCookies()) {
				cookies.append(cookies.length() == 0 ? "" : "; ").append(cookie.getName()).append('=').append(cookie.getValue());
			}
			if (cookies.length() > 0) {
				connection.setRequestProperty("Cookie", cookies.toString());
			}
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 counts as failure, and cookies from that reply are not
			// kept.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			keepCookies(connection, url.getHost());
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			// The body is always decoded as UTF-8, whatever charset the server declares.
			return reply.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static void keepCookies(HttpURLConnection connection, String host) {
		for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
			// The status line appears under a null key, which equalsIgnoreCase rejects, so it is
			// skipped.
			if (!"Set-Cookie".equalsIgnoreCase(field.getKey())) {
				continue;
			}
			for (String header : field.getValue()) {
				// Only the part before the first ; is kept, so sid=abc; Path=/x; HttpOnly stores
				// sid=abc with this host and path /, dropping expiry and flags; eq > 0 skips parts
				// with no = or an empty name.
				String pair = header.split(";", 2)[0];
				int eq = pair.indexOf('=');
				if (eq > 0) {
					BasicClientCookie cookie = new BasicClientCookie(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
					cookie.setDomain(host);
					cookie.setPath("/");
					cookieStore.addCookie(cookie);
				}
			}
		}
	}
}
