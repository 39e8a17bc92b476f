package com.zenmelia.ax.bussiness.entitys;

import java.io.Serializable;

/**
 * Bean基类
 */
public class BaseBean implements Serializable {
}
