/*
 * Runs an HTTP server on the loopback address with one handler for every path under /Server/,
 * which takes the last path segment as the method name. That handler merges the query and the body
 * form fields into one map and reads the session from the SessionId part of the Cookie header.
 * Login compares the password and sets a fresh session cookie, report.aspx returns a fixed HTML
 * page, and every other name goes to answer, which reads or changes the seed JSON in place. The
 * seed's relative times are resolved once, at construction. Every read and change of that JSON and
 * of the session map happens under the server's own lock, which the public device and user lookups
 * also take.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A plain stand-in for the company's server, which commands the tracker devices and is not
 * rebuilt here. It answers the remote methods the app calls (form POSTs to
 * /Server/mobileservice/{Method}) from seed data (stubs/server/seed.json, or a test's own): users,
 * devices with their last location, settings, track, SIM balance, SHX009 records and pedometer
 * values. Login checks the password; set commands are kept on the device and read back by
 * GetDeviceDetial. A seed string "now", "now-3h", "now-2d" or "now-30m" stands for that time.
 */
public class StubServer {
	public static final String SEED = "stubs/server/seed.json";
	private static final String TIME = "yyyy-MM-dd HH:mm:ss";
	private static final Pattern RELATIVE = Pattern.compile("now(-(\\d+)([dhm]))?");

	private final HttpServer http;
	private final JsonObject data;
	private final Map<String, String> sessions = new HashMap<String, String>();

