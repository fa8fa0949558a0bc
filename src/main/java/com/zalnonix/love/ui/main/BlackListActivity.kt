/*
 * Shows the user's block list with swipe-to-refresh, lets them open a blocked user's details, and
 * removes a user after confirmation. Views and the adapter are set up in onCreate before the first
 * load. getAllBlackList and cancelBlack observe LiveData from MainViewModel and switch on
 * ApiResult Loading, Success and Error. A successful removal starts a fresh load instead of
 * editing the list in place.
 */
package com.zalnonix.love.ui.main

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnonix.love.R
import com.zalnonix.love.data.model.BlackList
import com.zalnonix.love.data.remote.ApiResult
import com.zalnonix.love.ui.activity.ActivityDetailsTa
import com.zalnonix.love.ui.activity.BaseActivity
import com.zalnonix.love.ui.main.adapter.MyBlackListAdapter
import com.zalnonix.love.ui.widget.HintDialog
import com.zalnonix.love.vm.MainViewModel

class BlackListActivity : BaseActivity() {

    private lateinit var rvBlackList: RecyclerView
    private lateinit var refreshView: SwipeRefreshLayout
    private lateinit var blackListAdapter: MyBlackListAdapter

    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_black_list)

        rvBlackList = findViewById(R.id.rv_black_list)
        refreshView = findViewById(R.id.refresh_view)

        findViewById<RelativeLayout>(R.id.rl_left).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_title).text = getString(R.string.black_list)

        rvBlackList.layoutManager = LinearLayoutManager(this)
        // Starts empty. The lambda gets a BlackList entry from the adapter and asks for
        // confirmation, passing only its userId to cancelBlack.
        blackListAdapter = MyBlackListAdapter(mutableListOf()) { model: BlackList ->
            val dialog = HintDialog("提示", "确定移除吗?", false, false) {
                cancelBlack(model.userId)
            }
            dialog.show(supportFragmentManager, "black_list_remove_dialog")
        }
        rvBlackList.adapter = blackListAdapter
        // When there are no entries, BaseQuickAdapter shows this layout in place of the list.
        blackListAdapter.setEmptyView(R.layout.view_empty_list)

        blackListAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? BlackList ?: return@setOnItemClickListener
            val intent = Intent(this, ActivityDetailsTa::class.java).apply {
                // The details screen receives the blocked user's id under the "userId" key.
                putExtra("userId", item.userId)
            }
            startActivity(intent)
        }

        refreshView.setOnRefreshListener {
            getAllBlackList()
        }
        // Initial load; later loads come from a swipe refresh or a successful removal.
        getAllBlackList()
    }

    private fun getAllBlackList() {
        // Each call observes the LiveData returned by this getBlackList call, tied to the
        // activity's lifecycle.
        viewModel.getBlackList().observe(this) { response ->
            when (response) {
                is ApiResult.Loading -> {
                    refreshView.isRefreshing = true
                }

                is ApiResult.Success -> {
                    // Cleared on Success and Error alike, so the spinner never stays on after a
                    // response.
                    refreshView.isRefreshing = false
                    // Replaces the whole adapter list with a mutable copy of the response data.
                    blackListAdapter.setNewInstance(response.data.toMutableList())
                }

                is ApiResult.Error -> {
                    refreshView.isRefreshing = false
                    Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show()
                }

            }
        }
    }

    fun cancelBlack(id: String) {
        viewModel.cancelBlack(id).observe(this) { response ->
            when (response) {
                is ApiResult.Loading -> {
                    showProgressDialog(this@BlackListActivity)
                }

                is ApiResult.Success -> {
                    dismissProgressDialog()
                    // Reloads the list so the removed user disappears from it.
                    getAllBlackList()
                }

                is ApiResult.Error -> {
                    dismissProgressDialog()
                    Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show()
                }

            }
        }
    }


}
