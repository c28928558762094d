/*
 * Declares the one Retrofit call that fetches a user's exam list as JSON.
 */
package com.nortazo.model

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface RestApi {

    @GET("flt_exam_list")
    fun getFltExamList(@Query("user_id") userId: String?, @Query("user_hash") userHash: String?, @Query("id") id: Long): Call<List<FltExam>>
}
