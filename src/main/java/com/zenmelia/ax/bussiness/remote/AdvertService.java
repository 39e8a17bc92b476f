/*
 * Declares an advert lookup method whose body does nothing when called.
 */
package com.zenmelia.ax.bussiness.remote;

public class AdvertService {
    public void getAdvert(){
    }
}
