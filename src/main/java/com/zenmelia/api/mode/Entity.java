package com.zenmelia.api.mode;

import java.io.Serializable;

/**
 * 数据实体(封装用户请求参数)
 */
public class Entity implements Serializable {


}
