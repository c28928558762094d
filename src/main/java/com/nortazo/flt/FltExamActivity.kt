/*
 * Shows a two-column grid of exam entries fetched from a remote service, and opens a list screen
 * for whichever entry is tapped. onCreate sets up the grid before fetchExamList runs. The
 * asynchronous Retrofit callback later attaches FltExamShapeAdapter, wrapped in a scale-in
 * animation adapter. The request carries the user id and hash stored in the "user" preferences.
 * Tapping a card serializes that exam's sub-menu list to JSON and passes it to FltListActivity as
 * the "sub_menu" extra.
 */
package com.nortazo.flt

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortazo.R
import com.nortazo.classes.NetworkUtils
import com.nortazo.classes.Utils
import com.nortazo.constants.URL
import com.nortazo.model.FltExam
import com.nortazo.model.RestApi
import com.nortazo.util.ShapeViewHolder
import com.google.gson.Gson
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import jp.wasabeef.recyclerview.animators.ScaleInAnimator
import kotlinx.android.synthetic.main.recycler_list.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class FltExamActivity : AppCompatActivity() {

    private fun fetchExamList() {
        // Without a network no request is made; an alert is shown instead and the grid stays
        // empty.
        if (Utils.isNetworkAvailable(this)) {
            avi!!.visibility = View.VISIBLE
            avi!!.show()
            // Missing keys fall back to empty strings, which are sent to the service as they are.
            val sharedPreferences = getSharedPreferences("user", MODE_PRIVATE)
            val user_id = sharedPreferences.getString("user_id", "")
            val user_hash = sharedPreferences.getString("user_hash", "")
            // The Retrofit client and the API proxy are created again on every fetch.
            val retrofit = NetworkUtils.initRetrofit(URL.BASEURL_HOME.url)
            val restApi = retrofit.create(RestApi::class.java)
            val fltTestCall = restApi.getFltExamList(user_id, user_hash, 1233L)
            // On Android, Retrofit delivers these callbacks on the main thread by default, so the
            // views can be touched directly.
            fltTestCall.enqueue(object : Callback<List<FltExam>> {
                override fun onFailure(call: Call<List<FltExam>>, t: Throwable) {
                    Timber.w("onFailure: fetchTestList : %s", t.message)
                    // On failure the indicator is hidden, but the grid stays empty and the user
                    // sees no message.
                    avi!!.hide()
                }

                override fun onResponse(call: Call<List<FltExam>>, response: Response<List<FltExam>>) {
                    Timber.d("onResponse: fetchTestList")
                    avi!!.hide()
                    // Only 2xx responses pass this check; a successful response with a null body
                    // would throw at the assertion below.
                    if (response.isSuccessful) {
                        val testList = response.body()!!
                        // With an empty list the recycler never gets an adapter, so nothing is
                        // drawn.
                        if (testList.isNotEmpty()) {
                            Timber.d("onResponse: test size %d", testList.size)
                            Timber.d("onResponse: test  %s", testList.toString())
                            val adapter = FltExamShapeAdapter(testList, this@FltExamActivity)
                            // ScaleInAnimator animates later item changes, while
                            // ScaleInAnimationAdapter wraps the real adapter and scales items in
                            // as they are first bound.
                            recycler_view.itemAnimator = ScaleInAnimator()
                            recycler_view.adapter = ScaleInAnimationAdapter(adapter)
                        } else {
                            Timber.d("onResponse: No record found")
                        }
                    } else {
                        Timber.w("onResponse: unsuccessful for sync test %d, %s", response.code(), response.message())
                    }
                }

            })
        } else {
            Timber.d("No network available")
            Utils.showAlertDialog(this, getString(R.string.network), getString(R.string.no_network_Connection), false)
        }
    }

    /**
     * Binds each FltExam to the shared shape layout, and Utils.setShapeAndColorOfElement styles
     * each card by its position.
     */
    inner class FltExamShapeAdapter(val testList: List<FltExam>, val context: Context) : RecyclerView.Adapter<ShapeViewHolder>() {
        var pos = 0

        override fun getItemCount(): Int = testList.size

        override fun onBindViewHolder(holder: ShapeViewHolder, position: Int) {
            holder.icon.setImageResource(R.drawable.ic_12th_science)
            holder.title1.text = testList[position].title
            holder.title2.text = testList[position].subtitle
            Utils.setShapeAndColorOfElement(holder, position, context)
            // The click handler uses the position captured at bind time; a null subMenu is
            // serialized by Gson as "null".
            holder.cv.setOnClickListener { context.startActivity(Intent(this@FltExamShapeAdapter.context, FltListActivity::class.java).putExtra("sub_menu", Gson().toJson(testList[position].subMenu))) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.home_item_shape, parent, false)
            return ShapeViewHolder(view)
        }
    }

    /**
     * Does the same binding as FltExamShapeAdapter but uses the exam_item_new layout and colours
     * cards from a cycling palette.
     */
    inner class ExamRecyclerAdapter(var testList: List<FltExam>, val context: Context) : RecyclerView.Adapter<ExamRecyclerAdapter.ViewHolder>() {

        override fun getItemCount(): Int = testList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.icon.setImageResource(R.drawable.ic_12th_science)
            holder.title1.text = testList[position].title
            holder.title2.text = testList[position].subtitle
            val color = Utils.palette
            // The index wraps around the palette; with four colours, position 5 uses index 1.
            holder.cv.setCardBackgroundColor(Color.parseColor(color[position % color.size]))
            holder.cv.setOnClickListener {
                context.startActivity(Intent(this@ExamRecyclerAdapter.context, FltListActivity::class.java)
                        .putExtra("sub_menu", Gson().toJson(testList[position].subMenu)))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.exam_item_new, parent, false)
            return ViewHolder(view)
        }

        /**
         * Looks up each child view once per inflated item, so binding does not repeat
         * findViewById.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title1: TextView = itemView.findViewById(R.id.tvTitle1)
            var title2: TextView = itemView.findViewById(R.id.tvTitle2)
            var icon: ImageView = itemView.findViewById(R.id.iv_icon)
            var cv: CardView = itemView.findViewById(R.id.cv_list_item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recycler_list)
        // The layout manager is set before the fetch, so the grid is ready when the callback
        // attaches an adapter.
        recycler_view.layoutManager = GridLayoutManager(this, 2)
        initData()
        fetchExamList()
    }

    private fun initData() {
    }
}
