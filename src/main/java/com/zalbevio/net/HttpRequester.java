/*
 * Builds one HTTP request with the Apache HttpClient library and keeps its outcome in fields. send
 * forms a GET or POST from the stored URL, headers and parameters and passes it to execute.
 * execute records the status code, the reason phrase and, through readStream, the body text in
 * responseText, which package code such as DefinitionLookup reads after send returns.
 */
package com.zalbevio.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public final class HttpRequester
{
	private int statusCode;

	private String reasonPhrase;

	String responseText;

	private String url;

	private ArrayList<NameValuePair> params;

	private ArrayList<NameValuePair> headers;

	public HttpRequester(String aURL) {
		this.url = aURL;

		this.params = new ArrayList<NameValuePair>();
		this.headers = new ArrayList<NameValuePair>();
	}

	/**
	 * Appends "\n" after every line, so "a\r\nb" becomes "a\nb\n". It decodes with the platform
	 * default charset, returns what was read so far on a read error, and closes the stream either
	 * way.
	 */
	private static String readStream(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		try {
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {

		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return sb.toString();
	}

	private void execute(HttpUriRequest request) {
		// A new client is made per request; on a protocol or IO failure its connection manager is
		// shut down and the result fields keep their earlier values.
		HttpClient client = new DefaultHttpClient();
		HttpResponse response;
		try {
			response = client.execute(request);
			statusCode = response.getStatusLine().getStatusCode();
			reasonPhrase = response.getStatusLine().getReasonPhrase();

			HttpEntity entity = response.getEntity();

			if (entity != null) {
				InputStream instream = entity.getContent();
				responseText = readStream(instream);
				instream.close();
			}
		} catch (ClientProtocolException e) {
			client.getConnectionManager().shutdown();
		} catch (IOException e) {
			client.getConnectionManager().shutdown();
		}
	}

	public final void send(HttpMethod method) {
		try {
			switch (method) {
				case GET:

					String combinedParams = "";
					// Builds "?name=value&..." with values URL-encoded as UTF-8 and names left as
					// given: q="a b" and n="2" give "?q=a+b&n=2".
					if (!(this.params.isEmpty())) {
						combinedParams = combinedParams + "?";
						for (NameValuePair p : this.params) {
							String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
							// A string holding only "?" means this is the first pair, so no "&"
							// goes before it.
							if (combinedParams.length() > 1) {
								combinedParams += "&" + paramString;
							} else
								combinedParams += paramString;
						}
					}

					HttpGet request = new HttpGet(this.url + combinedParams);

					for (NameValuePair h : headers) {
						request.addHeader(h.getName(), h.getValue());
					}

					String url = this.url;

					execute(request);
					break;
				case POST:
					HttpPost request2 = new HttpPost(this.url);

					for (NameValuePair h : headers) {
						request2.addHeader(h.getName(), h.getValue());
					}

					if (!this.params.isEmpty()) {
						// For POST, the parameters go form-encoded in the body instead of the URL.
						request2.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
					}

					url = this.url;

					execute(request2);
			}
		} catch (Exception e) {
			throw HttpRequester.<RuntimeException>sneakyThrow(e);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
