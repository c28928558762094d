/*
 * Builds a Retrofit client for a given base URL that parses JSON with Gson and posts every
 * callback to the Android main thread.
 */
package com.nortazo.classes

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkUtils {

    fun initRetrofit(url: String): Retrofit = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
}
