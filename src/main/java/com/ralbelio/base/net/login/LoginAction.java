/*
 * Contract for a blocking login call made on a worker thread that returns the Retrofit response.
 */
package com.ralbelio.base.net.login;

import android.support.annotation.WorkerThread;

import retrofit2.Response;

public interface LoginAction {
  @WorkerThread
  Response login();
}
