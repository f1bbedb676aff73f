// Stand-in for YWeatherGetter4a's YahooWeatherInfoListener: gets the weather a lookup found (null for none).
package zh.wang.android.apis.yweathergetter4a;

public interface YahooWeatherInfoListener {
	void gotWeatherInfo(WeatherInfo weatherInfo);
}
