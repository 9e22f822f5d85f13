package com.app.hphds.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Current weather at a point from an OpenWeather-style service (GET URL_WEATHER with lat, lon
 * and units=metric). The reply is read from main.temp (degrees C), main.humidity (%),
 * wind.speed (m/s) and visibility (metres).
 */
public class OpenWeather {
    public static String URL_WEATHER = "https://api.openweathermap.org/data/2.5/weather";

    Context context;
    private double temp;
    private double humidity;
    private double windSpeed;
    private double visibility;

    public interface WeatherResponse {
        /**
         * Gets the filled object, or null when the request or its reply fails.
         */
        void onResponse(OpenWeather openWeather);
    }

    public OpenWeather(Context context) {
        this.context = context;
    }

    public void getWeatherInfo(double lat, double lon, final WeatherResponse weatherResponse) {
        String tag_json_obj = "json_weather_req";
        String url = URL_WEATHER + "?lat=" + lat + "&lon=" + lon + "&units=metric";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject main = response.getJSONObject("main");
                            temp = main.getDouble("temp");
                            humidity = main.getDouble("humidity");
                            JSONObject wind = response.optJSONObject("wind");
                            windSpeed = wind != null ? wind.optDouble("speed", 0) : 0;
                            visibility = response.optDouble("visibility", 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            weatherResponse.onResponse(null);
                            return;
                        }
                        weatherResponse.onResponse(OpenWeather.this);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Weather", "" + error.getMessage());
                weatherResponse.onResponse(null);
            }
        });
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(AppController.socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    // e.g. "21°C", rounded to whole degrees
    public String getTempInDegree() {
        return Math.round(temp) + "\u00B0C";
    }

    // e.g. "62%"
    public String getHumidityInPercent() {
        return Math.round(humidity) + "%";
    }

    // m/s converted to km/h, e.g. 3.5 m/s gives "12.6 km/h"
    public String getWindSpeedInKM() {
        return String.format(Locale.US, "%.1f km/h", windSpeed * 3.6);
    }

    // metres converted to km, e.g. 10000 gives "10.0 km"
    public String getVisibilityInKM() {
        return String.format(Locale.US, "%.1f km", visibility / 1000);
    }
}
