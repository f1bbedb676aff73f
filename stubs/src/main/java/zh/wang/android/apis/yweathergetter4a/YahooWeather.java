// Stand-in for YWeatherGetter4a's YahooWeather (a client of Yahoo's weather service, which is gone and
// not reachable here): every lookup fails as a refused connection does, told to the exception listener.
package zh.wang.android.apis.yweathergetter4a;

import android.content.Context;

import java.io.IOException;

public class YahooWeather {
	public enum SEARCH_MODE { GPS, PLACE_NAME }

	private YahooWeatherExceptionListener exceptionListener;

	public static YahooWeather getInstance(int connectTimeout, int socketTimeout, boolean debuggable) {
		return new YahooWeather();
	}

	public void setNeedDownloadIcons(boolean needDownloadIcons) {
	}

	public void setSearchMode(SEARCH_MODE searchMode) {
	}

	public void setExceptionListener(YahooWeatherExceptionListener listener) {
		exceptionListener = listener;
	}

	public void queryYahooWeatherByLatLon(Context context, String lat, String lon, YahooWeatherInfoListener listener) {
		failConnection();
	}

	public void queryYahooWeatherByPlaceName(Context context, String place, YahooWeatherInfoListener listener) {
		failConnection();
	}

	private void failConnection() {
		if (exceptionListener != null)
			exceptionListener.onFailConnection(new IOException("weather service not reachable"));
	}
}
