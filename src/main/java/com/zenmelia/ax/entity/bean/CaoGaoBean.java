package com.zenmelia.ax.entity.bean;

/**
 * 草稿; the same row as the newer CaoGaoBean, whose fields are the caogao/recent columns.
 */
public class CaoGaoBean extends com.zenmelia.ax.bussiness.entity.bean.CaoGaoBean {
}