	private StubServer(JsonObject data, int port) throws IOException {
		this.data = data;
		resolveTimes(data);
		for (JsonElement d : data.getAsJsonArray("devices")) {
			if (!d.getAsJsonObject().has("SHX007Device_Config")) {
				d.getAsJsonObject().add("SHX007Device_Config", new JsonObject());
			}
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/Server/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread thread = new Thread(r, "stub-server");
			thread.setDaemon(true);
			return thread;
		}));
		http.start();
	}

	/** Starts on 127.0.0.1 with the given seed JSON; port 0 picks a free port. */
	public static StubServer start(String seedJson, int port) throws IOException {
		return new StubServer(JsonParser.parseString(seedJson).getAsJsonObject(), port);
	}

	public static StubServer start(File seed, int port) throws IOException {
		return start(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), port);
	}

	/** host:port, as AppConfig.serverHost takes it. */
	public String host() {
		return "127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The device as held now (seed fields, settings, and each command under "Sent"). */
	public synchronized JsonObject device(String serial) {
		for (JsonElement d : data.getAsJsonArray("devices")) {
			if (serial != null && serial.equals(str(d.getAsJsonObject(), "Serialnumber"))) {
				return d.getAsJsonObject();
			}
		}
		return null;
	}

	public synchronized JsonObject user(String loginName) {
		for (JsonElement u : data.getAsJsonArray("users")) {
			if (loginName != null && loginName.equals(str(u.getAsJsonObject(), "LoginName"))) {
				return u.getAsJsonObject();
			}
		}
		return null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String method = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
		InputStream in = exchange.getRequestBody();
		params.putAll(form(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		String session = cookie == null ? null : cookie.replaceAll(".*SessionId=([^;]*).*", "$1");
		String reply;
		synchronized (this) {
			if ("Login".equals(method)) {
				JsonObject user = user(params.get("LoginName"));
				boolean ok = user != null && str(user, "Password").equals(params.get("Password"));
				if (ok) {
					session = UUID.randomUUID().toString();
					sessions.put(session, params.get("LoginName"));
					exchange.getResponseHeaders().add("Set-Cookie", "ASP.NET_SessionId=" + session + "; path=/");
				}
				reply = String.valueOf(ok);
			} else if ("report.aspx".equals(method)) {
				reply = "<html><body><h3>Report of " + params.get("UserName") + "</h3></body></html>";
				exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
			} else {
				reply = answer(method, params, sessions.get(session));
			}
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The reply text of a remote method; a set command on a device is kept and answered "True". */
	private String answer(String method, Map<String, String> p, String sessionUser) {
		String serial = first(p.get("Serialnumber"), p.get("SerialNumber"));
		JsonObject device = device(serial);
		JsonObject config = device == null ? null : device.getAsJsonObject("SHX007Device_Config");
		switch (method) {
		case "SaveAndroidToken":
			return sessionUser == null ? "Not logged in" : keep(user(sessionUser), method, p);
		case "GetUserInfo":
			return json(user(p.get("LoginName")), "Password", "Parent", "UserType", "CreateTime", "Sent");
		case "GetDeviceList":
			return deviceList(JsonParser.parseString(p.get("Opt")).getAsJsonObject());
		case "GetUserList":
			return userList(JsonParser.parseString(p.get("Opt")).getAsJsonObject());
		case "GetDeviceDetial":
			return device == null ? "null" : detail(device).toString();
		case "GetDeviceTraceData":
			return trace(device, p.get("BeginTime"), p.get("EndTime"));
		case "SearchSHX009DataHistory":
			return history(JsonParser.parseString(p.get("SOPT")).getAsJsonObject());
		case "GetSHX009DataEntityBySerialnumber":
		case "GetSHX009DataEntityByFileName":
			return record(device, p.get("filename"), "true".equalsIgnoreCase(p.get("includeRaw")));
		case "GetSHX009PedometerCur":
			return device == null || !device.has("PedometerCur") ? "null" : device.get("PedometerCur").toString();
		case "GetSHX009PedometerReport":
			return pedometerReport(JsonParser.parseString(p.get("entity")).getAsJsonObject());
		case "SearchEUnicomHistory":
			return balance(JsonParser.parseString(p.get("opt")).getAsJsonObject());
		}
		if (device == null) {
			return "Device not found";
		}
		switch (method) {
		case "SHX007SetGPSOpen":
			config.addProperty("GPSState", Boolean.parseBoolean(p.get("IsOpen")));
			break;
		case "FireWall":
			config.addProperty("Fanghuoqiang", String.valueOf(Boolean.parseBoolean(p.get("type"))));
			keep(device, method, p);
			return "true";
		case "SheFang":
		case "CheFang":
			device.addProperty("GF_Width", Integer.parseInt(p.get("width")));
			break;
		case "SHX007SetTCITYEASYIntervalforContinuousTracking":
			config.addProperty("IntervalTime", p.get("ConTimeSpan"));
			break;
		case "TianqinSetinterval":
			config.addProperty("IntervalTime", p.get("interval"));
			break;
		case "SHX007SetTelephoneNumberforWiretapping":
		case "TianQinSetListen":
			config.addProperty("ListenNum", p.get("TelNumber"));
			keep(device, method, p);
			return "";
		case "SHX007BatchSetSOSNum":
			config.addProperty("Key1CallNo", p.get("Key1SMSNo"));
			config.addProperty("Key2CallNo", p.get("Key2SMSNo"));
			config.addProperty("Key3CallNo", p.get("Key3SMSNo"));
			config.addProperty("KeySOSCallNo", p.get("KeySOSSMSNo"));
			config.addProperty("ListenNum", p.get("Listen"));
			break;
		case "SHX007SendSoundCommand":
			return keep(device, method, p).replace("True", "Command sent");
		}
		return keep(device, method, p);
	}

	/** Keeps the last parameters of a command under the holder's "Sent"; replies "True". */
	private static String keep(JsonObject holder, String method, Map<String, String> p) {
		if (!holder.has("Sent")) {
			holder.add("Sent", new JsonObject());
		}
		JsonObject sent = new JsonObject();
		for (Map.Entry<String, String> e : p.entrySet()) {
			sent.addProperty(e.getKey(), e.getValue());
		}
		holder.getAsJsonObject("Sent").add(method, sent);
		return "True";
	}

	private String deviceList(JsonObject opt) {
		List<String> owners = below(str(opt, "LoginName"), opt.has("IncludLow") && opt.get("IncludLow").getAsBoolean());
		owners.add(str(opt, "LoginName"));
		String serial = str(opt, "Serialnumber");
		JsonArray rows = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("devices")) {
			JsonObject d = e.getAsJsonObject();
			if (owners.contains(str(d, "Owner")) && (serial == null || serial.equals(str(d, "Serialnumber")))) {
				rows.add(pick(d, "Serialnumber", "DeviecName", "Address", "AlarmStr", "GpsTime", "OutTime", "TelPhoneNum",
						"DeviceTypeID", "DeviceOnLineState", "Lty", "OffsetLat", "OffsetLng", "Electricity", "Speed"));
			}
		}
		return page(rows, opt);
	}

	/** The logins under a user: direct children, or all descendants when deep. */
	private List<String> below(String parent, boolean deep) {
		List<String> found = new ArrayList<String>();
		for (JsonElement e : data.getAsJsonArray("users")) {
			String login = str(e.getAsJsonObject(), "LoginName");
			if (parent != null && parent.equals(str(e.getAsJsonObject(), "Parent"))) {
				found.add(login);
				if (deep) {
					found.addAll(below(login, true));
				}
			}
		}
		return found;
	}

	/** UserType 2, 3 and 4 pick the users created this week, last week and this month. */
	private String userList(JsonObject opt) {
		List<String> logins = below(str(opt, "ParLoginName"), opt.has("IncludLow") && opt.get("IncludLow").getAsBoolean());
		int type = opt.has("UserType") ? opt.get("UserType").getAsInt() : 0;
		Calendar from = Calendar.getInstance();
		from.set(Calendar.HOUR_OF_DAY, 0);
		from.set(Calendar.MINUTE, 0);
		from.set(Calendar.SECOND, 0);
		Calendar to = Calendar.getInstance();
		if (type == 2 || type == 3) {
			from.set(Calendar.DAY_OF_WEEK, from.getFirstDayOfWeek());
			if (type == 3) {
				to.setTime(from.getTime());
				from.add(Calendar.DAY_OF_YEAR, -7);
			}
		} else if (type == 4) {
			from.set(Calendar.DAY_OF_MONTH, 1);
		}
		JsonArray rows = new JsonArray();
		for (String login : logins) {
			JsonObject u = user(login);
			Date created = parse(str(u, "CreateTime"));
			if (type < 2 || type > 4 || created != null && !created.before(from.getTime()) && created.before(to.getTime())) {
				rows.add(strip(u, "Password", "Parent", "UserType", "CreateTime", "Sent"));
			}
		}
		return page(rows, opt);
	}

	private static JsonObject detail(JsonObject d) {
		JsonObject device = pick(d, "TelPhoneNum", "DeviceTypeID", "GF_Width", "OutDate", "SHX007Device_Config",
				"SHX008_DeviceConfig", "Sent");
		device.add("SerialNumber", d.get("Serialnumber"));
		device.add("DeviceName", d.get("DeviecName"));
		device.add("LastLocation", pick(d, "AlarmType", "Electricity", "Signal", "Speed", "OffsetLat", "OffsetLng", "GpsTime",
				"LastActivityTime"));
		return device;
	}

	/** "time,serial,lat,lng;..." for the track points between begin and end. */
	private static String trace(JsonObject device, String begin, String end) {
		StringBuilder text = new StringBuilder();
		if (device != null && device.has("Track")) {
			for (JsonElement e : device.getAsJsonArray("Track")) {
				JsonArray point = e.getAsJsonArray();
				if (within(point.get(0).getAsString(), begin, end)) {
					text.append(text.length() == 0 ? "" : ";").append(point.get(0).getAsString()).append(',')
							.append(str(device, "Serialnumber")).append(',').append(point.get(1).getAsDouble()).append(',')
							.append(point.get(2).getAsDouble());
				}
			}
		}
		return text.toString();
	}

	private String history(JsonObject opt) {
		JsonObject device = device(str(opt, "Serialnumber"));
		JsonArray rows = new JsonArray();
		if (device != null && device.has("SHX009")) {
			for (JsonElement e : device.getAsJsonArray("SHX009")) {
				rows.add(strip(e.getAsJsonObject(), "Rows"));
			}
		}
		return page(rows, opt);
	}

	/** The rows of a record: the named file, or else the device's newest (the first). */
	private String record(JsonObject device, String fileName, boolean includeRaw) {
		if (device == null && fileName == null) {
			return "null";
		}
		for (JsonElement d : data.getAsJsonArray("devices")) {
			if (device != null && d != device || !d.getAsJsonObject().has("SHX009")) {
				continue;
			}
			for (JsonElement e : d.getAsJsonObject().getAsJsonArray("SHX009")) {
				JsonObject item = e.getAsJsonObject();
				if (fileName == null || fileName.equals(str(item, "FileName"))) {
					JsonArray rows = new JsonArray();
					for (JsonElement row : item.getAsJsonArray("Rows")) {
						if (includeRaw || !"Raw".equals(str(row.getAsJsonObject(), "Key"))) {
							rows.add(row);
						}
					}
					return rows.toString();
				}
			}
		}
		return "null";
	}

	/** The seeded reports of the HourCount hours up to StartTime, newest first. */
	private String pedometerReport(JsonObject opt) {
		JsonObject device = device(str(opt, "Serialnumber"));
		JsonArray rows = new JsonArray();
		Date start = parse(str(opt, "StartTime"));
		if (device != null && device.has("PedometerReports") && start != null) {
			Date from = new Date(start.getTime() - opt.get("HourCount").getAsLong() * 3600000L);
			for (JsonElement e : device.getAsJsonArray("PedometerReports")) {
				Date dt = parse(str(e.getAsJsonObject(), "Dt"));
				if (dt != null && !dt.before(from) && !dt.after(start)) {
					rows.add(e);
				}
			}
		}
		return rows.toString();
	}

	private String balance(JsonObject opt) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("devices")) {
			JsonObject d = e.getAsJsonObject();
			if (d.has("Balance") && str(d, "TelPhoneNum") != null && str(d, "TelPhoneNum").equals(str(opt, "PhoneNum"))) {
				rows = d.getAsJsonArray("Balance");
			}
		}
		return page(rows, opt);
	}

	/** {"Rows": the rows of page PageIndex (from 1) of PageSize rows}. */
	private static String page(JsonArray all, JsonObject opt) {
		int size = opt.has("PageSize") ? opt.get("PageSize").getAsInt() : all.size();
		int index = opt.has("PageIndex") ? Math.max(1, opt.get("PageIndex").getAsInt()) : 1;
		JsonArray rows = new JsonArray();
		for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) {
			rows.add(all.get(i));
		}
		JsonObject set = new JsonObject();
		set.add("Rows", rows);
		return set.toString();
	}

	private static String json(JsonObject o, String... hidden) {
		return o == null ? "null" : strip(o, hidden).toString();
	}

	private static JsonObject pick(JsonObject o, String... keys) {
		JsonObject copy = new JsonObject();
		for (String key : keys) {
			if (o.has(key)) {
				copy.add(key, o.get(key).deepCopy());
			}
		}
		return copy;
	}

	private static JsonObject strip(JsonObject o, String... hidden) {
		JsonObject copy = o.deepCopy();
		for (String key : hidden) {
			copy.remove(key);
		}
		return copy;
	}

	private static boolean within(String time, String begin, String end) {
		Date t = parse(time);
		Date b = parse(begin);
		Date e = parse(end);
		return t != null && (b == null || !t.before(b)) && (e == null || !t.after(e));
	}

	private static Date parse(String time) {
		try {
			return time == null ? null : new SimpleDateFormat(TIME, Locale.US).parse(time.replace('T', ' '));
		} catch (ParseException e) {
			return null;
		}
	}

	private static String str(JsonObject o, String key) {
		return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
	}

	private static String first(String... values) {
		for (String v : values) {
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	private static Map<String, String> form(String text) {
		Map<String, String> map = new HashMap<String, String>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	/** Replaces each "now[-N(d|h|m)]" string of the seed by that time. */
	private static void resolveTimes(JsonElement e) {
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
				JsonElement v = entry.getValue();
				if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
					entry.setValue(new JsonPrimitive(time(v.getAsString())));
				} else {
					resolveTimes(v);
				}
			}
		} else if (e.isJsonArray()) {
			JsonArray array = e.getAsJsonArray();
			for (int i = 0; i < array.size(); i++) {
				JsonElement v = array.get(i);
				if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
					array.set(i, new JsonPrimitive(time(v.getAsString())));
				} else {
					resolveTimes(v);
				}
			}
		}
	}

	private static String time(String text) {
		Matcher m = RELATIVE.matcher(text);
		if (!m.matches()) {
			return text;
		}
		long back = m.group(2) == null ? 0 : Long.parseLong(m.group(2)) * ("d".equals(m.group(3)) ? 86400000L
				: "h".equals(m.group(3)) ? 3600000L : 60000L);
		return new SimpleDateFormat(TIME, Locale.US).format(new Date(System.currentTimeMillis() - back));
	}
}
