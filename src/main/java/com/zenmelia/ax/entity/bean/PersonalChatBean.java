package com.zenmelia.ax.entity.bean;

/**
 * A message of a private chat; the same item as the newer PersonalChatBean.
 */
public class PersonalChatBean extends com.zenmelia.ax.bussiness.entity.bean.PersonalChatBean {
}
