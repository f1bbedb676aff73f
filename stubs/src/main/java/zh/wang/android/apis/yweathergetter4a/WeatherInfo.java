// Stand-in for YWeatherGetter4a's WeatherInfo: a place's current weather, as YahooWeather reads it from the weather service.
package zh.wang.android.apis.yweathergetter4a;

public class WeatherInfo {
	int currentCode, currentTemp;
	String locationCity, locationCountry;

	public int getCurrentCode() {
		return currentCode;
	}

	public int getCurrentTemp() {
		return currentTemp;
	}

	public String getLocationCity() {
		return locationCity;
	}

	public String getLocationCountry() {
		return locationCountry;
	}
}
