/*
 * HashMap of named values whose pair constructor and chaining append let a map be built in one
 * expression.
 */
package com.zenmelia.zenmelia.common.utils.paramsmap;

import java.util.HashMap;

public class ParamMap extends HashMap<String, Object> {

    public ParamMap() {
        super();
    }

    public ParamMap(String key, Object value) {
        super();
        this.put(key, value);
    }

    public ParamMap append(String key, Object value) {
        put(key, value);
        return this;
    }
}
