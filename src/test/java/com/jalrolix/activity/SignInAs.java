/*
 * Signs in through LoginActivity2Test's signIn and waits with its awaitResult, so a test can
 * switch to any seeded login in one call.
 */
package com.jalrolix.activity;

import android.content.Intent;

/** Signs in through the login screen as another seeded user; the Intent the sign-in hands on. */
public final class SignInAs {
    private SignInAs() {
    }

    public static Intent user(String login, String password) throws InterruptedException {
        return LoginActivity2Test.awaitResult(LoginActivity2Test.signIn(login, password));
    }
}
