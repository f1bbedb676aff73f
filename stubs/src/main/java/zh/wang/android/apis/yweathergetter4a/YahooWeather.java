// Stands in for YWeatherGetter4a's YahooWeather, a client of Yahoo's weather service, which is gone and not
// reachable here: a small working replacement that asks the weather service of the backend replacement
// (stubs/backend, /weather) at the address in the system property "tormezo.weather", which the backend sets
// when it starts. A lookup runs off the main thread and answers on it: gotWeatherInfo with the weather found,
// or null when there is none; the exception listener only when the service cannot be reached or read.
package zh.wang.android.apis.yweathergetter4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class YahooWeather {
	public enum SEARCH_MODE { GPS, PLACE_NAME }

	private final int connectTimeout, socketTimeout;
	private final boolean debuggable;
	private YahooWeatherExceptionListener exceptionListener;

	private YahooWeather(int connectTimeout, int socketTimeout, boolean debuggable) {
		this.connectTimeout = connectTimeout;
		this.socketTimeout = socketTimeout;
		this.debuggable = debuggable;
	}

	public static YahooWeather getInstance(int connectTimeout, int socketTimeout, boolean debuggable) {
		return new YahooWeather(connectTimeout, socketTimeout, debuggable);
	}

	/** The app shows its own icons for the weather code. */
	public void setNeedDownloadIcons(boolean needDownloadIcons) {
	}

	/** Each query names its mode itself. */
	public void setSearchMode(SEARCH_MODE searchMode) {
	}

	public void setExceptionListener(YahooWeatherExceptionListener listener) {
		exceptionListener = listener;
	}

	public void queryYahooWeatherByLatLon(Context context, String lat, String lon, YahooWeatherInfoListener listener) {
		query("lat=" + encode(lat) + "&lon=" + encode(lon), listener);
	}

	public void queryYahooWeatherByPlaceName(Context context, String place, YahooWeatherInfoListener listener) {
		query("place=" + encode(place), listener);
	}

	private static String encode(String value) {
		return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
	}

	private void query(final String query, final YahooWeatherInfoListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		final String url = System.getProperty("tormezo.weather") + "?" + query;
		if (debuggable)
			Log.d("YahooWeather", url);
		new Thread(() -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
				c.setConnectTimeout(connectTimeout);
				c.setReadTimeout(socketTimeout);
				JSONObject o = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
				WeatherInfo info = null;
				if (o.has("city")) {
					info = new WeatherInfo();
					info.locationCity = o.getString("city");
					info.locationCountry = o.getString("country");
					info.currentTemp = o.getInt("temp");
					info.currentCode = o.getInt("code");
				}
				final WeatherInfo found = info;
				main.post(() -> listener.gotWeatherInfo(found));
			} catch (IOException e) {
				main.post(() -> {
					if (exceptionListener != null)
						exceptionListener.onFailConnection(e);
				});
			} catch (JSONException e) {
				main.post(() -> {
					if (exceptionListener != null)
						exceptionListener.onFailParsing(e);
				});
			}
		}).start();
	}
}
