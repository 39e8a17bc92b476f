/*
 * Names the HTTP request methods GET and POST.
 */
package com.zenmelia.net;

public enum Method {
    GET, POST
}
