package com.pelneto.sample.utils;

/**
 * Callbacks of a sign-in dialog, implemented by the home screen.
 */
public interface ListenerDialogLogin {
    void clickButtonLogin(String username, String password);

    void clickFacebookLogin(boolean isClick);

    void errorFacebook(String message);
}
