package lbb.wzh.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * Requests to the app's server. Its base URL is one setting, the system property lbb.server
 * (default http://127.0.0.1:8080/), read at each call; paths such as user/userAction_login.html are
 * appended to it.
 */
public class HttpUtil {

	public static String getBaseUrl() {
		return System.getProperty("lbb.server", "http://127.0.0.1:8080/");
	}

	public static HttpPost getHttpPost(String path) {
		return new HttpPost(getBaseUrl() + path);
	}

	/**
	 * Sends the post and returns the reply text, or "00000" when the request fails or the server
	 * does not answer 200: every screen reads "00000" as no network.
	 */
	public static String queryStringForPost(HttpPost httpPost) {
		// Plain http only: the framework's own org.apache.http classes hide HttpClient's TLS ones.
		CloseableHttpClient client = HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory> create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
		try {
			HttpResponse response = client.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (IOException e) {
		} finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
		return "00000";
	}

	/**
	 * The name the pay-sign queries of OrderService read their replies through; the same as
	 * queryStringForPost.
	 */
	public static String queryStringForPost2(HttpPost httpPost) {
		return queryStringForPost(httpPost);
	}

	/**
	 * Loads an image; a path without a scheme (such as photo/shop_photo/x.png) is on the server.
	 * Returns null when it can't be had.
	 */
	public static Bitmap getUrlImage(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url.contains("://") ? url : getBaseUrl() + url).openConnection();
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
