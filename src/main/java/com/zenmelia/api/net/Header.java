/*
 * A HashMap from header name to header value, used to carry request headers.
 */
package com.zenmelia.api.net;

import java.util.HashMap;

public class Header extends HashMap<String,String>{
}
