/*
 * Takes a file name from a URL's last path segment.
 */
package com.zenmelia.net.utils;

public class FileUtils {


    /**
     * 根据url获取下载的文件名称
     * @param url  url地址
     * @return 文件名
     */
    public static  String getFileName(String url)
    {
        String name;
        int index = url.lastIndexOf("/");
        name = (index < 0)? url : url.substring(index+1,url.length());
        return name;
    }

}
