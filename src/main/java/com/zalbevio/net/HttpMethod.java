/*
 * Request kinds that send handles: GET with a query string, POST with a form body.
 */
package com.zalbevio.net;

public enum HttpMethod
{
	GET,
	POST,
}
