/*
 * Fetches word definitions from bundled asset files and pings a version endpoint. lookupDefinition
 * scans the asset chosen by the word's first letter and keeps each line tagging the word. When a
 * later line with a bold tag appears, it decrypts the hex after that entry's closing bold tag and
 * appends the head and plain text to an HTML result. checkVersion sends one GET carrying the given
 * id.
 */
package com.zalbevio.net;

import com.zalbevio.cercaleparole.AppState;
import com.zalbevio.cercaleparole.WordLoader;
import com.zalbevio.crypto.AesDecryptor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class DefinitionLookup
{
	public static String lookupDefinition(String wordText) throws UnsupportedEncodingException {
		AesDecryptor aesDecryptor = new AesDecryptor(AppState.cipherKey, AppState.cipherIv);
		String currDef = "";
		String result = "";
		int defCount = 0;
		// The file is named by the code of the first lower-cased character, so "Casa" opens
		// "z99.png".
		String fileName = "z" + (int) wordText.toLowerCase(Locale.ROOT).charAt(0) + ".png";
		InputStream is = null;
		try {
			is = WordLoader.assets.open(fileName);
		} catch (IOException ex) {
		}

		if (is != null) {
			InputStreamReader isr = new InputStreamReader(is, "ISO-8859-1");
			BufferedReader br = new BufferedReader(isr);
			boolean flagGetNext = false;
			try {
				String s;
				while ((s = br.readLine()) != null) {
					if (flagGetNext && s.contains("<b>")) {
						int indexOfB = currDef.indexOf("</b>");

						String encrMeanings = currDef.substring(indexOfB + 4);
						String word = currDef.substring(0, indexOfB + 4);
						try {
							String mean = new String(aesDecryptor.decrypt(encrMeanings)).trim();
							// Entries after the first get a numbered prefix: the second gets
							// "(1)", the third "(2)".
							if (defCount > 0)
								word = "<br><br>(" + defCount + ")" + word;
							result += word + mean;
							defCount++;
						} catch (Exception e) {
							// Any decryption failure discards all text found so far and stops
							// reading.
							result = "";
							break;
						}

						currDef = "";
						flagGetNext = false;
					}
					if (s.contains("<a>" + wordText.toLowerCase(Locale.ROOT) + "</a>")) {
						currDef += s;
						flagGetNext = true;
					}
				}
				br.close();
				is.close();
			} catch (IOException e) {
			} catch (Exception e) {
			}
		}

		return result;
	}

	public static String checkVersion(String imei, String aSaServerUrl) {
		HttpRequester httpRequester = new HttpRequester(aSaServerUrl + "/agameserver" + "?oper=cv" + "&imei=" + imei);
		String res = "";

		try {
			httpRequester.send(HttpMethod.GET);
		} catch (Exception e) {

		}

		res = httpRequester.responseText;

		return "OK";
	}
}
