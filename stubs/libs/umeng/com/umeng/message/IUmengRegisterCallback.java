// Stand-in for Umeng Push 2.x/3.x (com.umeng.message): the registration callback.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
