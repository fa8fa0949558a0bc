/*
 * Shows a form for reporting the user whose id arrives in the "userId" extra, and closes at once
 * when that id is missing or blank. The user picks exactly one reason from the shared
 * GlobalParams.reportMenu, may type text, and may attach photos through a grid whose tap past the
 * last photo opens the picture selector. Picked compressed paths collect in `list`, which the
 * photo adapter, the preview screen and the upload all read. Submit needs a chosen reason;
 * report() then posts one multipart form and closes the screen only when the decoded reply has
 * errNum 200.
 */
package com.zalnonix.love.ui.main

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zalnonix.love.MyApplication
import com.zalnonix.love.R
import com.zalnonix.love.config.API
import com.zalnonix.love.config.GlobalParams
import com.zalnonix.love.model.SimpleMap
import com.zalnonix.love.model.bean.PicBean
import com.zalnonix.love.ui.activity.ActivityPicPreview
import com.zalnonix.love.ui.activity.BaseActivity
import com.zalnonix.love.ui.adapter.MyPublishCircleAdapter
import com.zalnonix.love.ui.main.adapter.ReportListAdapter
import com.zalnonix.love.ui.widget.MyGridView
import com.zalnonix.love.util.Des3
import com.zalnonix.love.util.L
import com.zalnonix.love.util.MyHttpParams
import com.zalnonix.love.util.PicSelectorUtils
import com.zalnonix.love.util.SPUtils
import com.luck.picture.lib.PictureSelector
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject
import java.io.File

class ReportNewActivity : BaseActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var gridView: MyGridView


    /**
     * Read from the intent on first access in onCreate; null when the extra is absent.
     */
    private val userId by lazy {
        intent.getStringExtra("userId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_new)

        // The return keeps the views and listeners from being set up on a screen that is already
        // finishing.
        if (userId.isNullOrBlank()) {
            Toast.makeText(this, "获取userId失败", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        recyclerView = findViewById(R.id.reportList)
        findViewById<RelativeLayout>(R.id.rl_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "举报"


        editContent = findViewById(R.id.reportContent)


        // Two rows that scroll sideways, filled column by column.
        recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)

        // The menu is cached in GlobalParams: a reason chosen on an earlier report starts unchosen.
        GlobalParams.reportMenu.forEach { it.check = false }
        val reportListAdapter = ReportListAdapter(GlobalParams.reportMenu)
        recyclerView.adapter = reportListAdapter
        // Single choice: every reason is cleared before the tapped one is checked, and checkModel
        // keeps it for submit. The whole list is redrawn because the previously checked row is not
        // tracked.
        reportListAdapter.setOnItemClickListener { adapter, view, position ->
            val simpleMap = reportListAdapter.getItem(position)
            reportListAdapter.dataList.forEach {
                it.check = false
            }
            simpleMap.check = true
            checkModel = simpleMap
            reportListAdapter.notifyDataSetChanged()
        }

        gridView = findViewById(R.id.gridView)
        initPhotoGrid()

        findViewById<TextView>(R.id.submit).setOnClickListener {
            // Only the reason is required; content may be empty and photos may be absent.
            if (checkModel == null) {
                Toast.makeText(this, "请选择举报类别", Toast.LENGTH_SHORT).show()
            } else {
                report()
            }
        }
    }

    /**
     * Set in initPhotoGrid, so refreshView must not run before onCreate has reached that call.
     */
    private lateinit var adapter: MyPublishCircleAdapter

    private fun initPhotoGrid() {
        adapter = MyPublishCircleAdapter(context, list)
        gridView.adapter = adapter
        adapter.setListener(object : MyPublishCircleAdapter.OnPublishCircleListener {
            // Position list.size, one past the last photo, is treated as the add cell. With 2
            // photos, i = 2 opens the selector, while 0 or 1 opens the preview at that photo.
            override fun onRootClick(i: Int) {
                if (i == list.size) {
                    // Request code 201 is the one onActivityResult matches.
                    PicSelectorUtils.select(this@ReportNewActivity, 1, 201)
                } else {
                    // The preview receives every photo, each wrapped with its local path, and
                    // "index" opens it at the tapped one.
                    val dataList = ArrayList<PicBean>()
                    list.forEach {
                        dataList.add(PicBean("", it, 0, ""))
                    }
                    val bundle = Bundle()
                    bundle.putInt("index", i)
                    bundle.putSerializable("data", dataList)
                    bundle.putBoolean("showPraise", false)
                    bundle.putBoolean("fullUrl", true)
                    bundle.putString(
                        "sex",
                        SPUtils.getString(MyApplication.getInstance, "my_sex", "")
                    )
                    startActivity(
                        Intent(context, ActivityPicPreview::class.java).putExtra(
                            "bundle",
                            bundle
                        )
                    )
                }
            }

            override fun onDelClick(i: Int) {
                // The add cell has nothing to delete, so its index is ignored.
                if (i != list.size) {
                    removeData(i)
                    refreshView()
                }
            }
        })
    }

    private fun removeData(i: Int) {
        list.removeAt(i)
    }

    private fun refreshView() {
        adapter.notifyDataSetChanged()
    }

    private lateinit var editContent: EditText
    private var checkModel: SimpleMap? = null
    /**
     * Local compressed file paths in pick order; this same instance backs the photo grid, and its
     * order sets the upload part names.
     */
    private val list = arrayListOf<String>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are appended, so repeated picks add to the photos already chosen. If reading the
        // result throws, the error is dropped and the grid is not refreshed.
        if (requestCode == 201) {
            try {
                val selectorList = PictureSelector.obtainMultipleResult(data)
                selectorList.forEach {
                    val path = it.compressPath
                    list.add(path)
                }
                refreshView()
            } catch (e: Exception) {

            }
        }
    }

    fun report() {
        val params = MyHttpParams().apply {
            put("REPORTER", GlobalParams.myUserId)
            put("AGAINSTER", userId)
            // Never null here, because submit only calls report() once a reason is chosen.
            put("REASON", checkModel?.key)
            put("CONTENT", editContent.text.toString())
        }

        // Parts are named by index in list order: two photos go up as file0 and file1.
        for (i in 0 until list.size) {
            params.put("file$i", File(list[i]))
        }
        // The request is tagged with this activity and always sent as multipart, even with no
        // photos.
        OkGo.post(API.SET.REPORT)
            .tag(this)
            .params(params)
            .isMultipart(true)
            .execute(object : StringCallback() {
                override fun onSuccess(s: String, call: Call, response: Response) {
                    try {
                        // The body is decoded with Des3 before JSON parsing. A decode or parse
                        // failure shows "举报失败", and any errNum other than 200 shows the server's
                        // retMsg while keeping the form open.
                        val result = Des3.decode(s)
                        L.d("UserDetailsPresenter", "举报$result")
                        val jsonObject = JSONObject(result)
                        val retMsg = jsonObject.optString("retMsg")
                        if (jsonObject.optInt("errNum") == 200) {
                            Toast.makeText(this@ReportNewActivity, "举报成功", Toast.LENGTH_SHORT)
                                .show()
                            finish()
                        } else {
                            Toast.makeText(this@ReportNewActivity, retMsg, Toast.LENGTH_SHORT)
                                .show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(this@ReportNewActivity, "举报失败", Toast.LENGTH_SHORT).show()
                    }
                }

                // Only defers to the base callback; no toast is shown here.
                override fun onError(call: Call, response: Response?, e: Exception) {
                    super.onError(call, response, e)
                }
            })
    }
}
