/*
 * Sends HTTP requests to the mall server, either blocking through the static helpers or on a
 * background task that reports to a ResultListener. Each static helper resolves the URL through
 * serverUrl and copies the cookies held in UserSession into a fresh client, so the request carries
 * the session. On status 200 it returns the body with a fixed set of HTML entities decoded, and a
 * login path also saves the response cookies back into UserSession. Non-200 and most failures give
 * null, while connect and socket timeouts in the three POST helpers give the marker
 * "HTTP_TIMEOUT". Each async method starts one task, whose result reaches deliver on the UI
 * thread; deliver picks onSuccess or onError and then dismisses the listener's dialogs.
 */
package com.telradex.mall.e.parser;

import android.content.Context;
import android.util.Log;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.model.UserSession;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses build requests through the protected async methods; the constructor's objects are
 * kept in fields for their use.
 */
public abstract class BaseApi {
	/**
	 * May be null; deliver calls dismissDialogs on it after every async result, success or error.
	 */
	protected RequestParams listener;
	public Context context;
	public ApiCallback config;
	

	public BaseApi(Context context,RequestParams listener, ApiCallback callback) {
		this.context = context;
		this.listener = listener;
		this.config = callback;
	}

	/**
	 * With the system property "mall.server" set (e.g. "http://127.0.0.1:8089/"), replaces the
	 * scheme, host and port of url with it, keeping the path and query as built; unset, returns
	 * url unchanged.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("mall.server");
		if (server == null || server.length() == 0)
			return url;
		return url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*",
				Matcher.quoteReplacement(server.replaceFirst("/+$", "")));
	}

	/**
	 * Blocks on the network, so it is run from a background task such as FormPostTask. A null map
	 * sends an empty form, and a null value is sent as an empty string.
	 */
	public static String postForm(String urlHost, String path, Map paramsMap) {
		String url = serverUrl(urlHost + path);
		HttpPost httpPost = new HttpPost(url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (paramsMap != null) {
			for (String key : (Set<String>) paramsMap.keySet()) {
				params.add(new BasicNameValuePair(key, paramsMap.get(key) == null ? "" : paramsMap.get(key).toString()));
			}
		}
		String result = null;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();	
			
			// A new store per request, filled from UserSession, so each client starts with the
			// session's current cookies; cookies set by the server reach UserSession only through
			// the login branch below.
			CookieStore store = new BasicCookieStore();  
	        for (int i = 0; i < UserSession.getInstance().getCookies().size(); i++) {  
	            store.addCookie(UserSession.getInstance().getCookies().get(i));  
	        }  
	        httpClient.setCookieStore(store);  
			
			
			// UTF-8 form encoding lets keys and values hold any characters.
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			// 8000 ms limit on opening the connection; exceeding it raises
			// ConnectTimeoutException, which becomes HTTP_TIMEOUT below.
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 8000);
			HttpResponse httpResp = httpClient.execute(httpPost);
			// Only exactly 200 counts as success; any other status, other 2xx codes included,
			// returns null without reading the body.
			if (httpResp.getStatusLine().getStatusCode() == 200) {
				//   若是登录, 则获取cookie保存
				if (path.contains("ApiHome/Login_Post/")) {
					// The client's store now holds both the cookies sent and any the login
					// response set; all of them replace the session's list.
					List<Cookie> cookies = httpClient.getCookieStore().getCookies();  
					ArrayList<Cookie> cook = new ArrayList<Cookie>();
					for (int i = 0; i < cookies.size(); i++) {  
						cook.add(cookies.get(i));
					}  
					UserSession.getInstance().setCookies(cook);
				}
				// replaceAll takes each entity as a regex, but none contains a special character,
				// so each matches literally.
				result = EntityUtils.toString(httpResp.getEntity());
				// 将HTML实体替换为对应字符
				result = result.replaceAll("&lt;", "<");
				result = result.replaceAll("&gt;", ">");
				result = result.replaceAll("&#39;", "'");
				result = result.replaceAll("&#183;", ".");
				result = result.replaceAll("&#8230;", "…");
				result = result.replaceAll("&#8212;", "——");
				result = result.replaceAll("&#8221;", "\"");
				// Entities replaced above are not decoded twice, so "&amp;lt;" stays "&lt;". Those
				// replaced below are decoded twice, so "&amp;#9312;" ends as "①".
				result = result.replaceAll("&amp;", "&");
				result = result.replaceAll("&#8217;", "\'");
				result = result.replaceAll("&#8216;", "'");
				result = result.replaceAll("&#9312;", "①");
				result = result.replaceAll("&#9313;", "②");
				result = result.replaceAll("&#9314;", "③");
				result = result.replaceAll("&#9315;", "④");
				result = result.replaceAll("&#9316;", "⑤");
				result = result.replaceAll("&#9317;", "⑥");
				result = result.replaceAll("&#9318;", "⑦");
				result = result.replaceAll("&#9319;", "⑧");
				result = result.replaceAll("&#9320;", "⑨");
			} else {
				result = null;
			}
		} catch (ConnectTimeoutException e) {
			// HTTP_TIMEOUT is a marker the tasks check for; a timeout is told apart from other
			// failures only by this string.
			result = "HTTP_TIMEOUT";
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			result = "HTTP_TIMEOUT";
			e.printStackTrace();
		} catch (Exception e) {
			// Any other failure, such as an unknown host or a read error, leaves result null.
			e.printStackTrace();
		} finally {
			// Runs on every path, so the connection is released whether or not the body was read.
			httpPost.abort();
		}

