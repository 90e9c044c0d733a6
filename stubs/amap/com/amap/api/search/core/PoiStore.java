// Stand-in for the AMap SDK (stubs/amap), not part of the real API: reads the POI data file that
// the stand-in's search, input tips and reverse geocoding work over. The file is the setting
// "amap.pois" (a path), by default stubs/amap/pois.txt; its lines are
// title;address;latitude;longitude;city code;city.
package com.amap.api.search.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class PoiStore {
	private PoiStore() {
	}

	/** One POI: its fields in file order. */
	public static final class Entry {
		public final String title, address, cityCode, city;
		public final double lat, lng;

		Entry(String[] f) {
			title = f[0];
			address = f[1];
			lat = Double.parseDouble(f[2]);
			lng = Double.parseDouble(f[3]);
			cityCode = f[4];
			city = f[5];
		}

		/** An empty or null city matches everywhere; else the city code or name must match. */
		public boolean inCity(String c) {
			return c == null || c.length() == 0 || c.equals(cityCode) || c.equalsIgnoreCase(city);
		}
	}

	public static List<Entry> all() {
		List<Entry> list = new ArrayList<Entry>();
		try {
			for (String line : Files.readAllLines(Paths.get(System.getProperty("amap.pois",
					"stubs/amap/pois.txt")), StandardCharsets.UTF_8)) {
				String[] f = line.split(";");
				if (!line.startsWith("#") && f.length == 6) {
					list.add(new Entry(f));
				}
			}
		} catch (IOException e) {
			// no data file: nothing is found
		}
		return list;
	}

	/** POIs whose title or address holds the keyword (any case), in the given city. */
	public static List<Entry> find(String keyword, String city) throws AMapException {
		if (keyword == null || keyword.trim().length() == 0) {
			throw new AMapException("IllegalArgumentException: empty keyword");
		}
		String k = keyword.trim().toLowerCase();
		List<Entry> found = new ArrayList<Entry>();
		for (Entry e : all()) {
			if (e.inCity(city) && (e.title.toLowerCase().contains(k)
					|| e.address.toLowerCase().contains(k))) {
				found.add(e);
			}
		}
		return found;
	}
}