		return result;
	}

	/**
	 * Sends properties as one JSON object body, with null values as empty strings; a key whose
	 * value JSONObject rejects is left out after its exception is printed. Unlike postForm it sets
	 * no connection timeout of its own, never saves login cookies, and leaves the lt, gt and #39
	 * entities encoded.
	 */
	public static String postJson(String urlHost, String path, Map properties) {
		String url = serverUrl(urlHost + path);
		HttpPost post = new HttpPost(url);

		post.addHeader("Content-Type", "application/json");

		JSONObject jsonObj = new JSONObject();
		if (properties != null)
			for (String key : (Set<String>) properties.keySet()) {
				try {
					jsonObj.put(key, (properties.get(key) == null) ? "" : properties.get(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		String rst = null;
		try {
			post.setEntity(new StringEntity(jsonObj.toString(), "UTF-8"));
			DefaultHttpClient httpClient = new DefaultHttpClient();
			
			CookieStore store = new BasicCookieStore();  
	        for (int i = 0; i < UserSession.getInstance().getCookies().size(); i++) {  
	            store.addCookie(UserSession.getInstance().getCookies().get(i));  
	        }  
	        httpClient.setCookieStore(store);  
			
			HttpResponse response = httpClient.execute(post);
			int statusCode = response.getStatusLine().getStatusCode();
			// Same success rule as postForm: any status but 200 gives null.
			if (statusCode == 200) {
				rst = EntityUtils.toString(response.getEntity());
				
				// 将HTML实体替换为对应字符
				rst = rst.replaceAll("&#183;", ".");
				rst = rst.replaceAll("&#8230;", "…");
				rst = rst.replaceAll("&#8212;", "——");
				rst = rst.replaceAll("&#8221;", "\"");
				// Same order rule as in postForm: "&amp;#8217;" ends as "'".
				rst = rst.replaceAll("&amp;", "&");
				rst = rst.replaceAll("&#8217;", "\'");
				rst = rst.replaceAll("&#8216;", "'");
				rst = rst.replaceAll("&#9312;", "①");
				rst = rst.replaceAll("&#9313;", "②");
				rst = rst.replaceAll("&#9314;", "③");
				rst = rst.replaceAll("&#9315;", "④");
				rst = rst.replaceAll("&#9316;", "⑤");
				rst = rst.replaceAll("&#9317;", "⑥");
				rst = rst.replaceAll("&#9318;", "⑦");
				rst = rst.replaceAll("&#9319;", "⑧");
				rst = rst.replaceAll("&#9320;", "⑨");
				
				
			} else {
				rst = null;
			}
		} catch (ConnectTimeoutException e) {
			rst = "HTTP_TIMEOUT";
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			rst = "HTTP_TIMEOUT";
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			post.abort();
		}
        
		
		System.out.println(
				(rst+"\n"+"----------------------------------------")
				);
		return rst;
	}

	/**
	 * Like postForm, but the values of removefromcart and useAct are split on commas into repeated
	 * fields, e.g. removefromcart "3,7" sends removefromcart=3 and removefromcart=7. It has no
	 * login cookie capture.
	 */
	public static String postFormWithCart(String urlHost, String path, Map paramsMap) {
		String url = serverUrl(urlHost + path);
		HttpPost httpPost = new HttpPost(url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (paramsMap != null) {
			for (String key : (Set<String>) paramsMap.keySet()) {
				// A null value for either of these keys falls through to the last branch and is
				// sent once as an empty string.
				if (key.equals("removefromcart") && paramsMap.get(key) != null) {
					String[] ss = paramsMap.get(key).toString().split(",");
					for (int i = 0; i < ss.length; i++) {
						// 逗号分隔的多个值, 以相同的key逐个传递
						params.add(new BasicNameValuePair("removefromcart", ss[i]));
					}
				} else if (key.equals("useAct") && paramsMap.get(key) != null) {
					// split drops trailing empty pieces, so "5," sends a single useAct=5, while
					// ",5" sends an empty value and then 5.
					String[] ss = paramsMap.get(key).toString().split(",");
					for (int i = 0; i < ss.length; i++) {
						params.add(new BasicNameValuePair("useAct", ss[i]));
					}
				} else {
					params.add(new BasicNameValuePair(key, paramsMap.get(key) == null ? "" : paramsMap.get(key).toString()));
				}
			}
		}
		String result = null;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();	
			
			CookieStore store = new BasicCookieStore();  
	        for (int i = 0; i < UserSession.getInstance().getCookies().size(); i++) {  
	            store.addCookie(UserSession.getInstance().getCookies().get(i));  
	        }  
	        httpClient.setCookieStore(store);  
	        
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 8000);
			HttpResponse httpResp = httpClient.execute(httpPost);
			if (httpResp.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResp.getEntity());
				// 将HTML实体替换为对应字符
				result = result.replaceAll("&lt;", "<");
				result = result.replaceAll("&gt;", ">");
				result = result.replaceAll("&#39;", "'");
				result = result.replaceAll("&#183;", ".");
				result = result.replaceAll("&#8230;", "…");
				result = result.replaceAll("&#8212;", "——");
				result = result.replaceAll("&#8221;", "\"");
				result = result.replaceAll("&amp;", "&");
				result = result.replaceAll("&#8217;", "\'");
				result = result.replaceAll("&#8216;", "'");
				result = result.replaceAll("&#9312;", "①");
				result = result.replaceAll("&#9313;", "②");
				result = result.replaceAll("&#9314;", "③");
				result = result.replaceAll("&#9315;", "④");
				result = result.replaceAll("&#9316;", "⑤");
				result = result.replaceAll("&#9317;", "⑥");
				result = result.replaceAll("&#9318;", "⑦");
				result = result.replaceAll("&#9319;", "⑧");
				result = result.replaceAll("&#9320;", "⑨");
			} else {
				result = null;
			}
		} catch (ConnectTimeoutException e) {
			result = "HTTP_TIMEOUT";
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			result = "HTTP_TIMEOUT";
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpPost.abort();
		}

		System.out.println(result );

		return result;
	}
	
	/**
	 * Appends "&key=value" per entry after "?", each part URL-encoded, e.g. {a: "x y"} gives the
	 * resolved URL followed by "?&a=x+y"; a null map leaves a bare trailing "?".
	 */
	public static String getRequest(String urlHost, String path, Map paramsMap) {
		String url = serverUrl(urlHost + path) + "?";
		if(paramsMap != null){ 
			for(String key : (Set<String>) paramsMap.keySet()){
				url += "&" + encodeQueryComponent(key) + "=" + encodeQueryComponent(paramsMap.get(key) == null ? "" : paramsMap.get(key).toString());
			}
		}
		
        String hsResult = null;
        HttpGet request = null;
        // Timeouts arrive here as IOException and are caught like any other failure, so this
        // method returns null rather than HTTP_TIMEOUT.
        try {
            request = new HttpGet(url);

            DefaultHttpClient httpClient = new DefaultHttpClient();
            
            CookieStore store = new BasicCookieStore();  
	        for (int i = 0; i < UserSession.getInstance().getCookies().size(); i++) {  
	            store.addCookie(UserSession.getInstance().getCookies().get(i));  
	        }  
	        httpClient.setCookieStore(store);  
	        
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 8000);
            HttpResponse response = httpClient.execute(request);
            if (response.getStatusLine().getStatusCode() ==200) {
            	// 若是登录, 则获取cookie保存
            	if (url.contains("ApiHome/Login_Post/")) {
            		List<Cookie> cookies = httpClient.getCookieStore().getCookies();
            		ArrayList<Cookie> cook = new ArrayList<Cookie>();
            		for (int i = 0; i < cookies.size(); i++) {  
            			cook.add(cookies.get(i));
            		}  
            		UserSession.getInstance().setCookies(cook);
            	}
                hsResult = EntityUtils.toString(response.getEntity());
				// 将HTML实体替换为对应字符
				hsResult = hsResult.replaceAll("&lt;", "<");
				hsResult = hsResult.replaceAll("&gt;", ">");
				hsResult = hsResult.replaceAll("&#39;", "'");
				hsResult = hsResult.replaceAll("&#183;", ".");
				hsResult = hsResult.replaceAll("&#8230;", "…");
				hsResult = hsResult.replaceAll("&#8212;", "——");
				hsResult = hsResult.replaceAll("&#8221;", "\"");
				hsResult = hsResult.replaceAll("&amp;", "&");
				hsResult = hsResult.replaceAll("&#8217;", "\'");
				hsResult = hsResult.replaceAll("&#8216;", "'");
				hsResult = hsResult.replaceAll("&#9312;", "①");
				hsResult = hsResult.replaceAll("&#9313;", "②");
				hsResult = hsResult.replaceAll("&#9314;", "③");
				hsResult = hsResult.replaceAll("&#9315;", "④");
				hsResult = hsResult.replaceAll("&#9316;", "⑤");
				hsResult = hsResult.replaceAll("&#9317;", "⑥");
				hsResult = hsResult.replaceAll("&#9318;", "⑦");
				hsResult = hsResult.replaceAll("&#9319;", "⑧");
				hsResult = hsResult.replaceAll("&#9320;", "⑨");
			}else{
				hsResult = null ;
			}

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // request stays null only if the HttpGet constructor threw, e.g. on an illegal URI.
            if (request != null)
                request.abort();
        }
        System.out.println( hsResult + "");
        return hsResult;
	}

	/**
	 * Form-style encoding, so a space becomes "+" and reserved characters become percent escapes.
	 * Java always supports UTF-8, so the catch exists only for the checked exception.
	 */
	private static String encodeQueryComponent(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Each call starts a new task; its result goes to deliver with the listener given here, not
	 * the listener field.
	 */
	protected final void postJsonAsync(String urlHost, final String path,Map properties, final ResultListener listener) {
		new JsonPostTask(this,urlHost, path, properties, listener).execute(new Void[0]);
	}

	/**
	 * The tasks shown always pass a non-null map holding either HTTP_ERROR or HTTP_SUCCESS, so
	 * network errors also arrive through onSuccess and receivers must check the key; onError runs
	 * only for a null map. Dialogs are dismissed even when lsn is null.
	 */
	protected final void deliver(Map items, ResultListener lsn) {
		if (lsn != null) {
			if (items == null) {
				lsn.onError();
			} else {
				lsn.onSuccess(items);
			}
		}

		if (this.listener != null)
			this.listener.dismissDialogs();
	}

	/**
	 * Same flow as postJsonAsync, through postForm on a FormPostTask.
	 */
	protected final void postFormAsync(String urlHost, final String path, final Map params, final ResultListener listener) {
		new FormPostTask(this,urlHost, path, params, listener).execute(new Void[0]);
	}

	protected final void postFormWithCartAsync(String urlHost, final String path, final Map params, final ResultListener listener) {
		new FormCartPostTask(this, urlHost, path, params, listener).execute(new Void[0]);
	}
	
	/**
	 * A timeout here reaches the listener as the same HTTP_ERROR entry, because getRequest returns
	 * null for it.
	 */
	protected final void getAsync(String urlHost, final String path,final Map params, final ResultListener listener) {
		new GetTask(this, urlHost, path, params, listener).execute(new Void[0]);
	}
}
